/*
 * Wires the shop home screen's views into a ShopHomeActivity and releases them again. The
 * constructor looks up ten views under a root view and assigns them to the activity's fields. It
 * also attaches click listeners to three of them (the back button, the more link and the pack
 * label), and all three forward to the activity's onViewClicked. unbind must be called at most
 * once, after construction; it nulls the fields and detaches the listeners.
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

import com.soltavel.scanbee.R;
import com.soltavel.scanbee.widget.MyListView;
import com.makeramen.roundedimageview.RoundedImageView;

public class ShopHomeActivity_ViewBinding implements Unbinder {
  private ShopHomeActivity target;

  /**
   * Views that received click listeners are kept here so unbind can remove those listeners; the
   * other views need no such handle.
   */
  private View view7f0801d5;

  private View view7f0801de;

  private View view7f0801db;

  @UiThread
  public ShopHomeActivity_ViewBinding(ShopHomeActivity target) {
    // Uses the window's decor view as the lookup root, so the activity's content must already be
    // set or every required lookup fails.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ShopHomeActivity_ViewBinding(final ShopHomeActivity target, View source) {
    this.target = target;

    View view;
    // Throws an IllegalStateException naming this field and method if the layout lacks the id, so
    // a renamed or removed view fails at bind time rather than later.
    view = Utils.findRequiredView(source, R.id.shop_home_back, "field 'shopHomeBack' and method 'onViewClicked'");
    target.shopHomeBack = Utils.castView(view, R.id.shop_home_back, "field 'shopHomeBack'", ImageView.class);
    view7f0801d5 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // All three click views share this one handler, so onViewClicked has to tell them apart by
        // the id of v.
        target.onViewClicked(v);
      }
    });
    target.shopHomeTitle = Utils.findRequiredViewAsType(source, R.id.shop_home_title, "field 'shopHomeTitle'", TextView.class);
    target.shopHomeShopImg = Utils.findRequiredViewAsType(source, R.id.shop_home_shop_img, "field 'shopHomeShopImg'", RoundedImageView.class);
    target.shopHomeShopName = Utils.findRequiredViewAsType(source, R.id.shop_home_shop_name, "field 'shopHomeShopName'", TextView.class);
    target.shopHomeShopAddress = Utils.findRequiredViewAsType(source, R.id.shop_home_shop_address, "field 'shopHomeShopAddress'", TextView.class);
    target.shopHomeShopPhone = Utils.findRequiredViewAsType(source, R.id.shop_home_shop_phone, "field 'shopHomeShopPhone'", TextView.class);
    target.shopHomeShopTime = Utils.findRequiredViewAsType(source, R.id.shop_home_shop_time, "field 'shopHomeShopTime'", TextView.class);
    target.shopHomeListView = Utils.findRequiredViewAsType(source, R.id.shop_home_listView, "field 'shopHomeListView'", MyListView.class);
    view = Utils.findRequiredView(source, R.id.shop_home_shop_more, "field 'shopHomeShopMore' and method 'onViewClicked'");
    target.shopHomeShopMore = Utils.castView(view, R.id.shop_home_shop_more, "field 'shopHomeShopMore'", TextView.class);
    view7f0801de = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.shop_home_pack, "field 'shopHomePack' and method 'onViewClicked'");
    target.shopHomePack = Utils.castView(view, R.id.shop_home_pack, "field 'shopHomePack'", TextView.class);
    view7f0801db = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ShopHomeActivity target = this.target;
    // A second unbind call fails here, because the first one cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.shopHomeBack = null;
    target.shopHomeTitle = null;
    target.shopHomeShopImg = null;
    target.shopHomeShopName = null;
    target.shopHomeShopAddress = null;
    target.shopHomeShopPhone = null;
    target.shopHomeShopTime = null;
    target.shopHomeListView = null;
    target.shopHomeShopMore = null;
    target.shopHomePack = null;

    view7f0801d5.setOnClickListener(null);
    view7f0801d5 = null;
    view7f0801de.setOnClickListener(null);
    view7f0801de = null;
    view7f0801db.setOnClickListener(null);
    view7f0801db = null;
  }
}
