/*
 * Binds ReceiveCouponDialog's back, exit and check fields to views under the given root and sends
 * taps on all three to its onViewClicked(View), which tells them apart by id. Only the
 * two-argument constructor exists, so the caller must pass the dialog's inflated content view.
 * Each view reference is kept in its own field so unbind can remove its listener; unbind also
 * nulls the three fields and throws if called twice.
 */
package com.soltavel.scanbee.ui.me.coupon.shopcouponinfo;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.soltavel.scanbee.R;

public class ReceiveCouponDialog_ViewBinding implements Unbinder {
    private ReceiveCouponDialog target;

    private View view2131230777;
    private View view2131230872;
    private View view2131230803;

    @UiThread
    public ReceiveCouponDialog_ViewBinding(final ReceiveCouponDialog target, View source) {
        // The listeners below capture this final target, so the dialog stays reachable from its
        // views until unbind runs.
        this.target = target;

        View view;
        // Every lookup here throws, naming the field and method, if source has no view with the id
        // or the view has the wrong type.
        view = Utils.findRequiredView(source, R.id.back, "field 'back' and method 'onViewClicked'");
        target.back = Utils.castView(view, R.id.back, "field 'back'", ImageView.class);
        view2131230777 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // exit and check are cast to TextView and back to ImageView; the cast is checked when
        // binding, not when clicked.
        view = Utils.findRequiredView(source, R.id.exit, "field 'exit' and method 'onViewClicked'");
        target.exit = Utils.castView(view, R.id.exit, "field 'exit'", TextView.class);
        view2131230872 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.check, "field 'check' and method 'onViewClicked'");
        target.check = Utils.castView(view, R.id.check, "field 'check'", TextView.class);
        view2131230803 = view;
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
        ReceiveCouponDialog target = this.target;
        // target is nulled right after this check, so a second unbind fails here.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.back = null;
        target.exit = null;
        target.check = null;

        // Removing the listeners drops the anonymous classes' hold on the dialog.
        view2131230777.setOnClickListener(null);
        view2131230777 = null;
        view2131230872.setOnClickListener(null);
        view2131230872 = null;
        view2131230803.setOnClickListener(null);
        view2131230803 = null;
    }
}
