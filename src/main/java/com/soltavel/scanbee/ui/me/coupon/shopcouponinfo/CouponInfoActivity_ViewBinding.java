/*
 * Wires CouponInfoActivity's thirteen annotated fields to views in the activity's layout and sends
 * taps on back, receive_coupon and more_btn to the single onViewClicked(View) method. Each
 * clickable view is found once, cast into its field and kept in its own view field so unbind can
 * detach its listener; the other views are looked up and cast in one step. unbind nulls every
 * field and listener and throws if called a second time.
 */
package com.soltavel.scanbee.ui.me.coupon.shopcouponinfo;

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

public class CouponInfoActivity_ViewBinding implements Unbinder {
    private CouponInfoActivity target;

    private View view2131230777;
    private View view2131231110;
    private View view2131231046;

    @UiThread
    public CouponInfoActivity_ViewBinding(CouponInfoActivity target) {
        // Searching from the decor view works only after setContentView has run, which onCreate
        // does before binding.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public CouponInfoActivity_ViewBinding(final CouponInfoActivity target, View source) {
        this.target = target;

        View view;
        // The lookup throws, naming the field and method, if the layout has no view with this id;
        // castView throws if the view is not an ImageView.
        view = Utils.findRequiredView(source, R.id.back, "field 'back' and method 'onViewClicked'");
        target.back = Utils.castView(view, R.id.back, "field 'back'", ImageView.class);
        view2131230777 = view;
        // ButterKnife's debouncing listener ignores a tap that arrives while another debounced tap
        // is still being handled.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                // The clicked view is passed on so onViewClicked can switch on its id; all three
                // clickable views share this shape.
                target.onViewClicked(p0);
            }
        });
        // Display-only views need no listener, so they are found and cast in one call and not kept
        // for unbind.
        target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
        target.couponInfo = Utils.findRequiredViewAsType(source, R.id.coupon_info, "field 'couponInfo'", TextView.class);
        target.couponUseRestrict = Utils.findRequiredViewAsType(source, R.id.coupon_use_restrict, "field 'couponUseRestrict'", TextView.class);
        target.couponTime = Utils.findRequiredViewAsType(source, R.id.coupon_time, "field 'couponTime'", TextView.class);
        target.couponUseCondition = Utils.findRequiredViewAsType(source, R.id.coupon_use_condition, "field 'couponUseCondition'", TextView.class);
        view = Utils.findRequiredView(source, R.id.receive_coupon, "field 'receiveCoupon' and method 'onViewClicked'");
        target.receiveCoupon = Utils.castView(view, R.id.receive_coupon, "field 'receiveCoupon'", TextView.class);
        view2131231110 = view;
        // Same wiring as back: the receive button's reference goes into view2131231110 for later
        // listener removal.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.shopName = Utils.findRequiredViewAsType(source, R.id.shop_name, "field 'shopName'", TextView.class);
        target.shopAddress = Utils.findRequiredViewAsType(source, R.id.shop_address, "field 'shopAddress'", TextView.class);
        target.shopPhone = Utils.findRequiredViewAsType(source, R.id.shop_phone, "field 'shopPhone'", TextView.class);
        target.shopTime = Utils.findRequiredViewAsType(source, R.id.shop_time, "field 'shopTime'", TextView.class);
        view = Utils.findRequiredView(source, R.id.more_btn, "field 'moreBtn' and method 'onViewClicked'");
        target.moreBtn = Utils.castView(view, R.id.more_btn, "field 'moreBtn'", ImageView.class);
        view2131231046 = view;
        // more_btn follows the same pattern, kept in view2131231046.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.moreList = Utils.findRequiredViewAsType(source, R.id.more_list, "field 'moreList'", ListView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        CouponInfoActivity target = this.target;
        // target is nulled right after this check, so a second unbind fails here instead of
        // clearing views twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.back = null;
        target.title = null;
        target.couponInfo = null;
        target.couponUseRestrict = null;
        target.couponTime = null;
        target.couponUseCondition = null;
        target.receiveCoupon = null;
        target.shopName = null;
        target.shopAddress = null;
        target.shopPhone = null;
        target.shopTime = null;
        target.moreBtn = null;
        target.moreList = null;

        // Detaching the listeners drops the anonymous classes' hold on the activity, so the views
        // no longer keep it reachable.
        view2131230777.setOnClickListener(null);
        view2131230777 = null;
        view2131231110.setOnClickListener(null);
        view2131231110 = null;
        view2131231046.setOnClickListener(null);
        view2131231046 = null;
    }
}
