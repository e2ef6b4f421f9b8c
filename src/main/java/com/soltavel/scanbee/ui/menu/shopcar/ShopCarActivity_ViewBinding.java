/*
 * Connects ShopCarActivity's annotated view fields to the views of its layout. It routes clicks on
 * the back arrow, the history link and the commit card to onViewClicked, passing the clicked view
 * so the activity can switch on its id. unbind reverses all of this, and a cleared binding cannot
 * be unbound again.
 */
package com.soltavel.scanbee.ui.menu.shopcar;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.CardView;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.soltavel.scanbee.R;

public class ShopCarActivity_ViewBinding implements Unbinder {
  private ShopCarActivity target;

  /**
   * The three clickable views are kept so unbind can remove their listeners.
   */
  private View view7f0800e7;

  private View view7f08025c;

  private View view7f08006e;

  @UiThread
  public ShopCarActivity_ViewBinding(ShopCarActivity target) {
    // The one-argument form searches the activity's whole window decor view, which is the form
    // ButterKnife.bind(this) in onCreate uses.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ShopCarActivity_ViewBinding(final ShopCarActivity target, View source) {
    this.target = target;

    View view;
    // Each required lookup fails at bind time, with the quoted description, if the id is absent or
    // the view has another type.
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onViewClicked'");
    target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
    view7f0800e7 = view;
    // Debouncing drops rapid repeat clicks, so a double tap on back or commit acts only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The cart icon and the list are only bound and get no listener.
    target.ivShopCar = Utils.findRequiredViewAsType(source, R.id.iv_shop_car, "field 'ivShopCar'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.tv_history_order, "field 'tvHistoryOrder' and method 'onViewClicked'");
    target.tvHistoryOrder = Utils.castView(view, R.id.tv_history_order, "field 'tvHistoryOrder'", TextView.class);
    view7f08025c = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.lvMenu = Utils.findRequiredViewAsType(source, R.id.lv_menu, "field 'lvMenu'", ListView.class);
    view = Utils.findRequiredView(source, R.id.cv_commit, "field 'cvCommit' and method 'onViewClicked'");
    target.cvCommit = Utils.castView(view, R.id.cv_commit, "field 'cvCommit'", CardView.class);
    view7f08006e = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The total count and price texts are bound for showTotal to write into.
    target.tvTotalNum = Utils.findRequiredViewAsType(source, R.id.tv_total_num, "field 'tvTotalNum'", TextView.class);
    target.tvTotalPrice = Utils.findRequiredViewAsType(source, R.id.tv_total_price, "field 'tvTotalPrice'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ShopCarActivity target = this.target;
    // Calling unbind twice throws, because target is cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields drops the activity's references to its views.
    target.ivBack = null;
    target.ivShopCar = null;
    target.tvHistoryOrder = null;
    target.lvMenu = null;
    target.cvCommit = null;
    target.tvTotalNum = null;
    target.tvTotalPrice = null;

    // Removing each listener before dropping the view stops later clicks from reaching
    // onViewClicked.
    view7f0800e7.setOnClickListener(null);
    view7f0800e7 = null;
    view7f08025c.setOnClickListener(null);
    view7f08025c = null;
    view7f08006e.setOnClickListener(null);
    view7f08006e = null;
  }
}
