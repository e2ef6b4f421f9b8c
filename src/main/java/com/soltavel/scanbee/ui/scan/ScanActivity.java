/*
 * Runs a camera QR scanner and routes each decoded text. The fixed download link goes to a shop or
 * table flow, plain text to a result screen, and other http or https links to an in-app web view.
 * Before the shop or table screen opens, a server call checks the user has no order in progress; a
 * session code sends the user to login. Camera start and stop follow onStart and onStop. A gallery
 * pick is turned into a file path and decoded by the same view, so its result also arrives in
 * onScanQRCodeSuccess.
 */
package com.soltavel.scanbee.ui.scan;

import android.app.Dialog;
import android.arch.lifecycle.Lifecycle;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.os.Vibrator;
import android.provider.MediaStore;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.bingoogolapple.qrcode.core.QRCodeView;
import cn.bingoogolapple.qrcode.zxing.ZXingView;

import com.soltavel.scanbee.R;
import com.soltavel.scanbee.base.BaseActivity;
import com.soltavel.scanbee.constant.RequestInfoType;
import com.soltavel.scanbee.http.RetrofitHelper;
import com.soltavel.scanbee.http.RxSchedulers;
import com.soltavel.scanbee.ui.common.CommonWebActivity;
import com.soltavel.scanbee.ui.dinersnumselect.DinersNumSelectActivity;
import com.soltavel.scanbee.ui.login.LoginActivity;
import com.soltavel.scanbee.ui.shop.ShopHomeActivity;
import com.soltavel.scanbee.utils.LoadingDialogUtils;
import com.soltavel.scanbee.utils.SPUtil;
import com.soltavel.scanbee.utils.StatusBarUtil;
import com.google.gson.JsonObject;
import com.trello.lifecycle2.android.lifecycle.AndroidLifecycle;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

public class ScanActivity extends BaseActivity implements QRCodeView.Delegate {

    private static final String TAG = "ScanActivity";

    @BindView(R.id.zxingview)
    ZXingView mZXingView;
    @BindView(R.id.iv_back)
    ImageView mIvBack;
    @BindView(R.id.id_lightBtn)
    ImageView mIvLight;
    @BindView(R.id.id_imageBtn)
    ImageView mIvAlbum;

    private Dialog loadingDialog;

