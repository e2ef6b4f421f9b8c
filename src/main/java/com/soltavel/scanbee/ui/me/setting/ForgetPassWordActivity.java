/*
 * Resets a forgotten password. The account field picks the path: an email address requests a code
 * by email, and anything else requests an SMS code with the stored country code. Either request
 * starts a 60-second lock on the code button. On finish, the new password is checked for format
 * and for a match with the confirmation, then findPassword sends the account, new password and
 * code, and the screen closes when res_code is 0. Both requests read the account through
 * getAccount and are bound to the lifecycle provider set in onCreate until ON_DESTROY.
 */
package com.soltavel.scanbee.ui.me.setting;

import android.app.Dialog;
import android.arch.lifecycle.Lifecycle;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.JsonObject;
import com.soltavel.scanbee.R;
import com.soltavel.scanbee.base.BaseActivity;
import com.soltavel.scanbee.http.RetrofitHelper;
import com.soltavel.scanbee.http.RxSchedulers;
import com.soltavel.scanbee.utils.InputValidation;
import com.soltavel.scanbee.utils.LoadingDialogUtils;
import com.soltavel.scanbee.utils.SPUtil;
import com.soltavel.scanbee.utils.StatusBarUtil;
import com.trello.lifecycle2.android.lifecycle.AndroidLifecycle;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

/**
 * 找回密码：账号为手机号或邮箱。手机号经 SendUserSMSPrivate、邮箱经 EMailSend 取得验证码，
 * 再用 UserPasswordFind 设置新密码。
 */
public class ForgetPassWordActivity extends BaseActivity implements View.OnClickListener {

