/*
 * Fills and clears the view fields of a buffet menu row. The constructor finds nine child views of
 * the inflated row by id and stores each one into the matching field of the holder. unbind later
 * sets the same fields to null and drops the holder. The constructor must run first, and unbind
 * works only once: a second call finds no holder and throws.
 */
package com.soltavel.scanbee.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.soltavel.scanbee.R;
import com.makeramen.roundedimageview.RoundedImageView;

public class MenuListAdapter$ViewHolderBuffet_ViewBinding implements Unbinder {
  /**
   * The holder being filled; it is null after unbind, and that is how a repeated unbind is
   * detected.
   */
  private MenuListAdapter.ViewHolderBuffet target;

  @UiThread
  public MenuListAdapter$ViewHolderBuffet_ViewBinding(MenuListAdapter.ViewHolderBuffet target,
      View source) {
    this.target = target;

    // Each lookup throws, naming the field, if source has no view with that id or the view is of
    // another type. A layout that no longer matches these fields therefore fails as soon as the
    // row is created.
    target.tvBuffetDishName = Utils.findRequiredViewAsType(source, R.id.tv_buffet_dish_name, "field 'tvBuffetDishName'", TextView.class);
    target.ivBuffetDishPicture = Utils.findRequiredViewAsType(source, R.id.iv_buffet_dish_picture, "field 'ivBuffetDishPicture'", RoundedImageView.class);
    target.tvBuffetDishIntroduction = Utils.findRequiredViewAsType(source, R.id.tv_buffet_dish_introduction, "field 'tvBuffetDishIntroduction'", TextView.class);
    target.tvBuffetDishPrice = Utils.findRequiredViewAsType(source, R.id.tv_buffet_dish_price, "field 'tvBuffetDishPrice'", TextView.class);
    target.tvBuffetDishPriceUnit = Utils.findRequiredViewAsType(source, R.id.tv_buffet_dish_price_unit, "field 'tvBuffetDishPriceUnit'", TextView.class);
    target.lvPrice = Utils.findRequiredViewAsType(source, R.id.lv_price, "field 'lvPrice'", LinearLayout.class);
    target.ivBuffetMinus = Utils.findRequiredViewAsType(source, R.id.iv_buffet_minus, "field 'ivBuffetMinus'", ImageView.class);
    target.tvBuffetDishNum = Utils.findRequiredViewAsType(source, R.id.tv_buffet_dish_num, "field 'tvBuffetDishNum'", TextView.class);
    target.ivBuffetPlus = Utils.findRequiredViewAsType(source, R.id.iv_buffet_plus, "field 'ivBuffetPlus'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MenuListAdapter.ViewHolderBuffet target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields, so even a failed second call cannot reach the holder again.
    this.target = null;

    // Once these are null, the holder no longer references the row's views.
    target.tvBuffetDishName = null;
    target.ivBuffetDishPicture = null;
    target.tvBuffetDishIntroduction = null;
    target.tvBuffetDishPrice = null;
    target.tvBuffetDishPriceUnit = null;
    target.lvPrice = null;
    target.ivBuffetMinus = null;
    target.tvBuffetDishNum = null;
    target.ivBuffetPlus = null;
  }
}
