/*
 * Binds the views of a combo menu row to its holder, then releases them. The constructor looks up
 * eight child views of the row by id and assigns them to the holder's fields. unbind nulls those
 * fields and forgets the holder. The two calls go in that order, and a second unbind throws
 * because the holder reference is already gone.
 */
package com.soltavel.scanbee.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.soltavel.scanbee.R;
import com.makeramen.roundedimageview.RoundedImageView;

public class MenuListAdapter$ViewHolderCombo_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and nulled by unbind; a null value marks the bindings as cleared.
   */
  private MenuListAdapter.ViewHolderCombo target;

  @UiThread
  public MenuListAdapter$ViewHolderCombo_ViewBinding(MenuListAdapter.ViewHolderCombo target,
      View source) {
    this.target = target;

    // A missing id or a view of the wrong class raises an exception whose message names the field.
    // A layout change that removes one of these views is caught when the holder is built.
    target.tvComboDishName = Utils.findRequiredViewAsType(source, R.id.tv_combo_dish_name, "field 'tvComboDishName'", TextView.class);
    target.ivComboDishPicture = Utils.findRequiredViewAsType(source, R.id.iv_combo_dish_picture, "field 'ivComboDishPicture'", RoundedImageView.class);
    target.tvComboDishIntroduction = Utils.findRequiredViewAsType(source, R.id.tv_combo_dish_introduction, "field 'tvComboDishIntroduction'", TextView.class);
    target.tvComboDishPrice = Utils.findRequiredViewAsType(source, R.id.tv_combo_dish_price, "field 'tvComboDishPrice'", TextView.class);
    target.tvComboDishPriceUnit = Utils.findRequiredViewAsType(source, R.id.tv_combo_dish_price_unit, "field 'tvComboDishPriceUnit'", TextView.class);
    target.ivComboMinus = Utils.findRequiredViewAsType(source, R.id.iv_combo_minus, "field 'ivComboMinus'", ImageView.class);
    target.tvComboDishNum = Utils.findRequiredViewAsType(source, R.id.tv_combo_dish_num, "field 'tvComboDishNum'", TextView.class);
    target.ivComboPlus = Utils.findRequiredViewAsType(source, R.id.iv_combo_plus, "field 'ivComboPlus'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MenuListAdapter.ViewHolderCombo target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Dropped first, so any later unbind call fails fast instead of touching the holder.
    this.target = null;

    // Every field set in the constructor is cleared here, keeping the two lists in step.
    target.tvComboDishName = null;
    target.ivComboDishPicture = null;
    target.tvComboDishIntroduction = null;
    target.tvComboDishPrice = null;
    target.tvComboDishPriceUnit = null;
    target.ivComboMinus = null;
    target.tvComboDishNum = null;
    target.ivComboPlus = null;
  }
}
