/*
 * Finds the business-hour fragment's back image and hours container under the given root view,
 * writes them into the fragment's fields, and forwards back-image taps to onViewClicked through a
 * debouncing listener. The root is passed in explicitly rather than taken from a window. unbind
 * clears the fields and the listener, and throws IllegalStateException if called again.
 */
package com.soltavel.scanbee.ui.shop;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.soltavel.scanbee.R;

public class BusinessHourFragment_ViewBinding implements Unbinder {
  private BusinessHourFragment target;

  private View view2131230790;

  @UiThread
  public BusinessHourFragment_ViewBinding(final BusinessHourFragment target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.business_hour_back, "field 'businessHourBack' and method 'onViewClicked'");
    target.businessHourBack = Utils.castView(view, R.id.business_hour_back, "field 'businessHourBack'", ImageView.class);
    view2131230790 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    target.lvBusinessHours = Utils.findRequiredViewAsType(source, R.id.lv_business_hours, "field 'lvBusinessHours'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BusinessHourFragment target = this.target;
    // Throwing here stops a second unbind from calling setOnClickListener on the view field that
    // the first call set to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.businessHourBack = null;
    target.lvBusinessHours = null;

    view2131230790.setOnClickListener(null);
    view2131230790 = null;
  }
}
