/*
 * Connects the change-phone-number screen's layout to its activity. The constructor looks up ten
 * views by id and stores them in the activity's fields. Clicks on four of them (back, get code,
 * verify, and the country-code row) all go to the activity's single onViewClicked, which tells
 * them apart by view id. The four clickable views are also kept here so unbind can detach their
 * listeners. unbind clears both the activity's fields and these references, and it may run only
 * once.
 */
package com.soltavel.scanbee.ui.me.setting.securitycenter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.soltavel.scanbee.R;

public class ChangePhoneNumActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which also marks the bindings as gone; a second unbind finds null and
   * throws.
   */
  private ChangePhoneNumActivity target;

  /**
   * Kept only so unbind can remove the click listener; each clickable view below follows the same
   * pattern.
   */
  private View changePhoneNumBackView;

  private View getVerifyCodeView;

  private View changePhoneNumVerifyView;

  private View lvCountryCodeLayoutView;

  @UiThread
  public ChangePhoneNumActivity_ViewBinding(ChangePhoneNumActivity target) {
    // Uses the window's decor view as the search root, so every id must be present in the
    // activity's content.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ChangePhoneNumActivity_ViewBinding(final ChangePhoneNumActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws IllegalStateException naming the field if the id is absent, and
    // castView throws if the view is not the expected class. The description string is used only
    // in those messages.
    view = Utils.findRequiredView(source, R.id.change_phone_num_back, "field 'changePhoneNumBack' and method 'onViewClicked'");
    target.changePhoneNumBack = Utils.castView(view, R.id.change_phone_num_back, "field 'changePhoneNumBack'", ImageView.class);
    changePhoneNumBackView = view;
    // ButterKnife's DebouncingOnClickListener ignores a click that arrives right after another, so
    // a double tap calls onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Views without a click handler are looked up and type-checked in one call.
    target.inputNewPhoneNum = Utils.findRequiredViewAsType(source, R.id.input_new_phone_num, "field 'inputNewPhoneNum'", EditText.class);
    target.inputVerifyCode = Utils.findRequiredViewAsType(source, R.id.input_verify_code, "field 'inputVerifyCode'", EditText.class);
    view = Utils.findRequiredView(source, R.id.get_verify_code, "field 'getVerifyCode' and method 'onViewClicked'");
    target.getVerifyCode = Utils.castView(view, R.id.get_verify_code, "field 'getVerifyCode'", TextView.class);
    getVerifyCodeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.receiveCodeNote = Utils.findRequiredViewAsType(source, R.id.receive_code_note, "field 'receiveCodeNote'", TextView.class);
    view = Utils.findRequiredView(source, R.id.change_phone_num_verify, "field 'changePhoneNumVerify' and method 'onViewClicked'");
    target.changePhoneNumVerify = Utils.castView(view, R.id.change_phone_num_verify, "field 'changePhoneNumVerify'", TextView.class);
    changePhoneNumVerifyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvCountryCode = Utils.findRequiredViewAsType(source, R.id.tv_country_code, "field 'tvCountryCode'", TextView.class);
    view = Utils.findRequiredView(source, R.id.lv_country_code_layout, "field 'lvCountryCodeLayout' and method 'onViewClicked'");
    target.lvCountryCodeLayout = Utils.castView(view, R.id.lv_country_code_layout, "field 'lvCountryCodeLayout'", LinearLayout.class);
    lvCountryCodeLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvCountDownTime = Utils.findRequiredViewAsType(source, R.id.tv_count_down_time, "field 'tvCountDownTime'", TextView.class);
    target.lvCountDownLayout = Utils.findRequiredViewAsType(source, R.id.lv_count_down_layout, "field 'lvCountDownLayout'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ChangePhoneNumActivity target = this.target;
    // Reading and nulling target before anything else makes a repeated unbind fail fast instead of
    // writing to a released activity.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.changePhoneNumBack = null;
    target.inputNewPhoneNum = null;
    target.inputVerifyCode = null;
    target.getVerifyCode = null;
    target.receiveCodeNote = null;
    target.changePhoneNumVerify = null;
    target.tvCountryCode = null;
    target.lvCountryCodeLayout = null;
    target.tvCountDownTime = null;
    target.lvCountDownLayout = null;

    // Listeners are removed as well as references dropped, because each listener captures the
    // activity and would keep it reachable through the view.
    changePhoneNumBackView.setOnClickListener(null);
    changePhoneNumBackView = null;
    getVerifyCodeView.setOnClickListener(null);
    getVerifyCodeView = null;
    changePhoneNumVerifyView.setOnClickListener(null);
    changePhoneNumVerifyView = null;
    lvCountryCodeLayoutView.setOnClickListener(null);
    lvCountryCodeLayoutView = null;
  }
}
