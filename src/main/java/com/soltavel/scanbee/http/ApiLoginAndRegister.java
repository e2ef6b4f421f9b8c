package com.soltavel.scanbee.http;

import com.google.gson.JsonObject;

import io.reactivex.Observable;

import java.util.Map;

import retrofit2.http.Field;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

/**
 * 登录注册相关
 */
public interface ApiLoginAndRegister {

    /**
     * 注册的时候需要短信验证码
     */
    @FormUrlEncoded
    @POST("user/SMSSend/")
    Observable<JsonObject> getVerifyCode(@Field("country_no") String country_no,
                                         @Field("mobile") String number);

    /**
     * 注册
     */
    @FormUrlEncoded
    @POST("user/UserRegister/")
    Observable<JsonObject> register(@FieldMap() Map<String, String> params);

    /**
     * 登录
     */
    @FormUrlEncoded
    @POST("user/UserLogin/")
    Observable<JsonObject> login(@Field("mobile") String number,
                                 @Field("password") String password,
                                 @Field("device") String device);

}
