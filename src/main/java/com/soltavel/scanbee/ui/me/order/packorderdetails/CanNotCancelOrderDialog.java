/*
 * Tells the user an order can no longer be cancelled online and offers a call-the-shop button. The
 * button only forwards to Callback. The dialog never dismisses itself, so the caller that handles
 * onCallShopClick decides when it closes.
 */
package com.soltavel.scanbee.ui.me.order.packorderdetails;

import android.app.DialogFragment;
import android.app.FragmentManager;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.soltavel.scanbee.R;

/**
 * 订单已不能在线取消，提示致电店铺（拨号后由调用方关闭）。
 */
public class CanNotCancelOrderDialog extends DialogFragment {

    Unbinder unbinder;
    /**
     * Optional. While it is null, a click on call_shop does nothing, and the dialog stays open.
     */
    private Callback callback;

    public interface Callback {
        void onCallShopClick();
    }

    public void setCallback(Callback callback) {
        this.callback = callback;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        View view = inflater.inflate(R.layout.dialog_can_not_cancel_order, container, false);
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }

    /**
     * Uses a fixed tag, so the caller can look this dialog up in the FragmentManager by that name.
     */
    public void show(FragmentManager fragmentManager) {
        show(fragmentManager, "CanNotCancelOrderDialog");
    }

    @OnClick(R.id.call_shop)
    public void onViewClicked() {
        if (callback != null) {
            // The dialog is left showing here, so the callback must dismiss it after dialling.
            callback.onCallShopClick();
        }
    }
}
