/*
 * Drives the dish details screen. It asks the server whether the current user has favorited the
 * dish, fills mDish and mShop from the reply and from SPUtil, and hands both to the view. Cart
 * buttons add or remove this dish through ShopCarUtil, change mDish's count, refresh the details
 * view and then push the new cart total through getTotal. The favorite button calls collect or
 * cancel depending on mDish.isCollect, and each reply branches on res_code: 0 is success, 8 asks
 * the user to log in again, and any other value is treated as a failure. Every request is bound to
 * the view's lifecycle until ON_DESTROY.
 */
package com.soltavel.scanbee.ui.menu.details;

import android.arch.lifecycle.Lifecycle;
import android.util.Log;

import com.soltavel.scanbee.base.BasePresenter;
import com.soltavel.scanbee.bean.Dish;
import com.soltavel.scanbee.bean.DishNoteItem;
import com.soltavel.scanbee.bean.Shop;
import com.soltavel.scanbee.http.RetrofitHelper;
import com.soltavel.scanbee.http.RxSchedulers;
import com.soltavel.scanbee.utils.SPUtil;
import com.soltavel.scanbee.utils.ShopCarUtil;
import com.google.gson.JsonObject;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.List;

public class DishDetailsPresenter extends BasePresenter<DishDetailsActivity> implements DishDetailsContract.IDishDetailsPresenter {

    /**
     * The dish this screen shows. Cart and favorite methods change it in place, and the same
     * object is passed back to the view after each change.
     */
    private Dish mDish;
    private Shop mShop;

    public DishDetailsPresenter(Dish dish){
        mDish = dish;
        // Starts empty and only gets an id and name when analysisDishData runs.
        mShop = new Shop();
    }

