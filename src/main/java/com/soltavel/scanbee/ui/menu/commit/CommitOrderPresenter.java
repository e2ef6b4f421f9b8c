/*
 * Turns the shared cart and the stored session values into form parameters for order requests, and
 * turns each JSON reply into a single view callback. Each request shows loading, builds a
 * parameter map, and logs a copy of it without the token. It then calls the service through
 * RxSchedulers, bound to the activity's ON_DESTROY, and branches on res_code. The submit calls map
 * 0 to success, 8 to re-login and any other code to a network error; transport failures reach
 * onError and also show a network error. Every method touches mView before its request, so
 * attachView must have run first. A successful pack order also stores its order id in SPUtil.
 */
package com.soltavel.scanbee.ui.menu.commit;

import android.arch.lifecycle.Lifecycle;
import android.util.Log;

import com.soltavel.scanbee.base.BasePresenter;
import com.soltavel.scanbee.http.RetrofitHelper;
import com.soltavel.scanbee.http.RxSchedulers;
import com.soltavel.scanbee.utils.SPUtil;
import com.soltavel.scanbee.utils.ShopCarUtil;
import com.google.gson.JsonObject;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.util.HashMap;

public class CommitOrderPresenter extends BasePresenter<CommitOrderActivity> implements CommitOrderContract.ICommitOrderPresenter {
    @Override
    public void getSelectedDishList() {
        // Hands the view whatever list ShopCarUtil currently holds, with no copying or filtering
        // here.
        mView.showSelectedDishList(ShopCarUtil.getInstance().getDishList());
    }