    private EditText edAccount;
    private EditText edVerifyCode;
    private EditText edNewPassword;
    private EditText edConfirmPassword;
    private TextView tvGetVerifyCode;
    /**
     * Created in findPassword and closed in both its onNext and its onError.
     */
    private Dialog loadingDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_forget_password);
        StatusBarUtil.setColor(this, getResources().getColor(R.color.colorWhite), 0);
        StatusBarUtil.setLightMode(this);
        // Both requests bind to this provider, so it is set before any click.
        lifecycleProvider = AndroidLifecycle.createLifecycleProvider(this);
        edAccount = findViewById(R.id.forget_account);
        edVerifyCode = findViewById(R.id.forget_verify_code);
        edNewPassword = findViewById(R.id.forget_new_password);
        edConfirmPassword = findViewById(R.id.forget_confirm_password);
        tvGetVerifyCode = findViewById(R.id.forget_get_verify_code);
        tvGetVerifyCode.setOnClickListener(this);
        findViewById(R.id.forget_back).setOnClickListener(this);
        findViewById(R.id.forget_finish).setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.forget_back:
                finish();
                break;
            case R.id.forget_get_verify_code:
                String account = getAccount();
                // An empty account sends no request and does not start the countdown.
                if (!"".equals(account)) {
                    // Started before the request is made, so the button stays locked for 60
                    // seconds even when the request fails.
                    countDownTimer.start();
                    // The email variant passes the account for both of its parameters. The SMS
                    // variant adds the country code saved in SPUtil.
                    Observable<JsonObject> request = InputValidation.checkEmail(account)
                            ? RetrofitHelper.getInstance().getMeService().getEmailVerifyCode(account, account)
                            : RetrofitHelper.getInstance().getMeService().getVerifyCode(SPUtil.getInstance().getCountryCode(), account);
                    // Bound until ON_DESTROY, so a reply that arrives after the screen is
                    // destroyed does not reach these callbacks.
                    request.compose(RxSchedulers.applySchedulers())
                            .compose(lifecycleProvider.bindUntilEvent(Lifecycle.Event.ON_DESTROY))
                            .subscribe(new Observer<JsonObject>() {
                                @Override
                                public void onSubscribe(Disposable d) {
                                }

                                @Override
                                public void onNext(JsonObject verifyResult) {
                                    // The reply is only logged. The user sees a message from this
                                    // request only on a network error.
                                    Log.e("找回密码验证码", verifyResult.toString());
                                }

                                @Override
                                public void onError(Throwable e) {
                                    Toast.makeText(ForgetPassWordActivity.this, R.string.net_error, Toast.LENGTH_SHORT).show();
                                }

                                @Override
                                public void onComplete() {
                                }
                            });
                }
                break;
            case R.id.forget_finish:
                // The new password is not trimmed, so leading or trailing spaces count for both
                // the format check and the match.
                String newPassword = edNewPassword.getText().toString();
                String verifyCode = edVerifyCode.getText().toString().trim();
                // Reuses the variable declared in the verify-code case. Switch cases share one
                // scope in Java, so it is reassigned here, not carried over.
                account = getAccount();
                // Checks run in order: format, then confirmation match, then a non-empty account
                // and code. An empty account or code ends the click with no toast.
                if (!InputValidation.checkPassword(newPassword)) {
                    Toast.makeText(this, R.string.change_password_format_alert, Toast.LENGTH_SHORT).show();
                } else if (!newPassword.equals(edConfirmPassword.getText().toString())) {
                    Toast.makeText(this, R.string.change_password_not_equal_alert, Toast.LENGTH_SHORT).show();
                } else if (!"".equals(account) && !"".equals(verifyCode)) {
                    findPassword(account, newPassword, verifyCode);
                }
                break;
        }
    }

    /**
     * The typed account. A phone number with country code "33" and 10 digits drops its leading
     * digit, as on the login screen, so it matches the stored mobile.
     */
    private String getAccount() {
        String account = edAccount.getText().toString().trim();
        // Example: with country code "33", "0612345678" (10 digits) becomes "612345678". A 9-digit
        // entry, another country code or an email is returned as typed.
        if (!InputValidation.checkEmail(account) && "33".equals(SPUtil.getInstance().getCountryCode()) && account.length() == 10) {
            return account.substring(1);
        }
        return account;
    }

    private void findPassword(String account, String newPassword, String verifyCode) {
        // Opened before subscribing, so it covers the wait until onNext or onError closes it.
        loadingDialog = LoadingDialogUtils.createLoadingDialog(this, "");
        RetrofitHelper.getInstance().getMeService()
                .findPassword(account, newPassword, verifyCode)
                .compose(RxSchedulers.applySchedulers())
                .compose(lifecycleProvider.bindUntilEvent(Lifecycle.Event.ON_DESTROY))
                .subscribe(new Observer<JsonObject>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                    }

                    @Override
                    public void onNext(JsonObject findResult) {
                        Log.e("找回密码", findResult.toString());
                        // Closed before the result is checked, so it closes on success and on
                        // failure alike.
                        LoadingDialogUtils.closeDialog(loadingDialog);
                        // 0 closes the screen; any other code keeps it open for another try.
                        if (findResult.get("res_code").getAsInt() == 0) {
                            Toast.makeText(ForgetPassWordActivity.this, R.string.forget_password_success, Toast.LENGTH_SHORT).show();
                            finish();
                        } else {
                            Toast.makeText(ForgetPassWordActivity.this, R.string.forget_password_failed, Toast.LENGTH_SHORT).show();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // A network failure also closes the dialog and leaves the fields as typed
                        // for another try.
                        LoadingDialogUtils.closeDialog(loadingDialog);
                        Toast.makeText(ForgetPassWordActivity.this, R.string.net_error, Toast.LENGTH_SHORT).show();
                    }

                    @Override
                    public void onComplete() {
                    }
                });
    }

    /**
     * 60 s before another code can be asked for; the button shows the seconds left.
     */
    private CountDownTimer countDownTimer = new CountDownTimer(60000, 1000) {
        @Override
        public void onTick(long millisUntilFinished) {
            // Setting clickable on every tick keeps the button locked for the whole countdown,
            // even if something re-enabled it.
            tvGetVerifyCode.setClickable(false);
            // Whole seconds left, rounded down; for example, 45500 ms remaining shows "45".
            tvGetVerifyCode.setText(String.valueOf(millisUntilFinished / 1000));
        }

        @Override
        public void onFinish() {
            tvGetVerifyCode.setText(R.string.forget_password_get_code);
            // After 60 s, the original label returns and a new code can be requested.
            tvGetVerifyCode.setClickable(true);
        }
    };

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancelled on destroy so no later tick or finish touches the button of a finished screen.
        countDownTimer.cancel();
    }
}
