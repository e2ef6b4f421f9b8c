/*
 * Shows an untitled notice that a message was sent. ButterKnife binds its single back view, a
 * click on it dismisses the dialog, and the binding is released when the view is destroyed.
 */
package com.soltavel.scanbee.ui.me.message;

import android.app.DialogFragment;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.soltavel.scanbee.R;

/**
 * 留言已发送的提示，返回键关闭。
 */
public class SendMessageDialogFragment extends DialogFragment {

    /**
     * Holds the binding made in onCreateView, so onDestroyView can drop the view references.
     */
    Unbinder unbinder;
    @BindView(R.id.send_message_back)
    ImageView sendMessageBack;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        View view = inflater.inflate(R.layout.dialog_send_message, container, false);
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }

    @OnClick(R.id.send_message_back)
    public void onViewClicked() {
        // The dialog takes no callback, so closing it is the only effect of the click.
        dismiss();
    }
}
