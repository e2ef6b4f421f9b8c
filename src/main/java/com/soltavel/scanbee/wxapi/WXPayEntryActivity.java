/*
 * Receives the result of a WeChat Pay request and confirms it with the app's own server before
 * showing the outcome. onCreate and onNewIntent hand each delivered intent to the WeChat API,
 * which reports back through onResp; a successful pay response starts a status query keyed by the
 * stored order id and an out-trade number. Pack orders then open a dialog where the user polls the
 * order's pay status, while other orders upload the paid dish, combo and buffet lists and then
 * show a success dialog. Every request is bound to ON_DESTROY through lifecycleProvider, so
 * onCreate must assign it before any request starts. Depending on the branch, failures show a
 * toast and either stay on this screen or restart MainActivity with the task cleared.
 */
package com.soltavel.scanbee.wxapi;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.arch.lifecycle.Lifecycle;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.widget.Toast;

import com.soltavel.scanbee.R;
import com.soltavel.scanbee.base.BaseActivity;
import com.soltavel.scanbee.http.RetrofitHelper;
import com.soltavel.scanbee.http.RxSchedulers;
import com.soltavel.scanbee.ui.login.LoginActivity;
import com.soltavel.scanbee.ui.main.MainActivity;
import com.soltavel.scanbee.ui.pack.PackOrderInfoDialog;
import com.soltavel.scanbee.ui.pay.PaySuccessDialog;
import com.soltavel.scanbee.ui.pay.PayingDialog;
import com.soltavel.scanbee.utils.LoadingDialogUtils;
import com.soltavel.scanbee.utils.SPUtil;
import com.soltavel.scanbee.utils.ShopCarUtil;
import com.soltavel.scanbee.utils.StatusBarUtil;
import com.google.gson.JsonObject;
import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.trello.lifecycle2.android.lifecycle.AndroidLifecycle;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

public class WXPayEntryActivity extends BaseActivity implements IWXAPIEventHandler {

