/*
 * Connects a second-level category row's name text and dish-count text to
 * CategorySecondAdapter.ViewHolder. Each view must exist with the given type, or construction
 * fails. unbind clears target and then both fields.
 */
package com.soltavel.scanbee.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.soltavel.scanbee.R;

public class CategorySecondAdapter$ViewHolder_ViewBinding implements Unbinder {
  private CategorySecondAdapter.ViewHolder target;

  @UiThread
  public CategorySecondAdapter$ViewHolder_ViewBinding(CategorySecondAdapter.ViewHolder target,
      View source) {
    this.target = target;

    target.tvOrderClassSecond = Utils.findRequiredViewAsType(source, R.id.tv_order_class_second, "field 'tvOrderClassSecond'", TextView.class);
    target.tvItemSecondDishNum = Utils.findRequiredViewAsType(source, R.id.tv_item_second_dish_num, "field 'tvItemSecondDishNum'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CategorySecondAdapter.ViewHolder target = this.target;
    // Calling unbind a second time throws, because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvOrderClassSecond = null;
    target.tvItemSecondDishNum = null;
  }
}
