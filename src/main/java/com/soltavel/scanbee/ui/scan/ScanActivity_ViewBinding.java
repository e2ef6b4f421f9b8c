/*
 * Links ScanActivity's annotated fields to views found by id under a source view. It gives the
 * back, flashlight and gallery buttons click listeners that call the activity's onViewClicked. The
 * one-argument constructor searches the window's decor view. unbind nulls every field, detaches
 * the listeners and throws if called twice.
 */
package com.soltavel.scanbee.ui.scan;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.bingoogolapple.qrcode.zxing.ZXingView;

import com.soltavel.scanbee.R;

public class ScanActivity_ViewBinding implements Unbinder {
  /**
   * Becomes null after unbind, which is how a second unbind is detected.
   */
  private ScanActivity target;

  /**
   * Kept so unbind can remove this listener after the activity's fields are cleared.
   */
  private View ivBackView;

  private View lightBtnView;

  private View imageBtnView;

  @UiThread
  public ScanActivity_ViewBinding(ScanActivity target) {
    // Searches from the window root, so it must run after setContentView.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ScanActivity_ViewBinding(final ScanActivity target, View source) {
    this.target = target;

    View view;
    // Throws with this description if the layout lacks the id; castView then checks the type.
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'mIvBack' and method 'onViewClicked'");
    target.mIvBack = Utils.castView(view, R.id.iv_back, "field 'mIvBack'", ImageView.class);
    ivBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The scanner view is bound without a click listener, since it has no click handler.
    target.mZXingView = Utils.findRequiredViewAsType(source, R.id.zxingview, "field 'mZXingView'", ZXingView.class);
    view = Utils.findRequiredView(source, R.id.id_lightBtn, "field 'mIvLight' and method 'onViewClicked'");
    target.mIvLight = Utils.castView(view, R.id.id_lightBtn, "field 'mIvLight'", ImageView.class);
    lightBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.id_imageBtn, "field 'mIvAlbum' and method 'onViewClicked'");
    target.mIvAlbum = Utils.castView(view, R.id.id_imageBtn, "field 'mIvAlbum'", ImageView.class);
    imageBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ScanActivity target = this.target;
    // Refuses a second unbind.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mIvBack = null;
    target.mZXingView = null;
    target.mIvLight = null;
    target.mIvAlbum = null;

    // Each stored button loses its listener before its reference is dropped, breaking the link
    // back to the activity.
    ivBackView.setOnClickListener(null);
    ivBackView = null;
    lightBtnView.setOnClickListener(null);
    lightBtnView = null;
    imageBtnView.setOnClickListener(null);
    imageBtnView = null;
  }
}