    @Override
    public void commitPackOrder() {
        Log.e("开始提交打包订单", "开始提交打包订单");
        // Called without a null check, unlike the callbacks below, so the view must be attached.
        mView.showLoading();
        HashMap<String, String> params = new HashMap<>();
        params.put("shop_id", SPUtil.getInstance().getShopId());
        params.put("user_id", SPUtil.getInstance().getUserId());
        params.put("token", SPUtil.getInstance().getToken());
        // Pack orders send a fixed "1" for table and number of people, while commitOrder reads
        // both from SPUtil.
        params.put("table", "1");
        params.put("num_of_peo", "1");
        // Only pack orders send the contact phone, name and pickup time; no buffet lists are sent.
        params.put("phone", SPUtil.getInstance().getPackPersonPhone());
        params.put("user_name", SPUtil.getInstance().getPackPersonName());
        params.put("get_time", SPUtil.getInstance().getPackTime());
        params.put("single_dish_list", ShopCarUtil.getInstance().getCommitSingle());
        params.put("package_dish_list", ShopCarUtil.getInstance().getCommitCombo());
        // 日志中不输出token
        HashMap<String, String> logParams = new HashMap<>(params);
        logParams.remove("token");
        Log.e("map", logParams.toString());
        // bindUntilEvent ends the stream when the activity reaches ON_DESTROY, so no callback runs
        // against a destroyed screen.
        RetrofitHelper.getInstance().getMenuService().commitPackOrder(params)
                .compose(RxSchedulers.<JsonObject>applySchedulers())
                .compose(mView.lifecycleProvider.<JsonObject>bindUntilEvent(Lifecycle.Event.ON_DESTROY))
                .subscribe(new Observer<JsonObject>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(JsonObject responseBody) {
                        Log.e("提交打包订单", responseBody.toString());
                        if (responseBody.get("res_code").getAsInt() == 0) {
                            // A missing data, order_id or order_money field throws into the catch,
                            // and the user sees a network error instead of payment.
                            try {
                                JsonObject dataObject = responseBody.getAsJsonObject("data");
                                String orderId = dataObject.get("order_id").getAsString();
                                // Reads the same data object as dataObject, through a second path.
                                String orderMoney = responseBody.get("data").getAsJsonObject().get("order_money").getAsString();
                                // Stored before the mView check, so the id is kept even if the
                                // view has gone.
                                savePackOrderId(orderId);
                                if (mView != null) {
                                    mView.hideLoading();
                                    mView.commitPackOrderSuccess(orderId, orderMoney);
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                                if (mView != null) {
                                    mView.hideLoading();
                                    mView.showNetError();
                                }
                            }
                        } else if (responseBody.get("res_code").getAsInt() == 8) {
                            if (mView != null) {
                                mView.hideLoading();
                                mView.reLogin();
                            }
                        } else {
                            if (mView != null) {
                                mView.hideLoading();
                                mView.showNetError();
                            }
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        if (mView != null) {
                            mView.hideLoading();
                            mView.showNetError();
                        }
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    /**
     * 存储打包订单id
     *
     * @param orderId 订单id
     */
    private void savePackOrderId(String orderId) {
        SPUtil.getInstance().saveOrderId(orderId);
    }

    @Override
    public void commitOrder() {
        Log.e("开始提交订单", "开始提交订单");
        mView.showLoading();
        HashMap<String, String> params = new HashMap<>();
        params.put("shop_id", SPUtil.getInstance().getShopId());
        params.put("user_id", SPUtil.getInstance().getUserId());
        params.put("token", SPUtil.getInstance().getToken());
        // Table number and head count come from stored session values; the head count is turned
        // into text with String.valueOf.
        params.put("table", SPUtil.getInstance().getTableNum());
        params.put("num_of_peo", String.valueOf(SPUtil.getInstance().getPersonNum()));
        params.put("single_dish_list", ShopCarUtil.getInstance().getCommitSingle());
        params.put("package_dish_list", ShopCarUtil.getInstance().getCommitCombo());
        // Unlike pack orders, the normal order also carries the buffet people list and the buffet
        // dish list.
        params.put("buffet_people_list", ShopCarUtil.getInstance().getCommitBuffetItem());
        params.put("buffet_dish_list", ShopCarUtil.getInstance().getCommitBuffet());
        // Always sent as round "1" for a new order.
        params.put("round", "1");
        // Money and dish count are taken from the cart totals when the request is built, the same
        // values the screen shows.
        params.put("order_money", String.valueOf(ShopCarUtil.getInstance().getTotalPrice()));
        params.put("dish_number", String.valueOf(ShopCarUtil.getInstance().getTotalNum()));
        // 日志中不输出token
        HashMap<String, String> logParams = new HashMap<>(params);
        logParams.remove("token");
        Log.e("提交订单参数", logParams.toString());
        RetrofitHelper.getInstance().getMenuService().commitOrder(params)
                .compose(RxSchedulers.<JsonObject>applySchedulers())
                .compose(mView.lifecycleProvider.<JsonObject>bindUntilEvent(Lifecycle.Event.ON_DESTROY))
                .subscribe(new Observer<JsonObject>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(JsonObject responseBody) {
                        Log.e("提交订单", responseBody.toString());
                        // Success leads the activity back to the main screen with the task
                        // cleared.
                        if (responseBody.get("res_code").getAsInt() == 0) {
                            if (mView != null) {
                                mView.hideLoading();
                                mView.commitOrderSuccess();
                            }
                        } else if (responseBody.get("res_code").getAsInt() == 8) {
                            if (mView != null) {
                                mView.hideLoading();
                                mView.reLogin();
                            }
                        } else {
                            if (mView != null) {
                                mView.hideLoading();
                                mView.showNetError();
                            }
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        if (mView != null) {
                            mView.hideLoading();
                            mView.showNetError();
                        }
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    @Override
    public void addOrder() {
        Log.e("开始加单", "开始加单");
        mView.showLoading();
        HashMap<String, String> params = new HashMap<>();
        // An added order names the existing order through the stored order id instead of sending
        // shop, user, table or people.
        params.put("order_id", SPUtil.getInstance().getOrderId());
        params.put("token", SPUtil.getInstance().getToken());
        params.put("single_dish_list", ShopCarUtil.getInstance().getCommitSingle());
        params.put("package_dish_list", ShopCarUtil.getInstance().getCommitCombo());
        // Uses getCommitAddBuffetItem, not the getCommitBuffetItem that commitOrder sends.
        params.put("buffet_people_list", ShopCarUtil.getInstance().getCommitAddBuffetItem());
        params.put("buffet_dish_list", ShopCarUtil.getInstance().getCommitBuffet());
        params.put("order_money", String.valueOf(ShopCarUtil.getInstance().getTotalPrice()));
        params.put("dish_number", String.valueOf(ShopCarUtil.getInstance().getTotalNum()));
        // 日志中不输出token
        HashMap<String, String> logParams = new HashMap<>(params);
        logParams.remove("token");
        Log.e("加单参数", logParams.toString());
        RetrofitHelper.getInstance().getMenuService().addOrder(params)
                .compose(RxSchedulers.<JsonObject>applySchedulers())
                .compose(mView.lifecycleProvider.<JsonObject>bindUntilEvent(Lifecycle.Event.ON_DESTROY))
                .subscribe(new Observer<JsonObject>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(JsonObject responseBody) {
                        Log.e("加单", responseBody.toString());
                        // Same res_code mapping as commitOrder, with addOrderSuccess as the
                        // success path.
                        if (responseBody.get("res_code").getAsInt() == 0) {
                            if (mView != null) {
                                mView.hideLoading();
                                mView.addOrderSuccess();
                            }
                        } else if (responseBody.get("res_code").getAsInt() == 8) {
                            if (mView != null) {
                                mView.hideLoading();
                                mView.reLogin();
                            }
                        } else {
                            if (mView != null) {
                                mView.hideLoading();
                                mView.showNetError();
                            }
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        if (mView != null) {
                            mView.hideLoading();
                            mView.showNetError();
                        }
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    @Override
    public void getPackOrderPayUrl(final String orderId) {
        Log.e("开始支付", "开始支付");
        // Uses the same loadingDialog field as showLoading, so hideLoading closes it.
        mView.showToPayLoading();
        // Both amount arguments are the cart total times 100.0; a total of 12, for example, sends
        // 1200.0 twice.
        RetrofitHelper.getInstance().getPayService().toPay(orderId, SPUtil.getInstance().getUserId(), SPUtil.getInstance().getShopId(),
                ShopCarUtil.getInstance().getTotalPrice() * 100.0, 100.0 * (ShopCarUtil.getInstance().getTotalPrice()))
                .compose(RxSchedulers.<JsonObject>applySchedulers())
                .compose(mView.lifecycleProvider.<JsonObject>bindUntilEvent(Lifecycle.Event.ON_DESTROY))
                .subscribe(new Observer<JsonObject>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(JsonObject responseBody) {
                        Log.e("获取支付", responseBody.toString());
                        // There is no code 8 branch here, so an expired login on this call shows a
                        // network error.
                        if (responseBody.get("res_code").getAsInt() == 0) {
                            try {
                                JsonObject dataObject = responseBody.getAsJsonObject("data");
                                String url = dataObject.get("url").getAsString();
                                boolean flag = dataObject.get("flag").getAsBoolean();
                                // Only a true flag leads to the payment page; a false one is
                                // shown as a network error.
                                if (flag) {
                                    if (mView != null) {
                                        mView.hideLoading();
                                        mView.getPayUrlSuccess(url,orderId);
                                    }
                                } else if (mView != null) {
                                    mView.hideLoading();
                                    mView.showNetError();
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        } else {
                            if (mView != null) {
                                mView.hideLoading();
                                mView.showNetError();
                            }
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // A transport failure closes the dialog and shows the network error toast,
                        // as in the submit calls.
                        if (mView != null) {
                            mView.hideLoading();
                            mView.showNetError();
                        }
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }
}
