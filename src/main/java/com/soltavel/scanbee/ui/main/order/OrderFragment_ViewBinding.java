/*
 * The constructor looks up each view in the source layout by id and writes it into a field of the
 * fragment, so those fields must be visible from this package. Six of the views also get a
 * debouncing listener that calls the fragment's onViewClicked with the clicked view, and each of
 * these views is kept in a field of its own so unbind can detach the listener later. target is the
 * only state that marks whether the binding is live: it is set in the constructor and cleared
 * first in unbind.
 */
package com.soltavel.scanbee.ui.main.order;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.soltavel.scanbee.R;
import com.soltavel.scanbee.widget.MyListView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

/**
 * Binds OrderFragment's views and routes the six clickable views to onViewClicked. unbind() clears
 * them again and may run only once.
 */
public class OrderFragment_ViewBinding implements Unbinder {
  /**
   * Non-null while bound; unbind uses null to detect a second call.
   */
  private OrderFragment target;
  /**
   * These six fields keep the clickable views so unbind can remove their listeners; the fragment's
   * own fields are nulled first and cannot be used for that.
   */
  private View tvOrderCheckingRefreshClickView;
  private View tvToShopHomeClickView;
  private View tvToPayClickView;
  private View tvAdditionalOrderClickView;
  private View tvPayingRefreshClickView;
  private View ivCallWaiterClickView;

