/*
 * Fetches the user's current table order from the main service, turns the JSON reply into
 * HomeOrder, Order, Dish and SelectedCombo objects, and hands the result to OrderFragment.
 * getOrderInfo starts the request; on a zero result code analysisHomeOrder builds the model and
 * writes shop, table, order and round values to SPUtil and the buffet items to ShopCarUtil. The
 * parsed HomeOrder is kept in a field that getOrder and callWaiterFromNet read, so a successful
 * getOrderInfo has to come before either. callWaiterFromNet sends a call-waiter request for the
 * first order's table and reports success or failure to the view.
 */
package com.soltavel.scanbee.ui.main.order;

import android.arch.lifecycle.Lifecycle;
import android.util.Log;

import com.soltavel.scanbee.base.BasePresenter;
import com.soltavel.scanbee.bean.Dish;
import com.soltavel.scanbee.bean.HomeOrder;
import com.soltavel.scanbee.bean.Order;
import com.soltavel.scanbee.bean.SelectedCombo;
import com.soltavel.scanbee.constant.DishType;
import com.soltavel.scanbee.constant.ShowDishType;
import com.soltavel.scanbee.constant.UrlConstant;
import com.soltavel.scanbee.http.RetrofitHelper;
import com.soltavel.scanbee.http.RxSchedulers;
import com.soltavel.scanbee.utils.SPUtil;
import com.soltavel.scanbee.utils.ShopCarUtil;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * Presenter for the order screen. Every network callback checks mView for null before calling the
 * view.
 */
public class OrderPresenter extends BasePresenter<OrderFragment> implements OrderContract.IOrderPresenter {

    /**
     * Null until the first parse. It is assigned at the very start of analysisHomeOrder, so a
     * parse that throws partway leaves it pointing at the new, partly filled object rather than
     * the previous one.
     */
    private HomeOrder mHomeOrder;

