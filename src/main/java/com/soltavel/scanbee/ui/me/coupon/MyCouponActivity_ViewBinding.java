/*
 * Connects the coupon screen's views to its fields, routes the back and search clicks to
 * onViewClicked, and undoes all of this on unbind. The two clickable views are kept in their own
 * fields so unbind can remove their listeners after the activity's fields are cleared.
 */
package com.soltavel.scanbee.ui.me.coupon;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.flyco.tablayout.SlidingTabLayout;
import com.soltavel.scanbee.R;
import com.soltavel.scanbee.widget.CustomViewPager;

public class MyCouponActivity_ViewBinding implements Unbinder {
  private MyCouponActivity target;

  private View backView;

  private View searchView;

  @UiThread
  public MyCouponActivity_ViewBinding(MyCouponActivity target) {
    // Used when binding an activity: the bound ids are searched for in the window's whole decor
    // view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MyCouponActivity_ViewBinding(final MyCouponActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.my_coupon_back, "field 'myCouponBack' and method 'onViewClicked'");
    target.myCouponBack = Utils.castView(view, R.id.my_coupon_back, "field 'myCouponBack'", ImageView.class);
    backView = view;
    // Both click targets share onViewClicked, which tells them apart by view id.
    // DebouncingOnClickListener is ButterKnife's wrapper that ignores rapid repeated clicks.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.my_coupon_search, "field 'myCouponSearch' and method 'onViewClicked'");
    target.myCouponSearch = Utils.castView(view, R.id.my_coupon_search, "field 'myCouponSearch'", ImageView.class);
    searchView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.tabCoupon = Utils.findRequiredViewAsType(source, R.id.tab_coupon, "field 'tabCoupon'", SlidingTabLayout.class);
    target.vpCoupon = Utils.findRequiredViewAsType(source, R.id.vp_coupon, "field 'vpCoupon'", CustomViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MyCouponActivity target = this.target;
    // A second unbind throws, because target was cleared on the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.myCouponBack = null;
    target.myCouponSearch = null;
    target.tabCoupon = null;
    target.vpCoupon = null;

    // The listeners are removed so the views stop holding the anonymous listeners, which keep a
    // reference to the activity through target.
    backView.setOnClickListener(null);
    backView = null;
    searchView.setOnClickListener(null);
    searchView = null;
  }
}
