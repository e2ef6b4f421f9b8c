/*
 * Binds MyMessageActivity's six view fields to their layout IDs and routes clicks on the back and
 * submit views to onViewClicked. Every lookup is required, so a missing view, or one of the wrong
 * type, fails at bind time with a message naming the field. unbind nulls the fields, detaches both
 * listeners, and may run only once.
 */
package com.soltavel.scanbee.ui.me.message;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.soltavel.scanbee.R;

public class MyMessageActivity_ViewBinding implements Unbinder {
  private MyMessageActivity target;

  private View backView;
  private View submitView;

  @UiThread
  public MyMessageActivity_ViewBinding(MyMessageActivity target) {
    // With no explicit source view, lookups search the activity's whole window through its decor
    // view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MyMessageActivity_ViewBinding(final MyMessageActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.my_message_back, "field 'myMessageBack' and method 'onViewClicked'");
    target.myMessageBack = Utils.castView(view, R.id.my_message_back, "field 'myMessageBack'", ImageView.class);
    // Kept so that unbind can remove the listener from this view later.
    backView = view;
    // Clicks pass through ButterKnife's debouncing listener, which filters clicks arriving in
    // quick succession. The clicked view is passed on so that onViewClicked can switch on its ID.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.myMessageEMail = Utils.findRequiredViewAsType(source, R.id.my_message_e_mail, "field 'myMessageEMail'", EditText.class);
    target.myMessageCheckBox = Utils.findRequiredViewAsType(source, R.id.my_message_check_box, "field 'myMessageCheckBox'", CheckBox.class);
    target.myMessageInfo = Utils.findRequiredViewAsType(source, R.id.my_message_info, "field 'myMessageInfo'", EditText.class);
    target.myMessagePhoto = Utils.findRequiredViewAsType(source, R.id.my_message_photo, "field 'myMessagePhoto'", GridView.class);
    view = Utils.findRequiredView(source, R.id.my_message_submit, "field 'myMessageSubmit' and method 'onViewClicked'");
    target.myMessageSubmit = Utils.castView(view, R.id.my_message_submit, "field 'myMessageSubmit'", TextView.class);
    submitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    MyMessageActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.myMessageBack = null;
    target.myMessageEMail = null;
    target.myMessageCheckBox = null;
    target.myMessageInfo = null;
    target.myMessagePhoto = null;
    target.myMessageSubmit = null;

    // Listeners are cleared along with the fields, so the views no longer hold a reference to the
    // activity through their click callbacks.
    backView.setOnClickListener(null);
    backView = null;
    submitView.setOnClickListener(null);
    submitView = null;
  }
}
