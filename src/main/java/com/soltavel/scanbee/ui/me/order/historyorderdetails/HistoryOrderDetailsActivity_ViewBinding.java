/*
 * Connects HistoryOrderDetailsActivity to its layout. The constructor finds each view by id,
 * checks its type, and stores it in the matching activity field. It also puts click listeners on
 * the back and delete icons that forward to onViewClicked. unbind reverses all of this, nulling
 * the fields and detaching both listeners, and it may run only once.
 */
package com.soltavel.scanbee.ui.me.order.historyorderdetails;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.soltavel.scanbee.R;

public class HistoryOrderDetailsActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind; a null value marks the bindings as already cleared.
   */
  private HistoryOrderDetailsActivity target;

  /**
   * Both icon views are kept only so unbind can detach their click listeners.
   */
  private View ivBackView;
  private View ivDeleteView;

  /**
   * Uses the window's decor view as the search root, so the activity's content view must already
   * be set.
   */
  @UiThread
  public HistoryOrderDetailsActivity_ViewBinding(HistoryOrderDetailsActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public HistoryOrderDetailsActivity_ViewBinding(final HistoryOrderDetailsActivity target,
      View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is absent. The message names both the field and the click
    // method, because this one view serves both.
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onViewClicked'");
    target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
    ivBackView = view;
    // The debouncing listener ignores further clicks until the current one has been handled, so a
    // rapid double tap on back or delete reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    // findRequiredViewAsType finds and casts in one step, and throws if the view is missing or has
    // another type.
    target.tvOrderType = Utils.findRequiredViewAsType(source, R.id.tv_order_type, "field 'tvOrderType'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_delete, "field 'ivDelete' and method 'onViewClicked'");
    target.ivDelete = Utils.castView(view, R.id.iv_delete, "field 'ivDelete'", ImageView.class);
    ivDeleteView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.tvShopName = Utils.findRequiredViewAsType(source, R.id.tv_shop_name, "field 'tvShopName'", TextView.class);
    target.tvOrderTime = Utils.findRequiredViewAsType(source, R.id.tv_order_time, "field 'tvOrderTime'", TextView.class);
    target.tvPackTime = Utils.findRequiredViewAsType(source, R.id.tv_pack_time, "field 'tvPackTime'", TextView.class);
    target.tvActualPickTime = Utils.findRequiredViewAsType(source, R.id.tv_actual_pick_time, "field 'tvActualPickTime'", TextView.class);
    target.packLayout = Utils.findRequiredViewAsType(source, R.id.pack_layout, "field 'packLayout'", LinearLayout.class);
    target.tvOnlinePayNum = Utils.findRequiredViewAsType(source, R.id.tv_online_pay_num, "field 'tvOnlinePayNum'", TextView.class);
    target.tvOfflinePayNum = Utils.findRequiredViewAsType(source, R.id.tv_offline_pay_num, "field 'tvOfflinePayNum'", TextView.class);
    target.tvPersonNum = Utils.findRequiredViewAsType(source, R.id.tv_person_num, "field 'tvPersonNum'", TextView.class);
    target.tvDinnerTime = Utils.findRequiredViewAsType(source, R.id.tv_dinner_time, "field 'tvDinnerTime'", TextView.class);
    target.scanLayout = Utils.findRequiredViewAsType(source, R.id.scan_layout, "field 'scanLayout'", LinearLayout.class);
    target.tvDishNum = Utils.findRequiredViewAsType(source, R.id.tv_dish_num, "field 'tvDishNum'", TextView.class);
    target.tvTotalPrice = Utils.findRequiredViewAsType(source, R.id.tv_total_price, "field 'tvTotalPrice'", TextView.class);
    target.mlvDishList = Utils.findRequiredViewAsType(source, R.id.mlv_dishList, "field 'mlvDishList'", ListView.class);
    target.tvOrderNum = Utils.findRequiredViewAsType(source, R.id.tv_order_num, "field 'tvOrderNum'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HistoryOrderDetailsActivity target = this.target;
    // A second unbind throws instead of quietly doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivBack = null;
    target.tvOrderType = null;
    target.ivDelete = null;
    target.tvShopName = null;
    target.tvOrderTime = null;
    target.tvPackTime = null;
    target.tvActualPickTime = null;
    target.packLayout = null;
    target.tvOnlinePayNum = null;
    target.tvOfflinePayNum = null;
    target.tvPersonNum = null;
    target.tvDinnerTime = null;
    target.scanLayout = null;
    target.tvDishNum = null;
    target.tvTotalPrice = null;
    target.mlvDishList = null;
    target.tvOrderNum = null;

    // Detaching the listeners drops the anonymous listeners' hold on the target each one captured
    // in the constructor.
    ivBackView.setOnClickListener(null);
    ivBackView = null;
    ivDeleteView.setOnClickListener(null);
    ivDeleteView = null;
  }
}
