/*
 * Binds the four views of a specialty row to ShopHomeListAdapter.ViewHolder and clears them on
 * unbind. The constructor looks up each view by id in the row and requires the stated class.
 * Unbind nulls all four fields and its own holder reference, so a repeat call throws.
 */
package com.soltavel.scanbee.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.soltavel.scanbee.R;
import com.makeramen.roundedimageview.RoundedImageView;

public class ShopHomeListAdapter$ViewHolder_ViewBinding implements Unbinder {
  private ShopHomeListAdapter.ViewHolder target;

  @UiThread
  public ShopHomeListAdapter$ViewHolder_ViewBinding(ShopHomeListAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // A missing id, or a view of another class, makes this lookup throw, with the quoted field
    // named in the message.
    target.shopHomeListFoodName = Utils.findRequiredViewAsType(source, R.id.shop_home_list_food_name, "field 'shopHomeListFoodName'", TextView.class);
    target.shopHomeListFoodImg = Utils.findRequiredViewAsType(source, R.id.shop_home_list_food_img, "field 'shopHomeListFoodImg'", RoundedImageView.class);
    target.shopHomeListFoodIngredients = Utils.findRequiredViewAsType(source, R.id.shop_home_list_food_ingredients, "field 'shopHomeListFoodIngredients'", TextView.class);
    target.shopHomeListFoodPrice = Utils.findRequiredViewAsType(source, R.id.shop_home_list_food_price, "field 'shopHomeListFoodPrice'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ShopHomeListAdapter.ViewHolder target = this.target;
    // The holder is already null after the first unbind, so this check rejects a second call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.shopHomeListFoodName = null;
    target.shopHomeListFoodImg = null;
    target.shopHomeListFoodIngredients = null;
    target.shopHomeListFoodPrice = null;
  }
}
