/*
 * Loads the details of a pack (takeaway) order, asks the server whether that order may be
 * cancelled, and cancels it, through three calls on the Retrofit service. Each call shows loading,
 * is bound to the view's ON_DESTROY event and dispatches on the JSON field res_code: 0 is handled
 * as success, 8 sends the view to reLogin, and anything else shows a network error. The cancel
 * check stores the out_trade_no it receives in SPUtil, and cancelTakeOutOrder reads a trade number
 * back from SPUtil with getPackOutTradeNo, so the check is meant to run before the cancel call.
 * Parsed details go into one Order object that the presenter keeps and reuses.
 */
package com.soltavel.scanbee.ui.me.order.packorderdetails;

import android.arch.lifecycle.Lifecycle;
import android.util.Log;

import com.soltavel.scanbee.base.BasePresenter;
import com.soltavel.scanbee.bean.Dish;
import com.soltavel.scanbee.bean.Order;
import com.soltavel.scanbee.constant.ShowDishType;
import com.soltavel.scanbee.constant.UrlConstant;
import com.soltavel.scanbee.http.RetrofitHelper;
import com.soltavel.scanbee.http.RxSchedulers;
import com.soltavel.scanbee.utils.SPUtil;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

public class PackOrderDetailsPresenter extends BasePresenter<PackOrderDetailActivity>
        implements PackOrderDetailsContract.IPackOrderDetailsPresenter {

    /**
     * A single Order that lives as long as the presenter; each successful detail load overwrites
     * its fields and hands this same reference to the view again.
     */
    private Order mPackDetailOrder = new Order();

    PackOrderDetailsPresenter() {

    }

    @Override
    public void getPackOrderDetails(String order_id) {

        // Called on mView with no null check, unlike the callbacks below, so a view must be
        // attached when this method is invoked.
        mView.showLoading();

        // Binding the chain to ON_DESTROY ends the subscription when the activity is destroyed, so
        // none of the observer callbacks run after that point.
        RetrofitHelper.getInstance().getMeService()
                .getUntakePackOrderDetail(order_id, SPUtil.getInstance().getToken(),
                        SPUtil.getInstance().getMenuLanguage())
                .compose(RxSchedulers.applySchedulers())
                .compose(mView.lifecycleProvider.bindUntilEvent(Lifecycle.Event.ON_DESTROY))
                .subscribe(new Observer<JsonObject>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(JsonObject jsonObject) {
                        Log.e("打包订单列表详情", jsonObject.toString());

                        // Branches on res_code: 0 parses the data object, 8 routes to reLogin, and
                        // every other value is shown as a network error.
                        if (jsonObject.get("res_code").getAsInt() == 0) {

                            // Parsing is wrapped because a missing key makes Gson's get return
                            // null and the following getAs call throw, as does a value of the
                            // wrong type; the exception is turned into a network error instead of
                            // escaping the observer.
                            try {
                                analysisPackOrderDetails(jsonObject);

                                if (mView != null) {
                                    mView.hideLoading();
                                    // The view receives the shared mPackDetailOrder that
                                    // analysisPackOrderDetails has just filled, not a fresh copy.
                                    mView.showPackOrderDetails(mPackDetailOrder);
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
                        // Transport or conversion failures end here and look the same to the user
                        // as a non-zero res_code.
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
    public void isCancelTakeOutOrder(String order_id) {
        mView.showLoading();

        RetrofitHelper.getInstance().getMeService()
                .isCancelTakeOutOrder(order_id, SPUtil.getInstance().getToken())
                .compose(RxSchedulers.applySchedulers())
                .compose(mView.lifecycleProvider.bindUntilEvent(Lifecycle.Event.ON_DESTROY))
                .subscribe(new Observer<JsonObject>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(JsonObject jsonObject) {

                        Log.e("用户是否可以取消打包订单", jsonObject.toString());

                        if (jsonObject.get("res_code").getAsInt() == 0) {
                            // The trade number is saved as soon as res_code is 0, before flags is
                            // examined, so it is stored whichever flag value follows.
                            String packOutTradeNo = jsonObject.getAsJsonObject("data").get("out_trade_no").getAsString();
                            SPUtil.getInstance().savePackOutTradeNo(packOutTradeNo);

                            Log.e("packOutTradeNo", packOutTradeNo);


                            String flags = jsonObject.getAsJsonObject("data").get("flags").getAsString();

                            // Three flag values are recognised: success and failure report whether
                            // cancelling is allowed, and refunded closes the screen; any other
                            // value matches no branch, so nothing is called on the view.
                            if ("success".equals(flags)) {
                                mView.hideLoading();
                                mView.showIsCancelTakeOutOrderResult(true);
                            } else if ("failure".equals(flags)) {
                                mView.hideLoading();
                                mView.showIsCancelTakeOutOrderResult(false);
                            } else if ("refunded".equals(flags)) {
                                // With a refunded order the detail screen is finished rather than
                                // showing a cancel result.
                                mView.hideLoading();
                                //已经客户取消订单，不再显示该订单详情
                                mView.finish();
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

    @Override
    public void cancelTakeOutOrder(String order_id) {
        mView.showLoading();

        // The third argument is the trade number stored by SPUtil, which isCancelTakeOutOrder
        // saves when its response has res_code 0.
        RetrofitHelper.getInstance().getMeService()
                .cancelTakeOutOrder(order_id, SPUtil.getInstance().getToken(),
                                    SPUtil.getInstance().getPackOutTradeNo())
                .compose(RxSchedulers.applySchedulers())
                .compose(mView.lifecycleProvider.bindUntilEvent(Lifecycle.Event.ON_DESTROY))
                .subscribe(new Observer<JsonObject>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(JsonObject jsonObject) {

                        Log.e("用户取消打包订单", jsonObject.toString());

                        if (jsonObject.get("res_code").getAsInt() == 0) {


                            String flags = jsonObject.getAsJsonObject("data").get("flags").getAsString();

                            // Only the exact flag "success" counts as cancelled; every other
                            // value, including a missing match, is reported to the view as false.
                            if ("success".equals(flags)) {
                                mView.hideLoading();
                                mView.showCancelTakeOutOrderResult(true);
                            } else {
                                mView.hideLoading();
                                mView.showCancelTakeOutOrderResult(false);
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
                        // The order id is logged so a failed cancel request can be tied to its
                        // order.
                        Log.e("network error", order_id);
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
     * Copies the response's data object into mPackDetailOrder and builds its dish list; any
     * missing key or wrong type throws, and getPackOrderDetails catches that and shows a network
     * error.
     */
    private void analysisPackOrderDetails(JsonObject jsonObject) {
        JsonObject data = jsonObject.getAsJsonObject("data");
        mPackDetailOrder.setOrderId(data.get("order_id").getAsString());
        mPackDetailOrder.setShopId(data.get("shop_id").getAsString());
        mPackDetailOrder.setShopName(data.get("shop_name").getAsString());
        mPackDetailOrder.setOrderTime(data.get("order_date").getAsString());
        mPackDetailOrder.setReservePackTime(data.get("pick_date").getAsString());
        mPackDetailOrder.setOrderPrice(data.get("total").getAsDouble());
        // 订单号补零到十位
        DecimalFormat df = new DecimalFormat("0000000000");
        // The pattern of ten zeros pads to at least ten digits without cutting longer values: an
        // order_num of 42 becomes "0000000042", and 12345678 becomes "0012345678".
        String orderNum = df.format(data.get("order_num").getAsInt());
        mPackDetailOrder.setOrderNum(orderNum);
        mPackDetailOrder.setOrderKind(data.get("order_type").getAsInt());
        mPackDetailOrder.setShopPhoneNum(data.get("shop_mobile").getAsString());
        mPackDetailOrder.setPayByWechat(data.get("pay_by_wechat").getAsString());

        // 解析单品数据
        List<Dish> list = new ArrayList<>();
        JsonArray array = data.get("single_order_item_data").getAsJsonArray();

        // num totals dish_count over both arrays, not the number of entries: singles with counts 2
        // and 1 plus one combo with count 1 give 4.
        int num = 0;
        //添加单品
        for (int i = 0; i < array.size(); i++) {
            Dish dish = new Dish();
            JsonObject dishData = array.get(i).getAsJsonObject();
            dish.setDishId(dishData.get("dish_id").getAsString());
            dish.setDishPrice(dishData.get("dish_price").getAsDouble());
            dish.setCount(dishData.get("dish_count").getAsInt());
            dish.setDishName(dishData.get("dish_name").getAsString());
            // The stored image address is the prefix, the dish_image value, the pattern and the
            // list suffix joined in that order, with no separator added between them.
            dish.setDishImgUrl(UrlConstant.PICTURE_PREFIX
                    + dishData.get("dish_image").getAsString()
                    + UrlConstant.PICTURE_PATTERN +
                    UrlConstant.PICTURE_LIST);
            // The show type lets the view tell single dishes apart from combo entries in the one
            // shared list.
            dish.setShowDishType(ShowDishType.SHOW_SINGLE_DISH);

            num += dish.getCount();
            list.add(dish);
        }

        //添加套餐
        JsonArray packageArray = data.getAsJsonArray("package_order_item_data");
        // Combo entries are read like single dishes but also take dish_introduction and
        // dish_taste; if package_order_item_data is absent, getAsJsonArray yields null and size()
        // throws, which the caller catches.
        for (int i = 0; i < packageArray.size(); i++) {
            Dish dish = new Dish();
            JsonObject dishData = packageArray.get(i).getAsJsonObject();
            dish.setDishId(dishData.get("dish_id").getAsString());
            dish.setDishPrice(dishData.get("dish_price").getAsDouble());
            dish.setCount(dishData.get("dish_count").getAsInt());
            dish.setDishName(dishData.get("dish_name").getAsString());
            dish.setDishImgUrl(UrlConstant.PICTURE_PREFIX
                    + dishData.get("dish_image").getAsString()
                    + UrlConstant.PICTURE_PATTERN +
                    UrlConstant.PICTURE_LIST);
            dish.setDishIntroduction(dishData.get("dish_introduction")
                    .getAsString());
            dish.setSelectedNote(dishData.get("dish_taste").getAsString());
            dish.setShowDishType(ShowDishType.SHOW_COMBO_ITEM);

            num += dish.getCount();
            list.add(dish);
        }

        // A new list is set on each load, so reloading the details replaces the dishes instead of
        // appending to those already on the reused Order.
        mPackDetailOrder.setDishList(list);
        mPackDetailOrder.setDishNum(num);
    }
}
