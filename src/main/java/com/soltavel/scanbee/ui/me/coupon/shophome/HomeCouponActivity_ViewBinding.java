/*
 * Connects HomeCouponActivity's bound fields to the views in its layout and routes clicks on the
 * back and more views to onViewClicked. The constructor finds each view by id in the source view,
 * casts it to the field's type and assigns it. It keeps the two clickable views so that unbind can
 * detach their listeners. unbind nulls every field and listener and may run only once.
 */
package com.soltavel.scanbee.ui.me.coupon.shophome;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.soltavel.scanbee.R;
import com.soltavel.scanbee.widget.MyListView;
import com.makeramen.roundedimageview.RoundedImageView;

public class HomeCouponActivity_ViewBinding implements Unbinder {
    private HomeCouponActivity target;

    private View view2131230777;
    private View view2131231045;

    @UiThread
    public HomeCouponActivity_ViewBinding(HomeCouponActivity target) {
        // With no source given, views are looked up from the activity window's decor view, so the
        // content view must already be set.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public HomeCouponActivity_ViewBinding(final HomeCouponActivity target, View source) {
        this.target = target;

        View view;
        // findRequiredView throws if the id is absent from the source; the given text names the
        // field in the error message.
        view = Utils.findRequiredView(source, R.id.back, "field 'back' and method 'onViewClicked'");
        target.back = Utils.castView(view, R.id.back, "field 'back'", ImageView.class);
        view2131230777 = view;
        // DebouncingOnClickListener ignores a click that comes right after another, so a quick
        // double tap runs onViewClicked once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
        target.shopImg = Utils.findRequiredViewAsType(source, R.id.shop_img, "field 'shopImg'", RoundedImageView.class);
        target.shopName = Utils.findRequiredViewAsType(source, R.id.shop_name, "field 'shopName'", TextView.class);
        target.shopAddress = Utils.findRequiredViewAsType(source, R.id.shop_address, "field 'shopAddress'", TextView.class);
        target.shopPhone = Utils.findRequiredViewAsType(source, R.id.shop_phone, "field 'shopPhone'", TextView.class);
        target.shopTime = Utils.findRequiredViewAsType(source, R.id.shop_time, "field 'shopTime'", TextView.class);
        view = Utils.findRequiredView(source, R.id.more, "field 'more' and method 'onViewClicked'");
        target.more = Utils.castView(view, R.id.more, "field 'more'", TextView.class);
        view2131231045 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.couponList = Utils.findRequiredViewAsType(source, R.id.coupon_list, "field 'couponList'", MyListView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        HomeCouponActivity target = this.target;
        // A second unbind fails here, because the first one set target to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.back = null;
        target.title = null;
        target.shopImg = null;
        target.shopName = null;
        target.shopAddress = null;
        target.shopPhone = null;
        target.shopTime = null;
        target.more = null;
        target.couponList = null;

        // The anonymous listeners capture target, so they are detached from the kept views to
        // release the activity.
        view2131230777.setOnClickListener(null);
        view2131230777 = null;
        view2131231045.setOnClickListener(null);
        view2131231045 = null;
    }
}
