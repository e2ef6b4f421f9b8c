/*
 * Binds SearchCouponActivity's three annotated fields to views in its layout and routes taps on
 * the cancel view to onViewClicked. The one-argument constructor searches from the activity
 * window's decor view; the two-argument one does the lookups. unbind reverses the work, clearing
 * the fields and the click listener, and may be called only once.
 */
package com.soltavel.scanbee.ui.me.coupon.searchcoupon;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.soltavel.scanbee.R;

public class SearchCouponActivity_ViewBinding implements Unbinder {
    private SearchCouponActivity target;

    private View view2131231155;

    @UiThread
    public SearchCouponActivity_ViewBinding(SearchCouponActivity target) {
        // Searching from the decor view works only after setContentView has run, as it does before
        // ButterKnife.bind in onCreate.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public SearchCouponActivity_ViewBinding(final SearchCouponActivity target, View source) {
        this.target = target;

        View view;
        target.searchEdit = Utils.findRequiredViewAsType(source, R.id.search_edit, "field 'searchEdit'", EditText.class);
        // The cancel view is fetched as a plain View first so one reference can be cast into the
        // field and also kept in view2131231155 for removing its listener in unbind.
        view = Utils.findRequiredView(source, R.id.search_cancel, "field 'searchCancel' and method 'onViewClicked'");
        target.searchCancel = Utils.castView(view, R.id.search_cancel, "field 'searchCancel'", TextView.class);
        view2131231155 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked();
            }
        });
        target.searchList = Utils.findRequiredViewAsType(source, R.id.search_list, "field 'searchList'", ListView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        SearchCouponActivity target = this.target;
        // target is nulled right after this check, so a second unbind fails here instead of
        // touching views again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.searchEdit = null;
        target.searchCancel = null;
        target.searchList = null;

        // Removing the listener drops the anonymous class's hold on the activity.
        view2131231155.setOnClickListener(null);
        view2131231155 = null;
    }
}
