/*
 * Connects DishNoteDialog's annotated fields to views in the inflated layout and routes commit
 * button clicks to onViewClicked. unbind undoes both. ButterKnife.bind in the dialog creates an
 * instance of this class, and the dialog stores the Unbinder it returns for onDestroyView.
 */
package com.soltavel.scanbee.ui.menu.note;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.soltavel.scanbee.R;

public class DishNoteDialog_ViewBinding implements Unbinder {
  private DishNoteDialog target;

  /**
   * Kept so unbind can remove the click listener it installed.
   */
  private View view7f080044;

  @UiThread
  public DishNoteDialog_ViewBinding(final DishNoteDialog target, View source) {
    this.target = target;

    View view;
    // Required lookups fail at bind time if the id is absent or the view has another type. The
    // quoted text names the field in the error.
    target.mLvDishNote = Utils.findRequiredViewAsType(source, R.id.lv_dish_note, "field 'mLvDishNote'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.btn_commit, "field 'mBtnCommit' and method 'onViewClicked'");
    target.mBtnCommit = Utils.castView(view, R.id.btn_commit, "field 'mBtnCommit'", Button.class);
    view7f080044 = view;
    // The debouncing listener drops clicks that follow quickly after one it handled, so a double
    // tap commits only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    DishNoteDialog target = this.target;
    // A second unbind throws, because target is cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mLvDishNote = null;
    target.mBtnCommit = null;

    view7f080044.setOnClickListener(null);
    view7f080044 = null;
  }
}
