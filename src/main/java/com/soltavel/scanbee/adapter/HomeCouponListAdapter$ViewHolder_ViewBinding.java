/*
 * Connects the three text views of one coupon row to a HomeCouponListAdapter.ViewHolder and clears
 * them again on unbind. Each view is looked up by id in the row's root view; a missing view or one
 * of the wrong type stops the binding with an exception.
 */
package com.soltavel.scanbee.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.soltavel.scanbee.R;

public class HomeCouponListAdapter$ViewHolder_ViewBinding implements Unbinder {
  /**
   * Becomes null after unbind, which marks this binding as used up.
   */
  private HomeCouponListAdapter.ViewHolder target;

  @UiThread
  public HomeCouponListAdapter$ViewHolder_ViewBinding(HomeCouponListAdapter.ViewHolder target, View source) {
    this.target = target;

    // The quoted field name is used only in the error message if the view cannot be found.
    target.couponInfo = Utils.findRequiredViewAsType(source, R.id.coupon_info, "field 'couponInfo'", TextView.class);
    target.couponTime = Utils.findRequiredViewAsType(source, R.id.coupon_time, "field 'couponTime'", TextView.class);
    target.receiveCheck = Utils.findRequiredViewAsType(source, R.id.receive_check, "field 'receiveCheck'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HomeCouponListAdapter.ViewHolder target = this.target;
    // A second unbind call is rejected with an exception.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.couponInfo = null;
    target.couponTime = null;
    target.receiveCheck = null;
  }
}
