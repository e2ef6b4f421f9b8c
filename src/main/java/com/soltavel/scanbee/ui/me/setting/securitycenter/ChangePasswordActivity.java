/*
 * Screen where a signed-in user changes the password by entering the old one, a new one and a
 * confirmation. The finish button checks the input locally, shows a toast for a badly formed new
 * password or a mismatch, and sends the request only when all checks pass. The server's res_code
 * decides the outcome: success closes the screen, 8 sends the user back to login, and anything
 * else or a network error shows a failure toast. The lifecycle provider created in onCreate ties
 * each request to this activity, so results stop arriving after ON_DESTROY.
 */
package com.soltavel.scanbee.ui.me.setting.securitycenter;

import android.arch.lifecycle.Lifecycle;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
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
import com.soltavel.scanbee.ui.me.setting.ForgetPassWordActivity;
import com.soltavel.scanbee.utils.InputValidation;
import com.soltavel.scanbee.utils.SPUtil;
import com.soltavel.scanbee.utils.StatusBarUtil;
import com.google.gson.JsonObject;
import com.trello.lifecycle2.android.lifecycle.AndroidLifecycle;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

public class ChangePasswordActivity extends BaseActivity {
    @BindView(R.id.change_password_back)
    ImageView changePasswordBack;
    @BindView(R.id.change_password_finish)
    TextView changePasswordFinish;
    @BindView(R.id.input_old_password)
    EditText inputOldPassword;
    @BindView(R.id.input_new_password)
    EditText inputNewPassword;
    @BindView(R.id.input_confirm_password)
    EditText inputConfirmPassword;
    @BindView(R.id.forget_password)
    TextView forgetPassword;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_change_password);
        StatusBarUtil.setColor(this, getResources().getColor(R.color.colorWhite), 0);
        StatusBarUtil.setLightMode(this);
        // Views must be bound before any click reaches onViewClicked, which reads the EditText
        // fields directly.
        ButterKnife.bind(this);
        lifecycleProvider = AndroidLifecycle.createLifecycleProvider(this);
    }

    @OnClick({R.id.change_password_back, R.id.change_password_finish, R.id.forget_password})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.change_password_back:
                finish();
                break;
            case R.id.change_password_finish:
                String oldPassword = inputOldPassword.getText().toString();
                String newPassword = inputNewPassword.getText().toString();
                String confirmPassword = inputConfirmPassword.getText().toString();
                // Only the first failing rule gets a toast, so a bad format wins over a mismatch.
                if (!InputValidation.checkPassword(newPassword)){
                    Toast.makeText(ChangePasswordActivity.this, R.string.change_password_format_alert, Toast.LENGTH_SHORT).show();
                }else if (!newPassword.equals(confirmPassword)){
                    Toast.makeText(ChangePasswordActivity.this, R.string.change_password_not_equal_alert, Toast.LENGTH_SHORT).show();
                }
                // The old password is also checked here. An old password that fails the format
                // rule therefore sends nothing and shows no toast.
                if (InputValidation.checkPassword(oldPassword) && InputValidation.checkPassword(newPassword) && newPassword.equals(confirmPassword)){
                    updatePassword(oldPassword, newPassword, confirmPassword);
                }
                break;
            case R.id.forget_password:
                startActivity(new Intent(ChangePasswordActivity.this, ForgetPassWordActivity.class));
                break;
        }
    }

    private void updatePassword(String oldPassword, String newPassword, String confirmPassword) {
        // The user id and token come from the saved session in SPUtil.
        RetrofitHelper.getInstance().getMeService()
                .updatePassword(SPUtil.getInstance().getUserId(), oldPassword, newPassword, SPUtil.getInstance().getToken())
                .compose(RxSchedulers.applySchedulers())
                .compose(lifecycleProvider.bindUntilEvent(Lifecycle.Event.ON_DESTROY))
                .subscribe(new Observer<JsonObject>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(JsonObject updatePWResult) {
                        Log.e("更改密码", updatePWResult.toString());
                        // Code 0 is handled as success and 8 as a session that needs a fresh
                        // login. Every other value falls through to the failure toast.
                        if (updatePWResult.get("res_code").getAsInt() == 0){
                            showUpdatePasswordSuccess();
                        }else if (updatePWResult.get("res_code").getAsInt() == 8){
                            reLogin();
                        }else {
                            showUpdatePasswordFailed();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        showUpdatePasswordFailed();
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    private void showUpdatePasswordFailed() {
        Toast.makeText(ChangePasswordActivity.this, R.string.change_failed, Toast.LENGTH_SHORT).show();
    }

    private void showUpdatePasswordSuccess() {
        Toast.makeText(ChangePasswordActivity.this, R.string.change_success, Toast.LENGTH_SHORT).show();
        // The screen closes only on success, so the entered values stay for a retry after a
        // failure.
        finish();
    }

    private void reLogin() {
        // Clears the saved login flag first. The two flags then start LoginActivity in a fresh
        // task with the old back stack removed, this screen included.
        SPUtil.getInstance().setLogin(false);
        Intent intent = new Intent();
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        intent.setClass(ChangePasswordActivity.this, LoginActivity.class);
        startActivity(intent);
    }

}