	private static final String TAG = "WXPayEntryActivity";
    /**
     * Created once in onCreate and reused by onNewIntent, so a second pay result delivered to the
     * same instance goes through the same API object.
     */
    private IWXAPI api;
	/**
	 * Compared against BaseResp.errCode in onResp; only these two values are named, and every
	 * other code takes the same path as CANCEL.
	 */
	private static final int SUCCESS = 0;
    private static final int CANCEL = -2;
    /**
     * Holds only the latest loading dialog: checkWxPayStatus closes its own dialog before
     * updatePaidDishList overwrites this field with a new one.
     */
    private Dialog mLoading;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.pay_result);
		// Assigned before handleIntent below because each request pipeline composes bindUntilEvent
		// on this provider.
		lifecycleProvider = AndroidLifecycle.createLifecycleProvider(this);
		StatusBarUtil.setColor(this, getResources().getColor(R.color.colorWhite), 0);
		StatusBarUtil.setLightMode(this);
    	api = WXAPIFactory.createWXAPI(this, "YOUR_WECHAT_APP_ID");
        // Passing this activity as the handler routes the parsed result to onResp.
        api.handleIntent(getIntent(), this);
	}

	@Override
	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
		// Replacing the stored intent makes later getIntent calls return this newest pay result
		// instead of the launch intent.
		setIntent(intent);
        api.handleIntent(intent, this);
	}

	@Override
	public void onReq(BaseReq req) {
	}

	@SuppressLint("StringFormatInvalid")
    @Override
	public void onResp(BaseResp resp) {
        Log.e(TAG, "onPayFinish, errCode = " + resp.errCode);
        // An errCode of 0 starts the server check only when the response type is a pay command,
        // and any other type with code 0 does nothing here. A code of -2 or any other code closes
        // the activity with no message.
        if (resp.errCode == SUCCESS){
            if (resp.getType() == ConstantsAPI.COMMAND_PAY_BY_WX){
                checkWxPayStatus();
            }
        }else if (CANCEL == resp.errCode){
            finish();
        }else {
            finish();
        }
	}



	private void checkWxPayStatus(){
        mLoading = LoadingDialogUtils.createLoadingDialog(this, "");
        String outTradeNo;
        // The flag chooses which stored out-trade number to send, so it must match the order that
        // was just paid.
        if (SPUtil.getInstance().isPack()){
            outTradeNo = SPUtil.getInstance().getPackOutTradeNo();
        }else {
            outTradeNo = SPUtil.getInstance().getHomeOutTradeNo();
        }
        RetrofitHelper.getInstance().getPayService().getEEWxPayStatus(SPUtil.getInstance().getOrderId(), outTradeNo)
                .compose(RxSchedulers.applySchedulers())
                .compose(lifecycleProvider.<JsonObject>bindUntilEvent(Lifecycle.Event.ON_DESTROY))
                .subscribe(new Observer<JsonObject>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(JsonObject jsonObject) {
                        Log.e("查询微信支付状态", jsonObject.toString());
                        // A non-zero res_code skips the data check and goes to the network-error
                        // branch. A res_code of 0 makes the data string decide: only the four
                        // literals below count as paid. For example, "00" passes, while "1" shows
                        // the pay-failed toast and returns to MainActivity.
                        if (jsonObject.get("res_code").getAsInt() == 0){
                            String resp = jsonObject.get("data").getAsString();
                            if ("already has callback".equals(resp) || "0".equals(resp) || "00".equals(resp) || "2".equals(resp)){
                                LoadingDialogUtils.closeDialog(mLoading);
                                // The pack flag is read again here, after the request, to pick the
                                // follow-up flow.
                                if (SPUtil.getInstance().isPack()) {
                                    showPayingDialog();
                                } else {
                                    updatePaidDishList();
                                }
                            }else {
                                LoadingDialogUtils.closeDialog(mLoading);
                                Toast.makeText(WXPayEntryActivity.this, R.string.pay_failed, Toast.LENGTH_SHORT).show();
                                toMainPage();
                            }
                        }else {
                            LoadingDialogUtils.closeDialog(mLoading);
                            Toast.makeText(WXPayEntryActivity.this, R.string.net_error, Toast.LENGTH_SHORT).show();
                            toMainPage();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        LoadingDialogUtils.closeDialog(mLoading);
                        Toast.makeText(WXPayEntryActivity.this, R.string.net_error, Toast.LENGTH_SHORT).show();
                        toMainPage();
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }


	/**
	 * The dialog cannot be cancelled, so refresh and back-home are its only exits. Each refresh
	 * click sends a new request; nothing limits repeated taps.
	 */
	private void showPayingDialog() {
        PayingDialog dialog = new PayingDialog();
        dialog.setCancelable(false);
        dialog.show(getFragmentManager());
        dialog.setCallback(new PayingDialog.Callback() {
            @Override
            public void onRefreshClick() {
                // This query sends the login token together with the order id, unlike the
                // out-trade-number query above.
                RetrofitHelper.getInstance().getPayService().getOrderPayStatus(SPUtil.getInstance().getOrderId(), SPUtil.getInstance().getToken())
                        .compose(RxSchedulers.<JsonObject>applySchedulers())
                        .compose(lifecycleProvider.<JsonObject>bindUntilEvent(Lifecycle.Event.ON_DESTROY))
                        .subscribe(new Observer<JsonObject>() {
                            @Override
                            public void onSubscribe(Disposable d) {

                            }

                            @Override
                            public void onNext(JsonObject jsonObject) {
                                Log.e("订单支付状态", jsonObject.toString());
                                // A res_code of 0 with data 1 opens the success dialog, and any
                                // other data value leaves the paying dialog in place with no
                                // message. A res_code of 8 sends the user to login, and other
                                // codes are ignored.
                                if (jsonObject.get("res_code").getAsInt() == 0) {
                                    if (jsonObject.get("data").getAsInt() == 1) {
                                        showPackOrderPaySuccessDialog();
                                    }
                                } else if (jsonObject.get("res_code").getAsInt() == 8) {
                                    reLogin();
                                }
                            }

                            @Override
                            public void onError(Throwable e) {
                                // The only feedback here is a toast, so the paying dialog stays
                                // open and the user can tap refresh again.
                                Toast.makeText(WXPayEntryActivity.this, R.string.net_error, Toast.LENGTH_SHORT).show();
                            }

                            @Override
                            public void onComplete() {

                            }
                        });
            }

            @Override
            public void onBackHomeClick() {
                toMainPage();
            }
        });
    }

    /**
     * Back-home is the only callback this dialog sets, and it leads to MainActivity.
     */
    private void showPackOrderPaySuccessDialog(){
        PackOrderInfoDialog dialog = new PackOrderInfoDialog();
        dialog.show(getFragmentManager());
        dialog.setCallback(new PackOrderInfoDialog.Callback() {
            @Override
            public void onBackHomeClick() {
                toMainPage();
            }
        });
    }

    private void toMainPage(){
        Intent intent = new Intent();
        // NEW_TASK with CLEAR_TASK starts MainActivity on a cleared task, and finish below also
        // ends this activity.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK |Intent.FLAG_ACTIVITY_CLEAR_TASK);
        intent.setClass(this, MainActivity.class);
        startActivity(intent);
        finish();
    }

    /**
     * This is reached only on the non-pack path, so it always sends the home out-trade number,
     * together with the three paid lists taken from ShopCarUtil.
     */
    private void updatePaidDishList(){
        mLoading = LoadingDialogUtils.createLoadingDialog(WXPayEntryActivity.this, "");
        RetrofitHelper.getInstance().getPayService().updateEEWxPaidDishList(SPUtil.getInstance().getOrderId(),
                SPUtil.getInstance().getShopId(), SPUtil.getInstance().getHomeOutTradeNo(), ShopCarUtil.getInstance().getCommitPaidSingleDish(),
                ShopCarUtil.getInstance().getCommitPaidCombo(), ShopCarUtil.getInstance().getCommitPaidBuffet())
                .compose(RxSchedulers.applySchedulers())
                .compose(lifecycleProvider.<JsonObject>bindUntilEvent(Lifecycle.Event.ON_DESTROY))
                .subscribe(new Observer<JsonObject>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(JsonObject jsonObject) {
                        // The loading dialog is closed before any branch runs, and onError does
                        // the same, so it never outlives the request.
                        LoadingDialogUtils.closeDialog(mLoading);
                        Log.e("提交微信支付的菜品列表", jsonObject.toString());

                        if (jsonObject.get("res_code").getAsInt() == 0){
                            // If showing the dialog throws, the exception is only printed and the
                            // user stays on this screen.
                            try {
                                showPaySuccessDialog();
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }else if (jsonObject.get("res_code").getAsInt() == 8){
                            reLogin();
                        }else {
                            // The failure toast does not navigate, so the user stays on the pay
                            // result layout.
                            showCommitPaidDishListFailed();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        LoadingDialogUtils.closeDialog(mLoading);
                        showCommitPaidDishListFailed();
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    /**
     * The dialog cannot be cancelled, so its back listener is the only way out, and that listener
     * calls backHomeOrder.
     */
    private void showPaySuccessDialog(){
        PaySuccessDialog dialog = new PaySuccessDialog();
        dialog.setCancelable(false);
        dialog.show(getFragmentManager());
        dialog.setListener(new PaySuccessDialog.OnBackClickListener() {
            @Override
            public void onBackClick() {
                backHomeOrder();
            }
        });
    }

    /**
     * Works like toMainPage but also adds the boolean extra toOrderPage set to true.
     */
    private void backHomeOrder(){
        Intent intent = new Intent();
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK |
                Intent.FLAG_ACTIVITY_CLEAR_TASK);
        intent.setClass(this, MainActivity.class);
        intent.putExtra("toOrderPage", true);
        startActivity(intent);
        finish();
    }


    private void showCommitPaidDishListFailed(){
        Toast.makeText(WXPayEntryActivity.this, R.string.commit_paid_dish_list_failed, Toast.LENGTH_SHORT).show();
    }

    /**
     * Unlike toMainPage, this method does not call finish and relies on CLEAR_TASK to remove this
     * activity from the task.
     */
    private void reLogin(){
        Intent intent = new Intent();
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK |
                Intent.FLAG_ACTIVITY_CLEAR_TASK);
        intent.setClass(this, LoginActivity.class);
        startActivity(intent);
    }

}
