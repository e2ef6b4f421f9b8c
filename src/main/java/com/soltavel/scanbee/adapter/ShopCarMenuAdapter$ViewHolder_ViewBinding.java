/*
 * Binds the twelve views of a regular shopping-cart row to the fields of
 * ShopCarMenuAdapter.ViewHolder and releases them. The constructor finds each view by id inside
 * the inflated row and assigns it to the holder, so the layout must contain all twelve ids with
 * the stated classes. Unbind then nulls the same twelve fields and forgets the holder. Binding and
 * unbinding pair one to one, and a second unbind on the same object throws.
 */
package com.soltavel.scanbee.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.soltavel.scanbee.R;
import com.makeramen.roundedimageview.RoundedImageView;

public class ShopCarMenuAdapter$ViewHolder_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind, which uses null here as its "already cleared" marker.
   */
  private ShopCarMenuAdapter.ViewHolder target;

  @UiThread
  public ShopCarMenuAdapter$ViewHolder_ViewBinding(ShopCarMenuAdapter.ViewHolder target, View source) {
    this.target = target;

    target.tvDishName = Utils.findRequiredViewAsType(source, R.id.tv_dish_name, "field 'tvDishName'", TextView.class);
    // The picture view must be a RoundedImageView, not just any ImageView, or this typed lookup
    // fails when the row is bound.
    target.ivDishPicture = Utils.findRequiredViewAsType(source, R.id.iv_dish_picture, "field 'ivDishPicture'", RoundedImageView.class);
    target.tvDishIntroduction = Utils.findRequiredViewAsType(source, R.id.tv_dish_introduction, "field 'tvDishIntroduction'", TextView.class);
    target.tvDishPrice = Utils.findRequiredViewAsType(source, R.id.tv_dish_price, "field 'tvDishPrice'", TextView.class);
    target.ivMinus = Utils.findRequiredViewAsType(source, R.id.iv_minus, "field 'ivMinus'", ImageView.class);
    target.tvDishNum = Utils.findRequiredViewAsType(source, R.id.tv_dish_num, "field 'tvDishNum'", TextView.class);
    target.ivPlus = Utils.findRequiredViewAsType(source, R.id.iv_plus, "field 'ivPlus'", ImageView.class);
    target.rvItem = Utils.findRequiredViewAsType(source, R.id.rv_item, "field 'rvItem'", RelativeLayout.class);
    target.tvNote = Utils.findRequiredViewAsType(source, R.id.tv_note, "field 'tvNote'", TextView.class);
    target.tvDishNote = Utils.findRequiredViewAsType(source, R.id.tv_dish_note, "field 'tvDishNote'", TextView.class);
    target.rvNoteLayout = Utils.findRequiredViewAsType(source, R.id.rv_note_layout, "field 'rvNoteLayout'", RelativeLayout.class);
    target.lvPriceLayout = Utils.findRequiredViewAsType(source, R.id.lv_price_layout, "field 'lvPriceLayout'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // The holder is copied to a local before the field is cleared, so the nulling below still has
    // it to work on.
    ShopCarMenuAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvDishName = null;
    target.ivDishPicture = null;
    target.tvDishIntroduction = null;
    target.tvDishPrice = null;
    target.ivMinus = null;
    target.tvDishNum = null;
    target.ivPlus = null;
    target.rvItem = null;
    target.tvNote = null;
    target.tvDishNote = null;
    target.rvNoteLayout = null;
    target.lvPriceLayout = null;
  }
}
