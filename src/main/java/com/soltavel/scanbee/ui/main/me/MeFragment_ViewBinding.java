/*
 * Wires MeFragment to its inflated layout: the constructor finds the avatar, name and grid views
 * by id, casts them, stores them in the fragment's fields and sends debounced avatar clicks to
 * onViewClicked. unbind clears those fields and the click listener, and throws if called a second
 * time.
 */
package com.soltavel.scanbee.ui.main.me;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.GridView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.soltavel.scanbee.R;
import com.makeramen.roundedimageview.RoundedImageView;

public class MeFragment_ViewBinding implements Unbinder {
  private MeFragment target;

  /**
   * Kept so unbind can remove the click listener from the avatar.
   */
  private View userImgView;

  @UiThread
  public MeFragment_ViewBinding(final MeFragment target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.me_fragment_userImg, "field 'meFragmentUserImg' and method 'onViewClicked'");
    target.meFragmentUserImg = Utils.castView(view, R.id.me_fragment_userImg, "field 'meFragmentUserImg'", RoundedImageView.class);
    userImgView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked();
      }
    });
    target.meFragmentUserName = Utils.findRequiredViewAsType(source, R.id.me_fragment_userName, "field 'meFragmentUserName'", TextView.class);
    target.meFragmentGradView = Utils.findRequiredViewAsType(source, R.id.me_fragment_gradView, "field 'meFragmentGradView'", GridView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MeFragment target = this.target;
    // target is nulled on the first call, which is how a repeat call is detected.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.meFragmentUserImg = null;
    target.meFragmentUserName = null;
    target.meFragmentGradView = null;

    userImgView.setOnClickListener(null);
    userImgView = null;
  }
}
