/*
 * Shows the coupon-received notice as an untitled dialog. ButterKnife binds its views in
 * onCreateView and releases them in onDestroyView. All three buttons close the dialog, and only
 * check first opens MyCouponActivity at page 1.
 */
package com.soltavel.scanbee.ui.me.coupon.shopcouponinfo;

import android.app.DialogFragment;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.soltavel.scanbee.R;
import com.soltavel.scanbee.ui.me.coupon.MyCouponActivity;

/**
 * 领取优惠券成功：关闭，或查看"我的优惠券"。
 */
public class ReceiveCouponDialog extends DialogFragment {

    /**
     * Set by bind in onCreateView and released in onDestroyView, so the bound views are valid only
     * between those two calls.
     */
    Unbinder unbinder;
    @BindView(R.id.back)
    ImageView back;
    @BindView(R.id.exit)
    TextView exit;
    @BindView(R.id.check)
    TextView check;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The title feature is requested before the content view is inflated, because Window
        // features must be requested before content is added.
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        View view = inflater.inflate(R.layout.dialog_receive_coupon, container, false);
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }

    @OnClick({R.id.back, R.id.exit, R.id.check})
    public void onViewClicked(View view) {
        // back and exit share this handler and only reach dismiss below.
        if (view.getId() == R.id.check) {
            // 第 1 页为"我的优惠券"
            MyCouponActivity.activityStart(getActivity(), 1);
        }
        // Also runs after MyCouponActivity is started, so the dialog closes whichever button was
        // pressed.
        dismiss();
    }
}
