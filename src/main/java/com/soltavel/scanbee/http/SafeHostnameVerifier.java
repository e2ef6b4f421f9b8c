package com.soltavel.scanbee.http;

import com.soltavel.scanbee.constant.UrlConstant;

import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.SSLSession;

import okhttp3.HttpUrl;
import okhttp3.internal.tls.OkHostnameVerifier;

public class SafeHostnameVerifier implements HostnameVerifier {

    @Override
    public boolean verify(String hostname, SSLSession session) {

        // Only the host of UrlConstant.BASE_URL is accepted, and the certificate must name it.
        return HttpUrl.parse(UrlConstant.BASE_URL).host().equals(hostname)
                && OkHostnameVerifier.INSTANCE.verify(hostname, session);
    }
}
