/*
 * Connects PayMethodActivity to its layout. The constructor finds each view by id, assigns it to
 * the activity's field, and routes clicks on back and pay to onViewClicked through debouncing
 * listeners. unbind reverses this once, nulling the fields and detaching both listeners.
 */
package com.soltavel.scanbee.ui.pay.paymethod;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.soltavel.scanbee.R;

public class PayMethodActivity_ViewBinding implements Unbinder {
  private PayMethodActivity target;

  /**
   * Kept only so unbind can remove the click listeners.
   */
  private View backView;
  private View payView;

  @UiThread
  public PayMethodActivity_ViewBinding(PayMethodActivity target) {
    // Searches the window's decor view, so the activity's content view must already be set, as
    // onCreate does before binding.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PayMethodActivity_ViewBinding(final PayMethodActivity target, View source) {
    this.target = target;

    View view;
    // Throws if the id is absent; the description names the field and method in that error.
    view = Utils.findRequiredView(source, R.id.back, "field 'back' and method 'onViewClicked'");
    target.back = Utils.castView(view, R.id.back, "field 'back'", ImageView.class);
    backView = view;
    // The debouncing listener suppresses rapid repeated clicks, which helps avoid duplicate
    // presenter calls from a double tap.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.money = Utils.findRequiredViewAsType(source, R.id.money, "field 'money'", TextView.class);
    target.countDownTime = Utils.findRequiredViewAsType(source, R.id.count_down_time, "field 'countDownTime'", TextView.class);
    target.orderId = Utils.findRequiredViewAsType(source, R.id.order_id, "field 'orderId'", TextView.class);
    // The wxPay field is bound to the R.id.ali_pay view.
    target.wxPay = Utils.findRequiredViewAsType(source, R.id.ali_pay, "field 'wxPay'", RadioButton.class);
    target.payGreen = Utils.findRequiredViewAsType(source, R.id.pay_green, "field 'payGreen'", RadioButton.class);
    target.payMethod = Utils.findRequiredViewAsType(source, R.id.pay_method, "field 'payMethod'", RadioGroup.class);
    view = Utils.findRequiredView(source, R.id.pay, "field 'pay' and method 'onViewClicked'");
    target.pay = Utils.castView(view, R.id.pay, "field 'pay'", TextView.class);
    payView = view;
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
    PayMethodActivity target = this.target;
    // A second unbind throws rather than clearing again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.back = null;
    target.money = null;
    target.countDownTime = null;
    target.orderId = null;
    target.wxPay = null;
    target.payGreen = null;
    target.payMethod = null;
    target.pay = null;

    backView.setOnClickListener(null);
    backView = null;
    payView.setOnClickListener(null);
    payView = null;
  }
}
