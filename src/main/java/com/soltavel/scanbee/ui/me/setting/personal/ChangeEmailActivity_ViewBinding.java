/*
 * Connects a ChangeEmailActivity to its layout. The constructor looks up eight views by id and
 * stores them in the activity's fields. Three of them (the back arrow, the get-code row and the
 * commit text) get a click listener that forwards to the activity's onViewClicked. Those three
 * views are also kept here so that unbind can detach their listeners, and unbind may run only once
 * per instance.
 */
package com.soltavel.scanbee.ui.me.setting.personal;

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

public class ChangeEmailActivity_ViewBinding implements Unbinder {
  /**
   * Holds the bound activity until unbind and is null afterwards, which is how a second unbind is
   * detected.
   */
  private ChangeEmailActivity target;

  /**
   * Back-arrow view, kept only so unbind can clear its click listener; the next two View fields do
   * the same for the get-code row and the commit text.
   */
  private View view2131230951;

  private View view2131230895;

  private View view2131230812;

  @UiThread
  public ChangeEmailActivity_ViewBinding(ChangeEmailActivity target) {
    // Uses the window's decor view as the search root, so every id must already exist in the
    // activity's content view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ChangeEmailActivity_ViewBinding(final ChangeEmailActivity target, View source) {
    this.target = target;

    View view;
    // Fails with the quoted description if the id is absent, and the cast below fails if the view
    // is not an ImageView, so a layout mismatch shows up at bind time rather than as a null field
    // later.
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onViewClicked'");
    target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
    view2131230951 = view;
    // The debouncing listener ignores taps that follow one another too quickly, so a fast double
    // tap reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.edNewEmail = Utils.findRequiredViewAsType(source, R.id.ed_new_email, "field 'edNewEmail'", EditText.class);
    target.edVerifyCode = Utils.findRequiredViewAsType(source, R.id.ed_verify_code, "field 'edVerifyCode'", EditText.class);
    view = Utils.findRequiredView(source, R.id.get_verify_code, "field 'getVerifyCode' and method 'onViewClicked'");
    target.getVerifyCode = Utils.castView(view, R.id.get_verify_code, "field 'getVerifyCode'", LinearLayout.class);
    view2131230895 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.commit, "field 'commit' and method 'onViewClicked'");
    target.commit = Utils.castView(view, R.id.commit, "field 'commit'", TextView.class);
    view2131230812 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.tvCountDownTime = Utils.findRequiredViewAsType(source, R.id.tv_count_down_time, "field 'tvCountDownTime'", TextView.class);
    target.lvCountDownLayout = Utils.findRequiredViewAsType(source, R.id.lv_count_down_layout, "field 'lvCountDownLayout'", LinearLayout.class);
    target.tvGetVerifyCode = Utils.findRequiredViewAsType(source, R.id.tv_get_verify_code, "field 'tvGetVerifyCode'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ChangeEmailActivity target = this.target;
    // Checking before clearing makes a second unbind fail loudly instead of calling methods on
    // views it already dropped.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivBack = null;
    target.edNewEmail = null;
    target.edVerifyCode = null;
    target.getVerifyCode = null;
    target.commit = null;
    target.tvCountDownTime = null;
    target.lvCountDownLayout = null;
    target.tvGetVerifyCode = null;

    // Removing the listeners releases the anonymous callbacks that capture the activity, so these
    // views stop referencing it.
    view2131230951.setOnClickListener(null);
    view2131230951 = null;
    view2131230895.setOnClickListener(null);
    view2131230895 = null;
    view2131230812.setOnClickListener(null);
    view2131230812 = null;
  }
}
