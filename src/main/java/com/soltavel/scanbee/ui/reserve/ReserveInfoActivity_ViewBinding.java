/*
 * Links ReserveInfoActivity's annotated fields to views found by id under a source view. It gives
 * the back arrow, the country code row and the order button click listeners that call the
 * activity's onViewClicked. The one-argument constructor searches the whole window. unbind clears
 * every field and listener and can run only once per binding.
 */
package com.soltavel.scanbee.ui.reserve;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.TimePicker;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.soltavel.scanbee.R;

public class ReserveInfoActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind; a null value means the bindings are already cleared.
   */
  private ReserveInfoActivity target;

  /**
   * These three views are kept so unbind can remove their listeners after the activity's own
   * fields have been nulled.
   */
  private View reserveBackView;

  private View reserveCountryCodeLayoutView;

  private View reserveOrderView;

  @UiThread
  public ReserveInfoActivity_ViewBinding(ReserveInfoActivity target) {
    // The decor view is the window's root, so lookups must happen after setContentView has
    // inflated the layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ReserveInfoActivity_ViewBinding(final ReserveInfoActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is not in the layout. The description string names the
    // field and method in that error.
    view = Utils.findRequiredView(source, R.id.reserve_back, "field 'reserveBack' and method 'onViewClicked'");
    // castView fails with the same description if the found view is not an ImageView.
    target.reserveBack = Utils.castView(view, R.id.reserve_back, "field 'reserveBack'", ImageView.class);
    reserveBackView = view;
    // The debouncing listener drops a repeat click that arrives before the previous one has been
    // handled, so a double tap calls onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Views without click handlers are found and type-checked in one call.
    target.reserveName = Utils.findRequiredViewAsType(source, R.id.reserve_name, "field 'reserveName'", EditText.class);
    target.reserveCountryCode = Utils.findRequiredViewAsType(source, R.id.reserve_country_code, "field 'reserveCountryCode'", TextView.class);
    view = Utils.findRequiredView(source, R.id.reserve_country_code_layout, "field 'reserveCountryCodeLayout' and method 'onViewClicked'");
    target.reserveCountryCodeLayout = Utils.castView(view, R.id.reserve_country_code_layout, "field 'reserveCountryCodeLayout'", LinearLayout.class);
    reserveCountryCodeLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.reservePhone = Utils.findRequiredViewAsType(source, R.id.reserve_phone, "field 'reservePhone'", EditText.class);
    target.reserveNumber = Utils.findRequiredViewAsType(source, R.id.reserve_number, "field 'reserveNumber'", GridView.class);
    view = Utils.findRequiredView(source, R.id.reserve_order, "field 'reserveOrder' and method 'onViewClicked'");
    target.reserveOrder = Utils.castView(view, R.id.reserve_order, "field 'reserveOrder'", TextView.class);
    reserveOrderView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.reserveTimePicker = Utils.findRequiredViewAsType(source, R.id.reserve_time_picker, "field 'reserveTimePicker'", TimePicker.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ReserveInfoActivity target = this.target;
    // A second unbind throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.reserveBack = null;
    target.reserveName = null;
    target.reserveCountryCode = null;
    target.reserveCountryCodeLayout = null;
    target.reservePhone = null;
    target.reserveNumber = null;
    target.reserveOrder = null;
    target.reserveTimePicker = null;

    // Listeners are detached before the view references are dropped, so the views no longer hold
    // the handlers that point at the activity.
    reserveBackView.setOnClickListener(null);
    reserveBackView = null;
    reserveCountryCodeLayoutView.setOnClickListener(null);
    reserveCountryCodeLayoutView = null;
    reserveOrderView.setOnClickListener(null);
    reserveOrderView = null;
  }
}
