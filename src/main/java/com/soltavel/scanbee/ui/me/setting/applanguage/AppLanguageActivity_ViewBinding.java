/*
 * Connects AppLanguageActivity to its layout. The constructor looks up seven views by id and
 * stores them in the activity's fields. The back arrow and the three language rows get click
 * listeners that all call onViewClicked with the clicked view. Those four clickable views are also
 * kept here so unbind can remove their listeners, while the three check icons are only stored.
 * unbind clears the activity's fields and the listeners, and can succeed only once per binding.
 */
package com.soltavel.scanbee.ui.me.setting.applanguage;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.soltavel.scanbee.R;

public class AppLanguageActivity_ViewBinding implements Unbinder {
  /**
   * unbind sets this to null, and a null value marks the binding as already cleared.
   */
  private AppLanguageActivity target;

  /**
   * These are the clickable views whose listeners unbind detaches. The check icons have no entry
   * because they get no listener.
   */
  private View view2131230772;

  private View view2131230975;

  private View view2131230974;

  private View view2131230973;

  @UiThread
  public AppLanguageActivity_ViewBinding(AppLanguageActivity target) {
    // Binding from the activity alone searches its window's decor view, which holds the whole
    // content set with setContentView.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AppLanguageActivity_ViewBinding(final AppLanguageActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the layout has no view with this id, and castView throws if the
    // view has the wrong type. A missing or retyped view therefore fails at bind time rather than
    // later.
    view = Utils.findRequiredView(source, R.id.app_language_back, "field 'appLanguageBack' and method 'onViewClicked'");
    target.appLanguageBack = Utils.castView(view, R.id.app_language_back, "field 'appLanguageBack'", ImageView.class);
    view2131230772 = view;
    // DebouncingOnClickListener drops a click that arrives before the previous one has been
    // handled, so a double tap does not run onViewClicked twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.selectFrance = Utils.findRequiredViewAsType(source, R.id.selectFrance, "field 'selectFrance'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.languageFrance, "field 'languageFrance' and method 'onViewClicked'");
    target.languageFrance = Utils.castView(view, R.id.languageFrance, "field 'languageFrance'", RelativeLayout.class);
    view2131230975 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.selectEnglish = Utils.findRequiredViewAsType(source, R.id.selectEnglish, "field 'selectEnglish'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.languageEnglish, "field 'languageEnglish' and method 'onViewClicked'");
    target.languageEnglish = Utils.castView(view, R.id.languageEnglish, "field 'languageEnglish'", RelativeLayout.class);
    view2131230974 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.selectChinese = Utils.findRequiredViewAsType(source, R.id.selectChinese, "field 'selectChinese'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.languageChinese, "field 'languageChinese' and method 'onViewClicked'");
    target.languageChinese = Utils.castView(view, R.id.languageChinese, "field 'languageChinese'", RelativeLayout.class);
    view2131230973 = view;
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
    AppLanguageActivity target = this.target;
    // A second unbind fails here instead of calling setOnClickListener on the views that the first
    // call already set to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.appLanguageBack = null;
    target.selectFrance = null;
    target.languageFrance = null;
    target.selectEnglish = null;
    target.languageEnglish = null;
    target.selectChinese = null;
    target.languageChinese = null;

    view2131230772.setOnClickListener(null);
    view2131230772 = null;
    view2131230975.setOnClickListener(null);
    view2131230975 = null;
    view2131230974.setOnClickListener(null);
    view2131230974 = null;
    view2131230973.setOnClickListener(null);
    view2131230973 = null;
  }
}
