/*
 * Ties a CanNotCancelOrderDialog to its layout with ButterKnife. The constructor finds the
 * required call_shop view and sends its debounced clicks to the dialog's onViewClicked(). unbind
 * removes that listener and drops both references.
 */
package com.soltavel.scanbee.ui.me.order.packorderdetails;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.soltavel.scanbee.R;

public class CanNotCancelOrderDialog_ViewBinding implements Unbinder {
    private CanNotCancelOrderDialog target;

    private View view7f080072;

    @UiThread
    public CanNotCancelOrderDialog_ViewBinding(final CanNotCancelOrderDialog target, View source) {
        this.target = target;

        View view;
        view = Utils.findRequiredView(source, R.id.call_shop, "method 'onViewClicked'");
        view7f080072 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        // A second unbind finds the target already cleared and throws, so each binding may be
        // unbound only once.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        target = null;

        view7f080072.setOnClickListener(null);
        view7f080072 = null;
    }
}
