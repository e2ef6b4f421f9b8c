/*
 * Hosts a JavaScript-enabled WebView that loads the payment URL passed in the "url" extra. Both
 * the system back key and the on-screen back view go through onBackPressed. It asks the pay
 * service to cancel the payment for the order id held in SPUtil. On either a response or an error
 * it calls leave, which closes the loading dialog, broadcasts the cancel action locally and
 * finishes.
 */
package com.soltavel.scanbee.ui.pay;

import android.app.Dialog;
import android.arch.lifecycle.Lifecycle;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.content.LocalBroadcastManager;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.soltavel.scanbee.R;
import com.soltavel.scanbee.base.BaseActivity;
import com.soltavel.scanbee.http.RetrofitHelper;
import com.soltavel.scanbee.http.RxSchedulers;
import com.soltavel.scanbee.utils.LoadingDialogUtils;
import com.soltavel.scanbee.utils.SPUtil;
import com.soltavel.scanbee.utils.StatusBarUtil;
import com.google.gson.JsonObject;
import com.trello.lifecycle2.android.lifecycle.AndroidLifecycle;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

/**
 * 在线支付页：WebView 打开 ApiPay.toPay 返回的支付页面 (extra "url")。
 * 离开时通知服务器取消未完成的支付，再发送 CancelOnLinePayAction 让订单页刷新。
 */
public class OnLinePayActivity extends BaseActivity {

    private Dialog mLoading;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_on_line_pay);
        StatusBarUtil.setColor(this, getResources().getColor(R.color.colorWhite), 0);
        StatusBarUtil.setLightMode(this);
        // The provider must exist before onBackPressed uses it to bind the cancel request.
        lifecycleProvider = AndroidLifecycle.createLifecycleProvider(this);
        WebView webView = findViewById(R.id.on_line_pay_web);
        webView.getSettings().setJavaScriptEnabled(true);
        // 支付页内的跳转留在本页
        webView.setWebViewClient(new WebViewClient());
        webView.loadUrl(getIntent().getStringExtra("url"));
        findViewById(R.id.on_line_pay_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
    }

    @Override
    public void onBackPressed() {
        // super.onBackPressed is not called; the activity finishes only in leave, after the
        // request ends.
        mLoading = LoadingDialogUtils.createLoadingDialog(this, "");
        // The order id comes from SPUtil, not from the intent. Binding until ON_DESTROY drops the
        // result if the activity is destroyed first, so leave does not run on a destroyed
        // activity.
        RetrofitHelper.getInstance().getPayService().cancelPayAndChangeOrderPayStatus(SPUtil.getInstance().getOrderId(),
                SPUtil.getInstance().getUserId(), SPUtil.getInstance().getToken())
                .compose(RxSchedulers.<JsonObject>applySchedulers())
                .compose(lifecycleProvider.<JsonObject>bindUntilEvent(Lifecycle.Event.ON_DESTROY))
                .subscribe(new Observer<JsonObject>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(JsonObject jsonObject) {
                        leave();
                    }

                    @Override
                    public void onError(Throwable e) {
                        // A failed cancel request still leaves the page, so a network error cannot
                        // keep the user on the payment screen.
                        leave();
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    private void leave() {
        LoadingDialogUtils.closeDialog(mLoading);
        // Sent through LocalBroadcastManager, so only receivers registered in this app process get
        // the action.
        LocalBroadcastManager.getInstance(this).sendBroadcast(new Intent("com.soltavel.scanbee.CancelOnLinePayAction"));
        finish();
    }
}
