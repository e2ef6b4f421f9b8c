/*
 * Asks whether to cancel a takeaway order. The yes and no views share one handler. yes with a
 * callback set passes control to the caller and leaves the dialog open. no, or yes without a
 * callback, just dismisses it.
 */
package com.soltavel.scanbee.ui.me.order.packorderdetails;

import android.app.DialogFragment;
import android.app.FragmentManager;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.soltavel.scanbee.R;

/**
 * 确认取消外带订单；"是"交给回调（由调用方关闭对话框），"否"直接关闭。
 */
public class ConfirmCancelOrderDialog extends DialogFragment {

    Unbinder unbinder;
    @BindView(R.id.yes)
    TextView yes;
    @BindView(R.id.no)
    TextView no;
    /**
     * When null, yes behaves like no and only closes the dialog.
     */
    private Callback callback;

    public interface Callback {
        void onYesClick();
    }

    public void setCallback(Callback callback) {
        this.callback = callback;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        View view = inflater.inflate(R.layout.dialog_confirm_cancel_order, container, false);
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }

    public void show(FragmentManager fragmentManager) {
        // Fixed tag, the same for every show, so the caller can find the dialog by this name.
        show(fragmentManager, "ConfirmCancelOrderDialog");
    }

    @OnClick({R.id.yes, R.id.no})
    public void onViewClicked(View view) {
        // Both conditions must hold to skip dismiss; only in that branch does the dialog stay up,
        // and onYesClick must close it.
        if (view.getId() == R.id.yes && callback != null) {
            callback.onYesClick();
        } else {
            dismiss();
        }
    }
}
