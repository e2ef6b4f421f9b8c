/*
 * Wires MenuLanguageActivity's annotated fields and click method to views found under a root view.
 * unbind releases them in reverse: it clears the fields, removes the click listener and allows
 * only one call.
 */
package com.soltavel.scanbee.ui.me.setting.menulanguage;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.soltavel.scanbee.R;

public class MenuLanguageActivity_ViewBinding implements Unbinder {
  private MenuLanguageActivity target;

  /**
   * The bound back view is kept here so unbind can remove its click listener.
   */
  private View view2131231232;

  @UiThread
  public MenuLanguageActivity_ViewBinding(MenuLanguageActivity target) {
    // Without an explicit root, views are looked up under the activity window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MenuLanguageActivity_ViewBinding(final MenuLanguageActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.system_language_back, "field 'systemLanguageBack' and method 'onViewClicked'");
    target.systemLanguageBack = Utils.castView(view, R.id.system_language_back, "field 'systemLanguageBack'", ImageView.class);
    view2131231232 = view;
    // The debouncing listener drops repeated clicks that arrive together, so a fast double tap
    // calls onViewClicked only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.lvMenuLanguage = Utils.findRequiredViewAsType(source, R.id.lv_menu_language, "field 'lvMenuLanguage'", ListView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MenuLanguageActivity target = this.target;
    // A second unbind throws, because target was nulled on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.systemLanguageBack = null;
    target.lvMenuLanguage = null;

    view2131231232.setOnClickListener(null);
    view2131231232 = null;
  }
}
