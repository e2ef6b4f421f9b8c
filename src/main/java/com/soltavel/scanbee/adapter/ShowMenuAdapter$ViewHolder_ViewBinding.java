/*
 * Connects the eleven view fields of the common dish row holder to the child views of an inflated
 * row, and later clears them. The constructor keeps the holder and fills each field by id. unbind
 * nulls the same fields and drops the holder, so it can succeed once per binding and a second call
 * throws IllegalStateException.
 */
package com.soltavel.scanbee.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.soltavel.scanbee.R;
import com.makeramen.roundedimageview.RoundedImageView;

public class ShowMenuAdapter$ViewHolder_ViewBinding implements Unbinder {
  private ShowMenuAdapter.ViewHolder target;

  @UiThread
  public ShowMenuAdapter$ViewHolder_ViewBinding(ShowMenuAdapter.ViewHolder target, View source) {
    this.target = target;

    // Each required lookup throws, naming the field, if source lacks the id or the view has
    // another class. tvDishName, tvDishNum, tvNote, tvDishNote and rvNoteLayout use the same ids
    // the buffet row binding requires.
    target.tvDishName = Utils.findRequiredViewAsType(source, R.id.tv_dish_name, "field 'tvDishName'", TextView.class);
    // The view under this id must be a RoundedImageView, the class the holder field declares.
    target.ivDishPicture = Utils.findRequiredViewAsType(source, R.id.iv_dish_picture, "field 'ivDishPicture'", RoundedImageView.class);
    target.tvDishIntroduction = Utils.findRequiredViewAsType(source, R.id.tv_dish_introduction, "field 'tvDishIntroduction'", TextView.class);
    target.tvDishPrice = Utils.findRequiredViewAsType(source, R.id.tv_dish_price, "field 'tvDishPrice'", TextView.class);
    target.tvDishPriceUnit = Utils.findRequiredViewAsType(source, R.id.tv_dish_price_unit, "field 'tvDishPriceUnit'", TextView.class);
    target.lvPriceLayout = Utils.findRequiredViewAsType(source, R.id.lv_price_layout, "field 'lvPriceLayout'", LinearLayout.class);
    target.tvDishNum = Utils.findRequiredViewAsType(source, R.id.tv_dish_num, "field 'tvDishNum'", TextView.class);
    target.rvItem = Utils.findRequiredViewAsType(source, R.id.rv_item, "field 'rvItem'", RelativeLayout.class);
    target.tvNote = Utils.findRequiredViewAsType(source, R.id.tv_note, "field 'tvNote'", TextView.class);
    target.tvDishNote = Utils.findRequiredViewAsType(source, R.id.tv_dish_note, "field 'tvDishNote'", TextView.class);
    target.rvNoteLayout = Utils.findRequiredViewAsType(source, R.id.rv_note_layout, "field 'rvNoteLayout'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ShowMenuAdapter.ViewHolder target = this.target;
    // A null holder means unbind already ran. The holder is cleared before its fields, so a repeat
    // call lands here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvDishName = null;
    target.ivDishPicture = null;
    target.tvDishIntroduction = null;
    target.tvDishPrice = null;
    target.tvDishPriceUnit = null;
    target.lvPriceLayout = null;
    target.tvDishNum = null;
    target.rvItem = null;
    target.tvNote = null;
    target.tvDishNote = null;
    target.rvNoteLayout = null;
  }
}
