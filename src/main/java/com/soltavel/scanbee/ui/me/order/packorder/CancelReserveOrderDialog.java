/*
 * Shows an untitled dialog with a transparent background that displays a shop phone number passed
 * in its arguments, and closes it when the back icon is tapped. The number must be set under
 * "shopPhoneNum" before the dialog is shown. onCreateView reads the number, binds the views and
 * fills the text. onResume sets the window width, and onDestroyView releases the bindings.
 */
package com.soltavel.scanbee.ui.me.order.packorder;

import android.app.Dialog;
import android.app.DialogFragment;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.util.DisplayMetrics;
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

public class CancelReserveOrderDialog extends DialogFragment {
    Unbinder unbinder;
    @BindView(R.id.tv_shop_phone)
    TextView tvShopPhone;
    @BindView(R.id.exit_back)
    ImageView exitBack;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        Bundle bundle = getArguments();
        String shopPhoneNum = bundle.getString("shopPhoneNum");
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        //背景透明
        getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        View view = inflater.inflate(R.layout.fragment_cancel_reserve_order, container, false);
        // The returned Unbinder is kept so onDestroyView can clear the bound view fields.
        unbinder = ButterKnife.bind(this, view);
        tvShopPhone.setText(shopPhoneNum);
        return view;

    }

    @Override
    public void onResume() {
        super.onResume();
        Dialog dialog = getDialog();
        if (dialog != null) {
            //宽度为屏幕宽度的95%
            DisplayMetrics dm = new DisplayMetrics();
            getActivity().getWindowManager().getDefaultDisplay().getMetrics(dm);
            // For a 1080-pixel-wide display this gives (int) 1026.0 = 1026 pixels of width, and
            // the height follows the content.
            dialog.getWindow().setLayout((int) (dm.widthPixels * 0.95), ViewGroup.LayoutParams.WRAP_CONTENT);
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }

    @OnClick(R.id.exit_back)
    public void onViewClicked() {
        dismiss();
    }
}
