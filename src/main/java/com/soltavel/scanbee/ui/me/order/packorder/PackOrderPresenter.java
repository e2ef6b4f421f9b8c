/*
 * Loads pack orders for the stored user id and token and turns each JSON record into an Order for
 * the fragment. getPackOrderList shows the loading dialog, empties the shared list, and subscribes
 * with RxSchedulers' schedulers. The subscription is bound to end when the fragment is destroyed.
 * res_code decides the result: 0 parses and shows the list, 8 sends the user to login, and any
 * other code or an error shows a network error. Each of these paths hides the loading dialog.
 */
package com.soltavel.scanbee.ui.me.order.packorder;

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

public class PackOrderPresenter extends BasePresenter<PackOrderFragment> implements PackOrderContract.IPackOrderPresenter {
    /**
     * One list is reused for every load, and the view receives this same object.
     */
    private List<Order> mPackOrderList = new ArrayList<>();


    PackOrderPresenter() {

    }

    @Override
    public void getPackOrderList() {
        mView.showLoading();
        // Cleared first so a reload does not add to the previous results.
        mPackOrderList.clear();
        RetrofitHelper.getInstance()
                .getMeService()
                .getUntakePackOrder(SPUtil.getInstance().getUserId(), SPUtil.getInstance().getToken())
                .compose(RxSchedulers.applySchedulers())
                .compose(mView.lifecycleProvider.bindUntilEvent(Lifecycle.Event.ON_DESTROY))
                .subscribe(new Observer<JsonObject>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(JsonObject value) {
                        Log.e("打包订单列表", value.toString());
                        // Only code 0 leads to parsing and showing the list.
                        if (value.get("res_code").getAsInt() == 0) {
                            try {
                                // A parse failure, such as a missing or wrongly typed field, is
                                // caught below and shown as a network error. Orders added before
                                // the failure remain in the list.
                                analysisPackOrderData(value);
                                if (mView != null) {
                                    mView.hideLoading();
                                    mView.showPackOrderList(mPackOrderList);
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                                if (mView != null) {
                                    mView.hideLoading();
                                    mView.showNetError();
                                }
                            }
                        } else if (value.get("res_code").getAsInt() == 8) {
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

    private void analysisPackOrderData(JsonObject value) {
        // Expects "data" to be an array of objects. Each field is read by key, so a missing key
        // throws and stops the loop.
        JsonArray jsonArray = value.getAsJsonArray("data");
        for (int i = 0; i < jsonArray.size(); i++) {
            JsonObject obj = jsonArray.get(i).getAsJsonObject();
            Order order = new Order();
            order.setShopId(obj.get("shop_id").getAsString());
            order.setShopName(obj.get("shop_name").getAsString());
            order.setShopPhoneNum(obj.get("shop_tel").getAsString());
            // The image URL is PICTURE_PREFIX + shop_img + PICTURE_PATTERN + PICTURE_DETAIL,
            // joined in that order.
            order.setShopImgUrl(UrlConstant.PICTURE_PREFIX + obj.get("shop_img").getAsString() + UrlConstant.PICTURE_PATTERN + UrlConstant.PICTURE_DETAIL);
            order.setOrderKind(obj.get("order_type").getAsInt());
            order.setOrderTime(obj.get("date").getAsString());
            // total is read as a double and order_type above as an int, and a value that does not
            // parse as that type throws.
            order.setOrderPrice(obj.get("total").getAsDouble());
            order.setOrderId(obj.get("order_id").getAsString());
            order.setOrderStatus(obj.get("order_status").getAsString());
            mPackOrderList.add(order);
        }
    }
}
