/*
 * Connects the eight views of one history-order row to the fields of a
 * HistoryOrderListAdapter.ViewHolder, and later disconnects them. The constructor looks up each
 * view by id in the row's root view and stores it in the holder; unbind clears those fields again.
 * ButterKnife.bind, called from the ViewHolder constructor, finds this class and invokes its
 * constructor, so a binding exists once per inflated row.
 */
package com.soltavel.scanbee.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.soltavel.scanbee.R;
import com.makeramen.roundedimageview.RoundedImageView;

public class HistoryOrderListAdapter$ViewHolder_ViewBinding implements Unbinder {
  /**
   * Holder whose fields this binding fills; set to null by unbind, which is how a second unbind is
   * detected.
   */
  private HistoryOrderListAdapter.ViewHolder target;

  /**
   * Every lookup below is a required one: if an id is absent from the row layout or the view has
   * another type, ButterKnife fails with an exception whose message includes the quoted field
   * description.
   */
  @UiThread
  public HistoryOrderListAdapter$ViewHolder_ViewBinding(HistoryOrderListAdapter.ViewHolder target, View source) {
    this.target = target;

    target.itemHistoryShopName = Utils.findRequiredViewAsType(source, R.id.item_history_shop_name, "field 'itemHistoryShopName'", TextView.class);
    target.itemHistoryOrderStatus = Utils.findRequiredViewAsType(source, R.id.item_history_order_status, "field 'itemHistoryOrderStatus'", TextView.class);
    target.itemHistoryShopImg = Utils.findRequiredViewAsType(source, R.id.item_history_shop_img, "field 'itemHistoryShopImg'", RoundedImageView.class);
    target.itemHistoryOrderKind = Utils.findRequiredViewAsType(source, R.id.item_history_order_kind, "field 'itemHistoryOrderKind'", TextView.class);
    target.itemHistoryOrderDate = Utils.findRequiredViewAsType(source, R.id.item_history_order_date, "field 'itemHistoryOrderDate'", TextView.class);
    target.itemHistoryFoodPrice = Utils.findRequiredViewAsType(source, R.id.item_history_food_price, "field 'itemHistoryFoodPrice'", TextView.class);
    target.itemHistoryDelete = Utils.findRequiredViewAsType(source, R.id.item_history_delete, "field 'itemHistoryDelete'", ImageView.class);
    // The whole order section is bound as a LinearLayout because the adapter attaches its
    // row-click listener to it, separate from the delete icon.
    target.orderLayout = Utils.findRequiredViewAsType(source, R.id.order_layout, "field 'orderLayout'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HistoryOrderListAdapter.ViewHolder target = this.target;
    // Unbinding twice is treated as a misuse and raises an exception instead of being silently
    // ignored.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The reference is cleared before the fields are nulled, so the holder no longer points at any
    // view of the row afterwards.
    this.target = null;

    target.itemHistoryShopName = null;
    target.itemHistoryOrderStatus = null;
    target.itemHistoryShopImg = null;
    target.itemHistoryOrderKind = null;
    target.itemHistoryOrderDate = null;
    target.itemHistoryFoodPrice = null;
    target.itemHistoryDelete = null;
    target.orderLayout = null;
  }
}
