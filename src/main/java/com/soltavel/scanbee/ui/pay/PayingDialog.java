/*
 * A title-less dialog with refresh and back-home views, both wired to onClick, which passes the
 * choice to an optional Callback without dismissing the dialog.
 */
package com.soltavel.scanbee.ui.pay;

import android.app.DialogFragment;
import android.app.FragmentManager;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import com.soltavel.scanbee.R;

/**
 * 外带订单支付确认中：刷新查询支付状态（对话框保持打开），或返回首页。
 */
public class PayingDialog extends DialogFragment implements View.OnClickListener {

    private Callback callback;

    public interface Callback {
        void onRefreshClick();

        void onBackHomeClick();
    }

    public void setCallback(Callback callback) {
        this.callback = callback;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        View view = inflater.inflate(R.layout.dialog_paying, container, false);
        view.findViewById(R.id.paying_refresh).setOnClickListener(this);
        view.findViewById(R.id.paying_back_home).setOnClickListener(this);
        return view;
    }

    @Override
    public void onClick(View v) {
        // Without a callback both views do nothing.
        if (callback == null) {
            return;
        }
        if (v.getId() == R.id.paying_refresh) {
            callback.onRefreshClick();
        } else {
            // Any view other than the refresh view counts as back home; only those two views have
            // this listener.
            callback.onBackHomeClick();
        }
    }

    public void show(FragmentManager fragmentManager) {
        // The fixed tag lets a caller find the shown dialog by that tag.
        show(fragmentManager, "PayingDialog");
    }
}
