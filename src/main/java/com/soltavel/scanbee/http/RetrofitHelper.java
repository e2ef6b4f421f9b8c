/*
 * Builds one shared Retrofit instance for the app's HTTP API and hands out typed service proxies
 * from it. getInstance creates the helper lazily under a class lock, and the constructor runs
 * init, which calls resetApp to build Retrofit against the base URL with Gson conversion and
 * RxJava2 call adapters. The OkHttp client behind it adds a platform header to each call, trusts
 * only the certificates in a key store bundled in the app assets, and accepts only the base URL's
 * host. Each service getter creates its proxy from that single Retrofit.
 */
package com.soltavel.scanbee.http;

import android.content.res.AssetManager;
import android.util.Log;

import com.soltavel.scanbee.config.MyApplication;
import com.soltavel.scanbee.constant.UrlConstant;
import com.soltavel.scanbee.utils.DateUtil;
import com.soltavel.scanbee.utils.JsonHandleUtil;

import java.io.IOException;
import java.io.InputStream;
import java.security.KeyStore;
import java.util.concurrent.TimeUnit;

import javax.net.ssl.SSLContext;
import javax.net.ssl.TrustManagerFactory;
import javax.net.ssl.X509TrustManager;

import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import okio.Buffer;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * <p>
 * 单例模式
 */

public class RetrofitHelper {

    /**
     * Set once by getInstance and never reset, so every caller shares the same Retrofit and
     * client.
     */
    private static RetrofitHelper mInstance;
    private Retrofit mRetrofit = null;
    private static String TAG = "RetrofitHelper";
    /**
     * Timeouts in seconds. getOkHttpClient reads them only while building the client, so changing
     * them afterwards does not affect the client already built.
     */
    private long CONNECT_TIMEOUT = 60;
    private long READ_TIMEOUT = 30;
    private long WRITE_TIMEOUT = 30;


    /**
     * 单例模式&线程安全
     */

    private RetrofitHelper() {
        init();
    }

    public static RetrofitHelper getInstance() {

        // The lock is taken on every call, not only the first, so two threads racing on first use
        // still get a single instance.
        synchronized (RetrofitHelper.class) {
            if (null == mInstance) {
                mInstance = new RetrofitHelper();
            }
        }
        return mInstance;
    }

    /**
     * 数据初始化
     */

    private void init() {
        resetApp();
    }


    private void resetApp() {

        // The service getters below rely on this field being non-null; that holds because the
        // constructor runs this before getInstance returns the helper.
        mRetrofit = new Retrofit
                .Builder()
                .baseUrl(UrlConstant.BASE_URL)
                .client(getOkHttpClient())
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .build();
    }


    /**
     * 创建OKHttpClient
     */

    private OkHttpClient getOkHttpClient() {

        // addInterceptor makes RqInterceptor an application interceptor, so its header is added
        // once per call even when retryOnConnectionFailure lets OkHttp retry on a failed
        // connection.
        return new OkHttpClient
                .Builder()
                .retryOnConnectionFailure(true)
                .connectTimeout(CONNECT_TIMEOUT, TimeUnit.SECONDS)
                .readTimeout(READ_TIMEOUT, TimeUnit.SECONDS)
                .writeTimeout(WRITE_TIMEOUT, TimeUnit.SECONDS)
                .addInterceptor(new RqInterceptor())
                .sslSocketFactory(getSSLSocketFactory().getSslSocketFactory(), getSSLSocketFactory().getTrustManager())
                .hostnameVerifier(new SafeHostnameVerifier())
                .build();
    }


    private class RqInterceptor implements Interceptor {

        @Override
        public Response intercept(Chain chain) throws IOException {
            // OkHttp requests are immutable, so the request is copied with an X-APP-TYPE header
            // set to android, and the copy is what proceeds down the chain.
            Request request = chain
                    .request()
                    .newBuilder()
                    .addHeader("X-APP-TYPE", "android")
                    .build();
            return chain.proceed(request);
        }
    }


    private class LogInterceptor implements Interceptor {

        @Override
        public Response intercept(Chain chain) throws IOException {
            Request request = chain.request();
            String url = request.url().toString();
            String mRequestBodyString = requestBodyToString(request.body());

            String resp = JsonHandleUtil.jsonHandle(chain.proceed(request).body().string());

            String sb = "\n\n" +
                    "*****请求时间*****:\n" +
                    DateUtil.getNowDateFormat("yyyy-MM-dd HH:mm:ss") +
                    "\n*******路径*******:\n" +
                    url +
                    "\n*******参数*******:\n" +
                    mRequestBodyString +
                    "\n*******报文*******:\n" +
                    resp +
                    "\n" +
                    " \n";
            Log.d(TAG, sb);
            return chain.proceed(request);
        }
    }

    /**
     * Writes the body into an in-memory okio Buffer and decodes it as UTF-8. A null body gives an
     * empty string, and a write failure gives a fixed marker text instead of an exception.
     */
    private String requestBodyToString(RequestBody body) {

        //RequestBody不能直接获取，所以需要借助Buffer
        Buffer buffer = null;

        try {
            buffer = new Buffer();
            if (body != null)
                body.writeTo(buffer);
            else
                return "";

            return buffer.readUtf8();
        } catch (IOException e) {
            return "did not work";
        }
    }


    /**
     * https请求证书配置
     */
    public static SSLsfAndTrustManager getSSLSocketFactory() {
        SSLContext sslContext = null;
        TrustManagerFactory tmf = null;
        try {
            sslContext = SSLContext.getInstance("TLS");
            tmf = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
            // BKS is the Bouncy Castle key store format that Android reads. The store comes from
            // the certificate.bks asset and is opened with the password given in the code.
            KeyStore ks = KeyStore.getInstance("BKS");
            AssetManager assetManager = MyApplication.getInstance().getApplicationContext().getAssets();
            InputStream is = assetManager.open("certificate.bks");
            try {
                ks.load(is, "GENIBEE".toCharArray());
            } finally {
                // Closing in finally releases the asset stream even when load throws, for example
                // on a wrong password.
                is.close();
            }
            // Trust managers built from this store accept only certificate chains that lead to
            // entries in the store, not the system CAs. The context gets no key managers, so no
            // client certificate is sent.
            tmf.init(ks);
            sslContext.init(null, tmf.getTrustManagers(), null);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // OkHttp needs the X509TrustManager that matches the socket factory, so the first trust
        // manager from the same factory is cast and passed along.
        return new SSLsfAndTrustManager(sslContext.getSocketFactory(), (X509TrustManager) tmf.getTrustManagers()[0]);
    }


    /**
     * Each getter calls Retrofit.create on the shared instance, so every returned service uses the
     * same base URL, client, header and certificate settings.
     */
    public ApiLoginAndRegister getLoginRegisterService() {

        return mRetrofit.create(ApiLoginAndRegister.class);
    }


    public ApiMain getMainService() {

        return mRetrofit.create(ApiMain.class);
    }


    public ApiMenu getMenuService() {

        return mRetrofit.create(ApiMenu.class);
    }

    public ApiShop getShopHomeService() {

        return mRetrofit.create(ApiShop.class);
    }

    public ApiMe getMeService() {

        return mRetrofit.create(ApiMe.class);
    }

    public ApiPay getPayService() {

        return mRetrofit.create(ApiPay.class);
    }

}
