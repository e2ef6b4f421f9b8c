/*
 * Connects LoginActivity's annotated fields to the views in its layout and routes clicks on five
 * of them to onViewClicked. The constructor looks up each view by id, casts it to the field's type
 * and stores it on the activity. The five clickable views are also kept here so that unbind can
 * detach their listeners later. unbind reverses all of this and may be called only once.
 */
package com.soltavel.scanbee.ui.login;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.soltavel.scanbee.R;

public class LoginActivity_ViewBinding implements Unbinder {
  /**
   * Becomes null after unbind, which is how a second unbind call is detected.
   */
  private LoginActivity target;

  /**
   * These five are held only so that unbind can clear the click listeners set on them.
   */
  private View viewForgetPassword;
  private View viewToRegister;
  private View viewLogin;
  private View viewUserTerms;
  private View viewCountryCodeLayout;

  @UiThread
  public LoginActivity_ViewBinding(LoginActivity target) {
    // Uses the window's decor view as the search root, so any view in the activity's window can be
    // found; ButterKnife.bind(activity) in onCreate reaches this constructor.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LoginActivity_ViewBinding(final LoginActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is missing from the layout or the view is not of the
    // given class; the quoted text names the field in that error.
    target.tvCountryCode = Utils.findRequiredViewAsType(source, R.id.tv_country_code, "field 'tvCountryCode'", TextView.class);
    target.edPhoneNum = Utils.findRequiredViewAsType(source, R.id.ed_phone_num, "field 'edPhoneNum'", EditText.class);
    target.edPassword = Utils.findRequiredViewAsType(source, R.id.ed_password, "field 'edPassword'", EditText.class);
    // For clickable views the lookup and the cast are split, so the same View can be given a
    // listener and kept in its own field.
    view = Utils.findRequiredView(source, R.id.tv_forget_password, "field 'tvForgetPassword' and method 'onViewClicked'");
    target.tvForgetPassword = Utils.castView(view, R.id.tv_forget_password, "field 'tvForgetPassword'", TextView.class);
    viewForgetPassword = view;
    // DebouncingOnClickListener ignores further clicks until a re-enable posted to the main thread
    // runs, so a quick double tap on login does not send two requests.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_to_register, "field 'tvToRegister' and method 'onViewClicked'");
    target.tvToRegister = Utils.castView(view, R.id.tv_to_register, "field 'tvToRegister'", TextView.class);
    viewToRegister = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    // The error note is bound but gets no listener, so unbind has no listener to remove for it.
    target.tvErrorNote = Utils.findRequiredViewAsType(source, R.id.tv_error_note, "field 'tvErrorNote'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_login, "field 'tvLogin' and method 'onViewClicked'");
    target.tvLogin = Utils.castView(view, R.id.tv_login, "field 'tvLogin'", TextView.class);
    viewLogin = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_user_terms, "field 'tvUserTerms' and method 'onViewClicked'");
    target.tvUserTerms = Utils.castView(view, R.id.tv_user_terms, "field 'tvUserTerms'", TextView.class);
    viewUserTerms = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.lv_country_code_layout, "field 'lvCountryCodeLayout' and method 'onViewClicked'");
    target.lvCountryCodeLayout = Utils.castView(view, R.id.lv_country_code_layout, "field 'lvCountryCodeLayout'", LinearLayout.class);
    viewCountryCodeLayout = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    LoginActivity target = this.target;
    // A second unbind throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this, any use of these fields in LoginActivity throws NullPointerException.
    target.tvCountryCode = null;
    target.edPhoneNum = null;
    target.edPassword = null;
    target.tvForgetPassword = null;
    target.tvToRegister = null;
    target.tvErrorNote = null;
    target.tvLogin = null;
    target.tvUserTerms = null;
    target.lvCountryCodeLayout = null;

    // Removing the listeners stops the views from holding the anonymous listeners, which reference
    // the activity.
    viewForgetPassword.setOnClickListener(null);
    viewForgetPassword = null;
    viewToRegister.setOnClickListener(null);
    viewToRegister = null;
    viewLogin.setOnClickListener(null);
    viewLogin = null;
    viewUserTerms.setOnClickListener(null);
    viewUserTerms = null;
    viewCountryCodeLayout.setOnClickListener(null);
    viewCountryCodeLayout = null;
  }
}
