/*
 * Binds MyCollectionActivity's back icon, segmented tab bar and pager to its fields and routes
 * back-icon clicks to onViewClicked; unbind clears them again. The one-argument constructor binds
 * against the activity's decor view, so the content view must already be set. Only the back icon
 * gets a click listener, so only its View is kept.
 */
package com.soltavel.scanbee.ui.me.collection;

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

public class MyCollectionActivity_ViewBinding implements Unbinder {
  private MyCollectionActivity target;

  private View viewMyCollectionBack;

  @UiThread
  public MyCollectionActivity_ViewBinding(MyCollectionActivity target) {
    // The decor view is the root of the whole window, so the ids from setContentView are found
    // beneath it.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MyCollectionActivity_ViewBinding(final MyCollectionActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.my_collection_back, "field 'myCollectionBack' and method 'onViewClicked'");
    target.myCollectionBack = Utils.castView(view, R.id.my_collection_back, "field 'myCollectionBack'", ImageView.class);
    viewMyCollectionBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    // A missing or wrongly typed view fails here, when binding, and not later when the field is
    // used.
    target.tabCollection = Utils.findRequiredViewAsType(source, R.id.tab_collection, "field 'tabCollection'", SegmentTabLayout.class);
    target.vpCollection = Utils.findRequiredViewAsType(source, R.id.vp_collection, "field 'vpCollection'", CustomViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MyCollectionActivity target = this.target;
    // A binding can be cleared only once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.myCollectionBack = null;
    target.tabCollection = null;
    target.vpCollection = null;

    // Removes the listener so the back icon no longer reaches the activity through the anonymous
    // listener class.
    viewMyCollectionBack.setOnClickListener(null);
    viewMyCollectionBack = null;
  }
}
