/*
 * Connects a ChangeGenderActivity to its layout. It fills six view fields and gives four of them
 * (the back arrow, the female card, the male card and commit) a click listener that forwards to
 * onViewClicked, where the view id selects the action. The four clickable views are kept so that
 * unbind can detach their listeners, and unbind may run only once.
 */
package com.soltavel.scanbee.ui.me.setting.personal;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.CardView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.soltavel.scanbee.R;

public class ChangeGenderActivity_ViewBinding implements Unbinder {
  private ChangeGenderActivity target;

  /**
   * Back-arrow view; the next three View fields hold the female card, the male card and the commit
   * text, each kept only for unbind.
   */
  private View view2131230951;

  private View view2131230831;

  private View view2131230834;

  private View view2131230812;

  @UiThread
  public ChangeGenderActivity_ViewBinding(ChangeGenderActivity target) {
    // Searches from the window's decor view, so binding needs setContentView to have run first.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ChangeGenderActivity_ViewBinding(final ChangeGenderActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onViewClicked'");
    target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
    view2131230951 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.tvFemale = Utils.findRequiredViewAsType(source, R.id.tv_female, "field 'tvFemale'", TextView.class);
    // The card, not tvFemale, carries the click, so a tap anywhere on the card selects female. The
    // cast fails at bind time if cv_female is not a CardView.
    view = Utils.findRequiredView(source, R.id.cv_female, "field 'cvFemale' and method 'onViewClicked'");
    target.cvFemale = Utils.castView(view, R.id.cv_female, "field 'cvFemale'", CardView.class);
    view2131230831 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.tvMale = Utils.findRequiredViewAsType(source, R.id.tv_male, "field 'tvMale'", TextView.class);
    view = Utils.findRequiredView(source, R.id.cv_male, "field 'cvMale' and method 'onViewClicked'");
    target.cvMale = Utils.castView(view, R.id.cv_male, "field 'cvMale'", CardView.class);
    view2131230834 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.commit, "field 'commit' and method 'onViewClicked'");
    target.commit = Utils.castView(view, R.id.commit, "field 'commit'", TextView.class);
    view2131230812 = view;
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
    ChangeGenderActivity target = this.target;
    // A null target means unbind already ran, and the exception stops a second pass from calling
    // setOnClickListener on fields that were already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivBack = null;
    target.tvFemale = null;
    target.cvFemale = null;
    target.tvMale = null;
    target.cvMale = null;
    target.commit = null;

    // Detaching the listeners releases the callbacks that hold the final target reference.
    view2131230951.setOnClickListener(null);
    view2131230951 = null;
    view2131230831.setOnClickListener(null);
    view2131230831 = null;
    view2131230834.setOnClickListener(null);
    view2131230834 = null;
    view2131230812.setOnClickListener(null);
    view2131230812 = null;
  }
}