    /**
     * 获取菜品详情
     * @param dish
     */
    @Override
    public void getDishDetails(final Dish dish) {
        // Loading is shown before the request, and every branch of onNext and onError hides it
        // again.
        mView.showLoading();
        // The request uses the id of the dish passed in, but the reply is written into mDish.
        RetrofitHelper.getInstance().getMenuService()
                .judgeDishCollect(SPUtil.getInstance().getUserId(),dish.getDishId(),SPUtil.getInstance().getToken())
                .compose(RxSchedulers.applySchedulers())
                .compose(mView.lifecycleProvider.bindUntilEvent(Lifecycle.Event.ON_DESTROY))
                .subscribe(new Observer<JsonObject>() {
                    // Left empty because the lifecycle binding above ends the subscription when
                    // the view is destroyed.
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(JsonObject jsonObject) {
                        Log.e("判断是否被收藏", jsonObject.toString());
                        // Parsing sits inside try because a missing "data" or "flag" field throws.
                        // The catch below turns that into the same network-error display as a
                        // failed request.
                        if (jsonObject.get("res_code").getAsInt() == 0){
                            try{
                                analysisDishData(jsonObject);
                                // The view may already be detached by the time the reply arrives,
                                // so every view call in these callbacks is guarded.
                                if (mView != null) {
                                    mView.hideLoading();
                                    showDish();
                                }
                            }catch (Exception e){
                                e.printStackTrace();
                                if (mView != null) {
                                    mView.hideLoading();
                                    mView.showNetError();
                                }
                            }
                        }else if (jsonObject.get("res_code").getAsInt() == 8){
                            if (mView != null) {
                                mView.hideLoading();
                                mView.reLogin();
                            }
                        }else{
                            if (mView != null) {
                                mView.hideLoading();
                                mView.showNetError();
                            }
                        }

                    }

                    // Transport errors get the same handling as a bad res_code: hide loading and
                    // show the network error.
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
     * 解析菜品详情数据
     * @param jsonObject
     */
    private void analysisDishData(JsonObject jsonObject) {
        JsonObject data = jsonObject.getAsJsonObject("data");
        // A flag of 1 means the user has favorited the dish.
        mDish.setCollect(data.get("flag").getAsInt() == 1);

        // The server's count is stored only when flag is 1. For example, flag 0 with count 5 still
        // gives a collect count of 0.
        if (data.get("flag").getAsInt() == 1){
            mDish.setCollectNum(data.get("count").getAsInt());
        }else{
            mDish.setCollectNum(0);
        }

        Log.e("商家名称",SPUtil.getInstance().getShopName());
        // The shop details come from SPUtil rather than from the response, so they reflect
        // whichever shop was last saved there.
        mShop.setShopId(SPUtil.getInstance().getShopId());
        mShop.setShopName(SPUtil.getInstance().getShopName());

    }

    /**
     * 将菜品显示出来
     */
    private void showDish() {

        // Only called after analysisDishData has filled mDish and mShop.
        mView.showDishDetails(mDish,mShop);

    }

    /**
     *菜品有备注，需要跳转到备注列表的按钮点击后
     * @param chooseNote
     * @param chooseNoteList
     */
    @Override
    public void addSingleDishToCar(String chooseNote,List<DishNoteItem> chooseNoteList) {
        // Called after the note dialog. The note text and the chosen note items become the dish's
        // selected note before it is counted into the cart.
        addDishToCar(chooseNote,chooseNoteList);

    }

    /**
     * 单个菜品加入购物车按钮点击后
     */
    @Override
    public void addSingleClick() {
        // A dish with no notes goes straight into the cart with an empty note. Otherwise the note
        // dialog opens, and adding happens later through addSingleDishToCar.
        if (mDish.getNoteList() == null || mDish.getNoteList().isEmpty()){
            addDishToCar("",new ArrayList<>());
        }else{
            mView.showDishNoteDialog(mDish);
        }
    }

    /**
     * 单个菜品从购物车删除按钮点击后
     */
    @Override
    public void minusSingleDishFromCar() {
        //数量为1，根据dish的id删除其所存在的

        //数量不为1，判断dish是否有note，有note的话数量不可减，引导用户去购物车

        //数量不为1，dish无note，可以减少
        Log.e("mDish.getCount()",String.valueOf(mDish.getCount()));
        // At count 1 the dish is removed and its count set to 0. Above 1, a dish without notes is
        // decremented by one, while a dish with notes is refused through showNotMinus.
        if (mDish.getCount() == 1){
            ShopCarUtil.getInstance().minusSingleDishInMenu(mDish);
            mDish.setCount(0);
            mView.updateDishDetails(mDish);
            getTotal();
        }else{
            if (mDish.getNoteList() == null || mDish.getNoteList().isEmpty()){
                ShopCarUtil.getInstance().minusSingleDishInMenu(mDish);
                mDish.setCount(mDish.getCount()-1);
                mView.updateDishDetails(mDish);
                getTotal();
            }else{
                mView.showNotMinus();
            }
        }

    }

    /**
     * Rebuilds the dish's count from the cart contents instead of trusting mDish.
     */
    @Override
    public void updateMenuDataSet() {
        List<Dish> singleDishList = ShopCarUtil.getInstance().getSingleDishList();
        int count = 0;
        for (int i = 0; i < singleDishList.size(); i++) {
            // Every cart entry with the same dish id adds to the total. For example, entries with
            // counts 2 and 3 for this id give a count of 5.
            if (mDish.getDishId().equals(singleDishList.get(i).getDishId())){
                count += singleDishList.get(i).getCount();
            }
        }
        mDish.setCount(count);

        // The details view and the cart total are refreshed with the recomputed count.
        mView.updateDishDetails(mDish);
        getTotal();

    }

    @Override
    public void collectDish() {
        // On success the favorite flag and count are updated locally without refetching. For
        // example, a count of 4 becomes 5.
        RetrofitHelper.getInstance().getMeService()
                .collectDish(SPUtil.getInstance().getUserId(),mDish.getDishId(),SPUtil.getInstance().getToken())
                .compose(RxSchedulers.applySchedulers())
                .compose(mView.lifecycleProvider.bindUntilEvent(Lifecycle.Event.ON_DESTROY))
                .subscribe(new Observer<JsonObject>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(JsonObject jsonObject) {
                        Log.e("收藏菜品",jsonObject.toString());
                        // Unlike getDishDetails, no loading indicator is shown, and a failure
                        // calls collectFail rather than showNetError.
                        if (jsonObject.get("res_code").getAsInt() == 0){
                            try{
                                mDish.setCollect(true);
                                mDish.setCollectNum(mDish.getCollectNum()+1);

                                if (mView != null){
                                    mView.collectSuccess(mDish);
                                }
                            }catch (Exception e){
                                e.printStackTrace();

                                if (mView != null){
                                    mView.collectFail();
                                }
                            }
                        }else if (jsonObject.get("res_code").getAsInt() == 8){
                            if (mView != null){
                                mView.reLogin();
                            }
                        }else{
                            if (mView != null){
                                mView.collectFail();
                            }
                        }
                    }

                    // Network failure is reported through collectFail, the same as a non-success
                    // res_code.
                    @Override
                    public void onError(Throwable e) {
                        if (mView != null){
                            mView.collectFail();
                        }
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    @Override
    public void cancelCollectDish() {
        // Mirror of collectDish: on success the flag is cleared and the local count drops by one,
        // for example from 5 to 4.
        RetrofitHelper.getInstance().getMeService()
                .cancelCollectDish(SPUtil.getInstance().getUserId(),mDish.getDishId(),SPUtil.getInstance().getToken())
                .compose(RxSchedulers.applySchedulers())
                .compose(mView.lifecycleProvider.bindUntilEvent(Lifecycle.Event.ON_DESTROY))
                .subscribe(new Observer<JsonObject>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(JsonObject jsonObject) {
                        Log.e("取消收藏菜品",jsonObject.toString());
                        if (jsonObject.get("res_code").getAsInt() == 0){
                            try{
                                mDish.setCollect(false);
                                mDish.setCollectNum(mDish.getCollectNum()-1);

                                if (mView != null){
                                    mView.cancelCollectSuccess(mDish);
                                }
                            }catch (Exception e){
                                // In this request an exception during the update is only printed,
                                // and the view is told nothing.
                                e.printStackTrace();
                            }
                        }else if (jsonObject.get("res_code").getAsInt() == 8){
                            if (mView != null){
                                mView.reLogin();
                            }
                        }else{
                            // A failed cancel uses showNetError, while a failed collect uses
                            // collectFail.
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
     * 收藏/取消收藏点击后
     */
    @Override
    public void onCollectClick() {
        // The current local flag decides which request is sent, so the flag must match the server
        // for the toggle to go the right way.
        if (mDish.isCollect()){//已收藏，取消收藏点击后
            cancelCollectDish();
        }else{//未收藏，收藏点击后
            collectDish();
        }

    }

    //点单
    private void addDishToCar(String chooseNote, List<DishNoteItem> chooseNoteList) {
        //菜品数量增加
        mDish.setCount(mDish.getCount() + 1);
        //菜品备注上
        mDish.setSelectedNote(chooseNote);
        //菜品备注相关上
        mDish.setSelectedNoteList(chooseNoteList);
        //菜品添加到单个菜品list
        ShopCarUtil.getInstance().addSingleDish(mDish);
        //Dish Details页面刷新
        mView.updateDishDetails(mDish);
        //主页刷新
        getTotal();

    }

    /**
     * Runs after every cart change so the main page's item count follows the cart held by
     * ShopCarUtil.
     */
    private void getTotal() {
        int totalNum = ShopCarUtil.getInstance().getTotalNum();
        mView.updateTotal(totalNum);
    }

}
