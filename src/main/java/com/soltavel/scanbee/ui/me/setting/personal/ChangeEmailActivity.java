/*
 * Changes the account email in two steps: request a verification code for the new address, then
 * submit the address together with the code. Requesting a code also starts a 60-second countdown
 * that keeps the request button disabled until it ends, and onDestroy cancels it. Both requests
 * send the stored phone number, and the update succeeds only on res_code 0, which caches the email
 * and returns RESULT_OK to the caller.
 */
package com.soltavel.scanbee.ui.me.setting.personal;

import android.arch.lifecycle.Lifecycle;
import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.soltavel.scanbee.R;
import com.soltavel.scanbee.base.BaseActivity;
import com.soltavel.scanbee.http.RetrofitHelper;
import com.soltavel.scanbee.http.RxSchedulers;
import com.soltavel.scanbee.ui.login.LoginActivity;
import com.soltavel.scanbee.utils.InputValidation;
import com.soltavel.scanbee.utils.SPUtil;
import com.soltavel.scanbee.utils.StatusBarUtil;
import com.google.gson.JsonObject;
import com.trello.lifecycle2.android.lifecycle.AndroidLifecycle;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

public class ChangeEmailActivity extends BaseActivity {

    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.ed_new_email)
    EditText edNewEmail;
    @BindView(R.id.tv_get_verify_code)
    TextView tvGetVerifyCode;
    @BindView(R.id.get_verify_code)
    LinearLayout getVerifyCode;
    @BindView(R.id.ed_verify_code)
    EditText edVerifyCode;
    @BindView(R.id.commit)
    TextView commit;
    @BindView(R.id.lv_count_down_layout)
    LinearLayout lvCountDownLayout;
    /**
     * The timer runs 60,000 ms with 1,000 ms ticks. It is created at field initialization but
     * fires only after start(), by which point the bound views exist.
     */
    private CountDownTimer countDownTimer = new CountDownTimer(60 * 1000, 1000) {
        @Override
        public void onTick(long millisUntilFinished) {
            // Each tick re-disables the button, so it stays unclickable for the whole countdown.
            getVerifyCode.setClickable(false);
            // Integer division truncates, so 42,800 ms remaining shows "42".
            tvCountDownTime.setText(String.valueOf(millisUntilFinished / 1000));
        }

        @Override
        public void onFinish() {
            // When the countdown ends, it is hidden and the button becomes clickable again, now
            // labelled for a repeat request.
            lvCountDownLayout.setVisibility(View.GONE);
            tvGetVerifyCode.setText(R.string.change_email_get_sms_again);
            getVerifyCode.setClickable(true);
        }
    };
    @BindView(R.id.tv_count_down_time)
    TextView tvCountDownTime;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_change_email);
        //状态栏设为白色
        StatusBarUtil.setColor(ChangeEmailActivity.this, getResources().getColor(R.color.colorWhite), 0);
        //状态栏文字及图标设为深色
        StatusBarUtil.setLightMode(ChangeEmailActivity.this);
        // The provider must exist before either request, since both bind to ON_DESTROY through it.
        lifecycleProvider = AndroidLifecycle.createLifecycleProvider(this);
        ButterKnife.bind(this);
        edNewEmail.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (!hasFocus) {
                    //  失去焦点时候检查邮箱合法性
                    if (!InputValidation.checkEmail(edNewEmail.getText().toString().trim())) {

                    } else if ("".equals(edNewEmail.getText().toString().trim())) {

                    }
                }
            }
        });
    }

    @OnClick({R.id.commit, R.id.iv_back, R.id.get_verify_code})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.commit:
                // Commit goes ahead only with a valid email and a code of exactly six characters
                // after trimming; otherwise the tap does nothing and shows no message.
                if (InputValidation.checkEmail(edNewEmail.getText().toString().trim()) && edVerifyCode.getText().toString().trim().length() == 6) {
                    changeEmail();
                }
                break;
            case R.id.iv_back:
                finish();
                break;
            case R.id.get_verify_code:
                // The countdown starts right after the request is sent, whatever the server
                // replies, so a failed request still locks the button for 60 s.
                if (InputValidation.checkEmail(edNewEmail.getText().toString().trim())) {
                    getEmailVerifyCode();
                    //点击后倒计时按钮开启
                    tvGetVerifyCode.setText(R.string.change_email_get_sms_again);
                    lvCountDownLayout.setVisibility(View.VISIBLE);
                    countDownTimer.start();
                }
                break;
        }
    }

    private void getEmailVerifyCode() {
        // The reply is only logged; whether a code was actually sent is not checked here. Only a
        // transport error shows the network toast.
        RetrofitHelper.getInstance().getMeService()
                .getEmailVerifyCode(SPUtil.getInstance().getUserPhone(), edNewEmail.getText().toString().trim())
                .compose(RxSchedulers.applySchedulers())
                .compose(lifecycleProvider.bindUntilEvent(Lifecycle.Event.ON_DESTROY))
                .subscribe(new Observer<JsonObject>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(JsonObject jsonObject) {
                        Log.e("获取邮箱验证码", jsonObject.toString());
                    }

                    @Override
                    public void onError(Throwable e) {
                        Toast.makeText(ChangeEmailActivity.this, R.string.net_error, Toast.LENGTH_SHORT).show();
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    private void changeEmail() {
        RetrofitHelper.getInstance().getMeService()
                .upDateEmail(SPUtil.getInstance().getUserPhone(), edNewEmail.getText().toString().trim(), edVerifyCode.getText().toString().trim())
                .compose(RxSchedulers.applySchedulers())
                .compose(lifecycleProvider.bindUntilEvent(Lifecycle.Event.ON_DESTROY))
                .subscribe(new Observer<JsonObject>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(JsonObject jsonObject) {
                        Log.e("更新邮箱", jsonObject.toString());
                        // Only res_code 0 counts as success. Every other code, including 8, shows
                        // the failure toast here instead of forcing a new login.
                        if (jsonObject.get("res_code").getAsInt() == 0) {
                            showChangeEmailSuccess();
                        } else {
                            showChangeEmailFailed();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        showChangeEmailFailed();
                    }

                    @Override
                    public void onComplete() {

                    }
                });


    }

    private void showChangeEmailFailed() {
        Toast.makeText(ChangeEmailActivity.this, R.string.change_email_failed, Toast.LENGTH_SHORT).show();
    }

    private void showChangeEmailSuccess() {
        // The trimmed text is cached, matching the value sent in changeEmail.
        SPUtil.getInstance().saveUserEmail(edNewEmail.getText().toString().trim());
        Toast.makeText(ChangeEmailActivity.this, R.string.change_email_success, Toast.LENGTH_SHORT).show();
        //通知上一页面邮箱已更改
        setResult(RESULT_OK);
        finish();
    }

    private void reLogin() {
        SPUtil.getInstance().setLogin(false);
        Intent mIntent = new Intent();
        // 在新的task中启动登录页，并清空原有的task
        mIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        mIntent.setClass(ChangeEmailActivity.this, LoginActivity.class);
        startActivity(mIntent);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancelling stops later ticks from touching views after the activity is destroyed.
        countDownTimer.cancel();
    }

}
