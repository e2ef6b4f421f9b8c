/*
 * Connects the layout's views to DishDetailsActivity's fields and routes clicks on five of them to
 * its onViewClicked, then undoes both in unbind. The constructor looks each view up by id under
 * the source view and casts it to the field's type; a missing or wrongly typed view throws, with
 * the descriptive string in the message. Each clickable view is also kept in its own field so
 * unbind can remove its listener. unbind clears the activity's fields and listeners and may run
 * only once.
 */
package com.soltavel.scanbee.ui.menu.details;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.CardView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.soltavel.scanbee.R;
import com.makeramen.roundedimageview.RoundedImageView;

public class DishDetailsActivity_ViewBinding implements Unbinder {
  /**
   * Doubles as the bound flag: unbind sets it to null and refuses to run again when it is already
   * null.
   */
  private DishDetailsActivity target;

  /**
   * Each of these holds one clickable view so unbind can remove the listener it was given.
   */
  private View view2131230829;

  private View view2131230951;

  private View view2131230964;

  private View view2131230967;

  private View view2131230971;

  @UiThread
  public DishDetailsActivity_ViewBinding(DishDetailsActivity target) {
    // Searches from the window's decor view, so the activity's layout must already be set with
    // setContentView.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public DishDetailsActivity_ViewBinding(final DishDetailsActivity target, View source) {
    this.target = target;

    View view;
    // The text names the field and method for the exception thrown when the id is not found.
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onViewClicked'");
    target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
    // Kept so unbind can detach this listener later.
    view2131230951 = view;
    // DebouncingOnClickListener drops further clicks until the main thread re-enables it, so a
    // fast double tap reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Views without click handling are found and cast in one step and need no separate field.
    target.tvShopName = Utils.findRequiredViewAsType(source, R.id.tv_shop_name, "field 'tvShopName'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_shop_car, "field 'ivShopCar' and method 'onViewClicked'");
    target.ivShopCar = Utils.castView(view, R.id.iv_shop_car, "field 'ivShopCar'", ImageView.class);
    view2131230971 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.rivDishImg = Utils.findRequiredViewAsType(source, R.id.riv_dish_img, "field 'rivDishImg'", RoundedImageView.class);
    target.tvDishName = Utils.findRequiredViewAsType(source, R.id.tv_dish_name, "field 'tvDishName'", TextView.class);
    target.tvDishPrice = Utils.findRequiredViewAsType(source, R.id.tv_dish_price, "field 'tvDishPrice'", TextView.class);
    target.ivCollectImg = Utils.findRequiredViewAsType(source, R.id.iv_collect_img, "field 'ivCollectImg'", ImageView.class);
    target.tvCollectNum = Utils.findRequiredViewAsType(source, R.id.tv_collect_Num, "field 'tvCollectNum'", TextView.class);
    view = Utils.findRequiredView(source, R.id.cv_collect, "field 'cvCollect' and method 'onViewClicked'");
    target.cvCollect = Utils.castView(view, R.id.cv_collect, "field 'cvCollect'", CardView.class);
    view2131230829 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_minus, "field 'ivMinus' and method 'onViewClicked'");
    target.ivMinus = Utils.castView(view, R.id.iv_minus, "field 'ivMinus'", ImageView.class);
    view2131230964 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvDishNum = Utils.findRequiredViewAsType(source, R.id.tv_dish_num, "field 'tvDishNum'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_plus, "field 'ivPlus' and method 'onViewClicked'");
    target.ivPlus = Utils.castView(view, R.id.iv_plus, "field 'ivPlus'", ImageView.class);
    view2131230967 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvDishDescription = Utils.findRequiredViewAsType(source, R.id.tv_dish_description, "field 'tvDishDescription'", TextView.class);
    target.tvAvoidTaste = Utils.findRequiredViewAsType(source, R.id.tv_avoid_taste, "field 'tvAvoidTaste'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DishDetailsActivity target = this.target;
    // A second call fails here instead of touching fields that were already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields so the state check above holds even if clearing throws.
    this.target = null;

    target.ivBack = null;
    target.tvShopName = null;
    target.ivShopCar = null;
    target.rivDishImg = null;
    target.tvDishName = null;
    target.tvDishPrice = null;
    target.ivCollectImg = null;
    target.tvCollectNum = null;
    target.cvCollect = null;
    target.ivMinus = null;
    target.tvDishNum = null;
    target.ivPlus = null;
    target.tvDishDescription = null;
    target.tvAvoidTaste = null;

    // Removing the listeners drops the anonymous classes, which hold a reference to the activity.
    view2131230951.setOnClickListener(null);
    view2131230951 = null;
    view2131230971.setOnClickListener(null);
    view2131230971 = null;
    view2131230829.setOnClickListener(null);
    view2131230829 = null;
    view2131230964.setOnClickListener(null);
    view2131230964 = null;
    view2131230967.setOnClickListener(null);
    view2131230967 = null;
  }
}
