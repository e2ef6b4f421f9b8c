/*
 * Binds the activity's twelve views into its fields. Three of them, back, QR code and the cancel
 * link, are hooked to the single onViewClicked(View), each through a debouncing listener. The
 * one-argument constructor uses the window's decor view as the root, so it works only after
 * setContentView has run. unbind nulls every field, clears the three listeners through references
 * kept here, and throws if called twice.
 */
package com.soltavel.scanbee.ui.me.order.packorderdetails;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.soltavel.scanbee.R;

public class PackOrderDetailActivity_ViewBinding implements Unbinder {
    private PackOrderDetailActivity target;

    /**
     * One field per clickable view, kept only so unbind can remove that view's listener.
     */
    private View view7f08011b;

    private View view7f08019a;

    private View view7f080515;

    @UiThread
    public PackOrderDetailActivity_ViewBinding(PackOrderDetailActivity target) {
        // The root is the decor view, so ids anywhere in the window's content can be found.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public PackOrderDetailActivity_ViewBinding(final PackOrderDetailActivity target, View source) {
        this.target = target;

        View view;
        // Clickable views are found untyped, cast, then given a listener. findRequiredView fails
        // with the description text if the id is absent.
        view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onViewClicked'");
        target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
        view7f08011b = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // Views without click handling use findRequiredViewAsType, which finds and casts in one
        // step.
        target.tvOrderType = Utils.findRequiredViewAsType(source, R.id.tv_order_type, "field 'tvOrderType'", TextView.class);
        view = Utils.findRequiredView(source, R.id.iv_qr_code, "field 'ivQrCode' and method 'onViewClicked'");
        target.ivQrCode = Utils.castView(view, R.id.iv_qr_code, "field 'ivQrCode'", ImageView.class);
        view7f08019a = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.tvShopName = Utils.findRequiredViewAsType(source, R.id.tv_shop_name, "field 'tvShopName'", TextView.class);
        target.tvOrderTime = Utils.findRequiredViewAsType(source, R.id.tv_order_time, "field 'tvOrderTime'", TextView.class);
        target.tvPackTime = Utils.findRequiredViewAsType(source, R.id.tv_pack_time, "field 'tvPackTime'", TextView.class);
        target.tvDishNum = Utils.findRequiredViewAsType(source, R.id.tv_dish_num, "field 'tvDishNum'", TextView.class);
        target.tvTotalPrice = Utils.findRequiredViewAsType(source, R.id.tv_total_price, "field 'tvTotalPrice'", TextView.class);
        target.mlvDishList = Utils.findRequiredViewAsType(source, R.id.mlv_dishList, "field 'mlvDishList'", ListView.class);
        target.tvOrderTackState = Utils.findRequiredViewAsType(source, R.id.tv_order_tack_state, "field 'tvOrderTackState'", TextView.class);
        target.tvOrderNum = Utils.findRequiredViewAsType(source, R.id.tv_order_num, "field 'tvOrderNum'", TextView.class);
        view = Utils.findRequiredView(source, R.id.tv_cancel_reserve_order, "field 'tvCancelReserveOrder' and method 'onViewClicked'");
        target.tvCancelReserveOrder = Utils.castView(view, R.id.tv_cancel_reserve_order, "field 'tvCancelReserveOrder'", TextView.class);
        view7f080515 = view;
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
        // The target is copied to a local before the field is cleared, so its view fields can
        // still be nulled below.
        PackOrderDetailActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.ivBack = null;
        target.tvOrderType = null;
        target.ivQrCode = null;
        target.tvShopName = null;
        target.tvOrderTime = null;
        target.tvPackTime = null;
        target.tvDishNum = null;
        target.tvTotalPrice = null;
        target.mlvDishList = null;
        target.tvOrderTackState = null;
        target.tvOrderNum = null;
        target.tvCancelReserveOrder = null;

        // Listeners are removed through the views kept here, because the activity's own fields
        // were just nulled.
        view7f08011b.setOnClickListener(null);
        view7f08011b = null;
        view7f08019a.setOnClickListener(null);
        view7f08019a = null;
        view7f080515.setOnClickListener(null);
        view7f080515 = null;
    }
}
