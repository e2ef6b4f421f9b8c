/*
 * Posts a request body asynchronously through one shared OkHttp client; the caller's Callback
 * receives the response or the failure.
 */
package com.soltavel.scanbee.utils;

import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;

/**
 * 直接用 OkHttp 发送的请求（不经 Retrofit）
 */
public class HttpUtil {

    /**
     * Shared, so every call reuses one connection pool.
     */
    private static final OkHttpClient client = new OkHttpClient();

    /**
     * 异步 POST，结果在 OkHttp 的后台线程回调
     */
    public static void sendOkHttpPostRequest(String url, RequestBody body, Callback callback) {
        client.newCall(new Request.Builder().url(url).post(body).build()).enqueue(callback);
    }
}
