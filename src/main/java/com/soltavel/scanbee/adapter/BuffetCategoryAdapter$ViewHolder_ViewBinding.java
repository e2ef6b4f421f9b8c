/*
 * Binds the single view a BuffetCategoryAdapter.ViewHolder needs and later releases it. The
 * constructor finds the category-name TextView in the row view and stores it in the holder. unbind
 * drops both the target and that field, so the holder no longer keeps the view.
 */
package com.soltavel.scanbee.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.soltavel.scanbee.R;

public class BuffetCategoryAdapter$ViewHolder_ViewBinding implements Unbinder {
  private BuffetCategoryAdapter.ViewHolder target;

  @UiThread
  public BuffetCategoryAdapter$ViewHolder_ViewBinding(BuffetCategoryAdapter.ViewHolder target,
      View source) {
    this.target = target;

    target.tvBuffetCategoryName = Utils.findRequiredViewAsType(source, R.id.tv_buffet_category_name, "field 'tvBuffetCategoryName'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BuffetCategoryAdapter.ViewHolder target = this.target;
    // A second unbind finds target already null and throws, so each binding can be cleared only
    // once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvBuffetCategoryName = null;
  }
}
