/*
 * Loads the buffet menu for the current shop from the menu service, parses it into category and
 * dish lists, and keeps each dish's counts in step with the shared cart held by ShopCarUtil.
 * getBuffetMenu must run first: its reply fills mBuffetMenu and mBuffetCategory, which the view
 * displays and later hands back as Dish objects to the add and minus methods. Each add or remove
 * changes that Dish in place, updates the cart, and asks the view to redraw the menu and the cart
 * total. updateBuffetDishDataSet re-syncs the parsed dishes from the cart and redraws.
 */
package com.soltavel.scanbee.ui.menu.buffet;

import android.arch.lifecycle.Lifecycle;
import android.util.Log;

import com.soltavel.scanbee.base.BasePresenter;
import com.soltavel.scanbee.bean.Category;
import com.soltavel.scanbee.bean.Dish;
import com.soltavel.scanbee.bean.DishNote;
import com.soltavel.scanbee.bean.DishNoteItem;
import com.soltavel.scanbee.constant.DishType;
import com.soltavel.scanbee.constant.UrlConstant;
import com.soltavel.scanbee.http.RetrofitHelper;
import com.soltavel.scanbee.http.RxSchedulers;
import com.soltavel.scanbee.utils.SPUtil;
import com.soltavel.scanbee.utils.ShopCarUtil;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.List;

public class BuffetPresenter extends BasePresenter<BuffetActivity> implements BuffetContract.IBuffetPresenter {

    /**
     * Flat list of every buffet dish across all categories, in server order; the view shows these
     * same Dish objects, and the add and minus methods change them in place.
     */
    private List<Dish> mBuffetMenu;
    /**
     * One entry per second-level buffet category, each starting with a selectedNum of 0.
     */
    private List<Category> mBuffetCategory;

    public BuffetPresenter() {
        mBuffetMenu = new ArrayList<>();
        mBuffetCategory = new ArrayList<>();
    }

