/*
 * Loads a shop's home page data from the server, parses it into one reused Shop and drives the
 * shop home view from it. On success, getShopInfo parses the response into mShop and stores the
 * shop id and name in SPUtil. It then starts collectShop, which reads that stored id, and shows
 * the shop. getBusinessHourDetails and packClick only pass mShop to the view, so they reflect
 * whatever the latest parse left there. Both requests are bound to the view's lifecycle and end
 * when it reaches ON_DESTROY.
 */
package com.soltavel.scanbee.ui.shop;

import android.arch.lifecycle.Lifecycle;
import android.util.Log;

import com.soltavel.scanbee.base.BasePresenter;
import com.soltavel.scanbee.bean.BusinessHour;
import com.soltavel.scanbee.bean.BusinessTimeInterval;
import com.soltavel.scanbee.bean.Shop;
import com.soltavel.scanbee.bean.Specialty;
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

/**
 * V must be a BaseActivity as well as the view interface, because the requests bind to its
 * lifecycleProvider while results go to the view methods.
 */
public class ShopHomePresenter<V extends com.soltavel.scanbee.base.BaseActivity & ShopHomeContract.IShopHomeView> extends BasePresenter<V> implements ShopHomeContract.IShopHomePresenter {

    /**
     * Shared by every load and every reader: each parse overwrites its fields in place, and fields
     * the parse skips, such as the today hours string when today's list is absent, keep their
     * previous value.
     */
    private Shop mShop = new Shop();

    ShopHomePresenter() {
    }

