/*
 * Screen with a back button and one WebView that loads the URL passed in by the caller, with
 * JavaScript turned on.
 */
package com.soltavel.scanbee.ui.common;

import android.os.Bundle;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.soltavel.scanbee.R;
import com.soltavel.scanbee.base.BaseActivity;
import com.soltavel.scanbee.utils.StatusBarUtil;

/**
 * 通用网页：在 WebView 中打开 extra "url"（扫到的 http/https 链接），页内链接也留在本页。
 */
public class CommonWebActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_common_web);
        StatusBarUtil.setColor(this, getResources().getColor(R.color.colorWhite), 0);
        StatusBarUtil.setLightMode(this);
        // Closes the screen directly; pages the WebView has visited are not stepped back through.
        findViewById(R.id.common_web_back).setOnClickListener(v -> finish());
        WebView webView = findViewById(R.id.common_web_view);
        webView.getSettings().setJavaScriptEnabled(true);
        // Without a WebViewClient, link clicks would leave the app for an external browser.
        webView.setWebViewClient(new WebViewClient());
        webView.loadUrl(getIntent().getStringExtra("url"));
    }
}
