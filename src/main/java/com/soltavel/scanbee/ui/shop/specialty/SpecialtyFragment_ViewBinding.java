/*
 * ButterKnife binding for SpecialtyFragment. The constructor looks up the specialty_listView
 * ListView in the source view and assigns it to the fragment's field. unbind nulls both that field
 * and the stored target, so calling it twice throws IllegalStateException.
 */
package com.soltavel.scanbee.ui.shop.specialty;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.soltavel.scanbee.R;

public class SpecialtyFragment_ViewBinding implements Unbinder {
  private SpecialtyFragment target;

  @UiThread
  public SpecialtyFragment_ViewBinding(SpecialtyFragment target, View source) {
    this.target = target;

    // The id must exist in the source view and hold a ListView, or the lookup fails.
    target.specialtyListView = Utils.findRequiredViewAsType(source, R.id.specialty_listView, "field 'specialtyListView'", ListView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SpecialtyFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.specialtyListView = null;
  }
}
