/*
 * Fills the view fields of a ReservationOrderListAdapter.ViewHolder from an inflated row and later
 * clears them. The constructor looks up each of eight child views by id and stores it on the
 * holder. unbind() nulls those same fields and drops the holder, so it works once per binding and
 * a second call throws.
 */
package com.soltavel.scanbee.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.soltavel.scanbee.R;
import com.makeramen.roundedimageview.RoundedImageView;

public class ReservationOrderListAdapter$ViewHolder_ViewBinding implements Unbinder {
  /**
   * Holder whose fields are written. It is non-null from construction until unbind() clears it,
   * and that null is how a repeated unbind is detected.
   */
  private ReservationOrderListAdapter.ViewHolder target;

  @UiThread
  public ReservationOrderListAdapter$ViewHolder_ViewBinding(ReservationOrderListAdapter.ViewHolder target, View source) {
    this.target = target;

    // Each lookup finds the view by id inside source and casts it to the given class. The quoted
    // text names the field in the error raised when the view is absent, so a layout lacking any of
    // these ids fails here rather than at first use.
    target.itemReservationShopName = Utils.findRequiredViewAsType(source, R.id.item_reservation_shop_name, "field 'itemReservationShopName'", TextView.class);
    target.itemReservationOrderStatus = Utils.findRequiredViewAsType(source, R.id.item_reservation_order_status, "field 'itemReservationOrderStatus'", TextView.class);
    target.itemReservationShopImg = Utils.findRequiredViewAsType(source, R.id.item_reservation_shop_img, "field 'itemReservationShopImg'", RoundedImageView.class);
    target.itemReservationOrderKind = Utils.findRequiredViewAsType(source, R.id.item_reservation_order_kind, "field 'itemReservationOrderKind'", TextView.class);
    target.itemOrderTime = Utils.findRequiredViewAsType(source, R.id.item_order_time, "field 'itemOrderTime'", TextView.class);
    target.itemReservationFoodPrice = Utils.findRequiredViewAsType(source, R.id.item_reservation_food_price, "field 'itemReservationFoodPrice'", TextView.class);
    target.tvCancelReserveOrder = Utils.findRequiredViewAsType(source, R.id.tv_cancel_reserve_order, "field 'tvCancelReserveOrder'", TextView.class);
    target.lvItemLayout = Utils.findRequiredViewAsType(source, R.id.lv_item_layout, "field 'lvItemLayout'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ReservationOrderListAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target before nulling the fields makes a second unbind() hit the check above and
    // throw.
    this.target = null;

    // These eight fields match the eight assigned in the constructor. A new bound view must be
    // added to both lists.
    target.itemReservationShopName = null;
    target.itemReservationOrderStatus = null;
    target.itemReservationShopImg = null;
    target.itemReservationOrderKind = null;
    target.itemOrderTime = null;
    target.itemReservationFoodPrice = null;
    target.tvCancelReserveOrder = null;
    target.lvItemLayout = null;
  }
}
