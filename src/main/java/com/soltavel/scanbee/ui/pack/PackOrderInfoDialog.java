/*
 * Shows a title-less dialog whose image is a QR code built from "1@" plus the order id held in
 * SPUtil, plus a back-home view whose click goes to an optional Callback. Views are bound by
 * ButterKnife in onCreateView and released in onDestroyView, so the bound fields are usable only
 * between those two calls.
 */
package com.soltavel.scanbee.ui.pack;

import android.app.DialogFragment;
import android.app.FragmentManager;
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
import cn.bingoogolapple.qrcode.core.BGAQRCodeUtil;
import cn.bingoogolapple.qrcode.zxing.QRCodeEncoder;

import com.soltavel.scanbee.R;
import com.soltavel.scanbee.utils.SPUtil;

/**
 * 外带订单支付成功：显示取餐二维码 ("1@" + 订单id，同 PackOrderDetailActivity)。
 */
public class PackOrderInfoDialog extends DialogFragment {

    Unbinder unbinder;
    @BindView(R.id.tv_back_home)
    TextView tvBackHome;
    @BindView(R.id.iv_qr_code)
    ImageView ivQrCode;
    private Callback callback;

    public interface Callback {
        void onBackHomeClick();
    }

    public void setCallback(Callback callback) {
        this.callback = callback;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        View view = inflater.inflate(R.layout.dialog_pack_order_info, container, false);
        // Binding must come before the next line, because ivQrCode is only filled by this call.
        unbinder = ButterKnife.bind(this, view);
        // The side length is 150 dp converted to pixels for the current screen density, so the
        // code keeps the same physical size on any screen.
        ivQrCode.setImageBitmap(QRCodeEncoder.syncEncodeQRCode("1@" + SPUtil.getInstance().getOrderId(),
                BGAQRCodeUtil.dp2px(getActivity(), 150)));
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }

    public void show(FragmentManager fragmentManager) {
        show(fragmentManager, "PackOrderInfoDialog");
    }

    @OnClick(R.id.tv_back_home)
    public void onViewClicked(View view) {
        // The dialog does not dismiss itself; with no callback set the click does nothing.
        if (callback != null) {
            callback.onBackHomeClick();
        }
    }

    /**
     * 点击对话框内容区域：不做处理，二维码保持显示。
     */
    public void onViewClicked() {
    }
}
