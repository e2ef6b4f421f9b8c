/*
 * Retrofit GET calls for the home screen: the version check, the banner images and the user's
 * ongoing orders. Each call returns an RxJava Observable of a raw Gson JsonObject, so callers must
 * parse the fields themselves.
 */
package com.soltavel.scanbee.http;

import com.google.gson.JsonObject;

import io.reactivex.Observable;

import retrofit2.http.GET;
import retrofit2.http.Query;

/**
 * 主页
 */
public interface ApiMain {
    @GET("version")
    Observable<JsonObject> getVersion();

    /**
     * 获取首页viewPager图片
     */
    @GET("user/AppHomeImg/Obtain/")
    Observable<JsonObject> getHomeViewPager();

    /**
     * 获取首页订单
     */
    @GET("user/HomeGoingOrder/ObtainByUser/")
    Observable<JsonObject> getHomeOrder(@Query("user_id")String userId,
                                        @Query("token")String token,
                                        @Query("language")String language);
}
