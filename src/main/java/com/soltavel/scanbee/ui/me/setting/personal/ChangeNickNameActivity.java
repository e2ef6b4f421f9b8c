/*
 * Lets the signed-in user type a new nickname and send it to the server with the stored user id,
 * gender and token. A res_code of 0 saves the nickname locally and finishes with RESULT_OK. A
 * res_code of 8 clears the login flag and opens LoginActivity in a fresh task, and any other code
 * or a network error shows a failure toast. The request is bound to ON_DESTROY through
 * lifecycleProvider, which onCreate must set before any commit click.
 */
package com.soltavel.scanbee.ui.me.setting.personal;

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
import com.soltavel.scanbee.utils.SPUtil;
import com.soltavel.scanbee.utils.StatusBarUtil;
import com.google.gson.JsonObject;
import com.trello.lifecycle2.android.lifecycle.AndroidLifecycle;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

public class ChangeNickNameActivity extends BaseActivity {

  @BindView(R.id.iv_back)
  ImageView ivBack;
  @BindView(R.id.ed_nick_name)
  EditText edNickName;
  @BindView(R.id.commit)
  TextView commit;

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_change_nick_name);
    StatusBarUtil.setColor(this, getResources().getColor(R.color.colorWhite), 0);
    StatusBarUtil.setLightMode(this);
    ButterKnife.bind(this);
    lifecycleProvider = AndroidLifecycle.createLifecycleProvider(this);
  }

  @OnClick({R.id.iv_back, R.id.commit})
  public void onViewClicked(View view) {
    switch (view.getId()) {
      case R.id.iv_back:
        finish();
        break;
      case R.id.commit:
        changeUserNickName();
        break;
    }
  }

  private void changeUserNickName() {
    // The edit text is sent as is, with no trimming or emptiness check here, so an empty field is
    // posted as an empty nickname.
    RetrofitHelper.getInstance().getMeService()
        .updateUserNickName(SPUtil.getInstance().getUserId(),
            SPUtil.getInstance().getUserGender(),
            edNickName.getText().toString(),
            SPUtil.getInstance().getToken())
        .compose(RxSchedulers.applySchedulers())
        .compose(lifecycleProvider.<JsonObject>bindUntilEvent(Lifecycle.Event.ON_DESTROY))
        .subscribe(new Observer<JsonObject>() {
          @Override
          public void onSubscribe(Disposable d) {

          }

          @Override
          public void onNext(JsonObject jsonObject) {
            Log.e("更改昵称", jsonObject.toString());
            if (jsonObject.get("res_code").getAsInt() == 0) {
              showChangeNickNameSuccess();
            } else if (jsonObject.get("res_code").getAsInt() == 8) {
              reLogin();
            } else {
              showChangeNickNameFailed();
            }
          }

          @Override
          public void onError(Throwable e) {
            showChangeNickNameFailed();
          }

          @Override
          public void onComplete() {

          }
        });
  }

  private void showChangeNickNameFailed() {
    Toast.makeText(this, R.string.change_nick_name_failed, Toast.LENGTH_SHORT).show();
  }

  private void showChangeNickNameSuccess() {
    Toast.makeText(this, R.string.change_nick_name_success, Toast.LENGTH_SHORT).show();
    // The field is read again here, so the saved value is whatever the field holds when the reply
    // arrives.
    SPUtil.getInstance().saveUserNickName(edNickName.getText().toString());
    setResult(RESULT_OK, new Intent());
    finish();
  }

  private void reLogin() {
    // This activity is not finished here; the clear-task flag below removes it along with the rest
    // of the task.
    SPUtil.getInstance().setLogin(false);
    Intent intent = new Intent();
    //开启一个新的task，并把整个task移动到前台。相当于只存在这一个Activity
    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
    intent.setClass(this, LoginActivity.class);
    startActivity(intent);
  }
}
