/*
 * ButterKnife binding for CouponFragment. The constructor finds the coupon_list ListView in the
 * source view and stores it in the fragment's field. unbind clears both that field and the target,
 * and a second unbind throws IllegalStateException.
 */
package com.soltavel.scanbee.ui.shop.coupon;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.soltavel.scanbee.R;

public class CouponFragment_ViewBinding implements Unbinder {
  private CouponFragment target;

  @UiThread
  public CouponFragment_ViewBinding(CouponFragment target, View source) {
    this.target = target;

    // The id must exist in the source view and hold a ListView; the "field 'couponList'" text
    // names the field in any failure message.
    target.couponList = Utils.findRequiredViewAsType(source, R.id.coupon_list, "field 'couponList'", ListView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CouponFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.couponList = null;
  }
}
