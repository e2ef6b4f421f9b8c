/*
 * Login screen: it collects a phone number, password and country code, passes them to a
 * LoginPresenter, and reacts to the presenter's callbacks by showing or closing a loading dialog,
 * showing toasts, or moving on to the main screen. onCreate binds the views and creates the
 * presenter, and it must run before any click, because the click handler reads both. The country
 * code label is filled from stored preferences on each resume and from the country picker's
 * result. The login click reads that label back to decide how to trim the phone number, and other
 * clicks open the forgot-password, register, terms and country screens.
 */
package com.soltavel.scanbee.ui.login;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.soltavel.scanbee.R;
import com.soltavel.scanbee.base.BaseActivity;
import com.soltavel.scanbee.ui.common.CountryActivity;
import com.soltavel.scanbee.ui.common.TermsActivity;
import com.soltavel.scanbee.ui.main.MainActivity;
import com.soltavel.scanbee.ui.me.setting.ForgetPassWordActivity;
import com.soltavel.scanbee.ui.register.RegisterActivity;
import com.soltavel.scanbee.utils.LoadingDialogUtils;
import com.soltavel.scanbee.utils.SPUtil;
import com.soltavel.scanbee.utils.StatusBarUtil;
import com.trello.lifecycle2.android.lifecycle.AndroidLifecycle;

public class LoginActivity extends BaseActivity implements LoginContract.ILoginView {

    
    @BindView(R.id.tv_country_code)
    TextView tvCountryCode;
    @BindView(R.id.ed_phone_num)
    EditText edPhoneNum;
    @BindView(R.id.ed_password)
    EditText edPassword;
    @BindView(R.id.tv_forget_password)
    TextView tvForgetPassword;
    @BindView(R.id.tv_to_register)
    TextView tvToRegister;
    @BindView(R.id.tv_error_note)
    TextView tvErrorNote;
    @BindView(R.id.tv_login)
    TextView tvLogin;
    @BindView(R.id.tv_user_terms)
    TextView tvUserTerms;
    @BindView(R.id.lv_country_code_layout)
    LinearLayout lvCountryCodeLayout;

    /**
     * Created and attached in onCreate; every login request goes through it, and it calls back
     * into this activity's view methods.
     */
    private LoginPresenter mLoginPresenter;
    /**
     * Kept between showLoading and hideLoading so that the dialog that was opened is the one
     * closed; each showLoading replaces it.
     */
    private Dialog loadingDialog;
    private static final String TAG = "LoginActivity";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);
        StatusBarUtil.setTranslucentForImageView(this, 0, null);
        StatusBarUtil.setLightMode(this);
        ButterKnife.bind(this);
        // Set before the presenter is attached, because LoginPresenter binds each request to this
        // provider and ends it on ON_DESTROY.
        lifecycleProvider = AndroidLifecycle.createLifecycleProvider(this);
        mLoginPresenter = new LoginPresenter();
        mLoginPresenter.attachView(this);
    }

    @Override
    protected void onResume() {
        Log.e(TAG, "onResume");
        super.onResume();
        // Refreshes the label from stored preferences on every resume, so the code shown is
        // whatever the preferences hold at that moment.
        tvCountryCode.setText(SPUtil.getInstance().getCountryCode());
    }

    @Override
    public void reLogin() {
    }


    @Override
    public void LoginSuccess() {
        hideLoading();
        Toast.makeText(this, R.string.login_login_success, Toast.LENGTH_SHORT).show();
        Intent intent = new Intent(this, MainActivity.class);
        startActivity(intent);
        // Finishing removes the login screen from the back stack, so pressing back from the main
        // screen does not return here.
        finish();
    }

    @Override
    public void LoginFailed() {
        Toast.makeText(this, R.string.login_login_failed, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void showLoading() {
        loadingDialog = LoadingDialogUtils.createLoadingDialog(this, "");
    }

    @Override
    public void hideLoading() {
        LoadingDialogUtils.closeDialog(loadingDialog);
    }

    @Override
    public void showNetError() {
        // Closes the stored dialog directly rather than through hideLoading; the effect on the
        // dialog is the same.
        LoadingDialogUtils.closeDialog(loadingDialog);
        Toast.makeText(this, R.string.net_error, Toast.LENGTH_SHORT).show();
    }

    @OnClick({R.id.tv_forget_password, R.id.tv_login, R.id.tv_to_register, R.id.tv_user_terms,R.id.lv_country_code_layout})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_forget_password:
                Intent intent = new Intent(this, ForgetPassWordActivity.class);
                startActivity(intent);
                break;
            case R.id.tv_login:
                // Both fields are trimmed, and an empty password is still sent.
                String phone = edPhoneNum.getText().toString().trim();
                String password = edPassword.getText().toString().trim();
                // An empty phone field does nothing at all: no request, no dialog and no message.
                if (phone.length() > 0) {
                    String countryCode = tvCountryCode.getText().toString().trim();
                    // Matches the trimmed label text exactly; any other text, including an empty
                    // label, sends the phone as typed.
                    switch (countryCode) {
                        case "33":
                            // a 10-digit number here carries a leading digit that is dropped before login
                            if (phone.length() == 10) {
                                Log.e("手机号截取",phone.substring(1));
                                // Example: with label "33" and phone 0123456789 (10 digits),
                                // 123456789 is sent; a 9-digit phone under the same code is sent
                                // unchanged.
                                mLoginPresenter.login(phone.substring(1), password, "");
                            } else {
                                mLoginPresenter.login(phone, password, "");
                            }
                            break;
                        default:
                            // The device id from this screen is always an empty string.
                            mLoginPresenter.login(phone, password, "");
                    }
                }
                break;
            case R.id.tv_to_register:
                Intent intentToRegister = new Intent(this, RegisterActivity.class);
                startActivity(intentToRegister);
                break;
            case R.id.tv_user_terms:
                Intent intentTermsView = new Intent(this, TermsActivity.class);
                startActivity(intentTermsView);
                break;
            case R.id.lv_country_code_layout:
                Intent intentCountryCode = new Intent(this, CountryActivity.class);
                // Started for a result so that onActivityResult can pick up the chosen code.
                startActivityForResult(intentCountryCode, 1001);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        Log.e(TAG, "onActivityResult");
        super.onActivityResult(requestCode, resultCode, data);
        // Only result code 1002 for request 1001 updates the label; a cancel or any other result
        // leaves it as it was.
        if (requestCode == 1001 && resultCode == 1002) {
            tvCountryCode.setText(data.getStringExtra("countryCode"));
        }
    }


    /**
     * finishRefresh and showLoginResult are required by the view interfaces but do nothing here.
     */
    @Override
    public void finishRefresh() {

    }

    @Override
    public void showLoginResult(String error) {

    }

}
