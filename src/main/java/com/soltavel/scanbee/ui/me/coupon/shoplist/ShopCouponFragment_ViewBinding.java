/*
 * Connects ShopCouponFragment's recycler view field to the view with ID shop_coupon_recycler_view,
 * and clears it again on unbind. Binding fails if the layout lacks that view or if the view is not
 * a RecyclerView.
 */
package com.soltavel.scanbee.ui.me.coupon.shoplist;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.soltavel.scanbee.R;

public class ShopCouponFragment_ViewBinding implements Unbinder {
  private ShopCouponFragment target;

  @UiThread
  public ShopCouponFragment_ViewBinding(ShopCouponFragment target, View source) {
    this.target = target;

    target.shopCouponRecyclerView = Utils.findRequiredViewAsType(source, R.id.shop_coupon_recycler_view, "field 'shopCouponRecyclerView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ShopCouponFragment target = this.target;
    // A second unbind throws instead of passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.shopCouponRecyclerView = null;
  }
}
