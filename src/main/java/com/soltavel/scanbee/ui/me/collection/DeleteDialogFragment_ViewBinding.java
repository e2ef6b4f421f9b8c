/*
 * Binds the three views of DeleteDialogFragment's layout to its fields, routes their clicks to
 * onViewClicked, and undoes all of it in unbind. The constructor looks up each id under the given
 * root view and fails at once if a view is missing or has the wrong type. The View references kept
 * here let unbind remove the click listeners later. A binding can be cleared only once.
 */
package com.soltavel.scanbee.ui.me.collection;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.soltavel.scanbee.R;

public class DeleteDialogFragment_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which also makes it the flag that turns a second unbind into an
   * exception.
   */
  private DeleteDialogFragment target;

  /**
   * Kept only so unbind can remove this view's click listener.
   */
  private View viewDeleteCollectionBack;

  private View viewDeleteCollectionYes;

  private View viewDeleteCollectionNo;

  @UiThread
  public DeleteDialogFragment_ViewBinding(final DeleteDialogFragment target, View source) {
    this.target = target;

    View view;
    // The description string appears in the error raised when the id is not in the layout.
    view = Utils.findRequiredView(source, R.id.delete_collection_back, "field 'deleteCollectionBack' and method 'onViewClicked'");
    target.deleteCollectionBack = Utils.castView(view, R.id.delete_collection_back, "field 'deleteCollectionBack'", ImageView.class);
    viewDeleteCollectionBack = view;
    // DebouncingOnClickListener ignores a tap that arrives right after one it has just handled, so
    // a fast double tap calls onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        // Passes the clicked view on, so onViewClicked can switch on its id.
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.delete_collection_yes, "field 'deleteCollectionYes' and method 'onViewClicked'");
    target.deleteCollectionYes = Utils.castView(view, R.id.delete_collection_yes, "field 'deleteCollectionYes'", TextView.class);
    viewDeleteCollectionYes = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.delete_collection_no, "field 'deleteCollectionNo' and method 'onViewClicked'");
    target.deleteCollectionNo = Utils.castView(view, R.id.delete_collection_no, "field 'deleteCollectionNo'", TextView.class);
    viewDeleteCollectionNo = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    DeleteDialogFragment target = this.target;
    // Guards against clearing the same binding twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields, so the guard holds even if a later step throws.
    this.target = null;

    target.deleteCollectionBack = null;
    target.deleteCollectionYes = null;
    target.deleteCollectionNo = null;

    // Removes the listeners so the views no longer reach the fragment through the anonymous
    // listener classes.
    viewDeleteCollectionBack.setOnClickListener(null);
    viewDeleteCollectionBack = null;
    viewDeleteCollectionYes.setOnClickListener(null);
    viewDeleteCollectionYes = null;
    viewDeleteCollectionNo.setOnClickListener(null);
    viewDeleteCollectionNo = null;
  }
}
