/*
 * Shows the signed-in user's phone number and offers four actions: go back, change phone number,
 * change password, and delete the account. Changing the number is started for a result under
 * request code 1001, and a successful return refreshes the number from SPUtil. Deleting goes
 * through LogoutDialogFragment, which calls back into onYesClick. That method sends the
 * cancellation request and, depending on the response code, sends the user to the login screen.
 */
package com.soltavel.scanbee.ui.me.setting.securitycenter;

import android.arch.lifecycle.Lifecycle;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.soltavel.scanbee.R;
import com.soltavel.scanbee.base.BaseActivity;
import com.soltavel.scanbee.http.RetrofitHelper;
import com.soltavel.scanbee.http.RxSchedulers;
import com.soltavel.scanbee.ui.login.LoginActivity;
import com.soltavel.scanbee.utils.SPUtil;
import com.soltavel.scanbee.utils.StatusBarUtil;
import com.google.gson.JsonObject;
import com.trello.lifecycle2.android.lifecycle.AndroidLifecycle;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

/**
 * 安全中心
 *
 */
public class SecurityCenterActivity extends BaseActivity implements LogoutDialogFragment.OnLogOutClickListener {


    @BindView(R.id.security_center_back)
    ImageView securityCenterBack;
    @BindView(R.id.security_center_change_phone_num)
    LinearLayout securityCenterChangePhoneNum;
    @BindView(R.id.security_center_change_password)
    LinearLayout securityCenterChangePassword;
    @BindView(R.id.security_center_logout)
    LinearLayout securityCenterLogout;
    @BindView(R.id.tv_phone_num)
    TextView phoneNum;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before ButterKnife.bind, which looks up the fields in it.
        setContentView(R.layout.activity_security_center);

        StatusBarUtil.setColor(this, getResources().getColor(R.color.colorWhite), 0);
        StatusBarUtil.setLightMode(this);

        ButterKnife.bind(this);

        // Assigned here so onYesClick can tie its request to this activity's lifecycle.
        lifecycleProvider = AndroidLifecycle.createLifecycleProvider(this);

        phoneNum.setText(String.valueOf(SPUtil.getInstance().getUserPhone()));
    }


    @OnClick({R.id.security_center_back, R.id.security_center_change_password, R.id.security_center_change_phone_num, R.id.security_center_logout})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.security_center_back:
                finish();
                break;
            case R.id.security_center_change_phone_num:
                Intent intent1 = new Intent(this, ChangePhoneNumActivity.class);
                // 1001 must match the check in onActivityResult.
                startActivityForResult(intent1, 1001);
                break;
            case R.id.security_center_change_password:
                Intent intent2 = new Intent(this, ChangePasswordActivity.class);
                startActivity(intent2);
                break;
            case R.id.security_center_logout:
                LogoutDialogFragment fragment = new LogoutDialogFragment();
                fragment.show(getFragmentManager(), "LogoutDialogFragment");
                // Setting the listener after show() still works, because the fragment reads it
                // only on a yes click.
                fragment.setOnLogOutClickListener(this);
                break;
        }
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Other request codes and cancelled results leave the shown number unchanged. On success
        // the number is re-read from SPUtil, so the text changes only if the new number was stored
        // there.
        if (requestCode == 1001) {
            if (resultCode == RESULT_OK) {
                //修改手机号码成功
                phoneNum.setText(SPUtil.getInstance().getUserPhone());
            }
        }
    }

    @Override
    public void onYesClick() {
        // Sends the stored user id and token. bindUntilEvent disposes the subscription when the
        // activity is destroyed, so no callback reaches a finished screen.
        RetrofitHelper.getInstance().getMeService()
                .cancellationAccount(SPUtil.getInstance().getUserId(), SPUtil.getInstance().getToken())
                .compose(RxSchedulers.applySchedulers())
                .compose(lifecycleProvider.bindUntilEvent(Lifecycle.Event.ON_DESTROY))
                .subscribe(new Observer<JsonObject>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(JsonObject jsonObject) {
                        Log.e("注销账号",jsonObject.toString());
                        // A res_code of 0 means the account was deleted and 8 sends the user to
                        // log in again. Any other code is handled the same way as a network error
                        // in onError.
                        if (jsonObject.get("res_code").getAsInt()==0){
                            showCancellationSuccess();
                        }else if (jsonObject.get("res_code").getAsInt()==8){
                            reLogin();
                        }else {
                            showCancellationFailed();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        showCancellationFailed();
                    }

                    @Override
                    public void onComplete() {

                    }
                });

    }

    private void showCancellationSuccess() {
        //跳回登录界面
        SPUtil.getInstance().setLogin(false);
        // Besides clearing the login flag, this resets the first-start flag, which reLogin leaves
        // alone.
        SPUtil.getInstance().setFirstStart(false);
        Intent intent = new Intent();
        // NEW_TASK with CLEAR_TASK empties the back stack, so pressing back on the login screen
        // cannot return to this activity or the screens below it.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        intent.setClass(this, LoginActivity.class);
        startActivity(intent);
    }

    private void showCancellationFailed() {

    }

    /**
     * Used for res_code 8: clears only the login flag, then restarts at the login screen with a
     * cleared task.
     */
    private void reLogin() {
        //跳回登录界面
        SPUtil.getInstance().setLogin(false);
        Intent intent = new Intent();
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        intent.setClass(this, LoginActivity.class);
        startActivity(intent);
    }
}