    /**
     * Loads the home order for the saved user id, token and menu language. A reply is parsed and
     * shown, sends the user back to login, or shows a network error, depending on its result code.
     */
    @Override
    public void getOrderInfo() {
        RetrofitHelper.getInstance()
                .getMainService()
                .getHomeOrder(SPUtil.getInstance().getUserId(), SPUtil.getInstance().getToken(),SPUtil.getInstance().getMenuLanguage())
                .compose(RxSchedulers.applySchedulers())
                .compose(mView.lifecycleProvider.bindUntilEvent(Lifecycle.Event.ON_DESTROY))
                .subscribe(new Observer<JsonObject>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(JsonObject jsonObject) {
                       Log.e("首页订单", jsonObject.toString());
                        // Result code 0 means success, 8 triggers a new login, and any other code
                        // or missing data is treated as a network error.
                        if (jsonObject.get("res_code").getAsInt() == 0) {
                            try {
                                analysisHomeOrder(jsonObject);
                                if (mView != null) {
                                    mView.showOrderInfo(mHomeOrder);
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                                if (mView != null) {
                                    mView.showNetError();
                                }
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
     * Builds mHomeOrder from the "data" object. For each entry of dish_list it builds one Order,
     * and its dish list takes single dishes, then combos, then buffet items, then buffet round
     * dishes, always in that order. Price and dish-count totals are summed from the first three
     * groups only, because round dishes have no price. After each Order it persists that order's
     * info, and after the loop it persists the table-level info.
     */
    private void analysisHomeOrder(JsonObject rootJsonObject) {
        mHomeOrder = new HomeOrder();
        List<Order> orderList = new ArrayList<>();
        JsonObject dataJsonObject = rootJsonObject.getAsJsonObject("data");
        mHomeOrder.setFirstCheckStatus(dataJsonObject.get("status").getAsInt());
        mHomeOrder.setRejectReason(dataJsonObject.get("note").getAsString());
        mHomeOrder.setHomeOrderShopId(dataJsonObject.get("shop_id").getAsString());
        mHomeOrder.setHomeOrderShopName(dataJsonObject.get("shop_name").getAsString());
        mHomeOrder.setHomeOrderTableNum(dataJsonObject.get("table_num").getAsString());
        // num_of_peo may come back as an empty string at the table level, which getAsInt cannot
        // parse, so empty is mapped to 0 people. The per-order num_of_peo further down has no such
        // guard.
        if ("".equals(dataJsonObject.get("num_of_peo").getAsString())) {
            mHomeOrder.setPersonNum(0);
        } else {
            mHomeOrder.setPersonNum(dataJsonObject.get("num_of_peo").getAsInt());
        }
        JsonArray dataJsonArray = dataJsonObject.getAsJsonArray("dish_list");
        for (int orderIndex = 0; orderIndex < dataJsonArray.size(); orderIndex++) {
            // Totals restart for every order, so each Order's price and dish count cover only its
            // own items.
            double orderPriceAll = 0.0;
            int orderDishNumAll = 0;
            JsonObject orderJsonObject = dataJsonArray.get(orderIndex).getAsJsonObject();
            Order order = new Order();
            order.setOrderId(orderJsonObject.get("order_id").getAsString());
            order.setShopId(orderJsonObject.get("shop_id").getAsString());
            order.setShopName(orderJsonObject.get("shop_name").getAsString());
            order.setOrderTime(orderJsonObject.get("order_date").getAsString());
            order.setDishNum(orderJsonObject.get("dish_num").getAsInt());
            // Pads the numeric order number to at least ten digits for display. For example, 123
            // becomes "0000000123".
            DecimalFormat decimalFormat1 = new DecimalFormat("0000000000");
            String orderNum = decimalFormat1.format(orderJsonObject.get("order_num").getAsInt());
            order.setTableNum(orderJsonObject.get("table_num").getAsString());
            order.setOrderNum(orderNum);
            order.setPersonNum(orderJsonObject.get("num_of_peo").getAsInt());
            order.setOnLinePayNum(orderJsonObject.get("online_pay").getAsDouble());
            order.setOffLinePayNum(orderJsonObject.get("under_line_pay").getAsDouble());
            order.setUnPayNum(orderJsonObject.get("unpaid_money").getAsDouble());
            List<Dish> dishList = new ArrayList<>();
            // Single dishes are the only group tagged with DishType.DISH_SINGLE. Their note comes
            // straight from dish_taste_list as a string.
            JsonArray dishJsonArray = orderJsonObject.getAsJsonArray("single_item_list");
            for (int dishIndex = 0; dishIndex < dishJsonArray.size(); dishIndex++) {
                JsonObject dishJsonObject = dishJsonArray.get(dishIndex).getAsJsonObject();
                Dish dish = new Dish();
                dish.setDishId(dishJsonObject.get("dish_id").getAsString());
                dish.setDishPrice(dishJsonObject.get("dish_price").getAsDouble());
                dish.setCount(dishJsonObject.get("dish_count").getAsInt());
                dish.setDishName(dishJsonObject.get("dish_name").getAsString());
                // Image URLs are the prefix, then the server's image name, then the pattern and
                // list-size suffixes. The same recipe is used for combos and buffet items.
                dish.setDishImgUrl(UrlConstant.PICTURE_PREFIX + dishJsonObject.get("dish_img").getAsString() + UrlConstant.PICTURE_PATTERN + UrlConstant.PICTURE_LIST);
                dish.setDishType(DishType.DISH_SINGLE);
                dish.setShowDishType(ShowDishType.SHOW_SINGLE_DISH);
                dish.setSelectedNote(dishJsonObject.get("dish_taste_list").getAsString());
                dish.setPay(dishJsonObject.get("payment_status").getAsBoolean());
                dish.setPayCount(dishJsonObject.get("dish_paid_count").getAsInt());
                dishList.add(dish);
                // Adds count × unit price to the running total. For example, two dishes at 12.5
                // and one at 3.0 give 2 × 12.5 + 1 × 3.0 = 28.0, and the dish count becomes 3.
                orderPriceAll = orderPriceAll + dish.getCount() * dish.getDishPrice();
                orderDishNumAll = orderDishNumAll + dish.getCount();
            }
            // Each combo becomes one Dish whose price is package_money per package and whose id is
            // the package category id.
            JsonArray dishSetJsonArray = orderJsonObject.get("package_item_list").getAsJsonArray();
            for (int dishSetIndex = 0; dishSetIndex < dishSetJsonArray.size(); dishSetIndex++) {
                JsonObject dishJsonObject = dishSetJsonArray.get(dishSetIndex).getAsJsonObject();
                Dish dish = new Dish();
                dish.setDishId(dishJsonObject.get("package_category1_id").getAsString());
                dish.setDishName(dishJsonObject.get("package_name").getAsString());
                dish.setCount(dishJsonObject.get("package_count").getAsInt());
                dish.setDishPrice(dishJsonObject.get("package_money").getAsDouble());
                dish.setDishImgUrl(UrlConstant.PICTURE_PREFIX + dishJsonObject.get("package_img").getAsString() + UrlConstant.PICTURE_PATTERN + UrlConstant.PICTURE_LIST);
                dish.setShowDishType(ShowDishType.SHOW_COMBO_ITEM);
                // Collects the name and taste note of each dish chosen inside the combo. An empty
                // dish_list gives an empty list, not null.
                List<SelectedCombo> selectedComboList = new ArrayList<>();
                JsonArray selectedComboJsonArray = dishJsonObject.get("dish_list").getAsJsonArray();
                for (int comboIndex = 0; comboIndex < selectedComboJsonArray.size(); comboIndex++) {
                    JsonObject selectedComboJsonObject = selectedComboJsonArray.get(comboIndex).getAsJsonObject();
                    SelectedCombo selectedCombo = new SelectedCombo();
                    selectedCombo.setComboDishName(selectedComboJsonObject.get("dish_name").getAsString());
                    selectedCombo.setSelectedNote(selectedComboJsonObject.get("dish_taste_list").getAsString());
                    selectedComboList.add(selectedCombo);
                }
                dish.setSelectedComboList(selectedComboList);
                dish.setPay(dishJsonObject.get("payment_status").getAsBoolean());
                dish.setPayCount(dishJsonObject.get("package_paid_count").getAsInt());
                // These two no-argument calls run only after the selected combo list has been
                // attached to the dish.
                dish.setComboItemIntroduce();
                dish.setComboItemNote();
                dishList.add(dish);
                orderPriceAll = orderPriceAll + dish.getCount() * dish.getDishPrice();
                orderDishNumAll = orderDishNumAll + dish.getCount();
            }
            // buffet_people_list is parsed twice: once into ShopCarUtil and once into this order's
            // dish list. The two passes build separate Dish objects, and only the second sets a
            // show type.
            JsonArray buffetItemJsonArray = orderJsonObject.get("buffet_people_list").getAsJsonArray();
            // Called once per order, so with several orders ShopCarUtil ends up holding the last
            // order's buffet items.
            saveBuffetItemList(buffetItemJsonArray);
            for (int buffetIndex = 0; buffetIndex < buffetItemJsonArray.size(); buffetIndex++) {
                JsonObject dishJsonObject = buffetItemJsonArray.get(buffetIndex).getAsJsonObject();
                Dish dish = new Dish();
                dish.setDishId(dishJsonObject.get("buffet_item_category1_id").getAsString());
                dish.setDishImgUrl(UrlConstant.PICTURE_PREFIX + dishJsonObject.get("buffet_item_category1_img").getAsString() + UrlConstant.PICTURE_PATTERN + UrlConstant.PICTURE_LIST);
                dish.setDishName(dishJsonObject.get("buffet_item_category1_name").getAsString());
                dish.setCount(dishJsonObject.get("count").getAsInt());
                dish.setDishPrice(dishJsonObject.get("price").getAsDouble());
                dish.setPay(dishJsonObject.get("payment_status").getAsBoolean());
                dish.setPayCount(dishJsonObject.get("paid_count").getAsInt());
                dish.setShowDishType(ShowDishType.SHOW_BUFFET_ITEM);
                dishList.add(dish);
                orderPriceAll = orderPriceAll + dish.getCount() * dish.getDishPrice();
                orderDishNumAll = orderDishNumAll + dish.getCount();
            }
            // Buffet dishes are grouped by round. Each round's dishes are flattened into the list
            // and tagged with that round number. They carry no price and are left out of both
            // totals.
            JsonArray buffetDishJsonArray = orderJsonObject.get("buffet_item_list").getAsJsonArray();
            for (int roundIndex = 0; roundIndex < buffetDishJsonArray.size(); roundIndex++) {
                JsonObject buffetDishJsonObject = buffetDishJsonArray.get(roundIndex).getAsJsonObject();
                JsonArray buffetItemDishList = buffetDishJsonObject.get("buffet_dish_list").getAsJsonArray();
                for (int buffetDishIndex = 0; buffetDishIndex < buffetItemDishList.size(); buffetDishIndex++) {
                    JsonObject buffetItemJsonObject = buffetItemDishList.get(buffetDishIndex).getAsJsonObject();
                    Dish dish = new Dish();
                    dish.setCurrentRound(buffetDishJsonObject.get("round").getAsInt());
                    dish.setDishId(buffetItemJsonObject.get("dish_id").getAsString());
                    dish.setDishName(buffetItemJsonObject.get("dish_name").getAsString());
                    dish.setCount(buffetItemJsonObject.get("quantity").getAsInt());
                    dish.setShowDishType(ShowDishType.SHOW_BUFFET_DISH);
                    dish.setCurrentRound(buffetDishJsonObject.get("round").getAsInt());
                    dish.setSelectedNote(buffetItemJsonObject.get("taste_list").getAsString());
                    // Only the first dish of each round gets the first-dish flag, which marks
                    // where a new round begins in the flat list.
                    if (buffetDishIndex == 0) {
                        dish.setFirstBuffetDish(true);
                    }
                    dishList.add(dish);
                }
            }
            // Replaces the dish_num read earlier with the summed count of single, combo and
            // buffet-item quantities.
            order.setDishNum(orderDishNumAll);
            // ASCII digits and the '.' separator are forced so that Double.parseDouble can read the
            // text back in a locale with other digits or a comma separator. "#.00" keeps two
            // decimals: 13.5 becomes "13.50" and 0.5 becomes ".50", which parseDouble accepts.
            DecimalFormat decimalFormat = new DecimalFormat("#.00");
            DecimalFormatSymbols rmbDecimalFormatSymbols = new DecimalFormatSymbols(Locale.ENGLISH);
            rmbDecimalFormatSymbols.setDecimalSeparator('.');
            decimalFormat.setDecimalFormatSymbols(rmbDecimalFormatSymbols);
            order.setDishList(dishList);
            order.setOrderPrice(Double.parseDouble(decimalFormat.format(orderPriceAll)));
            order.setCurrentRound(orderJsonObject.get("now_round").getAsInt());
            order.setTotalRound(orderJsonObject.get("total_round").getAsInt());
            order.setHomeOrderCheckState(orderJsonObject.get("check_result").getAsInt());
            order.setPayStatus(orderJsonObject.get("payment_status_type").getAsInt());
            order.setOrderPrice(orderJsonObject.get("order_money").getAsDouble());
            // Runs inside the loop, so later orders overwrite earlier ones in SPUtil. The stored
            // order id and current round end up being the last order's.
            saveOrderInfo(order);//保存订单信息
            orderList.add(order);
        }
        mHomeOrder.setHomeOrderList(orderList);
        // Runs after every saveOrderInfo call, so shop id, shop name, table number and person
        // count in SPUtil end up with the table-level values, not the last order's.
        saveHomeOrderInfo(mHomeOrder);
    }

    /**
     * Writes the table-level shop, table and head-count values to SPUtil, overwriting what
     * saveOrderInfo stored for the same keys.
     */
    private void saveHomeOrderInfo(HomeOrder homeOrder) {
        SPUtil.getInstance().saveShopId(homeOrder.getHomeOrderShopId());
        SPUtil.getInstance().saveShopName(homeOrder.getHomeOrderShopName());
        SPUtil.getInstance().saveTableNum(homeOrder.getHomeOrderTableNum());
        SPUtil.getInstance().savePersonNum(homeOrder.getPersonNum());
    }

    /**
     * Builds a priced, image-bearing Dish for each buffet item and replaces ShopCarUtil's
     * previous-round buffet list with it. An empty array stores an empty list.
     */
    private void saveBuffetItemList(JsonArray jsonArray) {
        List<Dish> dishList = new ArrayList<>();
        for (int index = 0; index < jsonArray.size(); index++) {
            JsonObject jsonObject = jsonArray.get(index).getAsJsonObject();
            Dish dish = new Dish();
            dish.setDishId(jsonObject.get("buffet_item_category1_id").getAsString());
            dish.setDishName(jsonObject.get("buffet_item_category1_name").getAsString());
            dish.setCount(jsonObject.get("count").getAsInt());
            dish.setDishPrice(jsonObject.get("price").getAsDouble());
            dish.setDishImgUrl(UrlConstant.PICTURE_PREFIX + jsonObject.get("buffet_item_category1_img").getAsString() + UrlConstant.PICTURE_PATTERN + UrlConstant.PICTURE_LIST);
            dish.setPay(jsonObject.get("payment_status").getAsBoolean());
            dish.setPayCount(jsonObject.get("paid_count").getAsInt());
            dishList.add(dish);
        }
        ShopCarUtil.getInstance().setPreviousRoundBuffetItemList(dishList);
    }

    /**
     * Stores one order's id, shop, current round, table and head count in SPUtil for use by later
     * requests.
     */
    private void saveOrderInfo(Order order) {
        SPUtil.getInstance().saveOrderId(order.getOrderId());
        SPUtil.getInstance().saveShopId(order.getShopId());
        SPUtil.getInstance().saveShopName(order.getShopName());
        SPUtil.getInstance().saveCurrentRound(order.getCurrentRound());
        SPUtil.getInstance().saveTableNum(order.getTableNum());
        SPUtil.getInstance().savePersonNum(order.getPersonNum());
    }

    /**
     * Returns the first order. This needs a completed getOrderInfo: if mHomeOrder is null it
     * throws a NullPointerException, and if the order list is empty it throws an
     * IndexOutOfBoundsException.
     */
    @Override
    public Order getOrder() {
        return mHomeOrder.getHomeOrderList().get(0);
    }

    /**
     * Asks the service to call a waiter, using the shop id saved in SPUtil and the table number of
     * the first parsed order. It has the same dependence on a prior getOrderInfo as getOrder.
     */
    public void callWaiterFromNet() {
        RetrofitHelper.getInstance()
                .getMeService()
                .callWaiter(SPUtil.getInstance().getShopId(), mHomeOrder.getHomeOrderList().get(0).getTableNum(), SPUtil.getInstance().getToken())
                .compose(RxSchedulers.applySchedulers())
                .compose(mView.lifecycleProvider.bindUntilEvent(Lifecycle.Event.ON_DESTROY))
                .subscribe(new Observer<JsonObject>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(JsonObject jsonObject) {
                        Log.e("呼叫服务员", jsonObject.toString());
                        // Only result code 0 counts as success. Every other code, including 8,
                        // shows a network error here rather than a new login.
                        if (jsonObject.get("res_code").getAsInt() == 0) {
                            if (mView != null) {
                                mView.showCallSuccess();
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
}
