/*
 * Retrofit calls for the user's own area: password recovery, SMS and email codes, profile edits,
 * favourite dishes and shops, order history, push settings, calling a waiter, deleting the
 * account, takeaway orders and support messages. Most calls send user_id and token, as form fields
 * on the form-encoded POSTs or as query parameters on the GETs. The avatar upload and the support
 * message use multipart bodies instead. Every call returns an RxJava Observable of a raw
 * JsonObject, so nothing is sent until it is subscribed, and each caller parses the reply itself.
 * Non-string fields such as sex and is_able are sent as their string form.
 */
package com.soltavel.scanbee.http;

import com.google.gson.JsonObject;

import io.reactivex.Observable;

import java.util.Map;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.PartMap;
import retrofit2.http.Query;

/**
 * 我的
 */
public interface ApiMe {

    /**
     * 找回密码，邮箱和验证码都在这里
     */
    @FormUrlEncoded
    @POST("user/UserPasswordFind/")
    Observable<JsonObject> findPassword(@Field("username") String username,
                                        @Field("new_password") String newPassword,
                                        @Field("verifyCode") String code);

    /**
     * 获取邮箱验证码
     */
    @FormUrlEncoded
    @POST("user/EMailSend/")
    Observable<JsonObject> getEmailVerifyCode(@Field("username") String username,
                                              @Field("email") String email);

    /**
     * 获取手机验证码
     */
    @FormUrlEncoded
    @POST("user/SendUserSMSPrivate/")
    Observable<JsonObject> getVerifyCode(@Field("country_no") String country_no,
                                         @Field("username") String username);

    /**
     * 获取用户信息
     */
    @GET("user/UserInfo/Obtain/")
    Observable<JsonObject> getUserInfo(@Query("user_id")String userId,@Query("token")String token);

    /**
     * 更改用户Email
     */
    @FormUrlEncoded
    @POST("user/UserEmailUpdate/")
    Observable<JsonObject> upDateEmail(@Field("username") String username,
                                       @Field("email") String email,
                                       @Field("verifyCode") String code);


    /**
     * 更改用户手机号
     */
    @FormUrlEncoded
    @POST("user/UserMobileChange/")
    Observable<JsonObject> updatePhoneNum(@Field("user_id") String userId,
                                          @Field("user_new_mobile") String mobile,
                                          @Field("code") String code,
                                          @Field("token") String token);

    /**
     * 更改用户名，性别
     */
    @FormUrlEncoded
    @POST("user/UserNickname/Update/")
    Observable<JsonObject> updateUserNickName(@Field("user_id") String userId,
                                              @Field("user_new_sex") int sex,
                                              @Field("user_new_name") String name,
                                              @Field("token") String token);

    /**
     * 更改用户生日,记录包括ID和Token
     */
    @FormUrlEncoded
    @POST("user/UserBirthday/Update/")
    Observable<JsonObject> updateUserBirthday(@Field("user_id") String userId,
                                              @Field("user_new_birthday") String birthday,
                                              @Field("token") String token);


    /**
     * 更改用户头像
     */
    @Multipart
    @POST("user/UserImage/Update/")
    Observable<JsonObject> updateUserHeader(@PartMap() Map<String, RequestBody> requestBodyMap);


    /**
     * 更改密码
     */
    @FormUrlEncoded
    @POST("user/UserPassword/Update/")
    Observable<JsonObject> updatePassword(@Field("user_id") String userId,
                                          @Field("user_old_password") String oldPassword,
                                          @Field("user_new_password") String newPassword,
                                          @Field("token") String token);

    /**
     * 获取喜欢的菜品列表
     */
    @GET("user/ItemCollectionObtain/")
    Observable<JsonObject> getDishCollection(@Query("user_id") String userId,
                                             @Query("token") String token,
                                             @Query("language") String language);


    /**
     * 获取喜欢的店铺列表
     */
    @GET("user/ShopCollection/Obtain/")
    Observable<JsonObject> getShopCollection(@Query("user_id") String userId,
                                             @Query("token") String token);


    /**
     * 收藏菜品
     */
    @FormUrlEncoded
    @POST("user/CollectItem/")
    Observable<JsonObject> collectDish(@Field("user_id") String userId,
                                       @Field("item_id") String itemId,
                                       @Field("token") String token);

