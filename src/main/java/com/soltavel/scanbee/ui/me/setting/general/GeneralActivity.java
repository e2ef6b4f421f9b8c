/*
 * Runs the general settings screen: a cache-size label, a row that clears app data and refreshes
 * that label, a link to the terms screen, and a push-notification switch. The switch starts from
 * the push status stored in SPUtil. Flipping it calls changePushStatus, which sends the new value
 * to the server with the user id and token. The value is saved locally only when the reply's
 * res_code is 0. A res_code of 8 sends the user to LoginActivity, and any other code or a request
 * error shows a failure toast.
 */
package com.soltavel.scanbee.ui.me.setting.general;

import android.arch.lifecycle.Lifecycle;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Switch;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.soltavel.scanbee.R;
import com.soltavel.scanbee.base.BaseActivity;
import com.soltavel.scanbee.http.RetrofitHelper;
import com.soltavel.scanbee.http.RxSchedulers;
import com.soltavel.scanbee.ui.common.TermsActivity;
import com.soltavel.scanbee.ui.login.LoginActivity;
import com.soltavel.scanbee.utils.DataManagerUtil;
import com.soltavel.scanbee.utils.SPUtil;
import com.soltavel.scanbee.utils.StatusBarUtil;
import com.google.gson.JsonObject;
import com.trello.lifecycle2.android.lifecycle.AndroidLifecycle;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

public class GeneralActivity extends BaseActivity {

    @BindView(R.id.general_purpose_back)
    ImageView generalPurposeBack;
    @BindView(R.id.general_purpose_clear_cache)
    LinearLayout generalPurposeClearCache;
    @BindView(R.id.general_purpose_policy_clause)
    TextView generalPurposePolicyClause;
    @BindView(R.id.general_purpose_message_notification)
    Switch generalPurposeMessageNotification;
    @BindView(R.id.tv_cache_size)
    TextView tvCacheSize;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_general_purpose);
        StatusBarUtil.setColor(this,
                getResources().getColor(R.color.colorWhite), 0);
        StatusBarUtil.setLightMode(this);
        ButterKnife.bind(this);
        // lifecycleProvider has to be set before the switch listener below can fire, because
        // changePushStatus ties each request to this activity's lifecycle through it.
        lifecycleProvider = AndroidLifecycle.createLifecycleProvider(this);
        tvCacheSize.setText(DataManagerUtil.getTotalCacheSize(this));
        // The stored state is applied before the listener is attached, so setting the initial
        // value sends no request. After that, every toggle by the user calls the server.
        generalPurposeMessageNotification.setChecked(SPUtil.getInstance().getPushStatus());
        generalPurposeMessageNotification
                .setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                    @Override
                    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                        changePushStatus(isChecked);
                    }
                });
    }

    // 通用设置的所有事件
    @OnClick({R.id.general_purpose_back, R.id.general_purpose_clear_cache,
            R.id.general_purpose_policy_clause})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.general_purpose_back:
                finish();
                break;
            case R.id.general_purpose_clear_cache:
                // 清除缓存
                DataManagerUtil.cleanApplicationData(this);
                // The size is read again after cleaning, so the label shows what is left rather
                // than the value taken in onCreate.
                tvCacheSize.setText(DataManagerUtil.getTotalCacheSize(this));
                break;
            case R.id.general_purpose_policy_clause:
                // 点击显示服务条款
                startActivity(new Intent(this, TermsActivity.class));
                break;
        }
    }

    /**
     * 更改推送的状态
     *
     * @param isAble 当前我们在界面上改变的值
     */
    private void changePushStatus(final boolean isAble) {
        // 来更新我们推送的状态
        RetrofitHelper.getInstance().getMeService()
                .UpdatePushStatus(SPUtil.getInstance().getUserId(),
                        isAble,
                        SPUtil.getInstance().getToken())
                .compose(RxSchedulers.<JsonObject>applySchedulers())
                .compose(lifecycleProvider.<JsonObject>bindUntilEvent(Lifecycle.Event.ON_DESTROY))
                .subscribe(new Observer<JsonObject>() {
                    // The chain is bound until ON_DESTROY, so these callbacks stop once the
                    // activity is destroyed, and a late reply cannot show a toast or start
                    // LoginActivity from a finished screen.
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(JsonObject value) {
                        // After the whole reply is logged, res_code decides the outcome. The saved
                        // status changes only on code 0, so after any other reply SPUtil keeps its
                        // previous value.
                        Log.e("更新推送", value.toString());
                        // 拿到code
                        if (value.get("res_code").getAsInt() == 0) {
                            // 成功后保存推送状态
                            SPUtil.getInstance().savePushStatus(isAble);
                        } else if (value.get("res_code").getAsInt() == 8) {
                            // Code 8 sends the user to the login screen instead of showing the
                            // failure toast.
                            reLogin();
                        } else {
                            Toast.makeText(GeneralActivity.this, R.string.general_change_push_failed,
                                    Toast.LENGTH_SHORT).show();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Network or parsing errors show the same toast as a rejected request and
                        // leave the saved status unchanged.
                        Toast.makeText(GeneralActivity.this, R.string.general_change_push_failed, Toast.LENGTH_SHORT).show();
                    }

                    @Override
                    public void onComplete() {
                    }
                });
    }

    /**
     * 跳转到登录页面
     */
    private void reLogin() {
        // The logged-in flag is cleared before LoginActivity starts, so SPUtil reports the user as
        // logged out from here on.
        SPUtil.getInstance().setLogin(false);
        Intent intent = new Intent();
        // NEW_TASK together with CLEAR_TASK finishes every activity in the task before
        // LoginActivity starts, so Back cannot return to this screen or to any screen behind it.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        intent.setClass(this, LoginActivity.class);
        startActivity(intent);
    }
}
