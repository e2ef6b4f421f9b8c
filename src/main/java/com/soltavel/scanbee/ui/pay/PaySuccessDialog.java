/*
 * A title-less dialog whose back view forwards its click to an optional listener set through
 * setListener. The dialog never dismisses itself, so the listener decides what happens next.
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
 * 堂食支付成功，返回订单页。
 */
public class PaySuccessDialog extends DialogFragment {

    private OnBackClickListener listener;

    public interface OnBackClickListener {
        void onBackClick();
    }

    public void setListener(OnBackClickListener listener) {
        this.listener = listener;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        View view = inflater.inflate(R.layout.dialog_pay_success, container, false);
        view.findViewById(R.id.pay_success_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With no listener set, the click does nothing and the dialog stays open.
                if (listener != null) {
                    listener.onBackClick();
                }
            }
        });
        return view;
    }

    public void show(FragmentManager fragmentManager) {
        // The fixed tag lets callers find this dialog by that tag in the FragmentManager.
        show(fragmentManager, "PaySuccessDialog");
    }
}
