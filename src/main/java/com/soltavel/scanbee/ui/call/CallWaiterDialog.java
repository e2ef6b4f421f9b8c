/*
 * Confirmation dialog built on the platform DialogFragment, so show takes an android.app
 * FragmentManager, not the support one.
 */
package com.soltavel.scanbee.ui.call;

import android.app.DialogFragment;
import android.app.FragmentManager;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import com.soltavel.scanbee.R;

/**
 * 呼叫服务员确认框："是"回调 onYesClick 后关闭，"否"直接关闭。
 * 调用方在 show 之后才设置监听，所以点击时才读取它。
 */
public class CallWaiterDialog extends DialogFragment implements View.OnClickListener {

    private OnCallClickListener onCallClickListener;

    public interface OnCallClickListener {
        void onYesClick();
    }

    public void setOnCallClickListener(OnCallClickListener onCallClickListener) {
        this.onCallClickListener = onCallClickListener;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // requestWindowFeature must come before the dialog's content is set, which happens after
        // onCreateView returns.
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        View view = inflater.inflate(R.layout.dialog_call_waiter, container, false);
        view.findViewById(R.id.yes).setOnClickListener(this);
        view.findViewById(R.id.no).setOnClickListener(this);
        return view;
    }

    public void show(FragmentManager fragmentManager) {
        // A fixed tag lets the dialog be found again with findFragmentByTag.
        show(fragmentManager, "CallWaiterDialog");
    }

    @Override
    public void onClick(View v) {
        // With no listener set, the yes button only closes the dialog.
        if (v.getId() == R.id.yes && onCallClickListener != null) {
            onCallClickListener.onYesClick();
        }
        // Runs for both buttons, after the callback.
        dismiss();
    }
}
