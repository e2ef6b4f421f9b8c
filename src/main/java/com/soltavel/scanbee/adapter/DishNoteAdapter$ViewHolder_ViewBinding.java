/*
 * Binds the card and note text of a DishNoteAdapter.ViewHolder from one inflated note row and
 * clears both in unbind. ButterKnife.bind in that holder's constructor reaches this class.
 */
package com.soltavel.scanbee.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.CardView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.soltavel.scanbee.R;

public class DishNoteAdapter$ViewHolder_ViewBinding implements Unbinder {
  private DishNoteAdapter.ViewHolder target;

  @UiThread
  public DishNoteAdapter$ViewHolder_ViewBinding(DishNoteAdapter.ViewHolder target, View source) {
    this.target = target;

    target.cvItem = Utils.findRequiredViewAsType(source, R.id.cv_item, "field 'cvItem'", CardView.class);
    target.tvDishNote = Utils.findRequiredViewAsType(source, R.id.tv_dish_note, "field 'tvDishNote'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DishNoteAdapter.ViewHolder target = this.target;
    // A second unbind throws because the first already nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.cvItem = null;
    target.tvDishNote = null;
  }
}
