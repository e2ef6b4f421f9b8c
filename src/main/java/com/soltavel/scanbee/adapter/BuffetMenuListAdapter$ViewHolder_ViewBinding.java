/*
 * Connects a dish row's views to the matching BuffetMenuListAdapter.ViewHolder fields and later
 * disconnects them. Each lookup is required and checked for type, so an id that is missing from
 * the row layout, or that has the wrong view type, fails at construction. unbind clears target
 * first and then nulls every field, so the holder no longer keeps any of the row's views.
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

public class BuffetMenuListAdapter$ViewHolder_ViewBinding implements Unbinder {
  private BuffetMenuListAdapter.ViewHolder target;

  @UiThread
  public BuffetMenuListAdapter$ViewHolder_ViewBinding(BuffetMenuListAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // This is the category header, which the adapter shows or hides per row.
    target.tvDishClass = Utils.findRequiredViewAsType(source, R.id.tv_dish_class, "field 'tvDishClass'", TextView.class);
    target.tvDishName = Utils.findRequiredViewAsType(source, R.id.tv_dish_name, "field 'tvDishName'", TextView.class);
    // The layout must use a RoundedImageView for this id, because the lookup checks for that exact
    // type.
    target.ivDishPicture = Utils.findRequiredViewAsType(source, R.id.iv_dish_picture, "field 'ivDishPicture'", RoundedImageView.class);
    target.tvDishIntroduction = Utils.findRequiredViewAsType(source, R.id.tv_dish_introduction, "field 'tvDishIntroduction'", TextView.class);
    target.ivMinus = Utils.findRequiredViewAsType(source, R.id.iv_minus, "field 'ivMinus'", ImageView.class);
    target.tvDishNum = Utils.findRequiredViewAsType(source, R.id.tv_dish_num, "field 'tvDishNum'", TextView.class);
    target.ivPlus = Utils.findRequiredViewAsType(source, R.id.iv_plus, "field 'ivPlus'", ImageView.class);
    // This RelativeLayout is the tappable area of the whole row.
    target.rvItem = Utils.findRequiredViewAsType(source, R.id.rv_item, "field 'rvItem'", RelativeLayout.class);
    target.tvAvoidTaste = Utils.findRequiredViewAsType(source, R.id.tv_avoid_taste, "field 'tvAvoidTaste'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BuffetMenuListAdapter.ViewHolder target = this.target;
    // The local copy lets the fields be nulled after target is cleared. A second call throws
    // instead of nulling the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvDishClass = null;
    target.tvDishName = null;
    target.ivDishPicture = null;
    target.tvDishIntroduction = null;
    target.ivMinus = null;
    target.tvDishNum = null;
    target.ivPlus = null;
    target.rvItem = null;
    target.tvAvoidTaste = null;
  }
}
