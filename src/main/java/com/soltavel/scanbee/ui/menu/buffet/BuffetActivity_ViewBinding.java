/*
 * Binds BuffetActivity's seven view fields from its layout and routes clicks on the back, cart and
 * commit views to target.onViewClicked. unbind clears those fields and listeners, and it throws if
 * called a second time.
 */
package com.soltavel.scanbee.ui.menu.buffet;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.CardView;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.soltavel.scanbee.R;

public class BuffetActivity_ViewBinding implements Unbinder {
  private BuffetActivity target;

  /**
   * The three clickable views are kept so unbind can remove their listeners after the activity
   * fields are nulled.
   */
  private View ivBackClickView;
  private View ivShopCarClickView;
  private View cvCommitClickView;

  @UiThread
  public BuffetActivity_ViewBinding(BuffetActivity target) {
    // Searches the decor view, so the activity's content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BuffetActivity_ViewBinding(final BuffetActivity target, View source) {
    this.target = target;

    View view;
    // A missing id or a wrong widget type fails here, with the described field in the error
    // message.
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onViewClicked'");
    target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
    ivBackClickView = view;
    // The debouncing listener ignores further clicks until it re-enables on the next main-thread
    // post, so a double tap on back or on the cart acts once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvBuffetName = Utils.findRequiredViewAsType(source, R.id.tv_buffet_name, "field 'tvBuffetName'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_shop_car, "field 'ivShopCar' and method 'onViewClicked'");
    target.ivShopCar = Utils.castView(view, R.id.iv_shop_car, "field 'ivShopCar'", ImageView.class);
    ivShopCarClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.rvBuffetCategory = Utils.findRequiredViewAsType(source, R.id.rv_buffet_category, "field 'rvBuffetCategory'", RecyclerView.class);
    target.tvCommit = Utils.findRequiredViewAsType(source, R.id.tv_commit, "field 'tvCommit'", TextView.class);
    view = Utils.findRequiredView(source, R.id.cv_commit, "field 'cvCommit' and method 'onViewClicked'");
    target.cvCommit = Utils.castView(view, R.id.cv_commit, "field 'cvCommit'", CardView.class);
    cvCommitClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.rvBuffetMenu = Utils.findRequiredViewAsType(source, R.id.rv_buffet_menu, "field 'rvBuffetMenu'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BuffetActivity target = this.target;
    // A null target means unbind has already run.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivBack = null;
    target.tvBuffetName = null;
    target.ivShopCar = null;
    target.rvBuffetCategory = null;
    target.tvCommit = null;
    target.cvCommit = null;
    target.rvBuffetMenu = null;

    // Removing the listeners drops each view's reference to the activity through its listener.
    ivBackClickView.setOnClickListener(null);
    ivBackClickView = null;
    ivShopCarClickView.setOnClickListener(null);
    ivShopCarClickView = null;
    cvCommitClickView.setOnClickListener(null);
    cvCommitClickView = null;
  }
}
