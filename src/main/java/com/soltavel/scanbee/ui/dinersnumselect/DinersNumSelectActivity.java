/*
 * Fetches the shop and table for a scanned code as soon as the screen opens, lets the user pick a
 * party size of 1 to 12 in a grid, and on confirm writes the selection to SPUtil before opening
 * the menu. The fetched shop fields double as a ready flag, so confirm re-runs the fetch while
 * shopId is null instead of going on. Responses are bound to the activity lifecycle so none arrive
 * after destroy.
 */
package com.soltavel.scanbee.ui.dinersnumselect;

import android.app.Dialog;
import android.arch.lifecycle.Lifecycle;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.JsonObject;
import com.soltavel.scanbee.R;
import com.soltavel.scanbee.adapter.ReserveNumberAdapter;
import com.soltavel.scanbee.base.BaseActivity;
import com.soltavel.scanbee.constant.RequestInfoType;
import com.soltavel.scanbee.http.RetrofitHelper;
import com.soltavel.scanbee.http.RxSchedulers;
import com.soltavel.scanbee.ui.login.LoginActivity;
import com.soltavel.scanbee.ui.menu.allmenu.AllMenuActivity;
import com.soltavel.scanbee.utils.LoadingDialogUtils;
import com.soltavel.scanbee.utils.MultiLanguageUtil;
import com.soltavel.scanbee.utils.SPUtil;
import com.soltavel.scanbee.utils.ShopCarUtil;
import com.soltavel.scanbee.utils.StatusBarUtil;
import com.trello.lifecycle2.android.lifecycle.AndroidLifecycle;

import java.util.ArrayList;
import java.util.List;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

/**
 * 扫桌码后选择就餐人数：用桌码（extra "tableSerialNumber"，"type" 见 RequestInfoType）取商家和桌号，
 * 保存商家、桌号、人数，开始新的堂食订单（非外带、非加单、空购物车），然后进入全部菜品。
 */
public class DinersNumSelectActivity extends BaseActivity implements View.OnClickListener {

    private TextView tvShopName;
    private TextView tvTableNum;
    private ReserveNumberAdapter mAdapter;
    private List<String> mList = new ArrayList<>();
    /**
     * Defaults to 1, the first grid cell, if the user confirms without tapping.
     */
    private int personNum = 1;
    private String tableSerialNumber;
    private int type;
    // 取到的商家信息，为空表示还没取到
    private String shopId;
    private String shopName;
    private String tableNum;
    private Dialog loadingDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_diners_num_select);
        StatusBarUtil.setColor(this, getResources().getColor(R.color.colorWhite), 0);
        StatusBarUtil.setLightMode(this);
        // Must be set before getShopInfo below, which binds the request to it.
        lifecycleProvider = AndroidLifecycle.createLifecycleProvider(this);
        tableSerialNumber = getIntent().getStringExtra("tableSerialNumber");
        // Passed straight through to the server; REQUEST_TYPE_SERIAL_NUM is used when the extra is
        // missing.
        type = getIntent().getIntExtra("type", RequestInfoType.REQUEST_TYPE_SERIAL_NUM);
        tvShopName = findViewById(R.id.tv_diners_shop_name);
        tvTableNum = findViewById(R.id.tv_diners_table_num);
        findViewById(R.id.iv_back).setOnClickListener(this);
        findViewById(R.id.tv_diners_confirm).setOnClickListener(this);
        GridView gvDinersNum = findViewById(R.id.gv_diners_num);
        // Cells hold the strings "1" to "12", so cell position i means i + 1 diners.
        for (int i = 1; i <= 12; i++) {
            mList.add(String.valueOf(i));
        }
        mAdapter = new ReserveNumberAdapter(this, mList);
        gvDinersNum.setAdapter(mAdapter);
        gvDinersNum.setOnItemClickListener((AdapterView<?> adapterView, View view, int i, long l) -> {
            // For example, tapping the fourth cell gives i = 3 and personNum = 4.
            personNum = i + 1;
            mAdapter.setSelection(i);
            mAdapter.notifyDataSetChanged();
        });
        getShopInfo();
    }

    private void getShopInfo() {
        // Each call creates a new loading dialog, and both onNext and onError close it.
        loadingDialog = LoadingDialogUtils.createLoadingDialog(this, "");
        // The language is sent as the number from MultiLanguageUtil, converted to a string.
        RetrofitHelper.getInstance().getShopHomeService().getShopInfoByTable(tableSerialNumber, String.valueOf(MultiLanguageUtil.getInstance().getLanguageType()), type)
                .compose(RxSchedulers.applySchedulers())
                .compose(lifecycleProvider.bindUntilEvent(Lifecycle.Event.ON_DESTROY))
                .subscribe(new Observer<JsonObject>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(JsonObject value) {
                        Log.e("桌号商家信息", value.toString());
                        LoadingDialogUtils.closeDialog(loadingDialog);
                        // res_code 0 carries the data, 8 sends the user to log in again, and any
                        // other code shows the network error.
                        switch (value.get("res_code").getAsInt()) {
                            case 0:
                                try {
                                    JsonObject data = value.getAsJsonObject("data");
                                    shopId = data.get("shop_id").getAsString();
                                    shopName = data.get("shop_name").getAsString();
                                    tableNum = data.get("table_num").getAsString();
                                    tvShopName.setText(shopName);
                                    tvTableNum.setText(getString(R.string.main_diners_table, tableNum));
                                } catch (Exception e) {
                                    e.printStackTrace();
                                    // A missing or malformed field may fail after shopId was
                                    // already set, so it is cleared to keep confirm retrying
                                    // rather than saving partial data.
                                    shopId = null;
                                    showNetError();
                                }
                                break;
                            case 8:
                                reLogin();
                                break;
                            default:
                                showNetError();
                                break;
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        LoadingDialogUtils.closeDialog(loadingDialog);
                        // shopId is still null here, since a fetch only runs while it is null, so
                        // confirm retries.
                        showNetError();
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.tv_diners_confirm:
                if (shopId == null) {
                    // 商家信息没取到时重新获取
                    getShopInfo();
                    break;
                }
                // Saved before the menu is started, so the values are in place when it opens.
                SPUtil.getInstance().saveShopId(shopId);
                SPUtil.getInstance().saveShopName(shopName);
                SPUtil.getInstance().saveTableNum(tableNum);
                SPUtil.getInstance().savePersonNum(personNum);
                // 新的堂食订单：清掉上次留下的外带/加单标记和购物车
                SPUtil.getInstance().setPack(false);
                SPUtil.getInstance().setAddOrder(false);
                ShopCarUtil.getInstance().clearShopCar();
                startActivity(new Intent(this, AllMenuActivity.class));
                // finish removes this screen, so going back from the menu does not return to the
                // party-size picker.
                finish();
                break;
        }
    }

    private void showNetError() {
        Toast.makeText(this, R.string.net_error, Toast.LENGTH_SHORT).show();
    }

    private void reLogin() {
        // Marks the user as logged out before the task is cleared, so the login state matches the
        // screen shown.
        SPUtil.getInstance().setLogin(false);
        Intent intent = new Intent();
        // NEW_TASK with CLEAR_TASK removes every activity in the task, this one included, leaving
        // only the login screen.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        intent.setClass(this, LoginActivity.class);
        startActivity(intent);
    }
}
