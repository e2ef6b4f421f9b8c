/*
 * Fetches and deletes the current user's historical orders for HistoryOrderFragment. Both requests
 * send the stored user id and token, run on the shared schedulers, and stop when the fragment's
 * lifecycle reaches ON_DESTROY. Each response is handled by res_code: 0 is success, 8 forces a
 * re-login, and any other value shows a network error. Parsed orders collect in mOrderList, which
 * each successful load refills and each successful delete trims before handing it to the view.
 */
package com.soltavel.scanbee.ui.me.order.historyorder;

import android.arch.lifecycle.Lifecycle;
import android.util.Log;

import com.soltavel.scanbee.base.BasePresenter;
import com.soltavel.scanbee.bean.Order;
import com.soltavel.scanbee.constant.UrlConstant;
import com.soltavel.scanbee.http.RetrofitHelper;
import com.soltavel.scanbee.http.RxSchedulers;
import com.soltavel.scanbee.utils.SPUtil;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.List;

public class HistoryOrderPresenter extends BasePresenter<HistoryOrderFragment> implements HistoryOrderContract.IHistoryOrderPresenter {

    /**
     * Shared by both requests: getHistoryOrderList empties and refills it, and deleteHistoryOrder
     * removes entries from it.
     */
    private List<Order> mOrderList = new ArrayList<>();

    HistoryOrderPresenter() {
    }

    @Override
    public void getHistoryOrderList() {
        // Emptied before the request so old entries do not mix with the fresh ones that
        // analysisHistoryOrderData appends.
        mOrderList.clear();
        mView.showLoading();
        RetrofitHelper.getInstance().getMeService().getHistoricalOrder(SPUtil.getInstance().getUserId()
                , SPUtil.getInstance().getToken())
                .compose(RxSchedulers.applySchedulers())
                .compose(mView.lifecycleProvider.bindUntilEvent(Lifecycle.Event.ON_DESTROY))
                .subscribe(new Observer<JsonObject>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                    }

                    @Override
                    public void onNext(JsonObject jsonObject) {
                        Log.e("历史订单", jsonObject.toString());
                        // For example, {"res_code":0,"data":[...]} is parsed into orders,
                        // {"res_code":8} sends the user to login, and {"res_code":3} shows the
                        // network-error toast.
                        if (jsonObject.get("res_code").getAsInt() == 0) {
                            try {
                                // A parse failure, such as a missing field in one entry, goes to
                                // the catch below and shows a network error. Entries parsed before
                                // the failure stay in mOrderList.
                                analysisHistoryOrderData(jsonObject);
                                if (mView != null) {
                                    mView.hideLoading();
                                    mView.showHistoryOrderList(mOrderList);
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                                if (mView != null) {
                                    mView.hideLoading();
                                    mView.showNetError();
                                }
                            }
                        } else if (jsonObject.get("res_code").getAsInt() == 8) {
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
                            // showNetError closes the loading dialog itself, so no separate
                            // hideLoading call is needed here.
                            mView.showNetError();
                        }
                    }

                    @Override
                    public void onComplete() {
                    }
                });
    }

    @Override
    public void deleteHistoryOrder(Order order, int position) {
        mView.showLoading();
        // Deleting needs the order id plus the same user id and token as the list request.
        RetrofitHelper.getInstance().getMeService().deleteOrder(order.getOrderId()
                , SPUtil.getInstance().getUserId(), SPUtil.getInstance().getToken())
                .compose(RxSchedulers.applySchedulers())
                .compose(mView.lifecycleProvider.bindUntilEvent(Lifecycle.Event.ON_DESTROY))
                .subscribe(new Observer<JsonObject>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                    }

                    @Override
                    public void onNext(JsonObject jsonObject) {
                        Log.e("删除订单", jsonObject.toString());
                        // On success the list is not fetched again from the server. The local list
                        // is trimmed and handed back to the view.
                        if (jsonObject.get("res_code").getAsInt() == 0) {
                            try {
                                mView.hideLoading();
                                // Removes the order itself, which a reload may already have left
                                // out of mOrderList.
                                mOrderList.remove(order);
                                mView.deleteSuccess(mOrderList);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        } else if (jsonObject.get("res_code").getAsInt() == 8) {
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
     * Turns each element of the data array into an Order and appends it to mOrderList in server
     * order. An empty array adds nothing.
     */
    private void analysisHistoryOrderData(JsonObject jsonObject) {
        JsonArray array = jsonObject.getAsJsonArray("data");
        for (int i = 0; i < array.size(); i++) {
            JsonObject object = array.get(i).getAsJsonObject();
            Order order = new Order();
            order.setShopId(object.get("shop_id").getAsString());
            order.setShopName(object.get("shop_name").getAsString());
            // The image URL is built by joining strings. For example, shop_img "a.png" becomes
            // PICTURE_PREFIX + "a.png" + PICTURE_PATTERN + PICTURE_DETAIL.
            order.setShopImgUrl(UrlConstant.PICTURE_PREFIX + object.get("shop_img").getAsString()
                    + UrlConstant.PICTURE_PATTERN + UrlConstant.PICTURE_DETAIL);
            order.setOrderKind(object.get("order_type").getAsInt());
            order.setOrderTime(object.get("date").getAsString());
            // total is read as a double, so the JSON value 12.5 or the string "12.5" both give
            // 12.5.
            order.setOrderPrice(object.get("total").getAsDouble());
            order.setOrderId(object.get("order_id").getAsString());
            mOrderList.add(order);
        }
    }
}
