/*
 * Shows one pack order. onCreate reads the "packOrderId" extra, attaches a
 * PackOrderDetailsPresenter, asks it for the details and draws a QR code of the id. The presenter
 * answers through the view interface, and showPackOrderDetails fills the screen and stores mOrder,
 * which the later cancel and call steps read. Cancelling takes two rounds. A confirm dialog first
 * asks the presenter whether the order can be cancelled. Then the screen either cancels the order
 * and closes, or shows CanNotCancelOrderDialog, whose call button opens the dialer for the shop
 * once both phone permissions are held.
 */
package com.soltavel.scanbee.ui.me.order.packorderdetails;

import android.Manifest;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.RequiresApi;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.bingoogolapple.qrcode.core.BGAQRCodeUtil;
import cn.bingoogolapple.qrcode.zxing.QRCodeEncoder;

import com.soltavel.scanbee.R;
import com.soltavel.scanbee.adapter.ShowMenuAdapter;
import com.soltavel.scanbee.base.BaseActivity;
import com.soltavel.scanbee.bean.Order;
import com.soltavel.scanbee.constant.OrderType;
import com.soltavel.scanbee.ui.login.LoginActivity;
import com.soltavel.scanbee.utils.LoadingDialogUtils;
import com.soltavel.scanbee.utils.PriceFormatUtil;
import com.soltavel.scanbee.utils.SPUtil;
import com.soltavel.scanbee.utils.StatusBarUtil;
import com.trello.lifecycle2.android.lifecycle.AndroidLifecycle;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class PackOrderDetailActivity extends BaseActivity implements PackOrderDetailsContract.IPackOrderDetailsView {

    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_order_type)
    TextView tvOrderType;
    @BindView(R.id.iv_qr_code)
    ImageView ivQrCode;
    @BindView(R.id.tv_shop_name)
    TextView tvShopName;
    @BindView(R.id.tv_order_time)
    TextView tvOrderTime;
    @BindView(R.id.tv_pack_time)
    TextView tvPackTime;
    @BindView(R.id.tv_dish_num)
    TextView tvDishNum;
    @BindView(R.id.tv_total_price)
    TextView tvTotalPrice;
    @BindView(R.id.mlv_dishList)
    ListView mlvDishList;
    @BindView(R.id.tv_order_tack_state)
    TextView tvOrderTackState;
    @BindView(R.id.tv_order_num)
    TextView tvOrderNum;
    @BindView(R.id.tv_cancel_reserve_order)
    TextView tvCancelReserveOrder;
    /**
     * Set only by showPackOrderDetails, yet the cancel and call paths dereference it, so they rely
     * on the details having arrived first.
     */
    private Order mOrder;
    private Dialog loadingDialog;
    private PackOrderDetailsPresenter mPackOrderDetailsPresenter;
    /**
     * Kept as a field so detectAndPermission and onRequestPermissionsResult can dismiss it once
     * the dialer has been started.
     */
    private CanNotCancelOrderDialog dialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pack_order_detail);
        StatusBarUtil.setColor(this, getResources().getColor(R.color.colorWhite), 0);
        StatusBarUtil.setLightMode(this);
        // Binding must come after setContentView, because it looks the annotated views up in the
        // content just set.
        ButterKnife.bind(this);
        lifecycleProvider = AndroidLifecycle.createLifecycleProvider(this);
        mPackOrderDetailsPresenter = new PackOrderDetailsPresenter();
        // The view is attached before the fetch so the presenter has somewhere to deliver the
        // result.
        mPackOrderDetailsPresenter.attachView(this);
        String packOrderId = getIntent().getStringExtra("packOrderId");
        mPackOrderDetailsPresenter.getPackOrderDetails(packOrderId);
        // The QR content is the order id prefixed with "1@", drawn 150 dp on a side and converted
        // to pixels for this screen's density.
        Bitmap bitmap = QRCodeEncoder.syncEncodeQRCode("1@" + packOrderId, BGAQRCodeUtil.dp2px(this, 150));
        ivQrCode.setImageBitmap(bitmap);
    }


    @OnClick({R.id.iv_back, R.id.iv_qr_code, R.id.tv_cancel_reserve_order})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            // Taps on the QR image are bound but deliberately do nothing.
            case R.id.iv_qr_code:
                break;
            case R.id.tv_cancel_reserve_order:
                ConfirmCancelOrderDialog dialog = new ConfirmCancelOrderDialog();
                dialog.show(getFragmentManager());
                dialog.setCallback(new ConfirmCancelOrderDialog.Callback() {
                    @Override
                    public void onYesClick() {
                        // Only ORDER_PACK orders go on to the can-cancel check; for any other kind
                        // the dialog just closes.
                        switch (mOrder.getOrderKind()) {
                            case OrderType.ORDER_PACK:
                                mPackOrderDetailsPresenter.isCancelTakeOutOrder(mOrder.getOrderId());
                                break;
                        }
                        dialog.dismiss();
                    }
                });
                break;
        }
    }

    /**
     * Fills the labels from the order and picks the state text by kind. A kind other than
     * ORDER_PACK or ORDER_RESERVATION leaves the state text as it was.
     */
    @Override
    public void showPackOrderDetails(Order order) {
        mOrder = order;
        tvOrderType.setText(order.getShopName());
        tvShopName.setText(order.getShopName());
        tvOrderTime.setText(order.getOrderTime());
        tvOrderNum.setText(String.valueOf(order.getOrderNum()));
        tvPackTime.setText(order.getReservePackTime());
        tvDishNum.setText(String.valueOf(order.getDishNum()));
        tvTotalPrice.setText(PriceFormatUtil.getLocaleFormatPrice(order.getOrderPrice()));
        switch (order.getOrderKind()) {
            case OrderType.ORDER_PACK:
                tvOrderTackState.setText(R.string.item_reservation_order_unclaimed);
                break;
            case OrderType.ORDER_RESERVATION:
                tvOrderTackState.setText(R.string.item_reservation_order_uneaten);
                break;
        }
        // A new adapter replaces the old one on every call rather than updating it.
        ShowMenuAdapter adapter = new ShowMenuAdapter(order.getDishList(), this);
        mlvDishList.setAdapter(adapter);
        // The pattern must match the text of the reserve pack time, day first, for the parse below
        // to succeed.
        SimpleDateFormat sdf = new SimpleDateFormat("dd/MM/yyyy HH:mm");
        Date date = new Date();
        String now = sdf.format(date);

        // The cancel link shows only for orders paid by WeChat whose pack time is still ahead of
        // now. Every other case hides it.
        if ("YES".equals(mOrder.getPayByWechat())) {
            // compare as dates; the day-first text does not sort chronologically
            boolean beforePackTime;
            try {
                beforePackTime = date.before(sdf.parse(mOrder.getReservePackTime()));
            } catch (ParseException e) {
                // When the pack time does not parse, this falls back to comparing the two texts
                // character by character.
                beforePackTime = now.compareTo(mOrder.getReservePackTime()) < 0;
            }
            if (beforePackTime) {
                tvCancelReserveOrder.setVisibility(View.VISIBLE);
            } else {
                tvCancelReserveOrder.setVisibility(View.GONE);
            }
        } else {
            tvCancelReserveOrder.setVisibility(View.GONE);
        }

        Log.e("now", now);
        Log.e("pack", mOrder.getReservePackTime());
        Log.e("", String.valueOf(now.compareTo(mOrder.getReservePackTime())));
    }

    /**
     * Second round of cancelling: true goes straight to the cancel request, while false offers a
     * call to the shop instead.
     */
    @Override
    public void showIsCancelTakeOutOrderResult(boolean result) {
        if (result) {
            mPackOrderDetailsPresenter.cancelTakeOutOrder(mOrder.getOrderId());
        } else {
            dialog = new CanNotCancelOrderDialog();
            dialog.show(getFragmentManager());
            dialog.setCallback(new CanNotCancelOrderDialog.Callback() {
                @Override
                public void onCallShopClick() {
                    detectAndPermission();
                }
            });
        }
    }

    @Override
    public void showCancelTakeOutOrderResult(boolean result) {
        // Both outcomes close the screen, and only a failure shows a toast first.
        if (result) {
            finish();
        } else {
            Toast.makeText(this, R.string.cancel_order_failed, Toast.LENGTH_SHORT).show();
            finish();
        }
    }

    /**
     * Dials only when CALL_PHONE and READ_PHONE_STATE are both granted. Otherwise it requests just
     * the missing ones under request code 1, and onRequestPermissionsResult completes the dial.
     */
    @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN)
    private void detectAndPermission() {
        String[] allPermissions = {android.Manifest.permission.CALL_PHONE, Manifest.permission.READ_PHONE_STATE};


        List<String> mPermissionList = new ArrayList<>();
        mPermissionList.clear();
        for (String permission : allPermissions) {
            if (ContextCompat.checkSelfPermission(getApplicationContext(), permission) != PackageManager.PERMISSION_GRANTED) {
                mPermissionList.add(permission);
            }
        }

        if (mPermissionList.isEmpty()) {//未授予的权限为空，表示都授予了
            Intent intent = new Intent(Intent.ACTION_DIAL);
            String phone = mOrder.getShopPhoneNum();
            // ACTION_DIAL with a tel: URI opens the dialer with the number filled in and leaves
            // the user to press call.
            intent.setData(Uri.parse("tel:" + phone));
            startActivity(intent);
            dialog.dismiss();
        } else {//请求权限方法
            String[] initPermissions = mPermissionList.toArray(new String[mPermissionList.size()]);
            ActivityCompat.requestPermissions(this, initPermissions, 1);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        // Matches the request code 1 used in detectAndPermission, and any other code is ignored.
        if (requestCode == 1) {

            boolean hasPermissionDismiss = false;
            // A single denied permission blocks the dial. The dialog then stays open and nothing
            // asks again.
            for (int i = 0; i < grantResults.length; i++) {
                if (grantResults[i] != PackageManager.PERMISSION_GRANTED) {
                    hasPermissionDismiss = true;
                }
            }
            if (!hasPermissionDismiss) {
                //权限已经都通过了，可以将程序继续打开了
                Intent intent = new Intent(Intent.ACTION_DIAL);
                String phone = mOrder.getShopPhoneNum();
                intent.setData(Uri.parse("tel:" + phone));
                startActivity(intent);
                dialog.dismiss();
            }
        }
    }

    @Override
    public void finishRefresh() {

    }

    /**
     * Each call creates a new dialog and overwrites the field, so hideLoading closes only the
     * latest one.
     */
    @Override
    public void showLoading() {
        loadingDialog = LoadingDialogUtils.createLoadingDialog(this, "");
    }

    @Override
    public void hideLoading() {
        LoadingDialogUtils.closeDialog(loadingDialog);
    }

    @Override
    public void showNetError() {
        Toast.makeText(this, R.string.net_error, Toast.LENGTH_SHORT).show();
    }

    /**
     * Marks the user logged out and starts the login screen at the root of a new task, which
     * clears this activity and its back stack.
     */
    @Override
    public void reLogin() {
        SPUtil.getInstance().setLogin(false);
        Intent intent = new Intent();
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        intent.setClass(this, LoginActivity.class);
        startActivity(intent);
    }

}
