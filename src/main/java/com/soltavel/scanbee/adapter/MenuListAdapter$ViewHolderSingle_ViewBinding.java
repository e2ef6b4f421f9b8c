/*
 * Connects the eleven views of a single-dish menu row to its holder and later disconnects them.
 * The constructor resolves each child view by id, including the category heading and the taste
 * line, and writes it into the holder. unbind clears the same fields and the stored holder. Calls
 * must go constructor first, then at most one unbind; a repeat throws because the holder is
 * already null.
 */
package com.soltavel.scanbee.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.soltavel.scanbee.R;
import com.makeramen.roundedimageview.RoundedImageView;

public class MenuListAdapter$ViewHolderSingle_ViewBinding implements Unbinder {
  /**
   * The bound holder. It becomes null in unbind, which guards against clearing twice.
   */
  private MenuListAdapter.ViewHolderSingle target;

  @UiThread
  public MenuListAdapter$ViewHolderSingle_ViewBinding(MenuListAdapter.ViewHolderSingle target,
      View source) {
    this.target = target;

    // Each lookup requires the view to exist with the given class. Otherwise it throws with the
    // field name in the message, so a mismatched layout fails at row creation rather than at first
    // use.
    target.tvDishClass = Utils.findRequiredViewAsType(source, R.id.tv_dish_class, "field 'tvDishClass'", TextView.class);
    target.tvDishName = Utils.findRequiredViewAsType(source, R.id.tv_dish_name, "field 'tvDishName'", TextView.class);
    target.ivDishPicture = Utils.findRequiredViewAsType(source, R.id.iv_dish_picture, "field 'ivDishPicture'", RoundedImageView.class);
    target.tvDishIntroduction = Utils.findRequiredViewAsType(source, R.id.tv_dish_introduction, "field 'tvDishIntroduction'", TextView.class);
    target.tvDishPrice = Utils.findRequiredViewAsType(source, R.id.tv_dish_price, "field 'tvDishPrice'", TextView.class);
    target.tvDishPriceUnit = Utils.findRequiredViewAsType(source, R.id.tv_dish_price_unit, "field 'tvDishPriceUnit'", TextView.class);
    target.ivMinus = Utils.findRequiredViewAsType(source, R.id.iv_minus, "field 'ivMinus'", ImageView.class);
    target.tvDishNum = Utils.findRequiredViewAsType(source, R.id.tv_dish_num, "field 'tvDishNum'", TextView.class);
    target.ivPlus = Utils.findRequiredViewAsType(source, R.id.iv_plus, "field 'ivPlus'", ImageView.class);
    target.rvItem = Utils.findRequiredViewAsType(source, R.id.rv_item, "field 'rvItem'", RelativeLayout.class);
    target.tvAvoidTaste = Utils.findRequiredViewAsType(source, R.id.tv_avoid_taste, "field 'tvAvoidTaste'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MenuListAdapter.ViewHolderSingle target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulled before the fields are cleared, so a second call stops at the check above.
    this.target = null;

    // This list mirrors the assignments in the constructor; a field added there needs a matching
    // line here.
    target.tvDishClass = null;
    target.tvDishName = null;
    target.ivDishPicture = null;
    target.tvDishIntroduction = null;
    target.tvDishPrice = null;
    target.tvDishPriceUnit = null;
    target.ivMinus = null;
    target.tvDishNum = null;
    target.ivPlus = null;
    target.rvItem = null;
    target.tvAvoidTaste = null;
  }
}
