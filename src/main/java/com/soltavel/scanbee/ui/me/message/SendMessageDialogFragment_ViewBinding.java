/*
 * Binds SendMessageDialogFragment's back image to the field sendMessageBack and forwards its
 * clicks, through a debouncing listener, to the fragment's no-argument onViewClicked. unbind
 * clears both the field and the listener, and throws if it is called twice.
 */
package com.soltavel.scanbee.ui.me.message;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.soltavel.scanbee.R;

public class SendMessageDialogFragment_ViewBinding implements Unbinder {
  private SendMessageDialogFragment target;

  private View backView;

  @UiThread
  public SendMessageDialogFragment_ViewBinding(final SendMessageDialogFragment target, View source) {
    this.target = target;

    View view;
    // The lookup is required: if the send_message_back view is missing or is not an ImageView,
    // binding fails here with a message naming the field and the method.
    view = Utils.findRequiredView(source, R.id.send_message_back, "field 'sendMessageBack' and method 'onViewClicked'");
    target.sendMessageBack = Utils.castView(view, R.id.send_message_back, "field 'sendMessageBack'", ImageView.class);
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    SendMessageDialogFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.sendMessageBack = null;

    backView.setOnClickListener(null);
    backView = null;
  }
}
