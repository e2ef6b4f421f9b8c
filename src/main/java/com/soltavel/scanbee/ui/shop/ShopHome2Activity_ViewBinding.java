/*
 * Finds the shop-home2 screen's twelve views under a root view, casts each to its declared type
 * and stores it in the activity. It attaches debouncing click listeners to the back, more, reserve
 * and pack views. All four listeners call the activity's onViewClicked with the clicked view, so
 * the activity picks the action by view id. The one-argument constructor roots the lookup at the
 * window's decor view. unbind clears every field and listener and may run only once.
 */
package com.soltavel.scanbee.ui.shop;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.flyco.tablayout.SlidingTabLayout;
import com.soltavel.scanbee.R;
import com.soltavel.scanbee.widget.CustomViewPager;
import com.makeramen.roundedimageview.RoundedImageView;

public class ShopHome2Activity_ViewBinding implements Unbinder {
  private ShopHome2Activity target;

  /**
   * These four view fields keep the clickable views for unbind, which has already nulled the
   * activity's own fields by the time it detaches the listeners.
   */
  private View view2131231177;

  private View view2131231182;

  private View view2131231179;

  private View view2131231178;

  @UiThread
  public ShopHome2Activity_ViewBinding(ShopHome2Activity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ShopHome2Activity_ViewBinding(final ShopHome2Activity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws IllegalStateException, naming the field and method in its message,
    // when the layout lacks this id. A mismatch therefore shows up at bind time rather than as a
    // later null.
    view = Utils.findRequiredView(source, R.id.shop_home2_back, "field 'shopHome2Back' and method 'onViewClicked'");
    // castView throws if the found view is not an ImageView.
    target.shopHome2Back = Utils.castView(view, R.id.shop_home2_back, "field 'shopHome2Back'", ImageView.class);
    view2131231177 = view;
    // DebouncingOnClickListener ignores further taps on any debounced view until its re-enable
    // step, posted to the main thread, has run, which blocks double taps.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Passes the clicked view on so the shared handler can switch on its id.
        target.onViewClicked(p0);
      }
    });
    // Views with no click handler are found and cast in one step.
    target.shopHome2Title = Utils.findRequiredViewAsType(source, R.id.shop_home2_title, "field 'shopHome2Title'", TextView.class);
    target.shopHome2ShopImg = Utils.findRequiredViewAsType(source, R.id.shop_home2_shop_img, "field 'shopHome2ShopImg'", RoundedImageView.class);
    target.shopHome2ShopName = Utils.findRequiredViewAsType(source, R.id.shop_home2_shop_name, "field 'shopHome2ShopName'", TextView.class);
    target.shopHome2ShopAddress = Utils.findRequiredViewAsType(source, R.id.shop_home2_shop_address, "field 'shopHome2ShopAddress'", TextView.class);
    target.shopHome2ShopPhone = Utils.findRequiredViewAsType(source, R.id.shop_home2_shop_phone, "field 'shopHome2ShopPhone'", TextView.class);
    target.shopHome2ShopTime = Utils.findRequiredViewAsType(source, R.id.shop_home2_shop_time, "field 'shopHome2ShopTime'", TextView.class);
    view = Utils.findRequiredView(source, R.id.shop_home2_shop_more, "field 'shopHome2ShopMore' and method 'onViewClicked'");
    target.shopHome2ShopMore = Utils.castView(view, R.id.shop_home2_shop_more, "field 'shopHome2ShopMore'", TextView.class);
    view2131231182 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.shop_home2_reserve, "field 'shopHome2Reserve' and method 'onViewClicked'");
    target.shopHome2Reserve = Utils.castView(view, R.id.shop_home2_reserve, "field 'shopHome2Reserve'", TextView.class);
    view2131231179 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.shop_home2_pack, "field 'shopHome2Pack' and method 'onViewClicked'");
    target.shopHome2Pack = Utils.castView(view, R.id.shop_home2_pack, "field 'shopHome2Pack'", TextView.class);
    view2131231178 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.shopHome2Tab = Utils.findRequiredViewAsType(source, R.id.shop_home2_tab, "field 'shopHome2Tab'", SlidingTabLayout.class);
    target.shopHome2Vp = Utils.findRequiredViewAsType(source, R.id.shop_home2_vp, "field 'shopHome2Vp'", CustomViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ShopHome2Activity target = this.target;
    // A second unbind throws here before it touches the listener fields, which are null after the
    // first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.shopHome2Back = null;
    target.shopHome2Title = null;
    target.shopHome2ShopImg = null;
    target.shopHome2ShopName = null;
    target.shopHome2ShopAddress = null;
    target.shopHome2ShopPhone = null;
    target.shopHome2ShopTime = null;
    target.shopHome2ShopMore = null;
    target.shopHome2Reserve = null;
    target.shopHome2Pack = null;
    target.shopHome2Tab = null;
    target.shopHome2Vp = null;

    // Listeners are removed so the views no longer hold the anonymous listeners, which capture the
    // activity.
    view2131231177.setOnClickListener(null);
    view2131231177 = null;
    view2131231182.setOnClickListener(null);
    view2131231182 = null;
    view2131231179.setOnClickListener(null);
    view2131231179 = null;
    view2131231178.setOnClickListener(null);
    view2131231178 = null;
  }
}
