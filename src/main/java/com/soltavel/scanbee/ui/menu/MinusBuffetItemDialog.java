/*
 * Confirmation dialog for lowering the buffet head count. Both buttons go through one onClick. yes
 * first calls the listener, if one is set, and then closes the dialog. no only closes it. The
 * views are found directly in onCreateView, without ButterKnife.
 */
package com.soltavel.scanbee.ui.menu;

import android.app.DialogFragment;
import android.app.FragmentManager;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import com.soltavel.scanbee.R;

/**
 * 减少自助人数确认框：减少后已选的自助菜品会被清空。"确定"回调后关闭，"取消"直接关闭。
 * 调用方在 show 之后才设置监听，所以点击时才读取它。
 */
public class MinusBuffetItemDialog extends DialogFragment implements View.OnClickListener {

    /**
     * Read at click time rather than in onCreateView, so a listener set right after show still
     * takes effect. While it is null, yes just closes the dialog.
     */
    private OnMinusBuffetItemDialogClickListener onMinusBuffetItemDialogClickListener;

    public interface OnMinusBuffetItemDialogClickListener {
        void onMinusBuffetItemOkClick();
    }

    public void setOnMinusBuffetItemDialogClickListener(OnMinusBuffetItemDialogClickListener listener) {
        this.onMinusBuffetItemDialogClickListener = listener;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        View view = inflater.inflate(R.layout.dialog_minus_buffet_item, container, false);
        // The listeners go straight onto the inflated views, so the ids yes and no must exist in
        // dialog_minus_buffet_item.
        view.findViewById(R.id.yes).setOnClickListener(this);
        view.findViewById(R.id.no).setOnClickListener(this);
        return view;
    }

    public void show(FragmentManager fragmentManager) {
        // Fixed tag, so every show uses the same name in the FragmentManager.
        show(fragmentManager, "MinusBuffetItemDialog");
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.yes && onMinusBuffetItemDialogClickListener != null) {
            onMinusBuffetItemDialogClickListener.onMinusBuffetItemOkClick();
        }
        // Runs for both buttons and after the listener returns, so the cart work finishes before
        // the dialog closes.
        dismiss();
    }
}
