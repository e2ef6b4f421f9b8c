/*
 * Connects MyOrderActivity's annotated fields to views found by id and sends back-button clicks to
 * onViewClicked. The constructor fills the fields from a root view. unbind clears them and
 * detaches the click listener, and it may run only once per binding.
 */
package com.soltavel.scanbee.ui.me.order;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.flyco.tablayout.SegmentTabLayout;
import com.soltavel.scanbee.R;
import com.soltavel.scanbee.widget.CustomViewPager;

public class MyOrderActivity_ViewBinding implements Unbinder {
  private MyOrderActivity target;

  private View myOrderBackView;

  @UiThread
  public MyOrderActivity_ViewBinding(MyOrderActivity target) {
    // With no explicit root, it searches the activity window's decor view, so setContentView must
    // already have run.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MyOrderActivity_ViewBinding(final MyOrderActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.my_order_back, "field 'myOrderBack' and method 'onViewClicked'");
    target.myOrderBack = Utils.castView(view, R.id.my_order_back, "field 'myOrderBack'", ImageView.class);
    // Kept so unbind can remove the click listener later.
    myOrderBackView = view;
    // The debouncing listener filters out rapid repeat clicks before passing one to onViewClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.tabOrder = Utils.findRequiredViewAsType(source, R.id.tab_order, "field 'tabOrder'", SegmentTabLayout.class);
    target.vpOrder = Utils.findRequiredViewAsType(source, R.id.vp_order, "field 'vpOrder'", CustomViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MyOrderActivity target = this.target;
    // A second unbind call fails here, because the first call set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.myOrderBack = null;
    target.tabOrder = null;
    target.vpOrder = null;

    myOrderBackView.setOnClickListener(null);
    myOrderBackView = null;
  }
}