  @UiThread
  public OrderFragment_ViewBinding(final OrderFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws IllegalStateException naming the field when the id is missing from
    // source, so a layout lacking any of these ids fails at bind time rather than later with a
    // null.
    target.fakeStatusBar = Utils.findRequiredView(source, R.id.fake_status_bar, "field 'fakeStatusBar'");
    // findRequiredViewAsType also checks the view's class and throws if it is not the given type.
    target.tvShopName = Utils.findRequiredViewAsType(source, R.id.tv_shop_name, "field 'tvShopName'", TextView.class);
    target.tvOrderNum = Utils.findRequiredViewAsType(source, R.id.tv_order_num, "field 'tvOrderNum'", TextView.class);
    target.tvTableNum = Utils.findRequiredViewAsType(source, R.id.tv_table_num, "field 'tvTableNum'", TextView.class);
    target.tvPersonNum = Utils.findRequiredViewAsType(source, R.id.tv_person_num, "field 'tvPersonNum'", TextView.class);
    target.tvOrderTime = Utils.findRequiredViewAsType(source, R.id.tv_order_time, "field 'tvOrderTime'", TextView.class);
    target.mlvDishList = Utils.findRequiredViewAsType(source, R.id.mlv_dishList, "field 'mlvDishList'", MyListView.class);
    target.tvDishNum = Utils.findRequiredViewAsType(source, R.id.tv_dish_num, "field 'tvDishNum'", TextView.class);
    target.tvTotalPrice = Utils.findRequiredViewAsType(source, R.id.tv_total_price, "field 'tvTotalPrice'", TextView.class);
    target.lvOrderLayout = Utils.findRequiredViewAsType(source, R.id.lv_order_layout, "field 'lvOrderLayout'", LinearLayout.class);
    target.tvNoOrder = Utils.findRequiredViewAsType(source, R.id.tv_no_order, "field 'tvNoOrder'", TextView.class);
    target.ivReviewLoading = Utils.findRequiredViewAsType(source, R.id.iv_review_loading, "field 'ivReviewLoading'", ImageView.class);
    // For clickable views the lookup and the cast are split so the raw view can be kept for
    // listener removal; the description names both the field and the method for the error message.
    view = Utils.findRequiredView(source, R.id.tv_order_checking_refresh, "field 'tvOrderCheckingRefresh' and method 'onViewClicked'");
    // castView throws if the view is not a TextView.
    target.tvOrderCheckingRefresh = Utils.castView(view, R.id.tv_order_checking_refresh, "field 'tvOrderCheckingRefresh'", TextView.class);
    tvOrderCheckingRefreshClickView = view;
    // Each listener passes the clicked view, so onViewClicked can switch on its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.orderReviewing = Utils.findRequiredViewAsType(source, R.id.order_reviewing, "field 'orderReviewing'", LinearLayout.class);
    target.tvRejectReason = Utils.findRequiredViewAsType(source, R.id.tv_reject_reason, "field 'tvRejectReason'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_to_shop_home, "field 'tvToShopHome' and method 'onViewClicked'");
    target.tvToShopHome = Utils.castView(view, R.id.tv_to_shop_home, "field 'tvToShopHome'", TextView.class);
    tvToShopHomeClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvToPreviousOrder = Utils.findRequiredViewAsType(source, R.id.tv_to_previous_order, "field 'tvToPreviousOrder'", TextView.class);
    target.rejectLayout = Utils.findRequiredViewAsType(source, R.id.reject_layout, "field 'rejectLayout'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_to_pay, "field 'tvToPay' and method 'onViewClicked'");
    target.tvToPay = Utils.castView(view, R.id.tv_to_pay, "field 'tvToPay'", TextView.class);
    tvToPayClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.orderNumLayout = Utils.findRequiredViewAsType(source, R.id.order_num_layout, "field 'orderNumLayout'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_additional_order, "field 'tvAdditionalOrder' and method 'onViewClicked'");
    target.tvAdditionalOrder = Utils.castView(view, R.id.tv_additional_order, "field 'tvAdditionalOrder'", TextView.class);
    tvAdditionalOrderClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_paying_refresh, "field 'tvPayingRefresh' and method 'onViewClicked'");
    target.tvPayingRefresh = Utils.castView(view, R.id.tv_paying_refresh, "field 'tvPayingRefresh'", TextView.class);
    tvPayingRefreshClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.orderPayingLayout = Utils.findRequiredViewAsType(source, R.id.order_paying_layout, "field 'orderPayingLayout'", LinearLayout.class);
    target.tvOnlinePayNum = Utils.findRequiredViewAsType(source, R.id.tv_online_pay_num, "field 'tvOnlinePayNum'", TextView.class);
    target.lvOnlinePaidNumLayout = Utils.findRequiredViewAsType(source, R.id.lv_online_paid_num_layout, "field 'lvOnlinePaidNumLayout'", LinearLayout.class);
    target.tvOfflinePayNum = Utils.findRequiredViewAsType(source, R.id.tv_offline_pay_num, "field 'tvOfflinePayNum'", TextView.class);
    target.lvOfflinePaidNumLayout = Utils.findRequiredViewAsType(source, R.id.lv_offline_paid_num_layout, "field 'lvOfflinePaidNumLayout'", LinearLayout.class);
    target.tvNeedOfflinePayNum = Utils.findRequiredViewAsType(source, R.id.tv_need_offline_pay_num, "field 'tvNeedOfflinePayNum'", TextView.class);
    target.lvNeedOfflinePayLayout = Utils.findRequiredViewAsType(source, R.id.lv_need_offline_pay_layout, "field 'lvNeedOfflinePayLayout'", LinearLayout.class);
    target.smartRefresh = Utils.findRequiredViewAsType(source, R.id.smart_refresh, "field 'smartRefresh'", SmartRefreshLayout.class);
    // ivCallWaiter is bound as an ImageView; the other clickable views are TextViews.
    view = Utils.findRequiredView(source, R.id.iv_call_waiter, "field 'ivCallWaiter' and method 'onViewClicked'");
    target.ivCallWaiter = Utils.castView(view, R.id.iv_call_waiter, "field 'ivCallWaiter'", ImageView.class);
    ivCallWaiterClickView = view;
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
    OrderFragment target = this.target;
    // A second call throws instead of reaching the click-view fields that were already nulled.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the rest, so a re-entrant or later call sees the binding as gone.
    this.target = null;

    // Dropping these references keeps the fragment from holding the old views, and any use of them
    // afterwards sees null.
    target.fakeStatusBar = null;
    target.tvShopName = null;
    target.tvOrderNum = null;
    target.tvTableNum = null;
    target.tvPersonNum = null;
    target.tvOrderTime = null;
    target.mlvDishList = null;
    target.tvDishNum = null;
    target.tvTotalPrice = null;
    target.lvOrderLayout = null;
    target.tvNoOrder = null;
    target.ivReviewLoading = null;
    target.tvOrderCheckingRefresh = null;
    target.orderReviewing = null;
    target.tvRejectReason = null;
    target.tvToShopHome = null;
    target.tvToPreviousOrder = null;
    target.rejectLayout = null;
    target.tvToPay = null;
    target.orderNumLayout = null;
    target.tvAdditionalOrder = null;
    target.tvPayingRefresh = null;
    target.orderPayingLayout = null;
    target.tvOnlinePayNum = null;
    target.lvOnlinePaidNumLayout = null;
    target.tvOfflinePayNum = null;
    target.lvOfflinePaidNumLayout = null;
    target.tvNeedOfflinePayNum = null;
    target.lvNeedOfflinePayLayout = null;
    target.smartRefresh = null;
    target.ivCallWaiter = null;

    // Removing the listeners breaks the references to target that the anonymous listeners hold,
    // and each click-view field is nulled only after its own listener is detached.
    tvOrderCheckingRefreshClickView.setOnClickListener(null);
    tvOrderCheckingRefreshClickView = null;
    tvToShopHomeClickView.setOnClickListener(null);
    tvToShopHomeClickView = null;
    tvToPayClickView.setOnClickListener(null);
    tvToPayClickView = null;
    tvAdditionalOrderClickView.setOnClickListener(null);
    tvAdditionalOrderClickView = null;
    tvPayingRefreshClickView.setOnClickListener(null);
    tvPayingRefreshClickView = null;
    ivCallWaiterClickView.setOnClickListener(null);
    ivCallWaiterClickView = null;
  }
}
