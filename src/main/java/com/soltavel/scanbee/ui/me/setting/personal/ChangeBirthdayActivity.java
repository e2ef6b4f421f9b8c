/*
 * Lets the user pick a birthday in a bottom-anchored date-picker dialog and sends it to the
 * server. Each wheel scroll and each selection writes a yyyy-MM-dd string into tvBirthday, and
 * that text is what commit uploads with the user id and token. The reply's res_code decides the
 * outcome: 0 saves the date locally and returns RESULT_OK, 8 clears the login flag and restarts at
 * the login screen, and any other value shows a failure toast.
 */
package com.soltavel.scanbee.ui.me.setting.personal;

import android.app.Dialog;
import android.arch.lifecycle.Lifecycle;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.bigkoo.pickerview.listener.CustomListener;
import com.bigkoo.pickerview.listener.OnTimeSelectChangeListener;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;
import com.bigkoo.pickerview.view.TimePickerView;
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

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class ChangeBirthdayActivity extends BaseActivity {

    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_birthday)
    TextView tvBirthday;
    @BindView(R.id.commit)
    TextView commit;
    /**
     * This is built once in initTimePicker during onCreate; tapping tv_birthday shows it, so it
     * must exist before any click.
     */
    private TimePickerView pvTime;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_change_birthday);
        //状态栏设为白色
        StatusBarUtil.setColor(ChangeBirthdayActivity.this, getResources().getColor(R.color.colorWhite), 0);
        //状态栏文字及图标设为深色
        StatusBarUtil.setLightMode(ChangeBirthdayActivity.this);
        ButterKnife.bind(this);
        // The inherited lifecycleProvider must be set before a commit, since upLoadUserBirthday
        // binds its request to ON_DESTROY through it.
        lifecycleProvider = AndroidLifecycle.createLifecycleProvider(ChangeBirthdayActivity.this);
        initTimePicker();
    }

    private void initTimePicker() {
        pvTime = new TimePickerBuilder(this, new OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {//选中事件回调
                tvBirthday.setText(getTime(date));
            }
        }).setTimeSelectChangeListener(new OnTimeSelectChangeListener() {
            @Override
            public void onTimeSelectChanged(Date date) {//滚动选择时回调
                // Because scroll changes also write the text, tvBirthday tracks the wheels live,
                // not only when a date is confirmed.
                tvBirthday.setText(getTime(date));
            }
        }).setLayoutRes(R.layout.pickerview_custom_time, new CustomListener() {

            @Override
            public void customLayout(View v) {
                ImageView ivCancel = v.findViewById(R.id.iv_cancel);
                ivCancel.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // returnData hands the wheels' current date to onTimeSelect before the
                        // dialog closes, so this cancel icon keeps the shown date rather than
                        // discarding it.
                        pvTime.returnData();
                        pvTime.dismiss();
                    }
                });
            }
        })
                .setBgColor(0xFFA5A5A5)
                .setTextColorCenter(0xFF000000)
                .setTextColorOut(0xFF606161)
                .setDividerColor(0xFF000000)
                .setType(new boolean[]{true, true, true, false, false, false})
                .setLabel("", "", "", "", "", "")
                .isDialog(true)
                .build();
        // getDialog can be null when the picker is not in dialog mode, so the window styling is
        // skipped in that case.
        Dialog mDialog = pvTime.getDialog();
        if (mDialog != null) {

            // Full width with zero side margins, anchored at the bottom, makes the picker span the
            // screen edge to edge like a bottom sheet.
            FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT,
                    Gravity.BOTTOM);

            params.leftMargin = 0;
            params.rightMargin = 0;
            pvTime.getDialogContainerLayout().setLayoutParams(params);
            Window dialogWindow = mDialog.getWindow();
            if (dialogWindow != null) {
                dialogWindow.setWindowAnimations(R.style.AnimBottom);//修改动画样式
                dialogWindow.setGravity(Gravity.BOTTOM);//改成Bottom,底部显示
            }
        }
    }

    @OnClick({R.id.commit, R.id.iv_back, R.id.tv_birthday})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.commit:
                // The current text of tvBirthday is sent as is, so if no date has been picked yet,
                // the layout's initial text goes to the server.
                upLoadUserBirthday();
                break;
            case R.id.iv_back:
                finish();
                break;
            case R.id.tv_birthday:
                pvTime.show();
                break;
        }
    }

    private void upLoadUserBirthday() {
        RetrofitHelper.getInstance().getMeService()
                .updateUserBirthday(SPUtil.getInstance().getUserId(), tvBirthday.getText().toString(), SPUtil.getInstance().getToken())
                .compose(RxSchedulers.applySchedulers())
                .compose(lifecycleProvider.bindUntilEvent(Lifecycle.Event.ON_DESTROY))
                .subscribe(new Observer<JsonObject>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(JsonObject jsonObject) {
                        Log.e("更改生日", jsonObject.toString());
                        // res_code selects the branch: 0 is success, 8 means the session needs a
                        // new login, and anything else is treated as failure.
                        if (jsonObject.get("res_code").getAsInt() == 0) {
                            showChangeBirthdaySuccess();
                        } else if (jsonObject.get("res_code").getAsInt() == 8) {
                            //res_code 为 8 时需要重新登录
                            reLogin();
                        } else {
                            showChangeBirthdayFailed();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Network or parsing errors show the same failure toast as a non-zero
                        // res_code.
                        Toast.makeText(ChangeBirthdayActivity.this, R.string.change_birthday_failed, Toast.LENGTH_SHORT).show();
                    }

                    @Override
                    public void onComplete() {

                    }
                });

    }

    private void showChangeBirthdayFailed() {
        Toast.makeText(ChangeBirthdayActivity.this, R.string.change_birthday_failed, Toast.LENGTH_SHORT).show();
    }

    private void showChangeBirthdaySuccess() {
        // The exact string just sent is cached locally, so the stored value matches what the
        // server accepted.
        SPUtil.getInstance().saveUserBirthday(tvBirthday.getText().toString());
        Toast.makeText(ChangeBirthdayActivity.this, R.string.change_birthday_success, Toast.LENGTH_SHORT).show();
        //通知上一页面生日已更改
        setResult(RESULT_OK,new Intent());
        finish();
    }

    private String getTime(Date date) {
        // A new formatter is made on each call. The pattern fixes the order: 7 March 1990 gives
        // "1990-03-07". Locale.US keeps the digits Latin whatever the language, as the server
        // reads them.
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd", Locale.US);
        return sdf.format(date);
    }

    private void reLogin() {
        // The login flag is cleared first, so the login screen starts from a logged-out state.
        // CLEAR_TASK then removes this activity along with the rest of the task.
        SPUtil.getInstance().setLogin(false);
        Intent mIntent = new Intent();
        // 在新的task中启动登录页，并清空原有的task
        mIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        mIntent.setClass(ChangeBirthdayActivity.this, LoginActivity.class);
        startActivity(mIntent);
    }

}
