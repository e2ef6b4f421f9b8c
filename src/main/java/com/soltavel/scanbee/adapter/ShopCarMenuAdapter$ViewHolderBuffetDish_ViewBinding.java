/*
 * Binds the eight views of a buffet-dish row in the shopping-cart list to the matching fields of
 * ShopCarMenuAdapter.ViewHolderBuffetDish, and clears them again. The constructor looks up each
 * view by id inside the given row and stores it on the holder. Later, unbind nulls every one of
 * those fields and drops its own link to the holder, so it can run only once per binding.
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

public class ShopCarMenuAdapter$ViewHolderBuffetDish_ViewBinding implements Unbinder {
  /**
   * Holder whose fields are filled here; unbind sets this to null, and that null is how a second
   * unbind is detected.
   */
  private ShopCarMenuAdapter.ViewHolderBuffetDish target;

  @UiThread
  public ShopCarMenuAdapter$ViewHolderBuffetDish_ViewBinding(ShopCarMenuAdapter.ViewHolderBuffetDish target,
      View source) {
    this.target = target;

    // Each lookup is required: if the row has no view with this id, or the view is not of the
    // given class, ButterKnife throws and names the quoted field in the error.
    target.tvCurrentRound = Utils.findRequiredViewAsType(source, R.id.tv_current_round, "field 'tvCurrentRound'", TextView.class);
    target.tvDishName = Utils.findRequiredViewAsType(source, R.id.tv_dish_name, "field 'tvDishName'", TextView.class);
    target.ivMinus = Utils.findRequiredViewAsType(source, R.id.iv_minus, "field 'ivMinus'", ImageView.class);
    target.tvDishNum = Utils.findRequiredViewAsType(source, R.id.tv_dish_num, "field 'tvDishNum'", TextView.class);
    target.ivPlus = Utils.findRequiredViewAsType(source, R.id.iv_plus, "field 'ivPlus'", ImageView.class);
    target.tvDishNote = Utils.findRequiredViewAsType(source, R.id.tv_dish_note, "field 'tvDishNote'", TextView.class);
    target.rvNoteLayout = Utils.findRequiredViewAsType(source, R.id.rv_note_layout, "field 'rvNoteLayout'", RelativeLayout.class);
    target.lvBuffetRoundLayout = Utils.findRequiredViewAsType(source, R.id.lv_buffet_round_layout, "field 'lvBuffetRoundLayout'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ShopCarMenuAdapter.ViewHolderBuffetDish target = this.target;
    // A second call fails here because the first call already cleared target on the next line.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvCurrentRound = null;
    target.tvDishName = null;
    target.ivMinus = null;
    target.tvDishNum = null;
    target.ivPlus = null;
    target.tvDishNote = null;
    target.rvNoteLayout = null;
    target.lvBuffetRoundLayout = null;
  }
}
