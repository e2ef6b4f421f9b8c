/*
 * Loads the user's collected dishes and cancels single collections over the network, reporting
 * each outcome to the attached fragment. Every request sends the stored user id and token, runs on
 * the schedulers from RxSchedulers, and is bound to end at the fragment's ON_DESTROY. A res_code
 * of 0 means success and 8 sends the user to log in again. Any other code, or a transport error,
 * shows a network error. Loaded items are kept in mCollectionList, which deletes also change.
 */
package com.soltavel.scanbee.ui.me.collection.collection;

import android.arch.lifecycle.Lifecycle;
import android.util.Log;

import com.soltavel.scanbee.base.BasePresenter;
import com.soltavel.scanbee.bean.MyCollectionGridItem;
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

public class MyCollectionPresenter extends BasePresenter<MyCollectionFragment> implements MyCollectionContract.IMyCollectionPresenter {

    /**
     * The same instance is handed to the view, and deletions remove their item from it.
     */
    private List<MyCollectionGridItem> mCollectionList = new ArrayList<>();

    MyCollectionPresenter() {

    }

    @Override
    public void getCollectionList() {
        // Shown first; each branch of onNext and onError below hides it again.
        mView.showLoading();
        RetrofitHelper.getInstance().getMeService()
                .getDishCollection(SPUtil.getInstance().getUserId(), SPUtil.getInstance().getToken(), SPUtil.getInstance().getMenuLanguage())
                .compose(RxSchedulers.applySchedulers())
                .compose(mView.lifecycleProvider.bindUntilEvent(Lifecycle.Event.ON_DESTROY))
                .subscribe(new Observer<JsonObject>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(JsonObject jsonObject) {
                        Log.e("菜品收藏", jsonObject.toString());
                        if (jsonObject.get("res_code").getAsInt() == 0) {
                            // Any exception while parsing, such as a missing field, is caught here
                            // and shown as a network error rather than left to escape onNext.
                            try {
                                analysisMyCollectionData(jsonObject);
                                if (mView != null) {
                                    mView.hideLoading();
                                    mView.showCollectionList(mCollectionList);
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
     * The item at position is taken now, so a reply removes that item even if an earlier delete
     * has shifted the list in the meantime.
     */
    @Override
    public void deleteDishCollect(String foodId, final int position) {
        // Throws IndexOutOfBoundsException here, before any request is sent, if position is not a
        // valid index into mCollectionList.
        final MyCollectionGridItem item = mCollectionList.get(position);
        // Unlike getCollectionList, no loading dialog is shown or hidden for a delete.
        RetrofitHelper.getInstance().getMeService()
                .cancelCollectDish(SPUtil.getInstance().getUserId(), foodId, SPUtil.getInstance().getToken())
                .compose(RxSchedulers.applySchedulers())
                .compose(mView.lifecycleProvider.bindUntilEvent(Lifecycle.Event.ON_DESTROY))
                .subscribe(new Observer<JsonObject>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(JsonObject jsonObject) {
                        Log.e("取消收藏菜品", jsonObject.toString());
                        if (jsonObject.get("res_code").getAsInt() == 0) {
                            // Removed by object, not by index. If item is no longer in the list,
                            // remove returns false and the list stays as it is, but the view is
                            // still told the delete succeeded.
                            mCollectionList.remove(item);
                            if (mView != null) {
                                mView.showDeleteDishSuccess();
                            }
                        } else if (jsonObject.get("res_code").getAsInt() == 8) {
                            if (mView != null) {
                                mView.reLogin();
                            }
                        } else {
                            if (mView != null) {
                                mView.showNetError();
                            }
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        if (mView != null) {
                            mView.showNetError();
                        }
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    /**
     * Appends one item per element of the data array, reading item_id, shop_id, item_name and
     * item_img as strings. A missing key or a JSON null makes the call throw, and
     * getCollectionList catches that.
     */
    private void analysisMyCollectionData(JsonObject jsonObject) {
        JsonArray jsonArray = jsonObject.getAsJsonArray("data");
        for (int i = 0; i < jsonArray.size(); i++) {
            JsonObject asJsonObject = jsonArray.get(i).getAsJsonObject();
            MyCollectionGridItem beam = new MyCollectionGridItem();
            beam.setFoodId(asJsonObject.get("item_id").getAsString());
            beam.setShopId(asJsonObject.get("shop_id").getAsString());
            beam.setName(asJsonObject.get("item_name").getAsString());
            // Builds the full image URL by wrapping the server's item_img value with the prefix
            // and the pattern and list suffixes from UrlConstant.
            beam.setImgUrl(UrlConstant.PICTURE_PREFIX + asJsonObject.get("item_img").getAsString() + UrlConstant.PICTURE_PATTERN + UrlConstant.PICTURE_LIST);
            mCollectionList.add(beam);
        }
    }
}
