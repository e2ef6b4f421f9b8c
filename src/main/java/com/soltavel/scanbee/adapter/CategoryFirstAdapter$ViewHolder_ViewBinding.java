/*
 * Connects the three views of a first-level category row to CategoryFirstAdapter.ViewHolder: the
 * name, the card and the selected-count text. Each view must exist in the layout with the given
 * type, or construction fails. unbind clears target and then the three fields.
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

public class CategoryFirstAdapter$ViewHolder_ViewBinding implements Unbinder {
  private CategoryFirstAdapter.ViewHolder target;

  @UiThread
  public CategoryFirstAdapter$ViewHolder_ViewBinding(CategoryFirstAdapter.ViewHolder target,
      View source) {
    this.target = target;

    target.tvOrderClassFirst = Utils.findRequiredViewAsType(source, R.id.tv_order_class_first, "field 'tvOrderClassFirst'", TextView.class);
    // The adapter raises or lowers this card's elevation to mark the selected row.
    target.cvOrderClassFirst = Utils.findRequiredViewAsType(source, R.id.cv_order_class_first, "field 'cvOrderClassFirst'", CardView.class);
    target.tvOrderClassFirstNum = Utils.findRequiredViewAsType(source, R.id.tv_order_class_first_num, "field 'tvOrderClassFirstNum'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CategoryFirstAdapter.ViewHolder target = this.target;
    // Calling unbind a second time throws IllegalStateException, because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvOrderClassFirst = null;
    target.cvOrderClassFirst = null;
    target.tvOrderClassFirstNum = null;
  }
}
