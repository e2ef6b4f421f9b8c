/*
 * Connects HistoryShopCarActivity's fields to views in a root view. It finds iv_back and tv_title,
 * assigns them to ivBack and tvTitle, and sends iv_back clicks to onViewClicked through a
 * debouncing listener. unbind clears the fields and the listener and may be called only once.
 */
package com.soltavel.scanbee.ui.menu.historyshopcar;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.soltavel.scanbee.R;

public class HistoryShopCarActivity_ViewBinding implements Unbinder {
  private HistoryShopCarActivity target;

  /**
   * Holds the back view so unbind can remove its click listener later.
   */
  private View view2131230951;

  @UiThread
  public HistoryShopCarActivity_ViewBinding(HistoryShopCarActivity target) {
    // Without an explicit root, the activity window's decor view is searched.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public HistoryShopCarActivity_ViewBinding(final HistoryShopCarActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if iv_back is absent. The message names both the field and the click
    // method that depend on it.
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onViewClicked'");
    target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
    view2131230951 = view;
    // The debouncing listener drops rapid repeat taps before they reach onViewClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HistoryShopCarActivity target = this.target;
    // A cleared target means unbind has already run, so a second call fails instead of silently
    // doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivBack = null;
    target.tvTitle = null;

    // Removing the listener stops the view from keeping a reference to the activity after
    // unbinding.
    view2131230951.setOnClickListener(null);
    view2131230951 = null;
  }
}
