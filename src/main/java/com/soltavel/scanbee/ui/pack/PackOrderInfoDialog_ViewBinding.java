/*
 * Binds PackOrderInfoDialog's back-home text and QR image to views under the given root and routes
 * clicks to the dialog. A tap on the back-home text calls onViewClicked with that view, while a
 * tap on the root calls the no-argument onViewClicked. unbind clears both fields and both
 * listeners and throws on a second call.
 */
package com.soltavel.scanbee.ui.pack;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.soltavel.scanbee.R;

public class PackOrderInfoDialog_ViewBinding implements Unbinder {
  private PackOrderInfoDialog target;

  private View viewTvBackHome;
  private View viewSource;

  @UiThread
  public PackOrderInfoDialog_ViewBinding(final PackOrderInfoDialog target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.tv_back_home, "field 'tvBackHome' and method 'onViewClicked'");
    target.tvBackHome = Utils.castView(view, R.id.tv_back_home, "field 'tvBackHome'", TextView.class);
    viewTvBackHome = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.ivQrCode = Utils.findRequiredViewAsType(source, R.id.iv_qr_code, "field 'ivQrCode'", ImageView.class);
    viewSource = source;
    // The root gets its own listener, which calls the no-argument handler; taps consumed by the
    // back-home text's listener do not reach it.
    source.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    PackOrderInfoDialog target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvBackHome = null;
    target.ivQrCode = null;

    viewTvBackHome.setOnClickListener(null);
    viewTvBackHome = null;
    viewSource.setOnClickListener(null);
    viewSource = null;
  }
}
