/*
 * Binds the fragment's RecyclerView field to the view with id my_coupon_recycler_view and clears
 * that field again on unbind. The target is dropped on the first unbind, so a second unbind
 * throws.
 */
package com.soltavel.scanbee.ui.me.coupon.mycouponlist;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.soltavel.scanbee.R;

public class MyCouponFragment_ViewBinding implements Unbinder {
  private MyCouponFragment target;

  @UiThread
  public MyCouponFragment_ViewBinding(MyCouponFragment target, View source) {
    this.target = target;

    // ButterKnife's findRequiredViewAsType throws when the layout has no view with this id or the
    // view has the wrong type.
    target.myCouponRecyclerView = Utils.findRequiredViewAsType(source, R.id.my_coupon_recycler_view, "field 'myCouponRecyclerView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MyCouponFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.myCouponRecyclerView = null;
  }
}
