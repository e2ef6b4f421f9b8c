/*
 * Immutable pair of a socket factory and the trust manager that goes with it, so both can be
 * handed to an HTTP client together.
 */
package com.soltavel.scanbee.http;

import javax.net.ssl.SSLSocketFactory;
import javax.net.ssl.X509TrustManager;

/**
 * https 证书配置：OkHttp 需要的 SSLSocketFactory 与 TrustManager。
 */
public class SSLsfAndTrustManager {

    private final SSLSocketFactory sslSocketFactory;
    private final X509TrustManager trustManager;

    /**
     * Neither argument is checked, so null is stored as given.
     */
    public SSLsfAndTrustManager(SSLSocketFactory sslSocketFactory, X509TrustManager trustManager) {
        this.sslSocketFactory = sslSocketFactory;
        this.trustManager = trustManager;
    }

    public SSLSocketFactory getSslSocketFactory() {
        return sslSocketFactory;
    }

    public X509TrustManager getTrustManager() {
        return trustManager;
    }
}
