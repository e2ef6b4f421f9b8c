/*
 * Loads one historical order's details from the server, turns the JSON reply into an Order and
 * gives it to the view; it can also delete the order it last loaded. getHistoryOrderDetails fills
 * the shared mDetailOrder field through analysisHistoryOrderDetail, and deleteHistoryOrder later
 * reads that field's order id, so a delete targets the order from the latest successful details
 * parse. Both requests go through RxSchedulers and are bound to the view's lifecycle until
 * ON_DESTROY. Both map res_code 0 to success and 8 to reLogin, and map any other code, a parse
 * exception or an onError to the view's network-error state.
 */
package com.soltavel.scanbee.ui.me.order.historyorderdetails;

import android.arch.lifecycle.Lifecycle;
import android.util.Log;

import com.soltavel.scanbee.base.BasePresenter;
import com.soltavel.scanbee.bean.Dish;
import com.soltavel.scanbee.bean.Order;
import com.soltavel.scanbee.bean.SelectedCombo;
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

public class HistoryOrderDetailsPresenter extends BasePresenter<HistoryOrderDetailsActivity> implements HistoryOrderDetailsContract.IHistoryOrderDetailsPresenter{

    /**
     * A single Order reused across loads: each parse overwrites its fields and dish list instead
     * of creating a new object, and the delete request takes its id from here.
     */
    private Order mDetailOrder=new Order();


