/*
 * Connects GeneralActivity to its layout. The back arrow, the clear-cache row and the terms text
 * are looked up, stored in the activity's fields and given click listeners that call
 * onViewClicked. The notification switch and the cache-size label are only looked up and stored.
 * unbind, which can succeed only once, nulls those five fields and removes the three listeners, so
 * the three clickable views are also kept here.
 */
package com.soltavel.scanbee.ui.me.setting.general;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Switch;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.soltavel.scanbee.R;

public class GeneralActivity_ViewBinding implements Unbinder {
  private GeneralActivity target;

  /**
   * These are the three clickable views, kept so unbind can detach their listeners. The switch has
   * no entry because the activity sets its change listener itself.
   */
  private View view2131230891;

  private View view2131230892;

  private View view2131230894;

  @UiThread
  public GeneralActivity_ViewBinding(GeneralActivity target) {
    // Binding from the activity alone looks the views up under its window's decor view, which
    // holds the layout set with setContentView.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public GeneralActivity_ViewBinding(final GeneralActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.general_purpose_back, "field 'generalPurposeBack' and method 'onViewClicked'");
    target.generalPurposeBack = Utils.castView(view, R.id.general_purpose_back, "field 'generalPurposeBack'", ImageView.class);
    view2131230891 = view;
    // Every click goes to the same onViewClicked, which tells the views apart by id. The
    // debouncing listener keeps a rapid double tap from running it twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.general_purpose_clear_cache, "field 'generalPurposeClearCache' and method 'onViewClicked'");
    target.generalPurposeClearCache = Utils.castView(view, R.id.general_purpose_clear_cache, "field 'generalPurposeClearCache'", LinearLayout.class);
    view2131230892 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.general_purpose_policy_clause, "field 'generalPurposePolicyClause' and method 'onViewClicked'");
    target.generalPurposePolicyClause = Utils.castView(view, R.id.general_purpose_policy_clause, "field 'generalPurposePolicyClause'", TextView.class);
    view2131230894 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // findRequiredViewAsType throws if the id is missing or the view is not a Switch, so a layout
    // change breaks binding at once instead of leaving a null field.
    target.generalPurposeMessageNotification = Utils.findRequiredViewAsType(source, R.id.general_purpose_message_notification, "field 'generalPurposeMessageNotification'", Switch.class);
    target.tvCacheSize = Utils.findRequiredViewAsType(source, R.id.tv_cache_size, "field 'tvCacheSize'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    GeneralActivity target = this.target;
    // Clearing target first makes a repeated unbind throw here instead of reaching the listener
    // calls on views already set to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.generalPurposeBack = null;
    target.generalPurposeClearCache = null;
    target.generalPurposePolicyClause = null;
    target.generalPurposeMessageNotification = null;
    target.tvCacheSize = null;

    view2131230891.setOnClickListener(null);
    view2131230891 = null;
    view2131230892.setOnClickListener(null);
    view2131230892 = null;
    view2131230894.setOnClickListener(null);
    view2131230894 = null;
  }
}