    /**
     * Request code used to match the gallery picker's reply in onActivityResult.
     */
    private int REQUEST_CODE_CHOOSE_QRCODE_FROM_GALLERY = 200;
    /**
     * Tracks the flashlight state for the toggle button; it starts off.
     */
    private boolean isOpen = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        StatusBarUtil.setColor(ScanActivity.this, getResources().getColor(R.color.colorBlack), 255);
        StatusBarUtil.setDarkMode(ScanActivity.this);
        lifecycleProvider = AndroidLifecycle.createLifecycleProvider(this);
        setContentView(R.layout.activity_scan);
        ButterKnife.bind(this);
        // setDelegate makes this activity receive decode results, camera errors and brightness
        // changes from the scanner view.
        mZXingView.startSpot();
        mZXingView.setDelegate(this);
    }

    @Override
    protected void onStart() {
        // The camera is opened on every start and released in onStop, so it is not held while the
        // screen is hidden.
        mZXingView.startCamera();
        mZXingView.startCamera(1);
        mZXingView.showScanRect();
        super.onStart();
    }

    @Override
    protected void onStop() {
        mZXingView.stopCamera();
        super.onStop();
    }

    @Override
    protected void onDestroy() {
        mZXingView.onDestroy();
        super.onDestroy();
    }

    private void vibrate() {
        Vibrator vibrator = (Vibrator) this.getSystemService(VIBRATOR_SERVICE);
        // A 200 ms vibration confirms a successful decode.
        vibrator.vibrate(200);
    }

    @Override
    protected void onResume() {
        // Restarts decoding each time the activity returns to the foreground, for example after a
        // screen launched from a scan is closed.
        mZXingView.startSpot();
        super.onResume();
    }

    @Override
    public void onScanQRCodeSuccess(String result) {
        // A null result is reported to the user as a failed scan.
        if (result == null) {
            Toast.makeText(this, R.string.scan_fail, Toast.LENGTH_SHORT).show();
        } else {
            Log.e("result:", result);
            setTitle(result);
            vibrate();
            if (result.contains("https://reg.app.example/download.html")) {
                toScanBee(result);
            } else if (!result.contains("https://") && !result.contains("http://")) {//如果不包含https这样的字符串就直接跳转到结果页面
                toResult(result);
            } else {
                toWebView(result);
            }
        }
    }

    /**
     * The raw text goes under the "ScanResult" extra, which ScanResultActivity reads.
     */
    private void toResult(String result) {
        Intent intent = new Intent(ScanActivity.this, ScanResultActivity.class);
        intent.putExtra("ScanResult", result);
        startActivity(intent);
    }

    private void toScanBee(String result) {
        // re is only logged. For a link ending "?shop=42", re is everything before '=' and id is
        // "42".
        String re = result.split("=")[0];
        // The id follows the first '='; a link without one keeps the whole link.
        String id = result.substring(result.indexOf('=') + 1);
        Log.e("result0", re);
        Log.e("result1", id);
        // "shop" is tested on the whole text before "table", so a link containing both takes the
        // shop path; a link with neither opens in the web view.
        if (result.contains("shop")) {
            judgeOrderShop(id);
        } else if (result.contains("table")) {
            judgeOrderTable(id);
        } else {
            toWebView(result);
        }
    }

    /**
     * Asks the server for the user's home order and opens the diner count screen for this table
     * only when that order has no dishes.
     */
    private void judgeOrderTable(String tableId) {
        Log.e("TableID", tableId);

        // bindUntilEvent ends the subscription when the activity is destroyed, so late responses
        // do not reach a destroyed screen.
        RetrofitHelper.getInstance().getMainService().getHomeOrder(SPUtil.getInstance().getUserId(), SPUtil.getInstance().getToken(), SPUtil.getInstance().getMenuLanguage())
                .compose(RxSchedulers.applySchedulers())
                .compose(lifecycleProvider.bindUntilEvent(Lifecycle.Event.ON_DESTROY))
                .subscribe(new Observer<JsonObject>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        // The loading dialog opens on subscribe; every branch of onNext and
                        // onError closes it before acting.
                        showLoading();
                    }

                    @Override
                    public void onNext(JsonObject value) {
                        Log.e("判断是否有正在进行的订单", value.toString());
                        switch (value.get("res_code").getAsInt()) {
                            case 0:
                                // A non-empty dish_list means an order is already in progress, so
                                // a new one is refused with a toast.
                                if (value.getAsJsonObject("data").getAsJsonArray("dish_list").size() > 0) {
                                    closeLoading();
                                    showCannotMakeOrder();
                                } else {
                                    closeLoading();
                                    getTableNumInfo(tableId);
                                }
                                break;
                            // res_code 8 sends the user to the login screen.
                            case 8:
                                closeLoading();
                                reLogin();
                                break;
                            // Any other code is shown as a network error, the same as a failed
                            // request.
                            default:
                                closeLoading();
                                showNetError();
                                break;
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        closeLoading();
                        showNetError();
                    }

                    // Left empty because onNext has already closed the dialog and acted on the
                    // response.
                    @Override
                    public void onComplete() {

                    }
                });

    }

    /**
     * Same order check as judgeOrderTable, but on success it opens the shop home page for shopId.
     */
    private void judgeOrderShop(String shopId) {
        Log.e("ShopID", shopId);

        RetrofitHelper.getInstance().getMainService().getHomeOrder(SPUtil.getInstance().getUserId(), SPUtil.getInstance().getToken(), SPUtil.getInstance().getMenuLanguage())
                .compose(RxSchedulers.applySchedulers())
                .compose(lifecycleProvider.bindUntilEvent(Lifecycle.Event.ON_DESTROY))
                .subscribe(new Observer<JsonObject>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        showLoading();
                    }

                    @Override
                    public void onNext(JsonObject value) {
                        Log.e("判断是否有正在进行的订单", value.toString());
                        switch (value.get("res_code").getAsInt()) {
                            case 0:
                                if (value.getAsJsonObject("data").getAsJsonArray("dish_list").size() > 0) {
                                    closeLoading();
                                    showCannotMakeOrder();
                                } else {
                                    closeLoading();
                                    getShopInfo(shopId);
                                }
                                break;
                            case 8:
                                closeLoading();
                                reLogin();
                                break;
                            default:
                                closeLoading();
                                showNetError();
                                break;
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        closeLoading();
                        showNetError();
                    }

                    @Override
                    public void onComplete() {

                    }
                });

    }

    private void showNetError() {
        Toast.makeText(this, R.string.net_error, Toast.LENGTH_SHORT).show();
    }

    private void reLogin() {
        Intent intent = new Intent();
        // Clearing the task makes LoginActivity the only activity left, so back cannot return to
        // the scanner.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        intent.setClass(this, LoginActivity.class);
        startActivity(intent);
    }

    private void showCannotMakeOrder() {
        Toast.makeText(this, R.string.cannot_make_order_note, Toast.LENGTH_SHORT).show();
    }

    /**
     * Passes the scanned table id together with the serial number request type to the diner count
     * screen.
     */
    private void getTableNumInfo(String result) {
        Intent intent = new Intent(ScanActivity.this, DinersNumSelectActivity.class);
        intent.putExtra("tableSerialNumber", result);
        intent.putExtra("type", RequestInfoType.REQUEST_TYPE_SERIAL_NUM);
        startActivity(intent);
    }

    /**
     * Passes the scanned shop id together with the same serial number request type to the shop
     * home screen.
     */
    private void getShopInfo(String result) {
        Intent intent = new Intent(ScanActivity.this, ShopHomeActivity.class);
        intent.putExtra("shopSerialNumber", result);
        intent.putExtra("type", RequestInfoType.REQUEST_TYPE_SERIAL_NUM);
        startActivity(intent);
    }

    private void toWebView(String result) {
        Intent intent = new Intent(ScanActivity.this, CommonWebActivity.class);
        intent.putExtra("url", result);
        startActivity(intent);
    }

    @Override
    public void onCameraAmbientBrightnessChanged(boolean isDark) {
        // Adds the dark-scene hint when the camera reports low light and removes it when light
        // returns. The contains checks keep repeated callbacks from stacking the hint.
        String tipText = mZXingView.getScanBoxView().getTipText();
        String ambientBrightnessTip = "\n" + getResources().getString(R.string.scan_to_dark);
        if (isDark) {
            if (!tipText.contains(ambientBrightnessTip)) {
                mZXingView.getScanBoxView().setTipText(tipText + ambientBrightnessTip);
            }
        } else {
            if (tipText.contains(ambientBrightnessTip)) {
                // Cuts at the hint's newline; a tip of "Align code" plus the hint goes back to
                // "Align code".
                tipText = tipText.substring(0, tipText.indexOf(ambientBrightnessTip));
                mZXingView.getScanBoxView().setTipText(tipText);
            }
        }
    }

    @Override
    public void onScanQRCodeOpenCameraError() {
        // A camera open error is only logged; the user sees no message.
        Log.e(TAG, "打开相机出错");
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The picked image's content URI is turned into a file path through the DATA column and
        // passed to decodeQRCode. Any exception along the way shows the scan failure toast.
        if (resultCode == RESULT_OK && requestCode == REQUEST_CODE_CHOOSE_QRCODE_FROM_GALLERY) {
            try {
                Uri uri = data.getData();
                String[] proj = {MediaStore.Images.Media.DATA};
                Cursor cursor = getContentResolver().query(uri, proj, null, null, null);
                cursor.moveToFirst();
                String picturePath = cursor.getString(cursor.getColumnIndex(proj[0]));
                // The cursor is closed before decoding starts, since only the path string is
                // needed.
                cursor.close();
                mZXingView.decodeQRCode(picturePath);
            } catch (Exception e) {
                e.printStackTrace();
                Toast.makeText(this, R.string.scan_fail, Toast.LENGTH_SHORT).show();
            }
        }
    }

    @OnClick({R.id.iv_back, R.id.id_imageBtn, R.id.id_lightBtn})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                this.finish();
                break;
            case R.id.id_imageBtn:
                // Opens the system picker on external storage images, and its reply returns with
                // REQUEST_CODE_CHOOSE_QRCODE_FROM_GALLERY.
                Intent intent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
                startActivityForResult(intent, REQUEST_CODE_CHOOSE_QRCODE_FROM_GALLERY);
                break;
            case R.id.id_lightBtn:
                // isOpen is flipped in step with the flashlight call, so the next tap does the
                // opposite.
                if (isOpen) {
                    mIvLight.setImageResource(R.mipmap.light_closed);
                    mZXingView.closeFlashlight();
                    isOpen = false;
                } else {
                    mIvLight.setImageResource(R.mipmap.light_closed);
                    mZXingView.openFlashlight();
                    isOpen = true;
                }
                break;

        }
    }

    /**
     * Each call replaces loadingDialog, and closeLoading closes only the most recent one.
     */
    private void showLoading() {
        loadingDialog = LoadingDialogUtils.createLoadingDialog(ScanActivity.this, "");
    }

    private void closeLoading() {
        LoadingDialogUtils.closeDialog(loadingDialog);
    }

}
