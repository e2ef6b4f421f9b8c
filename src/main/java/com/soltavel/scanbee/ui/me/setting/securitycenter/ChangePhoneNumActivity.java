/*
 * Screen for moving the account to a new phone number confirmed with a verification code. The
 * get-code button shows a 60-second countdown, disables itself while it ticks, and asks the server
 * to send a code for the shown country code and number. Verify sends the number and a
 * six-character code with the saved user id and token, and success sends the user to login in a
 * fresh task. The country code starts from the saved value and can be replaced by a pick from
 * CountryActivity, which returns through onActivityResult. Requests are bound to ON_DESTROY, and
 * onDestroy also cancels the timer.
 */
package com.soltavel.scanbee.ui.me.setting.securitycenter;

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
import com.soltavel.scanbee.ui.common.CountryActivity;
import com.soltavel.scanbee.ui.login.LoginActivity;
import com.soltavel.scanbee.utils.SPUtil;
import com.soltavel.scanbee.utils.StatusBarUtil;
import com.google.gson.JsonObject;
import com.trello.lifecycle2.android.lifecycle.AndroidLifecycle;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

public class ChangePhoneNumActivity extends BaseActivity {

    @BindView(R.id.change_phone_num_back)
    ImageView changePhoneNumBack;
    @BindView(R.id.change_phone_num_verify)
    TextView changePhoneNumVerify;
    @BindView(R.id.input_new_phone_num)
    EditText inputNewPhoneNum;
    @BindView(R.id.receive_code_note)
    TextView receiveCodeNote;
    @BindView(R.id.get_verify_code)
    TextView getVerifyCode;
    @BindView(R.id.tv_country_code)
    TextView tvCountryCode;
    @BindView(R.id.lv_country_code_layout)
    LinearLayout lvCountryCodeLayout;
    @BindView(R.id.tv_count_down_time)
    TextView tvCountDownTime;
    @BindView(R.id.lv_count_down_layout)
    LinearLayout lvCountDownLayout;
    @BindView(R.id.input_verify_code)
    EditText inputVerifyCode;



    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_change_phone_num);
        StatusBarUtil.setColor(this, getResources().getColor(R.color.colorWhite), 0);
        StatusBarUtil.setLightMode(this);
        // The lifecycle provider is created before any click can start a request that composes
        // with it.
        lifecycleProvider = AndroidLifecycle.createLifecycleProvider(this);
        ButterKnife.bind(this);
        // Seeds the label with the saved country code. Later requests read this label, not the
        // saved value.
        String countryCode = SPUtil.getInstance().getCountryCode();
        tvCountryCode.setText(countryCode);

    }

    @OnClick({R.id.change_phone_num_back, R.id.change_phone_num_verify, R.id.get_verify_code, R.id.lv_country_code_layout})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.change_phone_num_back:
                finish();
                break;
            case R.id.change_phone_num_verify:
                String verifyCode = inputVerifyCode.getText().toString().trim();
                String phoneNum = inputNewPhoneNum.getText().toString().trim();
                // The trimmed input must give a non-empty number and exactly six characters of
                // code. Otherwise the tap does nothing and shows nothing; a five-character code,
                // for example, is ignored.
                if (!"".equals(phoneNum) && verifyCode.length() == 6){
                    updateUserPhoneNum(phoneNum, verifyCode);
                }
                break;
            case R.id.get_verify_code:
                String countryCode = tvCountryCode.getText().toString().trim();
                // Unlike the verify path, this number is not trimmed, so spaces count toward the
                // length test below.
                phoneNum = inputNewPhoneNum.getText().toString();
                if (!"".equals(phoneNum)){
                    // The countdown and the note are shown before the request goes out, whatever
                    // its result.
                    lvCountDownLayout.setVisibility(View.VISIBLE);
                    getVerifyCode.setText(R.string.change_phone_reget_verify_code);
                    receiveCodeNote.setVisibility(View.VISIBLE);
                    countDownTimer.start();
                    // Only this country code gets the length rule. With 33, the 10-character input
                    // 0612345678 is sent as 612345678, while a 9-character input is sent
                    // unchanged.
                    switch (countryCode) {
                        case "33":
                            // drop the leading digit of a 10-digit number
                            if (phoneNum.length() == 10) {
                                getVerifyCodeFromNet(countryCode, phoneNum.substring(1));
                            } else {
                                getVerifyCodeFromNet(countryCode, phoneNum);
                            }
                            break;
                        default:
                            getVerifyCodeFromNet(countryCode, phoneNum);
                            break;
                    }
                }
                break;
            case R.id.lv_country_code_layout:
                // Request code 1001 is matched in onActivityResult, together with result code
                // 1002.
                startActivityForResult(new Intent(ChangePhoneNumActivity.this, CountryActivity.class), 1001);
        }
    }

    private void updateUserPhoneNum(String phoneNum, String verifyCode) {
        Log.e("更新手机号", phoneNum);
        // Sends the number without the country code; the country code only goes into the get-code
        // request.
        RetrofitHelper.getInstance()
                .getMeService()
                .updatePhoneNum(SPUtil.getInstance().getUserId(), phoneNum, verifyCode, SPUtil.getInstance().getToken())
                .compose(RxSchedulers.applySchedulers())
                .compose(lifecycleProvider.bindUntilEvent(Lifecycle.Event.ON_DESTROY))
                .subscribe(new Observer<JsonObject>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(JsonObject updateResult) {
                        try {
                            Log.e("更新手机号码", updateResult.toString());
                            // 0 leads to the login screen in a new task. 4 is only logged. 8 drops
                            // the login state. Anything else shows the failure toast. A missing
                            // res_code throws inside the try and is only printed. Network errors
                            // show the failure toast too.
                            switch (updateResult.get("res_code").getAsInt()) {
                                case 0:
                                    updateUserPhoneNumSuccess();
                                    break;
                                case 4:
                                    Log.e("返回码", "返回码为4");
                                    break;
                                case 8:
                                    reLogin();
                                    break;
                                default:
                                    updateUserPhoneNumFailed();
                                    break;
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        updateUserPhoneNumFailed();
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    private void updateUserPhoneNumFailed() {
        Toast.makeText(ChangePhoneNumActivity.this, R.string.change_phone_num_failed, Toast.LENGTH_SHORT).show();
    }

    private void updateUserPhoneNumSuccess() {
        // A changed number leads to a fresh sign-in. The flags clear the back stack and start
        // LoginActivity in a new task, and finish ends this screen as well.
        Toast.makeText(ChangePhoneNumActivity.this, R.string.change_phone_num_success, Toast.LENGTH_SHORT).show();
        Intent intent = new Intent();
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        intent.setClass(this, LoginActivity.class);
        startActivity(intent);
        finish();
    }

    /**
     * Runs for 60 s with a tick every second, and the label shows whole seconds left: 59500 ms
     * remaining shows 59. Its callbacks touch bound views, so it may only start after binding,
     * which the click path ensures.
     */
    private CountDownTimer countDownTimer = new CountDownTimer(60000, 1000){
        @Override
        public void onTick(long millisUntilFinished) {
            // Disabling on every tick keeps the button inert for the whole countdown.
            getVerifyCode.setClickable(false);
            tvCountDownTime.setText(String.valueOf(millisUntilFinished/1000));
        }

        @Override
        public void onFinish() {
            lvCountDownLayout.setVisibility(View.GONE);
            // The re-get label is set again and the button becomes clickable, so the user can ask
            // for another code.
            getVerifyCode.setText(R.string.change_phone_reget_verify_code);
            getVerifyCode.setClickable(true);
        }
    };

    /**
     * The result is only logged. The countdown that the caller started runs whether or not this
     * succeeds.
     */
    private void getVerifyCodeFromNet(String countryCode, String phoneNum) {
        Log.e("获取验证码", countryCode + "+" + phoneNum);
        RetrofitHelper.getInstance()
                .getMeService()
                .getVerifyCode(countryCode, phoneNum)
                .compose(RxSchedulers.applySchedulers())
                .compose(lifecycleProvider.bindUntilEvent(Lifecycle.Event.ON_DESTROY))
                .subscribe(new Observer<JsonObject>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(JsonObject verifyResult) {
                        try {
                            Log.e("获取手机验证码", verifyResult.toString());
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onComplete() {

                    }
                });

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 1001) {
            if (resultCode == 1002) {
                // Reads the countryCode extra from the picker. Any other result code, such as the
                // cancel result after a back press, leaves the label unchanged.
                String countryCode = data.getStringExtra("countryCode");
                tvCountryCode.setText(countryCode);
            }
        }
    }

    private void reLogin() {
        // Same sign-out path as the password screen: clear the login flag, then open LoginActivity
        // in a cleared task.
        SPUtil.getInstance().setLogin(false);
        Intent intent = new Intent();
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        intent.setClass(ChangePhoneNumActivity.this, LoginActivity.class);
        startActivity(intent);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops pending ticks so the timer does not update the views of a destroyed activity.
        countDownTimer.cancel();
    }
}
