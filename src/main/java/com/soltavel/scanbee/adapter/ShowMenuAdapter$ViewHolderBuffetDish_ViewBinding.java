/*
 * Connects the view fields of a buffet-dish row holder to the child views of an inflated row, and
 * clears them again. The constructor keeps the holder and fills seven fields by id. unbind then
 * nulls the same seven and drops the holder, so it works once per binding and a second call
 * throws.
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

public class ShowMenuAdapter$ViewHolderBuffetDish_ViewBinding implements Unbinder {
  private ShowMenuAdapter.ViewHolderBuffetDish target;

  @UiThread
  public ShowMenuAdapter$ViewHolderBuffetDish_ViewBinding(ShowMenuAdapter.ViewHolderBuffetDish target,
      View source) {
    this.target = target;

    // Each lookup throws, naming the field, when source has no view with that id or the view is
    // not of the given class, so the buffet row layout must contain all seven ids.
    target.tvCurrentRound = Utils.findRequiredViewAsType(source, R.id.tv_current_round, "field 'tvCurrentRound'", TextView.class);
    target.tvDishName = Utils.findRequiredViewAsType(source, R.id.tv_dish_name, "field 'tvDishName'", TextView.class);
    target.tvDishNum = Utils.findRequiredViewAsType(source, R.id.tv_dish_num, "field 'tvDishNum'", TextView.class);
    target.tvNote = Utils.findRequiredViewAsType(source, R.id.tv_note, "field 'tvNote'", TextView.class);
    target.tvDishNote = Utils.findRequiredViewAsType(source, R.id.tv_dish_note, "field 'tvDishNote'", TextView.class);
    target.rvNoteLayout = Utils.findRequiredViewAsType(source, R.id.rv_note_layout, "field 'rvNoteLayout'", RelativeLayout.class);
    target.lvBuffetRoundLayout = Utils.findRequiredViewAsType(source, R.id.lv_buffet_round_layout, "field 'lvBuffetRoundLayout'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ShowMenuAdapter.ViewHolderBuffetDish target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Dropping the holder before clearing its fields makes any repeat unbind fail at the check
    // above.
    this.target = null;

    target.tvCurrentRound = null;
    target.tvDishName = null;
    target.tvDishNum = null;
    target.tvNote = null;
    target.tvDishNote = null;
    target.rvNoteLayout = null;
    target.lvBuffetRoundLayout = null;
  }
}
