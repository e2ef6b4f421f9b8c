/*
 * Displays an order's id and amount, runs a ten-minute countdown that closes the screen, and hands
 * the chosen payment channel to a PayMethodPresenter. onCreate reads the order either as a
 * serialized Order or as id and amount strings, depending on SPUtil's pack flag, so the
 * activityStart overload used must match that flag. On the pay click, the checked radio button's
 * position and the same flag pick the presenter call. The presenter answers through
 * getPayUrlSuccess, the loading methods, showNetError or reLogin.
 */
package com.soltavel.scanbee.ui.pay.paymethod;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.View;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.soltavel.scanbee.R;
import com.soltavel.scanbee.base.BaseActivity;
import com.soltavel.scanbee.bean.Order;
import com.soltavel.scanbee.ui.login.LoginActivity;
import com.soltavel.scanbee.ui.pay.OnLinePayActivity;
import com.soltavel.scanbee.utils.LoadingDialogUtils;
import com.soltavel.scanbee.utils.SPUtil;
import com.soltavel.scanbee.utils.StatusBarUtil;
import com.trello.lifecycle2.android.lifecycle.AndroidLifecycle;

import java.util.Locale;

public class PayMethodActivity extends BaseActivity implements PayMethodContract.View {

    /**
     * Intent extra keys shared by the activityStart overloads and onCreate.
     */
    private static final String ORDER = "order";
    private static final String ORDER_ID = "order_id";
    private static final String TOTAL_MONEY = "total_money";

    @BindView(R.id.back)
    ImageView back;
    @BindView(R.id.money)
    TextView money;
    @BindView(R.id.count_down_time)
    TextView countDownTime;
    @BindView(R.id.order_id)
    TextView orderId;
    /**
     * Checked in onCreate, so the first channel is selected unless the user changes it.
     */
    @BindView(R.id.ali_pay)
    RadioButton wxPay;
    @BindView(R.id.pay_green)
    RadioButton payGreen;
    @BindView(R.id.pay_method)
    RadioGroup payMethod;
    @BindView(R.id.pay)
    TextView pay;

    private PayMethodPresenter mPresenter;
    private Order mOrder;
    private String mOrderId;
    private String mTotalMoney;

    /**
     * Last dialog from showLoading; hideLoading and showNetError close it, and a second
     * showLoading replaces the reference.
     */
    private Dialog mDialog;

    public static void activityStart(Context context, Order order) {
        Intent starter = new Intent(context, PayMethodActivity.class);
        starter.putExtra(ORDER, order);
        context.startActivity(starter);
    }

    public static void activityStart(Context context, String orderId, String totalMoney) {
        Intent starter = new Intent(context, PayMethodActivity.class);
        starter.putExtra(ORDER_ID, orderId);
        starter.putExtra(TOTAL_MONEY, totalMoney);
        context.startActivity(starter);
    }

    /**
     * Runs 600000 ms (10 × 60 × 1000) with one tick per second. Example: 125400 ms left gives min
     * = 2 and sec = (125400 − 120000) / 1000 = 5, shown as "02:05".
     */
    private CountDownTimer countDownTimer = new CountDownTimer(10 * 60 * 1000, 1000) {
        @SuppressLint("SetTextI18n")
        @Override
        public void onTick(long millisUntilFinished) {
            int min,sec;
            min = (int) (millisUntilFinished / (60*1000));
            sec = (int) ((millisUntilFinished - min * (60 * 1000)) / 1000);

            countDownTime.setText(String.format(Locale.getDefault(), "%02d", min) + ":" + String.format(Locale.getDefault(), "%02d", sec));
        }

        // When the time runs out the screen closes without paying.
        @Override
        public void onFinish() {
            countDownTimer.cancel();
            finish();
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pay_method);

        StatusBarUtil.setColor(this, getResources().getColor(R.color.colorWhite), 0);
        StatusBarUtil.setLightMode(this);
        // Views are bound before the timer start and setText calls below touch them.
        ButterKnife.bind(this);
        // In pack mode only the id and amount strings are read. Otherwise the Order extra is
        // required and supplies both, with the amount taken from getOnLinePayNum.
        if (SPUtil.getInstance().isPack()) {
            mOrder = null;
            mOrderId = getIntent().getStringExtra(ORDER_ID);
            mTotalMoney = getIntent().getStringExtra(TOTAL_MONEY);
        } else {
            mOrder = (Order) getIntent().getSerializableExtra(ORDER);
            mOrderId = mOrder.getOrderId();
            mTotalMoney = String.valueOf(mOrder.getOnLinePayNum());
        }
        lifecycleProvider = AndroidLifecycle.createLifecycleProvider(this);
        mPresenter = new PayMethodPresenter(this);
        mPresenter.attachView(this);

        countDownTimer.start();
        orderId.setText(mOrderId);
        money.setText(mTotalMoney);
        wxPay.setChecked(true);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancelling keeps later ticks and onFinish from touching views or calling finish after
        // the screen is gone.
        countDownTimer.cancel();
    }

    @OnClick({R.id.back, R.id.pay})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.back:
                countDownTimer.cancel();
                finish();
                break;
            case R.id.pay:
                // The checked child's position in the group selects the payment channel
                for (int i = 0; i < payMethod.getChildCount(); i++) {
                    // Every child of the group is cast to RadioButton, so any other child type
                    // would throw here. Positions other than 0 and 1 trigger no call.
                    if (((RadioButton) payMethod.getChildAt(i)).isChecked()) {
                        switch (i) {
                            // Position 0 asks for EEWx pay parameters, by id and amount in pack
                            // mode or by the whole Order otherwise.
                            case 0:
                                if (SPUtil.getInstance().isPack()){
                                    mPresenter.getPackEEWxPayParam(mOrderId, mTotalMoney);
                                } else
                                    mPresenter.getHomeEEWxPayParam(mOrder);
                                break;
                            // Position 1 requests a pay URL, by order id in pack mode or by the
                            // Order otherwise.
                            case 1:
                                if (SPUtil.getInstance().isPack()){
                                    mPresenter.getPackOrderPayUrl(mOrderId);
                                } else
                                    mPresenter.getHomeOrderPayUrl(mOrder);
                                break;
                        }
                    }
                }
                break;
        }
    }

    @Override
    public void getPayUrlSuccess(String url) {
        // The URL goes under the "url" extra and this screen finishes, so back from the payment
        // page skips it and onDestroy stops the countdown.
        Intent intent = new Intent(this, OnLinePayActivity.class);
        intent.putExtra("url", url);
        PayMethodActivity.this.startActivity(intent);
        finish();
    }

    @Override
    public void showLoading() {
        mDialog = LoadingDialogUtils.createLoadingDialog(this, "");
    }

    @Override
    public void hideLoading() {
        LoadingDialogUtils.closeDialog(mDialog);
    }

    @Override
    public void showNetError() {
        // Closing the dialog here too keeps a failed request from leaving it on screen.
        LoadingDialogUtils.closeDialog(mDialog);
        Toast.makeText(this, R.string.net_error, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void reLogin() {
        Intent intent = new Intent();
        // Clearing the task leaves the login screen as the only activity, so back cannot return to
        // payment.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        intent.setClass(this, LoginActivity.class);
        startActivity(intent);
    }

    @Override
    public void finishRefresh() {

    }
}
