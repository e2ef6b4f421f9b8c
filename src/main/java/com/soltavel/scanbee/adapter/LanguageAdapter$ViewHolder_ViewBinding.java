/*
 * Connects the four views of one language row to a LanguageAdapter.ViewHolder and clears them on
 * unbind. The constructor finds each view by id in the row root and stores it; a missing view or
 * one of the wrong type aborts the binding with an exception that names the field. unbind can run
 * only once per binding.
 */
package com.soltavel.scanbee.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.soltavel.scanbee.R;

public class LanguageAdapter$ViewHolder_ViewBinding implements Unbinder {
  /**
   * Null after unbind; that is how a repeated unbind is detected.
   */
  private LanguageAdapter.ViewHolder target;

  @UiThread
  public LanguageAdapter$ViewHolder_ViewBinding(LanguageAdapter.ViewHolder target, View source) {
    this.target = target;

    target.tvLanguageUnChange = Utils.findRequiredViewAsType(source, R.id.tv_language_unChange, "field 'tvLanguageUnChange'", TextView.class);
    target.tvLanguageChange = Utils.findRequiredViewAsType(source, R.id.tv_language_change, "field 'tvLanguageChange'", TextView.class);
    target.ivLanguageSelect = Utils.findRequiredViewAsType(source, R.id.iv_language_select, "field 'ivLanguageSelect'", ImageView.class);
    // The row's RelativeLayout is bound because the adapter puts its click listener on the whole
    // row rather than on a single text view.
    target.rvLanguageLayout = Utils.findRequiredViewAsType(source, R.id.rv_language_layout, "field 'rvLanguageLayout'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LanguageAdapter.ViewHolder target = this.target;
    // Refuses a second unbind with an exception instead of clearing fields that are already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvLanguageUnChange = null;
    target.tvLanguageChange = null;
    target.ivLanguageSelect = null;
    target.rvLanguageLayout = null;
  }
}