    /**
     * Shows loading, then requests the menu with the shop id, token and menu language from SPUtil.
     * The reply is delivered on the schedulers from RxSchedulers and is dropped once the view's
     * lifecycle reaches ON_DESTROY; totalNum is only passed on to parsing.
     */
    @Override
    public void getBuffetMenu(final int totalNum) {
        mView.showLoading();
        RetrofitHelper.getInstance().getMenuService()
                .getBuffetMenu(SPUtil.getInstance().getShopId(), SPUtil.getInstance().getToken(), SPUtil.getInstance().getMenuLanguage())
                .compose(RxSchedulers.applySchedulers())
                .compose(mView.lifecycleProvider.bindUntilEvent(Lifecycle.Event.ON_DESTROY))
                .subscribe(new Observer<JsonObject>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(JsonObject jsonObject) {
                        Log.e("自助列表", jsonObject.toString());
                        // Only a res_code of 0 is parsed; any exception while reading the JSON,
                        // such as a missing key or wrong type, is reported as a network error with
                        // loading hidden.
                        if (jsonObject.get("res_code").getAsInt() == 0) {
                            try {
                                analysisBuffetMenuData(jsonObject, totalNum);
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
     * Walks data.buffet_category2_list, adding a Category and then one Dish per entry of its
     * dish_list, so each category's dishes sit together in mBuffetMenu in server order. An
     * exception part way through leaves whatever was already added in both lists.
     */
    private void analysisBuffetMenuData(JsonObject jsonObject, int totalNum) {
        JsonArray array = jsonObject.getAsJsonObject("data").getAsJsonArray("buffet_category2_list");
        for (int i = 0; i < array.size(); i++) {
            JsonObject object = array.get(i).getAsJsonObject();
            Category category = new Category();
            category.setId(object.get("category2_id").getAsString());
            category.setCategoryName(object.get("category2_name").getAsString());
            category.setSelectedNum(0);
            mBuffetCategory.add(category);
            JsonArray jsonArray = object.get("dish_list").getAsJsonArray();
            for (int k = 0; k < jsonArray.size(); k++) {
                JsonObject object1 = jsonArray.get(k).getAsJsonObject();
                Dish dish = new Dish();
                // Buffet dishes use DishType.DISH_BUFFET as both first-level id and name, and take
                // their second-level id and name from the enclosing category.
                dish.setCategoryFirstId(String.valueOf(DishType.DISH_BUFFET));
                dish.setCategoryFirstName(String.valueOf(DishType.DISH_BUFFET));
                dish.setCategorySecondId(object.get("category2_id").getAsString());
                dish.setCategorySecondName(object.get("category2_name").getAsString());
                dish.setDishId(object1.get("dish_id").getAsString());
                dish.setDishName(object1.get("dish_name").getAsString());
                // maxNum holds dish_limit, the cap per buffet unit; the total cap multiplies it by
                // a number of units, e.g. a limit of 2 with 3 units gives 6.
                dish.setMaxNum(object1.get("dish_limit").getAsInt());
                // This value is replaced by updateBuffetDishMenu at the end of parsing, which uses
                // the cart's buffet total instead of totalNum.
                dish.setTotalMaxNum(object1.get("dish_limit").getAsInt() * totalNum);
                // The image URL joins the picture prefix, the dish_img path, the pattern and the
                // list suffix from UrlConstant.
                dish.setDishImgUrl(UrlConstant.PICTURE_PREFIX + object1.get("dish_img").getAsString() + UrlConstant.PICTURE_PATTERN + UrlConstant.PICTURE_LIST);
                dish.setDishIntroduction(object1.get("dish_introduction").getAsString());
                dish.setAvoidTaste(object1.get("avoid_taste").getAsString());
                List<DishNote> dishNoteList = new ArrayList<>();
                // taste_list becomes the dish's note groups, and each group's sons become that
                // group's selectable items.
                JsonArray array1 = object1.get("taste_list").getAsJsonArray();
                for (int j = 0; j < array1.size(); j++) {
                    JsonObject object2 = array1.get(j).getAsJsonObject();
                    DishNote dishNote = new DishNote();
                    dishNote.setNoteId(object2.get("cate1_id").getAsString());
                    dishNote.setNoteClass(object2.get("cate1_name").getAsString());
                    // A type of 1 sets the group as multiple; any other value sets it to false.
                    dishNote.setMultiple(object2.get("type").getAsInt() == 1);
                    List<DishNoteItem> itemList = new ArrayList<>();
                    JsonArray array2 = object2.get("sons").getAsJsonArray();
                    for (int l = 0; l < array2.size(); l++) {
                        JsonObject object3 = array2.get(l).getAsJsonObject();
                        DishNoteItem item = new DishNoteItem();
                        item.setNoteId(object3.get("id").getAsString());
                        item.setNoteName(object3.get("name").getAsString());
                        itemList.add(item);
                    }
                    dishNote.setDishNoteList(itemList);
                    dishNoteList.add(dishNote);
                }
                dish.setNoteList(dishNoteList);
                mBuffetMenu.add(dish);
            }
        }
        // Counts are synced from the cart before the view gets the lists, so dishes already in the
        // cart show their counts on first display.
        updateBuffetDishMenu();
        mView.hideLoading();
        mView.showBuffetCategory(mBuffetCategory);
        mView.showBuffetMenu(mBuffetMenu);
    }

    /**
     * Recomputes each dish's totalMaxNum from the cart's buffet total and copies its count and
     * buffetSelectedNum from the cart. Counts from every cart entry with the same dish id are
     * summed, e.g. entries of 1 and 2 give a count of 3, while buffetSelectedNum takes the value
     * of the last match. A dish with no cart entry gets 0 for both.
     */
    private void updateBuffetDishMenu() {
        List<Dish> buffetList = ShopCarUtil.getInstance().getBuffetDishList();
        int buffetTotalNum = ShopCarUtil.getInstance().getBuffetTotalNum();
        for (int i = 0; i < mBuffetMenu.size(); i++) {
            // With a buffet total of 0 every totalMaxNum becomes 0, so addBuffetDishToCarClick
            // refuses any dish whose buffetSelectedNum is 0 or more.
            mBuffetMenu.get(i).setTotalMaxNum(mBuffetMenu.get(i).getMaxNum() * buffetTotalNum);
            int totalBuffetNum = 0;
            boolean hasSelected = false;
            for (int k = 0; k < buffetList.size(); k++) {
                if (mBuffetMenu.get(i).getDishId().equals(buffetList.get(k).getDishId())) {
                    totalBuffetNum += buffetList.get(k).getCount();
                    mBuffetMenu.get(i).setBuffetSelectedNum(buffetList.get(k).getBuffetSelectedNum());
                    hasSelected = true;
                }
            }
            if (hasSelected) {
                mBuffetMenu.get(i).setCount(totalBuffetNum);
            } else {
                // Resets to 0 so that a dish removed from the cart elsewhere no longer shows a
                // count or counts against its limit.
                mBuffetMenu.get(i).setCount(0);
                mBuffetMenu.get(i).setBuffetSelectedNum(0);
            }
        }
    }

    /**
     * Allows the add only while buffetSelectedNum is below totalMaxNum; e.g. with a cap of 6 and 6
     * already chosen, the upper-limit message is shown instead.
     */
    @Override
    public void addBuffetDishToCarClick(Dish dish) {
        if (dish.getBuffetSelectedNum() < dish.getTotalMaxNum()) {
            doNoUpperLimit(dish);
        } else {
            mView.showReachUpperLimit();
        }
    }

    /**
     * Dishes without note groups go straight into the cart with an empty note; dishes with notes
     * open the note dialog, whose choice comes back through addSelectedNoteBuffetToCar. The Dish
     * fields are raised before addBuffetDish is called, so that call sees the new count and
     * cleared note.
     */
    private void doNoUpperLimit(Dish dish) {
        if (dish.getNoteList() == null || dish.getNoteList().isEmpty()) {
            dish.setCount(dish.getCount() + 1);
            dish.setBuffetSelectedNum(dish.getBuffetSelectedNum() + 1);
            dish.setSelectedNote("");
            dish.setSelectedNoteList(new ArrayList<>());
            ShopCarUtil.getInstance().addBuffetDish(dish);
            mView.updateMenu();
            mView.updateTotal(ShopCarUtil.getInstance().getTotalNum());
        } else {
            mView.showDishNoteDialog(dish);
        }
    }

    /**
     * Same steps as the no-note path but keeps the chosen note text and items; it does not check
     * the cap again, so the check in addBuffetDishToCarClick before the dialog opened is the only
     * one.
     */
    @Override
    public void addSelectedNoteBuffetToCar(Dish dish, String selectedNote, List<DishNoteItem> selectedNoteList) {
        dish.setCount(dish.getCount() + 1);
        dish.setBuffetSelectedNum(dish.getBuffetSelectedNum() + 1);
        dish.setSelectedNote(selectedNote);
        dish.setSelectedNoteList(selectedNoteList);
        ShopCarUtil.getInstance().addBuffetDish(dish);
        mView.updateMenu();
        mView.updateTotal(ShopCarUtil.getInstance().getTotalNum());
    }

    /**
     * A count of exactly 1 goes through doMinusCountOne; any other count goes through
     * doMinusNotOne.
     */
    @Override
    public void minusBuffetDishFromCar(Dish dish) {
        if (dish.getCount() == 1) {
            doMinusCountOne(dish);
        } else {
            doMinusNotOne(dish);
        }
    }

    /**
     * For dishes without notes, the cart is updated first, then count and buffetSelectedNum each
     * drop by one. Dishes with notes cannot be decremented here and the view shows a message
     * instead.
     */
    private void doMinusNotOne(Dish dish) {
        if (dish.getNoteList() == null || dish.getNoteList().isEmpty()) {
            ShopCarUtil.getInstance().minusBuffetDishInMenu(dish);
            dish.setCount(dish.getCount() - 1);
            dish.setBuffetSelectedNum(dish.getBuffetSelectedNum() - 1);
            mView.updateMenu();
            mView.updateTotal(ShopCarUtil.getInstance().getTotalNum());
        } else {
            mView.showNotMinus();
        }
    }

    /**
     * Runs whether or not the dish has notes; count is set to 0 directly while buffetSelectedNum
     * is decremented.
     */
    private void doMinusCountOne(Dish dish) {
        ShopCarUtil.getInstance().minusBuffetDishInMenu(dish);
        dish.setCount(0);
        dish.setBuffetSelectedNum(dish.getBuffetSelectedNum() - 1);
        mView.updateMenu();
        mView.updateTotal(ShopCarUtil.getInstance().getTotalNum());
    }

    /**
     * Re-syncs every dish's cap, count and selection from the cart, then redraws the menu and the
     * total.
     */
    @Override
    public void updateBuffetDishDataSet() {
        updateBuffetDishMenu();
        mView.updateMenu();
        mView.updateTotal(ShopCarUtil.getInstance().getTotalNum());
    }

    /**
     * Returns nothing; it pushes the cart's current total count to the view through updateTotal.
     */
    @Override
    public void getSelectedTotalNum() {
        mView.updateTotal(ShopCarUtil.getInstance().getTotalNum());
    }
}
