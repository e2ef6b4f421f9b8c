/*
 * Links the coupon-detail activity's annotated fields to views found under a source view, and
 * sends clicks on back and more_btn to onViewClicked. Every lookup is required, so a missing view
 * or one of the wrong type throws, and the thrown message names the field. unbind undoes
 * everything: it clears each field and removes both click listeners.
 */
package com.soltavel.scanbee.ui.me.coupon.mycouponinfo;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.soltavel.scanbee.R;
import com.soltavel.scanbee.widget.MyListView;

public class MyCouponInfoActivity_ViewBinding implements Unbinder {
  private MyCouponInfoActivity target;

  /**
   * The two clickable views are kept only so that unbind can detach their listeners.
   */
  private View backView;
  private View moreBtnView;

  @UiThread
  public MyCouponInfoActivity_ViewBinding(MyCouponInfoActivity target) {
    // The window's decor view is the search root, so this must run after setContentView has
    // inflated the layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MyCouponInfoActivity_ViewBinding(final MyCouponInfoActivity target, View source) {
    this.target = target;

    View view;
    // This description string appears in the exception if R.id.back is missing from the layout.
    view = Utils.findRequiredView(source, R.id.back, "field 'back' and method 'onViewClicked'");
    target.back = Utils.castView(view, R.id.back, "field 'back'", ImageView.class);
    backView = view;
    // A debouncing listener ignores taps that arrive too close together, so one quick double tap
    // calls onViewClicked only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.QRCode = Utils.findRequiredViewAsType(source, R.id.QRCode, "field 'QRCode'", ImageView.class);
    target.info = Utils.findRequiredViewAsType(source, R.id.info, "field 'info'", TextView.class);
    target.restrict = Utils.findRequiredViewAsType(source, R.id.restrict, "field 'restrict'", TextView.class);
    target.time = Utils.findRequiredViewAsType(source, R.id.time, "field 'time'", TextView.class);
    target.couponUseCondition = Utils.findRequiredViewAsType(source, R.id.coupon_use_condition, "field 'couponUseCondition'", TextView.class);
    target.shopName = Utils.findRequiredViewAsType(source, R.id.shop_name, "field 'shopName'", TextView.class);
    target.shopAddress = Utils.findRequiredViewAsType(source, R.id.shop_address, "field 'shopAddress'", TextView.class);
    target.shopPhone = Utils.findRequiredViewAsType(source, R.id.shop_phone, "field 'shopPhone'", TextView.class);
    target.shopTime = Utils.findRequiredViewAsType(source, R.id.shop_time, "field 'shopTime'", TextView.class);
    view = Utils.findRequiredView(source, R.id.more_btn, "field 'moreBtn' and method 'onViewClicked'");
    target.moreBtn = Utils.castView(view, R.id.more_btn, "field 'moreBtn'", ImageView.class);
    moreBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.moreList = Utils.findRequiredViewAsType(source, R.id.more_list, "field 'moreList'", MyListView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MyCouponInfoActivity target = this.target;
    // A second unbind throws, because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.back = null;
    target.title = null;
    target.QRCode = null;
    target.info = null;
    target.restrict = null;
    target.time = null;
    target.couponUseCondition = null;
    target.shopName = null;
    target.shopAddress = null;
    target.shopPhone = null;
    target.shopTime = null;
    target.moreBtn = null;
    target.moreList = null;

    // Removing the listeners stops these views from holding the anonymous listeners, which each
    // keep a reference to the activity.
    backView.setOnClickListener(null);
    backView = null;
    moreBtnView.setOnClickListener(null);
    moreBtnView = null;
  }
}
