/*
 * Connects the registration screen's fields to the views in its layout, and sends clicks from
 * eight of those views to the screen's single onViewClicked handler. The constructor looks up each
 * view by id under a source view and assigns it to the matching field on the target. For a
 * clickable view, it also keeps the view in a private field here. unbind reverses this: it clears
 * the target's fields and uses the kept views to remove their click listeners, and it may run only
 * once per binding.
 */
package com.soltavel.scanbee.ui.register;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.TextInputEditText;
import android.support.v7.widget.CardView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.soltavel.scanbee.R;

/**
 * Keeps the target only until unbind, so that the activity's fields and listeners can be cleared
 * later.
 */
public class RegisterActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which is how a second unbind call is detected and rejected.
   */
  private RegisterActivity target;

  /**
   * Keeps the iv_back view so that unbind can remove the listener set on it; the seven fields
   * below do the same for their views.
   */
  private View view2131230951;

  /**
   * Holds the cv_female view.
   */
  private View view2131230831;

  /**
   * Holds the cv_male view.
   */
  private View view2131230834;

  /**
   * Holds the tv_country_code view.
   */
  private View view2131231295;

  /**
   * Holds the cv_get_verify_code view.
   */
  private View view2131230832;

  /**
   * Holds the tv_agree_terms view.
   */
  private View view2131231268;

  /**
   * Holds the tv_terms view.
   */
  private View view2131231362;

  /**
   * Holds the tv_register view.
   */
  private View view2131231351;

  /**
   * Searches the whole window's decor view, so the activity's content view must already be set;
   * otherwise the required lookups below throw.
   */
  @UiThread
  public RegisterActivity_ViewBinding(RegisterActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * The source may be any view that contains every id listed below; the target's fields are
   * written in place.
   */
  @UiThread
  public RegisterActivity_ViewBinding(final RegisterActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is absent under source, and the description string names
    // the field and method in that error.
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onViewClicked'");
    // castView checks that the found view is an ImageView and fails with the field description if
    // it is not.
    target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
    view2131230951 = view;
    // The debouncing listener filters rapid repeat clicks before doClick forwards the view. All
    // eight clickable views call the same onViewClicked, so the activity must tell them apart by
    // the view it receives.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // Views with no click handler are found and type-checked in one step and are not kept here,
    // because unbind has no listener to remove from them.
    target.edUserName = Utils.findRequiredViewAsType(source, R.id.ed_user_name, "field 'edUserName'", TextInputEditText.class);
    target.lineUserName = Utils.findRequiredViewAsType(source, R.id.line_user_name, "field 'lineUserName'", TextView.class);
    target.tvFemale = Utils.findRequiredViewAsType(source, R.id.tv_female, "field 'tvFemale'", TextView.class);
    view = Utils.findRequiredView(source, R.id.cv_female, "field 'cvFemale' and method 'onViewClicked'");
    target.cvFemale = Utils.castView(view, R.id.cv_female, "field 'cvFemale'", CardView.class);
    view2131230831 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.tvMale = Utils.findRequiredViewAsType(source, R.id.tv_male, "field 'tvMale'", TextView.class);
    view = Utils.findRequiredView(source, R.id.cv_male, "field 'cvMale' and method 'onViewClicked'");
    target.cvMale = Utils.castView(view, R.id.cv_male, "field 'cvMale'", CardView.class);
    view2131230834 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.tvErrorUserName = Utils.findRequiredViewAsType(source, R.id.tv_error_user_name, "field 'tvErrorUserName'", TextView.class);
    // The country code text acts as a button, so it is kept and given a listener like the cards.
    view = Utils.findRequiredView(source, R.id.tv_country_code, "field 'tvCountryCode' and method 'onViewClicked'");
    target.tvCountryCode = Utils.castView(view, R.id.tv_country_code, "field 'tvCountryCode'", TextView.class);
    view2131231295 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.edPhoneNum = Utils.findRequiredViewAsType(source, R.id.ed_phone_num, "field 'edPhoneNum'", TextInputEditText.class);
    target.linePhoneNum = Utils.findRequiredViewAsType(source, R.id.line_phone_num, "field 'linePhoneNum'", TextView.class);
    target.tvErrorPhoneNum = Utils.findRequiredViewAsType(source, R.id.tv_error_phone_num, "field 'tvErrorPhoneNum'", TextView.class);
    target.edEmailAddress = Utils.findRequiredViewAsType(source, R.id.ed_email_address, "field 'edEmailAddress'", TextInputEditText.class);
    target.lineEmailAddress = Utils.findRequiredViewAsType(source, R.id.line_email_address, "field 'lineEmailAddress'", TextView.class);
    target.tvErrorEmail = Utils.findRequiredViewAsType(source, R.id.tv_error_email, "field 'tvErrorEmail'", TextView.class);
    target.edPassword = Utils.findRequiredViewAsType(source, R.id.ed_password, "field 'edPassword'", TextInputEditText.class);
    target.linePassword = Utils.findRequiredViewAsType(source, R.id.line_password, "field 'linePassword'", TextView.class);
    target.tvPassword = Utils.findRequiredViewAsType(source, R.id.tv_password, "field 'tvPassword'", TextView.class);
    target.edConfirmPassword = Utils.findRequiredViewAsType(source, R.id.ed_confirm_password, "field 'edConfirmPassword'", TextInputEditText.class);
    target.lineConfirmPassword = Utils.findRequiredViewAsType(source, R.id.line_confirm_password, "field 'lineConfirmPassword'", TextView.class);
    target.tvErrorConfirmPassword = Utils.findRequiredViewAsType(source, R.id.tv_error_confirm_password, "field 'tvErrorConfirmPassword'", TextView.class);
    target.edVerifyCode = Utils.findRequiredViewAsType(source, R.id.ed_verify_code, "field 'edVerifyCode'", TextInputEditText.class);
    target.lineVerifyCode = Utils.findRequiredViewAsType(source, R.id.line_verify_code, "field 'lineVerifyCode'", TextView.class);
    target.tvCountDownTime = Utils.findRequiredViewAsType(source, R.id.tv_count_down_time, "field 'tvCountDownTime'", TextView.class);
    target.lvCountDownLayout = Utils.findRequiredViewAsType(source, R.id.lv_count_down_layout, "field 'lvCountDownLayout'", LinearLayout.class);
    target.tvGetVerifyCode = Utils.findRequiredViewAsType(source, R.id.tv_get_verify_code, "field 'tvGetVerifyCode'", TextView.class);
    // The verification code card is the clickable container, while tvGetVerifyCode inside it is
    // only bound as a field.
    view = Utils.findRequiredView(source, R.id.cv_get_verify_code, "field 'cvGetVerifyCode' and method 'onViewClicked'");
    target.cvGetVerifyCode = Utils.castView(view, R.id.cv_get_verify_code, "field 'cvGetVerifyCode'", CardView.class);
    view2131230832 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.tvErrorVerifyCode = Utils.findRequiredViewAsType(source, R.id.tv_error_verify_code, "field 'tvErrorVerifyCode'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_agree_terms, "field 'tvAgreeTerms' and method 'onViewClicked'");
    target.tvAgreeTerms = Utils.castView(view, R.id.tv_agree_terms, "field 'tvAgreeTerms'", TextView.class);
    view2131231268 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_terms, "field 'tvTerms' and method 'onViewClicked'");
    target.tvTerms = Utils.castView(view, R.id.tv_terms, "field 'tvTerms'", TextView.class);
    view2131231362 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // The register button goes through the same onViewClicked path as every other clickable view
    // here.
    view = Utils.findRequiredView(source, R.id.tv_register, "field 'tvRegister' and method 'onViewClicked'");
    target.tvRegister = Utils.castView(view, R.id.tv_register, "field 'tvRegister'", TextView.class);
    view2131231351 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    RegisterActivity target = this.target;
    // A second call, or a call after a failed clear, throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields are reset, so the binding counts as released even if a later step
    // throws.
    this.target = null;

    // Nulling the fields stops the activity from holding these views after unbind.
    target.ivBack = null;
    target.edUserName = null;
    target.lineUserName = null;
    target.tvFemale = null;
    target.cvFemale = null;
    target.tvMale = null;
    target.cvMale = null;
    target.tvErrorUserName = null;
    target.tvCountryCode = null;
    target.edPhoneNum = null;
    target.linePhoneNum = null;
    target.tvErrorPhoneNum = null;
    target.edEmailAddress = null;
    target.lineEmailAddress = null;
    target.tvErrorEmail = null;
    target.edPassword = null;
    target.linePassword = null;
    target.tvPassword = null;
    target.edConfirmPassword = null;
    target.lineConfirmPassword = null;
    target.tvErrorConfirmPassword = null;
    target.edVerifyCode = null;
    target.lineVerifyCode = null;
    target.tvCountDownTime = null;
    target.lvCountDownLayout = null;
    target.tvGetVerifyCode = null;
    target.cvGetVerifyCode = null;
    target.tvErrorVerifyCode = null;
    target.tvAgreeTerms = null;
    target.tvTerms = null;
    target.tvRegister = null;

    // Each anonymous listener captured target, so removing the listeners also drops those
    // references from the views.
    view2131230951.setOnClickListener(null);
    view2131230951 = null;
    view2131230831.setOnClickListener(null);
    view2131230831 = null;
    view2131230834.setOnClickListener(null);
    view2131230834 = null;
    view2131231295.setOnClickListener(null);
    view2131231295 = null;
    view2131230832.setOnClickListener(null);
    view2131230832 = null;
    view2131231268.setOnClickListener(null);
    view2131231268 = null;
    view2131231362.setOnClickListener(null);
    view2131231362 = null;
    view2131231351.setOnClickListener(null);
    view2131231351 = null;
  }
}
