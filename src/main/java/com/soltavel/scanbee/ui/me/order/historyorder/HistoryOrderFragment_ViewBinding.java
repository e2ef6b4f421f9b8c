/*
 * Fills HistoryOrderFragment's list and empty-text fields from the inflated layout, and fails at
 * bind time if either id is missing. There is only a constructor that takes the root view, which
 * matches ButterKnife.bind(this, view) in the fragment. unbind sets both fields to null and
 * refuses a second call.
 */
package com.soltavel.scanbee.ui.me.order.historyorder;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.soltavel.scanbee.R;

public class HistoryOrderFragment_ViewBinding implements Unbinder {
  private HistoryOrderFragment target;

  @UiThread
  public HistoryOrderFragment_ViewBinding(HistoryOrderFragment target, View source) {
    this.target = target;

    target.historyOrderList = Utils.findRequiredViewAsType(source, R.id.history_order_list, "field 'historyOrderList'", ListView.class);
    target.tvNoOrder = Utils.findRequiredViewAsType(source, R.id.tv_no_order, "field 'tvNoOrder'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HistoryOrderFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes any repeated unbind throw at the check above.
    this.target = null;

    target.historyOrderList = null;
    target.tvNoOrder = null;
  }
}
