package com.soltavel.scanbee.http;

import com.google.gson.JsonObject;

import io.reactivex.Observable;

import java.util.Map;

import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

/**
 * 工具易用模式,页面,菜单
 */
public interface ApiMenu {


    /**
     * 菜单栏分类 shopId
     */
    @GET("user/ShopCategory/Obtain/")
    Observable<JsonObject> getCategory(@Query("shop_id") String shopId,
                                       @Query("token") String token,
                                       @Query("language") String language);

    /**
     * 获取单点菜单
     */
    @GET("user/SingleItem/ItemCategory1Obtain/ByUser/")
    Observable<JsonObject> getSingleMenu(@Query("shop_id") String shopId,
                                         @Query("token") String token,
                                         @Query("language") String language);

    /**
     * 获取自助项目列表
     */
    @GET("user/BuffetItem/Category1Obtain/ByUser/")
    Observable<JsonObject> getBuffetList(@Query("shop_id") String shopId,
                                         @Query("token") String token,
                                         @Query("language") String language);

    //获取套餐列表
    @GET("user/PackageItem/Category1Obtain/ByUser/")
    Observable<JsonObject> getComboList(@Query("shop_id") String shopId,
                                        @Query("token") String token,
                                        @Query("language") String language);

    /**
     * 获取外卖菜品分类列表
     */
    @GET("user/TakeOutItemCategory1/ObtainByUser/")
    Observable<JsonObject> getPackCategory(@Query("shop_id") String shopId,
                                           @Query("token") String token,
                                           @Query("language") String language);

    //获取自助菜单列表
    @GET("user/BuffetItem/ItemCategory1Obtain/ByUser/")
    Observable<JsonObject> getBuffetMenu(@Query("shop_id") String shopId,
                                         @Query("token") String token,
                                         @Query("language") String language);

    //获取套餐菜单列表
    @GET("user/PackageItem/ItemCategory1Obtain/ByUser/")
    Observable<JsonObject> getComboMenu(@Query("shop_id") String shopId,
                                        @Query("token") String token,
                                        @Query("language") String language,
                                        @Query("package_item_category1_id") String package_item_category1_id);


    /**
     * 查询用户是否收藏过菜品
     */
    @GET("user/IfCollectItem/")
    Observable<JsonObject> judgeDishCollect(@Query("user_id") String userId,
                                            @Query("item_id") String itemId,
                                            @Query("token") String token);

    /**
     * 获取支付订单列表
     */
    @GET("user/UnPayItemList/ObtainByUser/")
    Observable<JsonObject> getToPayDishList(@Query("order_id") String orderId,
                                            @Query("user_id") String userId,
                                            @Query("token") String token,
                                            @Query("language") String language);

    //----------------------------------------- 上面是菜单，下面是下单------------------------------------------

    /**
     * 扫码和预约点菜的时候传这个地址
     */
    @FormUrlEncoded
    @POST("user/Order/SubmitByUser2/")
    Observable<JsonObject> commitOrder(@FieldMap() Map<String, String> params);

    /**
     * 加菜
     */
    @FormUrlEncoded
    @POST("user/AddOrder/ByUser/")
    Observable<JsonObject> addOrder(@FieldMap() Map<String, String> params);


    /**
     * 打包点餐
     */
    @FormUrlEncoded
    @POST("user/TakeOutOrder/SubmitByUser/")
    Observable<JsonObject> commitPackOrder(@FieldMap() Map<String, String> params);
}
