package com.soltavel.scanbee.http;

import com.google.gson.JsonObject;

import io.reactivex.Observable;

import retrofit2.http.GET;
import retrofit2.http.Query;

/**
 * 树狐模式,商家
 */
public interface ApiShop {

    /**
     * 通过table信息获取商家信息
     */
    @GET("user/ShopMessage/Obtain/")
    Observable<JsonObject>getShopInfoByTable(@Query("str")String str,
                                      @Query("lang") String language,
                                      @Query("type") int type);

    /**
     * 扫码获取商家信息
     */
    @GET("user/ShopHomepageObtain/")
    Observable<JsonObject>  getShopInformation(@Query("number")String number,
                                               @Query("token")String token,
                                               @Query("type") int type,
                                               @Query("language") String language);


    /**
     * 星期语言化 shopId
     * 获取商家营业时间
     */
    @GET("user/ShopTimeObtainByWeek/")
    Observable<JsonObject> getShopWeekDay(@Query("shop_id") String shopId,
                                          @Query("token") String token);


}
