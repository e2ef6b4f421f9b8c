/*
 * Fills the three view fields of a ComboCategoryAdapter.ViewHolder from one inflated category row
 * and clears them again in unbind. ButterKnife.bind in that holder's constructor reaches this
 * class, and unbind may run only once per binding.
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

public class ComboCategoryAdapter$ViewHolder_ViewBinding implements Unbinder {
  private ComboCategoryAdapter.ViewHolder target;

  @UiThread
  public ComboCategoryAdapter$ViewHolder_ViewBinding(ComboCategoryAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // findRequiredViewAsType finds the id under source and casts it to the given type. If the
    // layout lacks that id, it fails with the quoted field name in its message.
    target.tvOrderClassFirst = Utils.findRequiredViewAsType(source, R.id.tv_order_class_first, "field 'tvOrderClassFirst'", TextView.class);
    target.tvOrderClassFirstNum = Utils.findRequiredViewAsType(source, R.id.tv_order_class_first_num, "field 'tvOrderClassFirstNum'", TextView.class);
    target.cvOrderClassFirst = Utils.findRequiredViewAsType(source, R.id.cv_order_class_first, "field 'cvOrderClassFirst'", CardView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ComboCategoryAdapter.ViewHolder target = this.target;
    // The first unbind nulls target, so a second call throws here instead of passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvOrderClassFirst = null;
    target.tvOrderClassFirstNum = null;
    target.cvOrderClassFirst = null;
  }
}
