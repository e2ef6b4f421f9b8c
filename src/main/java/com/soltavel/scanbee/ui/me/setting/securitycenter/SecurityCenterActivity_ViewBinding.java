/*
 * Connects the security center layout to SecurityCenterActivity. Five views are found by id and
 * stored in the activity's fields. The four action rows share one click path into onViewClicked,
 * which switches on view id, while the phone number text is bound without a listener. Each
 * clickable view is also held here so unbind can detach its listener after clearing the activity's
 * fields.
 */
package com.soltavel.scanbee.ui.me.setting.securitycenter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.soltavel.scanbee.R;

public class SecurityCenterActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind; a repeated unbind finds null and throws.
   */
  private SecurityCenterActivity target;

  /**
   * Held only for unbind; the next three fields follow the same pattern.
   */
  private View securityCenterBackView;

  private View securityCenterChangePhoneNumView;

  private View securityCenterChangePasswordView;

  private View securityCenterLogoutView;

  @UiThread
  public SecurityCenterActivity_ViewBinding(SecurityCenterActivity target) {
    // The decor view covers the whole window, so the lookup reaches everything set by
    // setContentView.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SecurityCenterActivity_ViewBinding(final SecurityCenterActivity target, View source) {
    this.target = target;

    View view;
    // A missing id fails here with IllegalStateException that names the field and method, so a
    // layout mismatch is easy to trace.
    view = Utils.findRequiredView(source, R.id.security_center_back, "field 'securityCenterBack' and method 'onViewClicked'");
    target.securityCenterBack = Utils.castView(view, R.id.security_center_back, "field 'securityCenterBack'", ImageView.class);
    securityCenterBackView = view;
    // The debouncing listener ignores a second click that arrives right after the first, so a
    // double tap does not open a screen twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.security_center_change_phone_num, "field 'securityCenterChangePhoneNum' and method 'onViewClicked'");
    target.securityCenterChangePhoneNum = Utils.castView(view, R.id.security_center_change_phone_num, "field 'securityCenterChangePhoneNum'", LinearLayout.class);
    securityCenterChangePhoneNumView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.security_center_change_password, "field 'securityCenterChangePassword' and method 'onViewClicked'");
    target.securityCenterChangePassword = Utils.castView(view, R.id.security_center_change_password, "field 'securityCenterChangePassword'", LinearLayout.class);
    securityCenterChangePasswordView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.security_center_logout, "field 'securityCenterLogout' and method 'onViewClicked'");
    target.securityCenterLogout = Utils.castView(view, R.id.security_center_logout, "field 'securityCenterLogout'", LinearLayout.class);
    securityCenterLogoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Only the activity reads and writes this text, so it gets no listener and no field here.
    target.phoneNum = Utils.findRequiredViewAsType(source, R.id.tv_phone_num, "field 'phoneNum'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SecurityCenterActivity target = this.target;
    // Checked and cleared first, so a second call throws before touching any field.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.securityCenterBack = null;
    target.securityCenterChangePhoneNum = null;
    target.securityCenterChangePassword = null;
    target.securityCenterLogout = null;
    target.phoneNum = null;

    // Each listener holds the activity, so it is detached before the view reference is dropped.
    securityCenterBackView.setOnClickListener(null);
    securityCenterBackView = null;
    securityCenterChangePhoneNumView.setOnClickListener(null);
    securityCenterChangePhoneNumView = null;
    securityCenterChangePasswordView.setOnClickListener(null);
    securityCenterChangePasswordView = null;
    securityCenterLogoutView.setOnClickListener(null);
    securityCenterLogoutView = null;
  }
}
