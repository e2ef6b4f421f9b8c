/*
 * ButterKnife binding for ChangePasswordActivity. It looks up each annotated view in the given
 * root, assigns it to the activity's field, and routes clicks on the back, finish and
 * forgot-password views to onViewClicked. The three clickable views are kept in fields so unbind
 * can detach their listeners and release every reference. unbind may run only once per binding.
 */
package com.soltavel.scanbee.ui.me.setting.securitycenter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.soltavel.scanbee.R;

public class ChangePasswordActivity_ViewBinding implements Unbinder {
  private ChangePasswordActivity target;

  private View view2131230799;

  private View view2131230800;

  private View view2131230887;

  @UiThread
  public ChangePasswordActivity_ViewBinding(ChangePasswordActivity target) {
    // Uses the window's decor view as the root, so the lookups only work after setContentView has
    // run.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ChangePasswordActivity_ViewBinding(final ChangePasswordActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws, with the given description, when the id is missing. A layout that
    // lacks one of these views therefore fails at bind time rather than later.
    view = Utils.findRequiredView(source, R.id.change_password_back, "field 'changePasswordBack' and method 'onViewClicked'");
    target.changePasswordBack = Utils.castView(view, R.id.change_password_back, "field 'changePasswordBack'", ImageView.class);
    view2131230799 = view;
    // The debouncing listener ignores quick repeat clicks, so a fast double tap on finish is
    // handled once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.change_password_finish, "field 'changePasswordFinish' and method 'onViewClicked'");
    target.changePasswordFinish = Utils.castView(view, R.id.change_password_finish, "field 'changePasswordFinish'", TextView.class);
    view2131230800 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.inputOldPassword = Utils.findRequiredViewAsType(source, R.id.input_old_password, "field 'inputOldPassword'", EditText.class);
    target.inputNewPassword = Utils.findRequiredViewAsType(source, R.id.input_new_password, "field 'inputNewPassword'", EditText.class);
    target.inputConfirmPassword = Utils.findRequiredViewAsType(source, R.id.input_confirm_password, "field 'inputConfirmPassword'", EditText.class);
    view = Utils.findRequiredView(source, R.id.forget_password, "field 'forgetPassword' and method 'onViewClicked'");
    target.forgetPassword = Utils.castView(view, R.id.forget_password, "field 'forgetPassword'", TextView.class);
    view2131230887 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ChangePasswordActivity target = this.target;
    // A second unbind throws instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.changePasswordBack = null;
    target.changePasswordFinish = null;
    target.inputOldPassword = null;
    target.inputNewPassword = null;
    target.inputConfirmPassword = null;
    target.forgetPassword = null;

    // Listeners are removed through the stored views, because the activity's fields were already
    // nulled above.
    view2131230799.setOnClickListener(null);
    view2131230799 = null;
    view2131230800.setOnClickListener(null);
    view2131230800 = null;
    view2131230887.setOnClickListener(null);
    view2131230887 = null;
  }
}
