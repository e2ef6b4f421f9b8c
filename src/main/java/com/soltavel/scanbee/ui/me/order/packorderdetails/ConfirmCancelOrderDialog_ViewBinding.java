/*
 * Binds the yes and no TextViews of a ConfirmCancelOrderDialog into its fields. Clicks on either
 * go to the same onViewClicked(View), which tells them apart by the view passed in. Both pass
 * through DebouncingOnClickListener, which drops rapid repeat taps. unbind nulls the dialog's
 * fields and listeners, and a second call throws.
 */
package com.soltavel.scanbee.ui.me.order.packorderdetails;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.soltavel.scanbee.R;

public class ConfirmCancelOrderDialog_ViewBinding implements Unbinder {
    private ConfirmCancelOrderDialog target;

    /**
     * Kept beside the target so unbind can still reach the view and clear its listener after the
     * dialog's yes field is nulled.
     */
    private View view7f0803e1;

    private View view7f080281;

    @UiThread
    public ConfirmCancelOrderDialog_ViewBinding(final ConfirmCancelOrderDialog target, View source) {
        this.target = target;

        View view;
        // findRequiredView throws if the id is absent from source, and the description text names
        // the field and method in that error.
        view = Utils.findRequiredView(source, R.id.yes, "field 'yes' and method 'onViewClicked'");
        target.yes = Utils.castView(view, R.id.yes, "field 'yes'", TextView.class);
        view7f0803e1 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.no, "field 'no' and method 'onViewClicked'");
        target.no = Utils.castView(view, R.id.no, "field 'no'", TextView.class);
        view7f080281 = view;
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
        ConfirmCancelOrderDialog target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.yes = null;
        target.no = null;

        view7f0803e1.setOnClickListener(null);
        view7f0803e1 = null;
        view7f080281.setOnClickListener(null);
        view7f080281 = null;
    }
}