    @Override
    public void getShopInfo(String shopId, int type) {
        mView.showLoading();
        RetrofitHelper.getInstance().getShopHomeService().getShopInformation(shopId, SPUtil.getInstance().getToken(),
                type, SPUtil.getInstance().getMenuLanguage())
                .compose(RxSchedulers.applySchedulers())
                .compose(mView.lifecycleProvider.bindUntilEvent(Lifecycle.Event.ON_DESTROY))
                .subscribe(new Observer<JsonObject>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(JsonObject jsonObject) {
                        Log.e("获取商家主页信息", jsonObject.toString());
                        // res_code 0 is success; any exception while parsing, for example from a
                        // missing key whose get returns null, lands in the catch below and is
                        // shown as a network error.
                        if (jsonObject.get("res_code").getAsInt() == 0) {
                            try {
                                analysisShopInformation(jsonObject);
                                // Runs after parsing because collectShop reads the shop id that
                                // saveShopInfo has just written to SPUtil; its result does not
                                // change what is shown here.
                                collectShop();
                                if (mView != null) {
                                    mView.hideLoading();
                                    mView.showShopInfo(mShop);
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
    public void collectShop() {
        RetrofitHelper.getInstance().getMeService().collectShop(SPUtil.getInstance().getUserId(),
                SPUtil.getInstance().getShopId(), SPUtil.getInstance().getToken())
                .compose(RxSchedulers.<JsonObject>applySchedulers())
                .compose(mView.lifecycleProvider.<JsonObject>bindUntilEvent(Lifecycle.Event.ON_DESTROY))
                .subscribe(new Observer<JsonObject>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(JsonObject jsonObject) {
                        Log.e("收藏餐厅", jsonObject.toString());
                        if (jsonObject.get("res_code").getAsInt() == 8) {
                            if (mView != null) {
                                mView.reLogin();
                            }
                        }
                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    @Override
    public void getBusinessHourDetails() {
        // While getBusinessHourList returns null, as it may before any successful parse, the
        // dialog is simply skipped.
        if (mShop.getBusinessHourList() != null) {
            mView.showBusinessHourDialog(mShop);
        }
    }

    @Override
    public void packClick() {
        // Always hands over mShop, even before any load, leaving it to the view to read its
        // package flag.
        mView.showWhetherPack(mShop);
    }

    /**
     * 解析当前商家
     */
    private void analysisShopInformation(JsonObject jsonObject) {
        JsonObject dataObject = jsonObject.getAsJsonObject("data");
        mShop.setShopId(dataObject.get("shop_id").getAsString());
        mShop.setShopPhoneNum(dataObject.get("shop_tel").getAsString());
        mShop.setShopAddress(dataObject.get("address").getAsString());
        // Only 0 and 1 are mapped; any other value leaves the package flag as it was.
        if (dataObject.get("if_package").getAsInt() == 0) {
            mShop.setPackage(false);
        } else if (dataObject.get("if_package").getAsInt() == 1) {
            mShop.setPackage(true);
        }
        // The detail-size image URL wraps the returned image path in the picture prefix, pattern
        // and detail suffix; dishes below use the list suffix instead.
        mShop.setShopImgUrl(UrlConstant.PICTURE_PREFIX + dataObject.get("shop_image").getAsString()
                + UrlConstant.PICTURE_PATTERN + UrlConstant.PICTURE_DETAIL);
        mShop.setShopName(dataObject.get("shop_name").getAsString());
        JsonObject timeObject = dataObject.get("today_time").getAsJsonObject();
        BusinessHour businessHour = new BusinessHour();
        // A JSON null week_day leaves the weekday unset instead of failing; an absent key would
        // still throw, because get returns null.
        if (!timeObject.get("week_day").isJsonNull()) {
            businessHour.setWeekday(timeObject.get("week_day").getAsInt());
        }
        List<BusinessTimeInterval> timeList = new ArrayList<>();
        // The list may be null or absent too, when the shop has no hours today.
        if (timeObject.get("list") != null && !timeObject.get("list").isJsonNull()) {
            JsonArray timeArray = timeObject.getAsJsonArray("list");
            for (int j = 0; j < timeArray.size(); j++) {
                JsonObject timeObject1 = timeArray.get(j).getAsJsonObject();
                BusinessTimeInterval businessTimeInterval = new BusinessTimeInterval();
                businessTimeInterval.setStartTime(timeObject1.get("start_time").getAsString());
                businessTimeInterval.setEndTime(timeObject1.get("end_time").getAsString());
                timeList.add(businessTimeInterval);
            }
            // Joins today's intervals as start-end pairs each followed by a space, e.g. 09:00 to
            // 14:00 and 17:00 to 22:00 give "09:00-14:00 17:00-22:00 " with a trailing space.
            StringBuilder st = new StringBuilder();
            for (int i = 0; i < timeList.size(); i++) {
                st.append(timeList.get(i).getStartTime());
                st.append("-");
                st.append(timeList.get(i).getEndTime());
                st.append(" ");
            }
            mShop.setShopBusinessHour(st.toString());
        }
        // Set even when today's list is absent, in which case it is empty while the hours string
        // keeps its earlier value.
        mShop.setTodayBusinessHourList(timeList);
        List<BusinessHour> businessHourList = new ArrayList<>();
        // Unlike today's list, time_list and each entry's list are required: a missing or null
        // array throws and fails the whole load.
        JsonArray timeArray = dataObject.getAsJsonArray("time_list");
        for (int i = 0; i < timeArray.size(); i++) {
            JsonObject timeObject1 = timeArray.get(i).getAsJsonObject();
            BusinessHour subHour = new BusinessHour();
            subHour.setWeekday(timeObject1.get("week_day").getAsInt());
            List<BusinessTimeInterval> intervals = new ArrayList<>();
            JsonArray timeArray1 = timeObject1.getAsJsonArray("list");
            for (int j = 0; j < timeArray1.size(); j++) {
                JsonObject timeObject2 = timeArray1.get(j).getAsJsonObject();
                BusinessTimeInterval businessTimeInterval = new BusinessTimeInterval();
                businessTimeInterval.setStartTime(timeObject2.get("start_time").getAsString());
                businessTimeInterval.setEndTime(timeObject2.get("end_time").getAsString());
                intervals.add(businessTimeInterval);
            }
            subHour.setBusinessTimeInterval(intervals);
            businessHourList.add(subHour);
        }
        mShop.setBusinessHourList(businessHourList);
        List<Specialty> specialtyList = new ArrayList<>();
        JsonArray foodArray = dataObject.getAsJsonArray("dish_list");
        for (int i = 0; i < foodArray.size(); i++) {
            JsonObject foodObject = foodArray.get(i).getAsJsonObject();
            Specialty specialty = new Specialty();
            specialty.setFoodName(foodObject.get("name").getAsString());
            specialty.setFoodImgUrl(UrlConstant.PICTURE_PREFIX + foodObject.get("img").getAsString()
                    + UrlConstant.PICTURE_PATTERN + UrlConstant.PICTURE_LIST);
            specialty.setFoodIngredients(foodObject.get("info").getAsString());
            // The price is read as a double; a non-numeric value throws and fails the load.
            specialty.setFoodPrice(foodObject.get("price").getAsDouble());
            specialtyList.add(specialty);
        }
        mShop.setShopSpecialties(specialtyList);

        // Saved only after every field has parsed, so a failed parse stores nothing, though mShop
        // may already be partly overwritten.
        saveShopInfo(mShop);
    }

    /**
     * 存储商家信息
     */
    private void saveShopInfo(Shop shop) {
        SPUtil.getInstance().saveShopId(shop.getShopId());
        SPUtil.getInstance().saveShopName(shop.getShopName());
    }
}
