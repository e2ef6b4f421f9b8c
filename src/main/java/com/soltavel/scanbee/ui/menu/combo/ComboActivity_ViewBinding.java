/*
 * Binds ComboActivity's annotated view fields to views found by id, and routes clicks on the back,
 * cart and commit views to onViewClicked through debouncing listeners. The clickable views are
 * also kept in their own fields so unbind can remove their listeners. unbind works once: it nulls
 * the activity's fields and listeners, and a second call throws IllegalStateException.
 */
package com.soltavel.scanbee.ui.menu.combo;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.CardView;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.soltavel.scanbee.R;

public class ComboActivity_ViewBinding implements Unbinder {
  private ComboActivity target;

  private View ivBackView;
  private View ivShopCarView;
  private View cvCommitView;

  /**
   * Searches from the window's decor view, so setContentView must have run before this
   * constructor, as onCreate does before binding.
   */
  @UiThread
  public ComboActivity_ViewBinding(ComboActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ComboActivity_ViewBinding(final ComboActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is absent from the layout; the message names the field and
    // method bound to it.
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onViewClicked'");
    target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
    ivBackView = view;
    // A DebouncingOnClickListener drops a click that follows another one too closely, so a double
    // tap does not call onViewClicked twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvComboName = Utils.findRequiredViewAsType(source, R.id.tv_combo_name, "field 'tvComboName'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_shop_car, "field 'ivShopCar' and method 'onViewClicked'");
    target.ivShopCar = Utils.castView(view, R.id.iv_shop_car, "field 'ivShopCar'", ImageView.class);
    ivShopCarView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.rvComboCategory = Utils.findRequiredViewAsType(source, R.id.rv_combo_category, "field 'rvComboCategory'", RecyclerView.class);
    target.nvComboMenu = Utils.findRequiredViewAsType(source, R.id.nv_combo_menu, "field 'nvComboMenu'", NestedScrollView.class);
    target.linContent = Utils.findRequiredViewAsType(source, R.id.lin_content, "field 'linContent'", LinearLayout.class);
    target.tvTotalPrice = Utils.findRequiredViewAsType(source, R.id.tv_total_price, "field 'tvTotalPrice'", TextView.class);
    view = Utils.findRequiredView(source, R.id.cv_commit, "field 'cvCommit' and method 'onViewClicked'");
    target.cvCommit = Utils.castView(view, R.id.cv_commit, "field 'cvCommit'", CardView.class);
    cvCommitView = view;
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
    ComboActivity target = this.target;
    // target is cleared first, so any later call reaches this check and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivBack = null;
    target.tvComboName = null;
    target.ivShopCar = null;
    target.rvComboCategory = null;
    target.nvComboMenu = null;
    target.linContent = null;
    target.tvTotalPrice = null;
    target.cvCommit = null;

    ivBackView.setOnClickListener(null);
    ivBackView = null;
    ivShopCarView.setOnClickListener(null);
    ivShopCarView = null;
    cvCommitView.setOnClickListener(null);
    cvCommitView = null;
  }
}
