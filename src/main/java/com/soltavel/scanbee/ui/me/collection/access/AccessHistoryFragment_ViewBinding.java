/*
 * Binds the grid in AccessHistoryFragment's layout to its field and clears it on unbind; binding
 * fails at once if the id is missing or the view is not a GridView.
 */
package com.soltavel.scanbee.ui.me.collection.access;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.GridView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.soltavel.scanbee.R;

public class AccessHistoryFragment_ViewBinding implements Unbinder {
  private AccessHistoryFragment target;

  @UiThread
  public AccessHistoryFragment_ViewBinding(AccessHistoryFragment target, View source) {
    this.target = target;

    target.accessHistoryGridView = Utils.findRequiredViewAsType(source, R.id.access_history_gridView, "field 'accessHistoryGridView'", GridView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AccessHistoryFragment target = this.target;
    // A second unbind throws, since target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.accessHistoryGridView = null;
  }
}
