/*
 * Connects CancelReserveOrderDialog's annotated fields and its click handler to views in the
 * inflated layout, and undoes that on unbind. ButterKnife.bind finds this class by name and calls
 * the constructor. The constructor looks up each required view by id and casts it to the field's
 * type. unbind nulls those fields and removes the listener.
 */
package com.soltavel.scanbee.ui.me.order.packorder;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.soltavel.scanbee.R;

public class CancelReserveOrderDialog_ViewBinding implements Unbinder {
    private CancelReserveOrderDialog target;

    private View exitBackView;

    @UiThread
    public CancelReserveOrderDialog_ViewBinding(CancelReserveOrderDialog target, View source) {
        this.target = target;

        View view;
        // findRequiredView throws if the id is not in the layout, and the message names the field
        // and method that needed it.
        view = Utils.findRequiredView(source, R.id.exit_back, "field 'exitBack' and method 'onViewClicked'");
        target.exitBack = Utils.castView(view, R.id.exit_back, "field 'exitBack'", ImageView.class);
        // Kept so unbind can remove the click listener from this same view.
        exitBackView = view;
        // DebouncingOnClickListener ignores clicks that arrive right after one it has already
        // handled, so a fast double tap runs onViewClicked once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked();
            }
        });
        target.tvShopPhone = Utils.findRequiredViewAsType(source, R.id.tv_shop_phone, "field 'tvShopPhone'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        CancelReserveOrderDialog target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // Clearing target first marks the binding as released, which makes any second unbind
        // throw.
        this.target = null;

        target.exitBack = null;
        target.tvShopPhone = null;

        exitBackView.setOnClickListener(null);
        exitBackView = null;
    }
}
