/*
 * Runs the sign-up screen and hands its input to a RegisterPresenter, which reports back through
 * the RegisterContract.IRegisterView callbacks implemented at the bottom. onCreate binds the
 * views, attaches the presenter, fills the country code from SPUtil and installs focus listeners
 * that colour each field's underline and show or clear its error text when focus leaves. All
 * clicks go through onViewClicked, which keeps the gender and terms-accepted state, starts the
 * one-minute SMS countdown and, once terms are accepted and the passwords match, calls the
 * presenter's register. The country code can be replaced by the result returned from
 * CountryActivity.
 */
package com.soltavel.scanbee.ui.register;

import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.support.design.widget.TextInputEditText;
import android.support.v7.widget.CardView;
import android.view.View;
import android.widget.ImageView;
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
import com.soltavel.scanbee.utils.InputValidation;
import com.soltavel.scanbee.utils.SPUtil;
import com.soltavel.scanbee.utils.StatusBarUtil;
import com.trello.lifecycle2.android.lifecycle.AndroidLifecycle;

/**
 * Acts as the view side of the register contract: the presenter drives the success, failure and
 * error callbacks, while this class only gathers text and toggles widgets.
 */
public class RegisterActivity extends BaseActivity implements RegisterContract.IRegisterView {

    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_register)
    TextView tvRegister;
    @BindView(R.id.ed_user_name)
    TextInputEditText edUserName;
    @BindView(R.id.tv_error_user_name)
    TextView tvErrorUserName;
    @BindView(R.id.line_user_name)
    TextView lineUserName;
    @BindView(R.id.tv_country_code)
    TextView tvCountryCode;
    @BindView(R.id.ed_phone_num)
    TextInputEditText edPhoneNum;
    @BindView(R.id.tv_error_phone_num)
    TextView tvErrorPhoneNum;
    @BindView(R.id.line_phone_num)
    TextView linePhoneNum;
    @BindView(R.id.cv_male)
    CardView cvMale;
    @BindView(R.id.cv_female)
    CardView cvFemale;
    @BindView(R.id.tv_male)
    TextView tvMale;
    @BindView(R.id.tv_female)
    TextView tvFemale;
    @BindView(R.id.ed_email_address)
    TextInputEditText edEmailAddress;
    @BindView(R.id.tv_error_email)
    TextView tvErrorEmail;
    @BindView(R.id.line_email_address)
    TextView lineEmailAddress;
    @BindView(R.id.tv_password)
    TextView tvPassword;
    @BindView(R.id.ed_password)
    TextInputEditText edPassword;
    @BindView(R.id.line_password)
    TextView linePassword;
    @BindView(R.id.ed_confirm_password)
    TextInputEditText edConfirmPassword;
    @BindView(R.id.tv_error_confirm_password)
    TextView tvErrorConfirmPassword;
    @BindView(R.id.line_confirm_password)
    TextView lineConfirmPassword;
    @BindView(R.id.ed_verify_code)
    TextInputEditText edVerifyCode;
    @BindView(R.id.tv_error_verify_code)
    TextView tvErrorVerifyCode;
    @BindView(R.id.line_verify_code)
    TextView lineVerifyCode;
    @BindView(R.id.cv_get_verify_code)
    CardView cvGetVerifyCode;
    @BindView(R.id.lv_count_down_layout)
    LinearLayout lvCountDownLayout;
    @BindView(R.id.tv_agree_terms)
    TextView tvAgreeTerms;
    @BindView(R.id.tv_terms)
    TextView tvTerms;
    @BindView(R.id.tv_count_down_time)
    TextView tvCountDownTime;
    @BindView(R.id.tv_get_verify_code)
    TextView tvGetVerifyCode;

    /**
     * Created and attached in onCreate, so clicks that call it rely on onCreate having run first.
     */
    private RegisterPresenter mRegisterPresenter;

    /**
     * Flipped by each tap on the terms label, and the register button does nothing while it is
     * false.
     */
    private boolean isTermSelected = false;
    /**
     * Becomes 1 after a tap on the male card and 0 after a tap on the female card; it starts at 0,
     * so with no card tapped the same value as female is sent.
     */
    private int gender = 0;




    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout has to be set before ButterKnife.bind, or none of the @BindView fields would
        // find their views.
        setContentView(R.layout.activity_register);

        StatusBarUtil.setTranslucentForImageView(this, 0, null);
        StatusBarUtil.setLightMode(this);

        // Fills every @BindView field; the listeners and the presenter callbacks below all depend
        // on these views being non-null.
        ButterKnife.bind(this);

        // Assigns the lifecycle provider held by BaseActivity before the presenter is created and
        // attached.
        lifecycleProvider = AndroidLifecycle.createLifecycleProvider(this);
        mRegisterPresenter = new RegisterPresenter();
        mRegisterPresenter.attachView(this);

        // Starts the country code label from the value kept in SPUtil; picking a country later
        // replaces only the label, not the stored value.
        tvCountryCode.setText(SPUtil.getInstance().getCountryCode());

        // user name focus
        edUserName.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View view, boolean b) {
                // Gaining focus only turns the underline yellow; validation waits until focus
                // leaves, so an untouched field never shows an error.
                if (b) {
                    lineUserName.setBackgroundColor(getResources().getColor(R.color.colorYellow));
                } else {
                    // Trimming first means a name of only spaces counts as empty and gets the red
                    // underline and alert.
                    if (edUserName.getText().toString().trim().equals("")) {
                        lineUserName.setBackgroundColor(getResources().getColor(R.color.colorRed));
                        tvErrorUserName.setVisibility(View.VISIBLE);
                        tvErrorUserName.setText(R.string.register_user_name_error_alert);
                    } else {
                        lineUserName.setBackgroundColor(getResources().getColor(R.color.colorYellow));
                        tvErrorUserName.setVisibility(View.INVISIBLE);
                        tvErrorUserName.setText("");
                    }
                }
            }
        });

        // phone num focus
        edPhoneNum.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View view, boolean b) {
                if (b) {
                    linePhoneNum.setBackgroundColor(getResources().getColor(R.color.colorYellow));
                } else {
                    // Only emptiness is checked here; length and the "33" prefix rule are applied
                    // later, when the number is sent.
                    if (edPhoneNum.getText().toString().trim().equals("")) {
                        linePhoneNum.setBackgroundColor(getResources().getColor(R.color.colorRed));
                        tvErrorPhoneNum.setVisibility(View.VISIBLE);
                        tvErrorPhoneNum.setText(R.string.register_phone_mun_empty_alert);
                    } else {
                        linePhoneNum.setBackgroundColor(getResources().getColor(R.color.colorYellow));
                        tvErrorPhoneNum.setVisibility(View.INVISIBLE);
                        tvErrorPhoneNum.setText("");
                    }
                }
            }
        });

        // email focus
        edEmailAddress.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View view, boolean b) {
                if (b) {
                    lineEmailAddress.setBackgroundColor(getResources().getColor(R.color.colorYellow));
                } else {
                    // Checked in order: empty shows the empty alert, a failed
                    // InputValidation.checkEmail shows the format alert, and a passing address
                    // clears the error and restores the yellow underline.
                    if (edEmailAddress.getText().toString().trim().equals("")) {
                        lineEmailAddress.setBackgroundColor(getResources().getColor(R.color.colorRed));
                        tvErrorEmail.setVisibility(View.VISIBLE);
                        tvErrorEmail.setText(R.string.register_email_empty_alert);
                    } else if (!InputValidation.checkEmail(edEmailAddress.getText().toString().trim()))  {
                        lineEmailAddress.setBackgroundColor(getResources().getColor(R.color.colorRed));
                        tvErrorEmail.setVisibility(View.VISIBLE);
                        tvErrorEmail.setText(R.string.register_email_format_alert);
                    } else if (InputValidation.checkEmail(edEmailAddress.getText().toString().trim()))  {
                        lineEmailAddress.setBackgroundColor(getResources().getColor(R.color.colorYellow));
                        tvErrorEmail.setVisibility(View.INVISIBLE);
                        tvErrorEmail.setText("");
                    } else {
                        lineEmailAddress.setBackgroundColor(getResources().getColor(R.color.colorYellow));
                        tvErrorEmail.setVisibility(View.INVISIBLE);
                        tvErrorEmail.setText("");
                    }
                }
            }
        });

        // password focus
        edPassword.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View view, boolean b) {
                if (b) {
                    linePassword.setBackgroundColor(getResources().getColor(R.color.colorYellow));
                } else {
                    // Same order as the email field, but the format test is
                    // InputValidation.checkPassword and the message goes to tvPassword rather than
                    // a separate error view.
                    if (edPassword.getText().toString().trim().equals("")) {
                        linePassword.setBackgroundColor(getResources().getColor(R.color.colorRed));
                        tvPassword.setVisibility(View.VISIBLE);
                        tvPassword.setText(R.string.register_password_empty_alert);
                    } else if (!InputValidation.checkPassword(edPassword.getText().toString().trim()))  {
                        linePassword.setBackgroundColor(getResources().getColor(R.color.colorRed));
                        tvPassword.setVisibility(View.VISIBLE);
                        tvPassword.setText(R.string.register_password_format_alert);
                    } else if (InputValidation.checkPassword(edPassword.getText().toString().trim()))  {
                        linePassword.setBackgroundColor(getResources().getColor(R.color.colorYellow));
                        tvPassword.setVisibility(View.INVISIBLE);
                        tvPassword.setText("");
                    } else {
                        linePassword.setBackgroundColor(getResources().getColor(R.color.colorYellow));
                        tvPassword.setVisibility(View.INVISIBLE);
                        tvPassword.setText("");
                    }
                }
            }
        });

        // confirm password focus
        edConfirmPassword.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View view, boolean b) {
                if (b) {
                    lineConfirmPassword.setBackgroundColor(getResources().getColor(R.color.colorYellow));
                } else {
                    if (edConfirmPassword.getText().toString().trim().equals("")) {
                        lineConfirmPassword.setBackgroundColor(getResources().getColor(R.color.colorRed));
                        tvErrorConfirmPassword.setVisibility(View.VISIBLE);
                        tvErrorConfirmPassword.setText(R.string.register_password_empty_alert);
                    } else if (!edPassword.getText().toString().trim().equals(edConfirmPassword.getText().toString().trim()))  {
                        lineConfirmPassword.setBackgroundColor(getResources().getColor(R.color.colorRed));
                        tvErrorConfirmPassword.setVisibility(View.VISIBLE);
                        tvErrorConfirmPassword.setText(R.string.register_password_not_equal_alert);
                    } else {
                        lineConfirmPassword.setBackgroundColor(getResources().getColor(R.color.colorYellow));
                        tvErrorConfirmPassword.setVisibility(View.INVISIBLE);
                        tvErrorConfirmPassword.setText("");
                    }
                }
            }
        });

        // verify code focus
        edVerifyCode.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View view, boolean b) {
                // Only the focused state is handled, so the verify code field never shows an error
                // from its own focus change.
                if (b) {
                    lineVerifyCode.setBackgroundColor(getResources().getColor(R.color.colorYellow));
                }
            }
        });
    }

    /**
     * One handler for every clickable control; the view id picks the branch.
     */
    @OnClick({R.id.iv_back, R.id.cv_male, R.id.cv_female,  R.id.tv_register,
            R.id.cv_get_verify_code, R.id.tv_country_code, R.id.tv_agree_terms,
            R.id.tv_terms})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            // back
            case R.id.iv_back:
                finish();
                break;

            // country
            case R.id.tv_country_code:
                // Request code 1001 is the value that onActivityResult checks before reading the
                // chosen country.
                startActivityForResult(new Intent(this, CountryActivity.class), 1001);
                break;

            // male
            case R.id.cv_male:
                // Selecting male lifts its card with grey background and elevation 5 and drops the
                // female card back to the unselected drawable with no elevation; the female branch
                // mirrors this.
                gender = 1;
                tvFemale.setBackgroundResource(R.drawable.bg_gender_unselected);
                cvFemale.setCardBackgroundColor(null);
                cvFemale.setCardElevation(0);

                tvMale.setBackgroundResource(0);
                cvMale.setCardBackgroundColor(getResources().getColor(R.color.colorLightGray));
                cvMale.setCardElevation(5);
                break;

            // female
            case R.id.cv_female:
                gender = 0;
                tvFemale.setBackgroundResource(0);
                cvFemale.setCardBackgroundColor(getResources().getColor(R.color.colorLightGray));
                cvFemale.setCardElevation(5);

                tvMale.setBackgroundResource(R.drawable.bg_gender_unselected);
                cvMale.setCardBackgroundColor(null);
                cvMale.setCardElevation(0);
                break;

            // get verify code
            case R.id.cv_get_verify_code:
                // The country code is read from the label text, so it is whatever the preference
                // or CountryActivity last put there.
                String countryCodeGetVerify = tvCountryCode.getText().toString().trim();
                String phoneNumGetVerify = edPhoneNum.getText().toString().trim();
                // With an empty phone number the tap is ignored: no countdown starts and the
                // presenter is not called.
                if (phoneNumGetVerify.length() > 0) {
                    tvGetVerifyCode.setText(R.string.register_get_sms_again);
                    lvCountDownLayout.setVisibility(View.VISIBLE);
                    // The countdown starts before the request is sent and whatever the outcome;
                    // each tick makes the card unclickable until onFinish restores it.
                    countDownTimer.start();
                    switch (countryCodeGetVerify) {
                        case "33":
                            // For country code "33" a 10-character number loses its first
                            // character, e.g. "0612345678" is sent as "612345678"; any other
                            // length is sent unchanged.
                            if (phoneNumGetVerify.length() == 10) {
                                mRegisterPresenter.getVerifyCode(countryCodeGetVerify, phoneNumGetVerify.substring(1));
                            } else {
                                mRegisterPresenter.getVerifyCode(countryCodeGetVerify, phoneNumGetVerify);
                            }
                            break;
                        default:
                            mRegisterPresenter.getVerifyCode(countryCodeGetVerify, phoneNumGetVerify);
                    }
                }
                break;

            // agree terms
            case R.id.tv_agree_terms:
                // Toggles the label's selected state together with the flag, so the drawable state
                // and isTermSelected always agree.
                if (isTermSelected) {
                    tvAgreeTerms.setSelected(false);
                    isTermSelected = false;
                }  else {
                    tvAgreeTerms.setSelected(true);
                    isTermSelected = true;
                }
                break;

            // terms
            case R.id.tv_terms:
                startActivity(new Intent(this, TermsActivity.class));
                break;

            // register
            case R.id.tv_register:
                // All values are trimmed, so surrounding spaces never reach the presenter.
                String account = edUserName.getText().toString().trim();
                String emailAddress = edEmailAddress.getText().toString().trim();
                String countryCode = tvCountryCode.getText().toString().trim();
                String phoneNum = edPhoneNum.getText().toString().trim();
                String password = edPassword.getText().toString().trim();
                String confirmPassword = edConfirmPassword.getText().toString().trim();
                String verifyCode = edVerifyCode.getText().toString().trim();
                // Without accepted terms the click falls through to the break with no message and
                // no request.
                if (isTermSelected) {
                    // An empty password, or a confirmation that differs, shows its alert instead.
                    if (password.isEmpty() || !password.equals(confirmPassword)) {
                        tvErrorConfirmPassword.setVisibility(View.VISIBLE);
                        tvErrorConfirmPassword.setText(password.isEmpty() ? R.string.register_password_empty_alert : R.string.register_password_not_equal_alert);
                        break;
                    }
                    // Applies the same "33" rule as the verify code request, so the number used to
                    // get the code and the number registered match: a 10-character "0612345678"
                    // becomes "612345678".
                    switch (countryCode) {
                        case "33":
                            if (phoneNum.length() == 10) {
                                // Gender is passed as its string form, "1" or "0".
                                mRegisterPresenter.register(account, phoneNum.substring(1), String.valueOf(gender), emailAddress, password, verifyCode);
                            } else {
                                mRegisterPresenter.register(account, phoneNum, String.valueOf(gender), emailAddress, password, verifyCode);
                            }
                            break;
                        default:
                            mRegisterPresenter.register(account, phoneNum, String.valueOf(gender), emailAddress, password, verifyCode);
                    }
                }
                break;

        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a result code of 1002 from the 1001 request updates the label; cancelling the
        // picker leaves the old code in place.
        if (requestCode == 1001 && resultCode == 1002) {
            tvCountryCode.setText(data.getStringExtra("countryCode"));
        }
    }

    /**
     * Shows the network error toast; called by the presenter when a request fails.
     */
    @Override
    public void showError() {
        Toast.makeText(this, R.string.net_error, Toast.LENGTH_SHORT).show();
    }

    /**
     * A successful registration shows a toast and closes the screen, returning to whatever started
     * it.
     */
    @Override
    public void registerSuccess() {
        Toast.makeText(this, R.string.register_register_success, Toast.LENGTH_SHORT).show();
        finish();
    }







    /**
     * Counts 60000 ms in 1000 ms steps; it is built when the activity object is created but only
     * started from the verify code click, by which time the views it touches are bound.
     */
    private CountDownTimer countDownTimer = new CountDownTimer(60000, 1000) {
        @Override
        public void onTick(long millisUntilFinished) {
            cvGetVerifyCode.setClickable(false);
            // Integer division truncates, so 42300 ms left shows "42".
            tvCountDownTime.setText(String.valueOf(millisUntilFinished / 1000));
        }

        @Override
        public void onFinish() {
            // Hides the countdown and makes the card clickable again so a new code can be
            // requested.
            lvCountDownLayout.setVisibility(View.GONE);
            tvGetVerifyCode.setText(R.string.register_get_sms_again);
            cvGetVerifyCode.setClickable(true);
        }
    };

    @Override
    protected void onDestroy() {
        // Cancelling stops further ticks from updating views after the activity is destroyed.
        super.onDestroy();
        countDownTimer.cancel();
    }

    /**
     * Shows the failure toast but keeps the screen and its input so the user can try again.
     */
    @Override
    public void registerFailed() {
        Toast.makeText(this, R.string.register_register_failed, Toast.LENGTH_SHORT).show();
    }

    /**
     * Has an empty body, so a re-login callback from the presenter changes nothing on this screen.
     */
    @Override
    public void reLogin() {

    }

    /**
     * Reuses the phone field's error view, so the next focus loss on a non-empty number clears
     * this message.
     */
    @Override
    public void showPhoneRegistered() {
        tvErrorPhoneNum.setVisibility(View.VISIBLE);
        tvErrorPhoneNum.setText(R.string.register_phone_registered);
    }

    /**
     * Has an empty body, so no loading indicator is shown while the presenter works.
     */
    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {

    }

    @Override
    public void showNetError() {

    }

    @Override
    public void finishRefresh() {

    }
}
