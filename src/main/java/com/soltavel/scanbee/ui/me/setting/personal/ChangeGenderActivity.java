/*
 * Lets the signed-in user pick female or male and send the choice to the server. onCreate seeds
 * gender from SPUtil, card clicks change it and restyle both cards, and commit posts it with the
 * stored user id, nickname and token through the me-service's updateUserNickName call. A res_code
 * of 0 saves the gender locally and returns RESULT_OK, a res_code of 8 sends the user to login,
 * and any other code or a network error shows a failure toast. lifecycleProvider must be set in
 * onCreate before any commit click, since the request pipeline uses it.
 */
package com.soltavel.scanbee.ui.me.setting.personal;

import android.arch.lifecycle.Lifecycle;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.CardView;
import android.util.Log;
import android.view.View;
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

public class ChangeGenderActivity extends BaseActivity {

  @BindView(R.id.iv_back)
  ImageView ivBack;
  @BindView(R.id.tv_female)
  TextView tvFemale;
  @BindView(R.id.cv_female)
  CardView cvFemale;
  @BindView(R.id.tv_male)
  TextView tvMale;
  @BindView(R.id.cv_male)
  CardView cvMale;
  @BindView(R.id.commit)
  TextView commit;
  /**
   * Female is 0 and male is 1, as set by the card clicks. It starts at the stored gender, so
   * committing without tapping a card keeps it.
   */
  private int gender;

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_change_gender);
    StatusBarUtil.setColor(this, getResources().getColor(R.color.colorWhite), 0);
    StatusBarUtil.setLightMode(this);
    ButterKnife.bind(this);
    // The request in changeUserGender is bound to ON_DESTROY through this provider, so a reply
    // that arrives after the screen is destroyed is dropped.
    lifecycleProvider = AndroidLifecycle.createLifecycleProvider(this);
    gender = SPUtil.getInstance().getUserGender();
  }

  @OnClick({R.id.iv_back, R.id.cv_female, R.id.cv_male, R.id.commit})
  public void onViewClicked(View view) {
    switch (view.getId()) {
      case R.id.iv_back:
        finish();
        break;
      case R.id.cv_female:
        // The chosen card's text loses the unselected background, and the card turns light gray
        // and rises to elevation 5. The other card gets the unselected background, no card color
        // and elevation 0. Tapping the same card twice just reapplies the same state.
        gender = 0;
        tvFemale.setBackgroundResource(0);
        cvFemale.setCardBackgroundColor(getResources().getColor(R.color.colorLightGray));
        cvFemale.setCardElevation(5);
        tvMale.setBackgroundResource(R.drawable.bg_gender_unselected);
        cvMale.setCardBackgroundColor(null);
        cvMale.setCardElevation(0);
        break;
      case R.id.cv_male:
        gender = 1;
        tvFemale.setBackgroundResource(R.drawable.bg_gender_unselected);
        cvFemale.setCardBackgroundColor(null);
        cvFemale.setCardElevation(0);
        tvMale.setBackgroundResource(0);
        cvMale.setCardBackgroundColor(getResources().getColor(R.color.colorLightGray));
        cvMale.setCardElevation(5);
        break;
      case R.id.commit:
        changeUserGender();
        break;
    }
  }

  private void changeUserGender() {
    // The stored nickname is sent back unchanged alongside the new gender.
    RetrofitHelper.getInstance().getMeService()
        .updateUserNickName(SPUtil.getInstance().getUserId(), gender, SPUtil.getInstance().getUserNickName(), SPUtil.getInstance().getToken())
        .compose(RxSchedulers.applySchedulers())
        .compose(lifecycleProvider.<JsonObject>bindUntilEvent(Lifecycle.Event.ON_DESTROY))
        .subscribe(new Observer<JsonObject>() {
          @Override
          public void onSubscribe(Disposable d) {

          }

          @Override
          public void onNext(JsonObject jsonObject) {
            Log.e("更改性别", jsonObject.toString());
            if (jsonObject.get("res_code").getAsInt() == 0) {
              showChangeGenderSuccess();
            } else if (jsonObject.get("res_code").getAsInt() == 8) {
              reLogin();
            } else {
              showChangeGenderFailed();
            }
          }

          @Override
          public void onError(Throwable e) {
            showChangeGenderFailed();
          }

          @Override
          public void onComplete() {

          }
        });
  }

  private void showChangeGenderFailed() {
    Toast.makeText(this, R.string.change_gender_failed, Toast.LENGTH_SHORT).show();
  }

  private void showChangeGenderSuccess() {
    Toast.makeText(this, R.string.change_gender_success, Toast.LENGTH_SHORT).show();
    // Gender is written to SPUtil only after the server answers with code 0. A failed request
    // therefore leaves the stored value as it was, and the next visit to this screen starts from
    // the confirmed gender.
    SPUtil.getInstance().saveUserGender(gender);
    // RESULT_OK with an empty intent only tells the caller that something changed; no data is
    // passed back.
    setResult(RESULT_OK, new Intent());
    finish();
  }

  private void reLogin() {
    // The login flag is cleared first, so code that checks SPUtil sees the user as signed out.
    SPUtil.getInstance().setLogin(false);
    Intent intent = new Intent();
    //开启一个新的task，并把整个task移动到前台。相当于只存在这一个Activity
    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
    intent.setClass(this, LoginActivity.class);
    startActivity(intent);
  }
}