    @Override
    public void getHistoryOrderDetails(final Order historyOrder) {
        // The loading state is shown before subscribing; every branch of onNext and onError calls
        // hideLoading, so each reply or error clears it.
        mView.showLoading();
        // The request sends the passed order's id with the stored token and menu language, and the
        // reply arrives as a raw JsonObject that is parsed by hand below.
        RetrofitHelper.getInstance().getMeService()
                .getHistoricalOrderDetail(historyOrder.getOrderId(), SPUtil.getInstance().getToken(),SPUtil.getInstance().getMenuLanguage())
                .compose(RxSchedulers.applySchedulers())
                .compose(mView.lifecycleProvider.bindUntilEvent(Lifecycle.Event.ON_DESTROY))
                .subscribe(new Observer<JsonObject>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(JsonObject object) {

                        Log.e("历史订单详情",object.toString());
                        try {
                            // Parsing runs before the view null-check, so a missing key or wrong
                            // type throws here and falls into the catch block rather than reaching
                            // the view.
                            if(object.get("res_code").getAsInt()==0){
                                analysisHistoryOrderDetail(object,historyOrder);
                                if(mView!=null){
                                    mView.hideLoading();
                                    // The view receives the shared mDetailOrder instance itself,
                                    // the same object a later delete reads its id from.
                                    mView.showHistoryOrderDetails(mDetailOrder);
                                }
                            }else if(object.get("res_code").getAsInt()==8){
                                // A res_code of 8 skips parsing entirely and sends the view to
                                // reLogin.
                                if(mView!=null){
                                    mView.hideLoading();
                                    mView.reLogin();
                                }
                            }else {
                                if(mView!=null){
                                    mView.hideLoading();
                                    mView.showNetError();
                                }
                            }
                        }catch (Exception e){
                            // A malformed reply, such as a missing res_code or data field, is
                            // reported to the user the same way as a failed connection.
                            e.printStackTrace();
                            if(mView!=null){
                                mView.hideLoading();
                                mView.showNetError();
                            }
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Errors raised by the request or the scheduler chain end here and produce
                        // the same network-error state as an unexpected res_code.
                        if(mView!=null){
                            mView.hideLoading();
                            mView.showNetError();
                        }
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }



    //删除订单
    @Override
    public void deleteHistoryOrder() {
        mView.showLoading();

        Log.e("用户id",SPUtil.getInstance().getUserId());
        // The order id comes from mDetailOrder rather than a parameter, so this relies on
        // getHistoryOrderDetails having parsed a reply first; the user id and token come from
        // SPUtil.
        RetrofitHelper.getInstance().getMeService().deleteOrder(mDetailOrder.getOrderId(),
                SPUtil.getInstance().getUserId(),SPUtil.getInstance().getToken())
                .compose(RxSchedulers.applySchedulers())
                .compose(mView.lifecycleProvider.bindUntilEvent(Lifecycle.Event.ON_DESTROY))
                .subscribe(new Observer<JsonObject>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(JsonObject object) {

                        Log.e("删除订单",object.toString());
                        try {
                            // Only res_code is read from the delete reply; on 0 the view is told
                            // the delete succeeded.
                            if(object.get("res_code").getAsInt()==0){
                                if(mView!=null){
                                    mView.hideLoading();
                                    mView.deleteSuccess();
                                }
                            }else if(object.get("res_code").getAsInt()==8){
                                if(mView!=null){
                                    mView.hideLoading();
                                    mView.reLogin();
                                }
                            }else {
                                if(mView!=null){
                                    mView.hideLoading();
                                    mView.showNetError();
                                }
                            }
                        }catch (Exception e){
                            e.printStackTrace();
                            if(mView!=null){
                                mView.hideLoading();
                                mView.showNetError();
                            }
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        if(mView!=null){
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
     * Copies the reply's data object into mDetailOrder and builds its dish list. Gson's get
     * returns null for an absent key, so every listed key must be present, or the call on that
     * null throws and getHistoryOrderDetails shows a network error.
     */
    private void analysisHistoryOrderDetail(JsonObject object,Order order) {

        JsonObject data=object.getAsJsonObject("data");

        // The order kind is taken from the list item passed in, not from the server reply.
        mDetailOrder.setOrderKind(order.getOrderKind());
        mDetailOrder.setOrderId(data.get("order_id").getAsString());
        mDetailOrder.setShopId(data.get("shop_id").getAsString());
        mDetailOrder.setShopName(data.get("shop_name").getAsString());
        mDetailOrder.setOrderTime(data.get("order_date").getAsString());
        // Both the order time and the diner time are filled from the same order_date value.
        mDetailOrder.setDinerTime(data.get("order_date").getAsString());
        mDetailOrder.setDishNum(data.get("dish_num").getAsInt());
        mDetailOrder.setPersonNum(data.get("num_of_peo").getAsInt());
        mDetailOrder.setOnLinePayNum(data.get("online_pay").getAsDouble());
        mDetailOrder.setOffLinePayNum(data.get("under_line_pay").getAsDouble());

        // A ten-zero pattern pads the order number to ten digits, e.g. 4821 becomes "0000004821";
        // a number longer than ten digits is printed in full.
        DecimalFormat orderNumFormat = new DecimalFormat("0000000000");
        String orderNum = orderNumFormat.format(data.get("order_num").getAsInt());
        mDetailOrder.setOrderNum(orderNum);

        mDetailOrder.setOrderPrice(data.get("order_money").getAsDouble());//订单总价
        mDetailOrder.setDishNum(data.get("dish_num").getAsInt());//菜品总数

        //普通单点菜品
        JsonArray singleArray=data.getAsJsonArray("single_item_list");
        // One flat list holds every row, in this order: single dishes, combos, buffet people, then
        // buffet dishes; each row is tagged with a ShowDishType so the view can tell the kinds
        // apart.
        List<Dish> singleDishList=new ArrayList<>();

        for(int i=0;i<singleArray.size();i++){
            JsonObject singleDish=singleArray.get(i).getAsJsonObject();

            Dish dish=new Dish();
            dish.setDishId(singleDish.get("dish_id").getAsString());
            dish.setDishName(singleDish.get("dish_name").getAsString());
            dish.setCount(singleDish.get("dish_count").getAsInt());
            dish.setDishPrice(singleDish.get("dish_price").getAsDouble());
            // The image URL is built as prefix, then the image path from the reply, then the
            // pattern and list suffixes.
            dish.setDishImgUrl(UrlConstant.PICTURE_PREFIX + singleDish.get("dish_img").getAsString()+
                    UrlConstant.PICTURE_PATTERN +UrlConstant.PICTURE_LIST);
            // The taste list is read as one string, so the reply must send it as a string, not a
            // JSON array.
            dish.setSelectedNote(singleDish.get("dish_taste_list").getAsString());
            dish.setShowDishType(ShowDishType.SHOW_SINGLE_DISH);
            singleDishList.add(dish);
        }

        //套餐
        JsonArray comboArray=data.getAsJsonArray("package_item_list");

        for(int i=0;i<comboArray.size();i++){
            JsonObject combo=comboArray.get(i).getAsJsonObject();

            Dish comboObj=new Dish();
            // A combo row uses the package category id as its dish id.
            comboObj.setDishId(combo.get("package_category1_id").getAsString());
            comboObj.setDishName(combo.get("package_name").getAsString());
            comboObj.setCount(combo.get("package_count").getAsInt());
            comboObj.setDishPrice(combo.get("package_money").getAsDouble());
            comboObj.setDishImgUrl(UrlConstant.PICTURE_PREFIX + combo.get("package_img").getAsString()+
                    UrlConstant.PICTURE_PATTERN + UrlConstant.PICTURE_LIST);

            // Each member dish of the combo becomes a SelectedCombo holding only its name and
            // taste note.
            List<SelectedCombo> mSelectedComboList=new ArrayList<>();
            JsonArray comboDishListArray=combo.get("dish_list").getAsJsonArray();
             for(int j=0;j<comboDishListArray.size();j++){
                 SelectedCombo selectedCombo=new SelectedCombo();
                 JsonObject dish=comboDishListArray.get(j).getAsJsonObject();

                 selectedCombo.setComboDishName(dish.get("dish_name").getAsString());
                 selectedCombo.setSelectedNote(dish.get("dish_taste_list").getAsString());
                 mSelectedComboList.add(selectedCombo);
             }
            comboObj.setSelectedComboList(mSelectedComboList);
            comboObj.setShowDishType(ShowDishType.SHOW_COMBO_ITEM);
            // These two no-argument setters run only after the member list has been attached.
            comboObj.setComboItemIntroduce();
            comboObj.setComboItemNote();
            singleDishList.add(comboObj);
        }

        //自助-人
        JsonArray buffetPeopleArray=data.getAsJsonArray("buffet_people_list");

        for(int i=0;i<buffetPeopleArray.size();i++){
            JsonObject peopleObj=buffetPeopleArray.get(i).getAsJsonObject();

            Dish dish=new Dish();
            // Buffet people rows carry an id, image, name, count and price, but no taste note.
            dish.setDishId(peopleObj.get("buffet_item_category1_id").getAsString());
            dish.setDishImgUrl(UrlConstant.PICTURE_PREFIX + peopleObj.get("buffet_item_category1_img").getAsString()+
                    UrlConstant.PICTURE_PATTERN + UrlConstant.PICTURE_LIST);
            dish.setDishName(peopleObj.get("buffet_item_category1_name").getAsString());
            dish.setCount(peopleObj.get("count").getAsInt());
            dish.setDishPrice(peopleObj.get("price").getAsDouble());
            dish.setShowDishType(ShowDishType.SHOW_BUFFET_ITEM);

            singleDishList.add(dish);

        }

        //自助-菜品
        JsonArray buffetItemArray=data.getAsJsonArray("buffet_item_list");

        // buffet_item_list is grouped by round; the nested loop flattens every round's dishes into
        // the single list.
        for(int i=0;i<buffetItemArray.size();i++){
            JsonObject itemObj=buffetItemArray.get(i).getAsJsonObject();

            JsonArray buffetDishArray=itemObj.getAsJsonArray("buffet_dish_list");
            for(int j=0;j<buffetDishArray.size();j++){

                JsonObject buffetDish=buffetDishArray.get(j).getAsJsonObject();

                Dish dish=new Dish();
                // Each buffet dish carries the round number of the group that encloses it.
                dish.setCurrentRound(itemObj.get("round").getAsInt());
                dish.setDishId(buffetDish.get("dish_id").getAsString());
                dish.setDishName(buffetDish.get("dish_name").getAsString());
                dish.setCount(buffetDish.get("quantity").getAsInt());
                dish.setSelectedNote(buffetDish.get("taste_list").getAsString());
                dish.setShowDishType(ShowDishType.SHOW_BUFFET_DISH);
                // Only the first dish of each round is flagged, e.g. a round of three dishes
                // yields true, false, false, which marks where each round's group starts in the
                // flat list.
                if(j==0){
                    dish.setFirstBuffetDish(true);
                }else {
                    dish.setFirstBuffetDish(false);
                }
                singleDishList.add(dish);
            }
        }

        // The new list replaces any earlier one as a whole.
        mDetailOrder.setDishList(singleDishList);


    }
}
