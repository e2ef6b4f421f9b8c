/*
 * Binds ChangeBirthdayActivity's back icon, birthday text and commit button, routing all three
 * clicks to the single onViewClicked method. Each clickable view is held in its own field so that
 * unbind, which may run only once, can detach its listener and clear the activity's references.
 */
package com.soltavel.scanbee.ui.me.setting.personal;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.soltavel.scanbee.R;

public class ChangeBirthdayActivity_ViewBinding implements Unbinder {
  private ChangeBirthdayActivity target;

  /**
   * There is one field per clickable view; each exists only so unbind can remove that view's
   * listener.
   */
  private View view2131230812;

  private View view2131231271;

  private View view2131230951;

  @UiThread
  public ChangeBirthdayActivity_ViewBinding(ChangeBirthdayActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ChangeBirthdayActivity_ViewBinding(final ChangeBirthdayActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws with the quoted description if the id is missing from the layout, so
    // a layout change that drops a view fails at bind time rather than later.
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onViewClicked'");
    target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
    view2131230951 = view;
    // All three listeners call the same onViewClicked, which tells them apart by view id.
    // Debouncing drops a repeat click that arrives in the same burst.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_birthday, "field 'tvBirthday' and method 'onViewClicked'");
    target.tvBirthday = Utils.castView(view, R.id.tv_birthday, "field 'tvBirthday'", TextView.class);
    view2131231271 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.commit, "field 'commit' and method 'onViewClicked'");
    target.commit = Utils.castView(view, R.id.commit, "field 'commit'", TextView.class);
    view2131230812 = view;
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
    ChangeBirthdayActivity target = this.target;
    // Unbinding twice throws, because target is nulled on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivBack = null;
    target.tvBirthday = null;
    target.commit = null;

    // Listeners are removed from the held views because those views can outlive the activity
    // fields that were just cleared.
    view2131230951.setOnClickListener(null);
    view2131230951 = null;
    view2131231271.setOnClickListener(null);
    view2131231271 = null;
    view2131230812.setOnClickListener(null);
    view2131230812 = null;
  }
}