    /**
     * 收藏店铺
     */
    @FormUrlEncoded
    @POST("user/CollectShop/")
    Observable<JsonObject> collectShop(@Field("user_id") String userId,
                                       @Field("shop_id") String shopId,
                                       @Field("token") String token);


    /**
     * 取消菜品收藏
     */
    @FormUrlEncoded
    @POST("user/CollectItemCancel/")
    Observable<JsonObject> cancelCollectDish(@Field("user_id") String userId,
                                             @Field("item_id") String itemId,
                                             @Field("token") String token);

    /**
     * 取消店铺收藏
     */
    @FormUrlEncoded
    @POST("user/CollectShopCancel/")
    Observable<JsonObject> cancelCollectShop(@Field("user_id") String userId,
                                             @Field("shop_id") String shopId,
                                             @Field("token") String token);


    //获取历史订单
    @GET("user/HistoryOrder/ObtainByUser/")
    Observable<JsonObject> getHistoricalOrder(@Query("user_id") String userId,
                                              @Query("token") String token);


    /**
     * 移除历史订单
     */
    @FormUrlEncoded
    @POST("user/Order/DeleteByUser/")
    Observable<JsonObject> deleteOrder(@Field("order_id") String orderId,
                                       @Field("user_id") String userId,
                                       @Field("token") String token);

    /**
     * 获取历史订单详情
     */
    @GET("user/HistoryOrderDetail/ObtainByUser/")
    Observable<JsonObject> getHistoricalOrderDetail(@Query("order_id") String orderId,@Query("token")String token,
                                                    @Query("language")String language);

    /**
     * 是否打开通知
     */
    @FormUrlEncoded
    @POST("user/UpdatePushStatus/")
    Observable<JsonObject> UpdatePushStatus(@Field("user_id") String userId,
                                            @Field("is_able") boolean isOpen,
                                            @Field("token") String token);

    /**
     * Reads the setting that UpdatePushStatus writes. Both calls identify the user by user_id and
     * send the token with it. This is a GET, so the values go in the query string rather than a
     * form body.
     */
    @GET("user/PushStatusObtain")
    Observable<JsonObject> getPushStatus(@Query("user_id") String userId,
                                         @Query("token") String userToken
                                         );


    /**
     * 服务员呼叫
     */
    @FormUrlEncoded
    @POST("publisher/NewNeedRemind/")
    Observable<JsonObject> callWaiter(@Field("shop_id")String shopId,
                                      @Field("table_num")String tableNum,
                                      @Field("token") String userToken);

    /**
     * 注销
     */
    @FormUrlEncoded
    @POST("user/UserDelete/")
    Observable<JsonObject> cancellationAccount(@Field("user_id")String userId,
                                               @Field("token") String userToken);


    /**
     * 获取未完成打包订单
     */
    @GET("user/PendingTakeOrderDetail/ObtainByUser/")
    Observable<JsonObject> getUntakePackOrder(@Query("user_id")String userId,@Query("token") String userToken);

    /**
     * 获取未完成打包订单详情
     */
    @GET("user/NotReceiveTakeOrderDetail/ObtainByUser/")
    Observable<JsonObject> getUntakePackOrderDetail(@Query("order_id")String orderId,@Query("token") String userToken,
                                                    @Query("language") String language);

    /**
     * 上传自己起草的消息
     */
    @Multipart
    @POST("user/LeaveAMessage/ToCustomerService/ByUser/")
    Observable<JsonObject> updateMyMessage(@Part("email") String email,
                                           @Part("the_flag") int anonymous,
                                           @Part("content") String content,
                                           @Part MultipartBody.Part[] files);


    /*
     * 取消外卖订单
     */
    @FormUrlEncoded
    @POST("user/CancelTakeOutOrder/")
    Observable<JsonObject> cancelTakeOutOrder(@Field("order_id") String orderId,
                                              @Field("token") String userToken,
                                              @Field("out_trade_no") String outTradeNo);

    /**
     * 判断外卖是否可以取消
     */
    @GET("user/IsCancelTakeOutOrder/")
    Observable<JsonObject> isCancelTakeOutOrder(@Query("order_id") String orderId,
                                                      @Query("token") String userToken);
}
