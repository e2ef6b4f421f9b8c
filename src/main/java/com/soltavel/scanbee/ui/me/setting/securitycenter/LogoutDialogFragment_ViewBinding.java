/*
 * Binds the logout dialog's four views to the fragment's fields and sends clicks on back, yes and
 * no to the fragment's onViewClicked. Unlike the activity bindings, it has only a constructor that
 * takes an explicit root, the view inflated in onCreateView. unbind clears both the fragment's
 * fields and the listeners, and it may run only once.
 */
package com.soltavel.scanbee.ui.me.setting.securitycenter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.soltavel.scanbee.R;
import com.makeramen.roundedimageview.RoundedImageView;

public class LogoutDialogFragment_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind; a second unbind finds it null and throws instead of clearing again.
   */
  private LogoutDialogFragment target;

  private View logoutBackView;

  private View logoutYesView;

  private View logoutNoView;

  @UiThread
  public LogoutDialogFragment_ViewBinding(final LogoutDialogFragment target, View source) {
    this.target = target;

    View view;
    // Throws IllegalStateException if the inflated layout lacks this id; castView throws if the
    // view is not an ImageView.
    view = Utils.findRequiredView(source, R.id.logout_back, "field 'logoutBack' and method 'onViewClicked'");
    target.logoutBack = Utils.castView(view, R.id.logout_back, "field 'logoutBack'", ImageView.class);
    logoutBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The avatar has no click handler, so only the lookup and type check are done.
    target.logoutUserImg = Utils.findRequiredViewAsType(source, R.id.logout_userImg, "field 'logoutUserImg'", RoundedImageView.class);
    view = Utils.findRequiredView(source, R.id.logout_yes, "field 'logoutYes' and method 'onViewClicked'");
    target.logoutYes = Utils.castView(view, R.id.logout_yes, "field 'logoutYes'", TextView.class);
    logoutYesView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.logout_no, "field 'logoutNo' and method 'onViewClicked'");
    target.logoutNo = Utils.castView(view, R.id.logout_no, "field 'logoutNo'", TextView.class);
    logoutNoView = view;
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
    LogoutDialogFragment target = this.target;
    // Guards against unbinding the same binding twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.logoutBack = null;
    target.logoutUserImg = null;
    target.logoutYes = null;
    target.logoutNo = null;

    // Removing the listeners matters because each one holds the fragment and would keep it
    // reachable from the view.
    logoutBackView.setOnClickListener(null);
    logoutBackView = null;
    logoutYesView.setOnClickListener(null);
    logoutYesView = null;
    logoutNoView.setOnClickListener(null);
    logoutNoView = null;
  }
}
