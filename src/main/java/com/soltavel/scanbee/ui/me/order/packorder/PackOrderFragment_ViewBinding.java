/*
 * Fills PackOrderFragment's list and empty-text fields from the inflated layout and sets them back
 * to null on unbind. Each lookup throws if the id is missing or the view has another type. A
 * second unbind throws IllegalStateException because the first call clears target.
 */
package com.soltavel.scanbee.ui.me.order.packorder;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.soltavel.scanbee.R;

public class PackOrderFragment_ViewBinding implements Unbinder {
    private PackOrderFragment target;

    @UiThread
    public PackOrderFragment_ViewBinding(PackOrderFragment target, View source) {
        this.target = target;

        target.reservationOrderList = Utils.findRequiredViewAsType(source, R.id.reservation_order_list, "field 'reservationOrderList'", ListView.class);
        target.tvNoOrder = Utils.findRequiredViewAsType(source, R.id.tv_no_order, "field 'tvNoOrder'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        PackOrderFragment target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        // After this the fragment must not touch these fields until it binds again.
        target.reservationOrderList = null;
        target.tvNoOrder = null;
    }
}
