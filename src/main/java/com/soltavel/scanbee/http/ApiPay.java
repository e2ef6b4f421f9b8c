/*
 * Retrofit calls for payment: paying an order in the app, cancelling a payment, polling an order's
 * pay status and marking which dishes are paid. Two separate mobile-wallet flows follow, one under
 * getWxPayParam and one under getEEWxPayParam. Each flow has a parameter request, a no-argument
 * test call, a status query and a dish-update call. In each flow the status query and the dish
 * update carry the same transaction reference: transaction_number in the first flow and
 * out_trade_no in the second. Every call returns an unparsed JsonObject.
 */
package com.soltavel.scanbee.http;

import com.google.gson.JsonObject;

import io.reactivex.Observable;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

/**
 * toPay sends its amounts as doubles, while the wallet parameter calls take the amount as a
 * String, so callers must format it themselves. Dish lists for single, package and buffet items
 * are passed as pre-built Strings whose format this interface does not define. The field names
 * differ between updatePaidDishList (single, package, buffet) and the wallet updates
 * (single_dishes and so on). The test calls are POSTs without form encoding and send no fields.
 */
public interface ApiPay {

    //----------------------------------------- 下面是支付------------------------------------------

    /**
     * 订单支付(修改订单状态)
     */
    @FormUrlEncoded
    @POST("user/PayInPayGreen/ByUser/InApp/")
    Observable<JsonObject> toPay(@Field("order_id") String orderId,
                                 @Field("user_id") String userId,
                                 @Field("shop_id") String shopId,
                                 @Field("amount") double amount,
                                 @Field("true_pay_amount") double truePayAmount);


    //订单支付取消
    @FormUrlEncoded
    @POST("user/OrderPaymentStatusUpdate/")
    Observable<JsonObject> cancelPayAndChangeOrderPayStatus(@Field("order_id") String orderId,
                                 @Field("user_id") String userId,
                                 @Field("token") String token);


    /**
     * 获取订单支付状态
     */
    @GET("user/CheckOrderPaymentStatus/")
    Observable<JsonObject> getOrderPayStatus(@Query("order_id") String orderId,
                                             @Query("token") String userToken);


    /**
     * 1.  修改菜品状态
     */
    @FormUrlEncoded
    @POST("user/UpdateOrderItemPaymentStatus/")
    Observable<JsonObject> updatePaidDishList(@Field("order_id") String orderId,
                                              @Field("token") String token,
                                              @Field("single") String singleDishes,
                                              @Field("package") String packageDishes,
                                              @Field("buffet") String buffetDishes);



    //向微信获取参数
    @FormUrlEncoded
    @POST("pay/WeChatSendPayRequestPay/")
    Observable<JsonObject> getWxPayParam(@Field("order_id") String orderId,
                                         @Field("user_id") String userId,
                                         @Field("shop_id") String shopId,
                                         @Field("amount") String amount);
    //微信 服务器测试
    @POST("pay/WeChatSendPayRequestPay/Test/")
    Observable<JsonObject> getWxPayParamTest();

    /**
     * 获取微信完成支付的状态
     */
    @FormUrlEncoded
    @POST("pay/WeChatQueryStatus/")
    Observable<JsonObject> getWxPayStatus(@Field("order_id") String orderId,
                                          @Field("shop_id") String shopId,
                                          @Field("transaction_number") String transaction_number);


    /**
     * 商家点菜支付
     *
     */
    @FormUrlEncoded
    @POST("pay/WeChatChangeStatus/")
    Observable<JsonObject> updateWxPaidDishList(@Field("order_id") String orderId,
                                              @Field("shop_id") String shopId,
                                              @Field("transaction_number") String transactionNumber,
                                              @Field("single_dishes") String singleDishes,
                                              @Field("package_dishes") String packageDishes,
                                              @Field("buffet_dishes") String buffetDishes);




    //向欧洲通微信获取参数
    @FormUrlEncoded
    @POST("pay/EEWeChatSendPayRequest/")
    Observable<JsonObject> getEEWxPayParam(@Field("order_id") String orderId,
                                         @Field("user_id") String userId,
                                         @Field("shop_id") String shopId,
                                         @Field("amount") String amount);
    //微信 服务器测试
    @POST("pay/EEWeChatSendPayRequest/Test/")
    Observable<JsonObject> getEEWxPayParamTest();

    /**
     * 获取微信完成支付的状态
     */
    @FormUrlEncoded
    @POST("pay/EEWeChatOrderStatus/Request/")
    Observable<JsonObject> getEEWxPayStatus(@Field("order_id") String orderId,
                                          @Field("out_trade_no") String outTradeNo);



    /**
     * 欧洲通商家点菜支付
     *
     */
    @FormUrlEncoded
    @POST("pay/EEWeChatChangeStatus/Change/")
    Observable<JsonObject> updateEEWxPaidDishList(@Field("order_id") String orderId,
                                                @Field("shop_id") String shopId,
                                                @Field("out_trade_no") String outTradeNo,
                                                @Field("single_dishes") String singleDishes,
                                                @Field("package_dishes") String packageDishes,
                                                @Field("buffet_dishes") String buffetDishes);
}
