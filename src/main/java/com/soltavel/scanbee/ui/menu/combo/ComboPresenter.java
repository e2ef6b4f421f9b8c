/*
 * Loads the sub-dish groups of one combo dish from the menu service and lets the user pick dishes
 * in each group while a running price and count are kept. getComboMenu must run first: it stores
 * the combo in mCombo and fills mComboGroupList, which every selection method, the total
 * calculation and addComboToCar then read and change in place. Taps go through selectComboDish,
 * which branches on whether the group allows one or several picks. A dish that has taste notes is
 * not selected directly; the view shows a note dialog, and selectComboDishWithNote applies the
 * chosen note. After each change the view is refreshed and the total is recomputed, and
 * addComboToCar turns the current picks into a priced cart entry for ShopCarUtil.
 */
package com.soltavel.scanbee.ui.menu.combo;

import android.arch.lifecycle.Lifecycle;
import android.util.Log;

import com.soltavel.scanbee.adapter.ComboMenuAdapter;
import com.soltavel.scanbee.base.BasePresenter;
import com.soltavel.scanbee.bean.Category;
import com.soltavel.scanbee.bean.ComboGroup;
import com.soltavel.scanbee.bean.Dish;
import com.soltavel.scanbee.bean.DishNote;
import com.soltavel.scanbee.bean.DishNoteItem;
import com.soltavel.scanbee.bean.SelectedCombo;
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

public class ComboPresenter
        extends BasePresenter<ComboActivity>
        implements ComboContract.IComboPresenter {

    private List<Category> mCategoryList = new ArrayList<>();
    /**
     * Groups parsed from the server, shared by all selection and pricing code. The list is only
     * appended to here, never cleared, so each successful getComboMenu adds its groups after any
     * earlier ones.
     */
    private List<ComboGroup> mComboGroupList = new ArrayList<>();
    /**
     * Combo whose base price every total starts from; calculateTotalPriceAndNum and addComboToCar
     * dereference it, so getComboMenu must have set it before either runs.
     */
    private Dish mCombo;

    ComboPresenter() {

    }

    @Override
    public void getComboMenu(Dish combo) {
        mCombo = combo;
        mView.showLoading();
        Log.e("shoId", SPUtil.getInstance().getShopId());
        Log.e("DishId", combo.getDishId());
        RetrofitHelper.getInstance().getMenuService()
                .getComboMenu(SPUtil.getInstance().getShopId(),
                        SPUtil.getInstance().getToken(),
                        SPUtil.getInstance().getMenuLanguage(),
                        combo.getDishId())
                .compose(RxSchedulers.applySchedulers())
                .compose(mView.lifecycleProvider.bindUntilEvent(Lifecycle.Event.ON_DESTROY))
                .subscribe(new Observer<JsonObject>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                    }

                    @Override
                    public void onNext(JsonObject jsonObject) {
                        Log.e("获取套餐数据",jsonObject.toString());
                        if (jsonObject.get("res_code").getAsInt() == 0) {
                            // Any exception while parsing, such as a missing field making get(...)
                            // return null, is shown as a network error; groups added before the
                            // failing entry stay in mComboGroupList.
                            try {
                                //解析数据
                                analysisComboMenuData(jsonObject);
                                if (mView != null) {
                                    mView.hideLoading();
                                    mView.showComboCategory(mComboGroupList);
                                    mView.showComboMenu(mComboGroupList);
                                }
                            }catch (Exception e){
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
     * Each entry of data.dish_list becomes one ComboGroup and each of its "sons" one Dish. A
     * cate2_limit of exactly 1 makes the group single-choice; any other value makes it
     * multi-choice with that value as its cap, e.g. 3 allows up to three picks, while 0 makes
     * every pick hit the upper limit.
     */
    private void analysisComboMenuData(JsonObject jsonObject) {
        JsonObject obj = jsonObject.getAsJsonObject("data");
        JsonArray dishList = obj.getAsJsonArray("dish_list");
        for (int i = 0; i < dishList.size(); i++) {
            JsonObject o = dishList.get(i).getAsJsonObject();
            ComboGroup comboGroup = new ComboGroup();
            comboGroup.setCategoryId(o.get("cate2_id").getAsString());
            comboGroup.setCategoryName(o.get("cate2_name").getAsString());
            comboGroup.setMultiple(o.get("cate2_limit").getAsInt() != 1);
            comboGroup.setMaxNum(o.get("cate2_limit").getAsInt());
            List<Dish> items = new ArrayList<>();
            JsonArray sons = o.getAsJsonArray("sons");
            for (int m = 0; m < sons.size(); m++) {
                JsonObject s = sons.get(m).getAsJsonObject();
                Dish dish = new Dish();
                dish.setDishId(s.get("dish_id").getAsString());
                dish.setDishName(s.get("dish_name").getAsString());
                // Only a positive dish_price counts as a surcharge: 2.5 gives an extra of 2.5,
                // while 0 or a negative price gives no extra and an extra price of 0.
                if (s.get("dish_price").getAsDouble() > 0) {
                    dish.setExtra(true);
                    dish.setExtraPrice(s.get("dish_price").getAsDouble());
                } else {
                    dish.setExtra(false);
                    dish.setExtraPrice(0);
                }
                // The full image URL is the picture prefix, the server's image name, then the
                // pattern and list-size constants joined in that order.
                dish.setDishImgUrl(UrlConstant.PICTURE_PREFIX
                        + s.get("dish_img").getAsString()
                        + UrlConstant.PICTURE_PATTERN
                        + UrlConstant.PICTURE_LIST);
                dish.setDishIntroduction(s.get("dish_introduction").getAsString());
                dish.setAvoidTaste(s.get("avoid_taste").getAsString());
                // Gson returns null when taste_list is absent, so such dishes get an empty note
                // list; that emptiness is what later decides between selecting directly and
                // showing the note dialog.
                if (s.getAsJsonArray("taste_list") != null) {
                    JsonArray tasteList = s.getAsJsonArray("taste_list");
                    List<DishNote> dishNoteList = new ArrayList<>();
                    for (int j = 0; j < tasteList.size(); j++) {
                        JsonObject t = tasteList.get(j).getAsJsonObject();
                        DishNote dishNote = new DishNote();
                        dishNote.setNoteId(t.get("cate1_id").getAsString());
                        dishNote.setNoteClass(t.get("cate1_name").getAsString());
                        // A taste category with type 1 allows several note items; any other type
                        // allows one.
                        dishNote.setMultiple(t.get("type").getAsInt() == 1);
                        List<DishNoteItem> dishNoteItemList = new ArrayList<>();
                        JsonArray sons2 = t.getAsJsonArray("sons");
                        for (int k = 0; k < sons2.size(); k++) {
                            JsonObject o2 = sons2.get(k).getAsJsonObject();
                            DishNoteItem dishNoteItem = new DishNoteItem();
                            dishNoteItem.setNoteId(o2.get("id").getAsString());
                            dishNoteItem.setNoteName(o2.get("name").getAsString());
                            dishNoteItemList.add(dishNoteItem);
                        }
                        dishNote.setDishNoteList(dishNoteItemList);
                        dishNoteList.add(dishNote);
                    }
                    dish.setNoteList(dishNoteList);
                } else {
                    dish.setNoteList(new ArrayList<DishNote>());
                }
                items.add(dish);
            }
            comboGroup.setDishList(items);
            mComboGroupList.add(comboGroup);
        }
    }

    @Override
    public void selectComboDish(ComboGroup group, Dish dish, ComboMenuAdapter adapter) {
        if (group.getMultiple()) {
            doMultiple(group, dish, adapter);
        } else {
            doSingle(group, dish, adapter);
        }
    }

    @Override
    public void selectComboDishWithNote(ComboGroup comboGroup,
                                        Dish dish,
                                        ComboMenuAdapter adapter,
                                        String note,
                                        List<DishNoteItem> noteList) {
        dish.setSelectedNote(note);
        dish.setSelectedNoteList(noteList);
        if (!comboGroup.getMultiple()) {
            for (int j = 0; j < comboGroup.getDishList().size(); j++) {
                comboGroup.getDishList().get(j).setSelect(false);
            }
            comboGroup.setSelectedNum(0);
        }
        dish.setSelect(true);
        comboGroup.setSelectedNum(comboGroup.getSelectedNum() + 1);
        mView.updateMenu(adapter);
        calculateTotalPriceAndNum();
    }

    private void doSingle(ComboGroup group, Dish dish, ComboMenuAdapter adapter) {
        // In a single-choice group, tapping the picked dish clears the group, and tapping any
        // other dish replaces the pick.
        if (dish.isSelect()) {
            doSingleSelected(group, adapter);
        } else {
            doSingleUnselected(group, dish, adapter);
        }
    }

    /**
     * Clears every dish in the group, not only the tapped one, and drops their notes so a later
     * pick starts without stale notes.
     */
    private void doSingleSelected(ComboGroup group, ComboMenuAdapter adapter) {
        for (int j = 0; j < group.getDishList().size(); j++) {
            group.getDishList().get(j).setSelect(false);
            group.getDishList().get(j).setSelectedNote("");
            group.getDishList().get(j).setSelectedNoteList(new ArrayList<DishNoteItem>());
        }
        group.setSelectedNum(0);
        mView.updateMenu(adapter);
        calculateTotalPriceAndNum();
    }

    /**
     * The count is set to 1 rather than incremented because a single-choice group holds at most
     * one pick. When the dish has notes nothing changes yet; the dialog decides.
     */
    private void doSingleUnselected(ComboGroup group, Dish dish, ComboMenuAdapter adapter) {
        if (dish.getNoteList().isEmpty()) {
            for (int j = 0; j < group.getDishList().size(); j++) {
                group.getDishList().get(j).setSelect(false);
            }
            dish.setSelect(true);
            dish.setSelectedNote("");
            dish.setSelectedNoteList(new ArrayList<DishNoteItem>());
            group.setSelectedNum(1);
            mView.updateMenu(adapter);
            calculateTotalPriceAndNum();
        } else {
            mView.showDishNoteDialog(group, adapter, dish);
        }
    }

    private void doMultiple(ComboGroup group, Dish dish, ComboMenuAdapter adapter) {
        //多选状态
        if (dish.isSelect()) {
            doMultipleSelected(group, dish, adapter);
        } else {
            doMultipleUnselected(group, dish, adapter);
        }
    }

    /**
     * The cap is checked before notes are considered, so no dialog opens once the group is full:
     * with maxNum 2, a selectedNum of 2 shows the limit message, while 1 lets the pick through and
     * raises it to 2.
     */
    private void doMultipleUnselected(ComboGroup group, Dish dish, ComboMenuAdapter adapter) {
        if (group.getSelectedNum() < group.getMaxNum()) {
            if (dish.getNoteList().isEmpty()) {
                dish.setSelect(true);
                dish.setSelectedNote("");
                dish.setSelectedNoteList(new ArrayList<DishNoteItem>());
                group.setSelectedNum(group.getSelectedNum() + 1);
                mView.updateMenu(adapter);
                calculateTotalPriceAndNum();
            } else {
                mView.showDishNoteDialog(group, adapter, dish);
            }
        } else {
            mView.showReachUpperLimit();
        }
    }

    /**
     * Deselecting clears the dish's notes as well, so reselecting it later starts empty, and frees
     * one slot for the cap.
     */
    private void doMultipleSelected(ComboGroup group, Dish dish, ComboMenuAdapter adapter) {
        dish.setSelect(false);
        dish.setSelectedNote("");
        dish.setSelectedNoteList(new ArrayList<DishNoteItem>());
        group.setSelectedNum(group.getSelectedNum() - 1);
        mView.updateMenu(adapter);
        calculateTotalPriceAndNum();
    }

    /**
     * Walks all groups, adding the extra price of each selected surcharge dish and counting every
     * selected dish. For example, a base price of 30 with picks costing 2.5 and 1.25 extra and one
     * plain pick gives a total of 33.75 and a count of 3.
     */
    private void calculateTotalPriceAndNum() {
        double extraPrice = 0;
        int totalNum = 0;
        for (int i = 0; i < mComboGroupList.size(); i++) {
            for (int j = 0; j < mComboGroupList.get(i).getDishList().size(); j++) {
                if (mComboGroupList.get(i).getDishList().get(j).isSelect()
                        && mComboGroupList.get(i).getDishList().get(j).isExtra()) {
                    extraPrice += mComboGroupList.get(i).getDishList().get(j).getExtraPrice();
                }
                if (mComboGroupList.get(i).getDishList().get(j).isSelect()){
                    totalNum ++;
                }
            }
        }

        // The rounded total is parsed back with Double.parseDouble, which only accepts Latin digits
        // and '.' as the separator. Without them, a locale that uses ',' or other digits would make
        // parsing fail.
        DecimalFormat decimalFormat = new DecimalFormat("#.00");
        DecimalFormatSymbols dfs = new DecimalFormatSymbols(Locale.ENGLISH);
        dfs.setDecimalSeparator('.');
        decimalFormat.setDecimalFormatSymbols(dfs);
        double totalPrice = mCombo.getDishPrice() + extraPrice;
        // The "#.00" pattern keeps two decimals, so 12.3 formats as "12.30" and parses back to
        // 12.3; a value below 1 formats without a leading zero, e.g. ".50", which
        // Double.parseDouble still reads as 0.5.
        totalPrice = Double.parseDouble(decimalFormat.format(totalPrice));
        mView.updateTotal(totalPrice,totalNum);
    }

    @Override
    public boolean addComboToCar() {
        List<SelectedCombo> selectedComboList = new ArrayList<>();
        double extraPrice = 0;
        for (int i = 0; i < mComboGroupList.size(); i++) {
            for (int j = 0; j < mComboGroupList.get(i).getDishList().size(); j++) {
                if (mComboGroupList.get(i).getDishList().get(j).isSelect()) {
                    if (mComboGroupList.get(i).getDishList().get(j).isExtra()){
                        extraPrice += mComboGroupList.get(i).getDishList().get(j).getExtraPrice();
                    }
                    SelectedCombo selectedCombo = new SelectedCombo();
                    selectedCombo.setComboDishId(mComboGroupList.get(i).getDishList().get(j).getDishId());
                    selectedCombo.setComboDishName(mComboGroupList.get(i).getDishList().get(j).getDishName());
                    selectedCombo.setCount(1);
                    selectedCombo.setExtra(mComboGroupList.get(i).getDishList().get(j).isExtra());
                    selectedCombo.setExtraPrice(mComboGroupList.get(i).getDishList().get(j).getExtraPrice());
                    selectedCombo.setSelectedNote(mComboGroupList.get(i).getDishList().get(j).getSelectedNote());
                    List<DishNoteItem> dishNoteItemList = new ArrayList<>();
                    for (int k = 0; k < mComboGroupList.get(i).getDishList().get(j).getSelectedNoteList().size(); k++) {
                        DishNoteItem temp = mComboGroupList.get(i).getDishList().get(j).getSelectedNoteList().get(k);
                        DishNoteItem dishNoteItem = new DishNoteItem();
                        dishNoteItem.setNoteId(temp.getNoteId());
                        dishNoteItem.setNoteName(temp.getNoteName());
                        dishNoteItemList.add(dishNoteItem);
                    }
                    selectedCombo.setSelectedNoteList(dishNoteItemList);
                    selectedComboList.add(selectedCombo);
                }
            }
        }

        // Same formatter as in calculateTotalPriceAndNum, so the cart price matches the total the
        // view showed.
        DecimalFormat decimalFormat = new DecimalFormat("#.00");
        DecimalFormatSymbols dfs = new DecimalFormatSymbols(Locale.ENGLISH);
        dfs.setDecimalSeparator('.');
        decimalFormat.setDecimalFormatSymbols(dfs);

        // The cart dish carries the combo's id, name and images, but its price is base plus
        // surcharges, e.g. 30 + 3.75 = 33.75.
        Dish dish = new Dish();
        dish.setDishId(mCombo.getDishId());
        dish.setDishName(mCombo.getDishName());
        dish.setDishImgID(mCombo.getDishImgID());
        dish.setDishImgUrl(mCombo.getDishImgUrl());
        dish.setDishPrice(Double.parseDouble(decimalFormat.format(mCombo.getDishPrice() + extraPrice)));

        // With no dish selected the cart is left untouched and false is returned; the caller
        // decides what to tell the user.
        if (!selectedComboList.isEmpty()) {
            ShopCarUtil.getInstance().addComboDish(dish, selectedComboList);
            return true;
        } else {
            return false;
        }
    }

    @Override
    public void updateTotal() {
        calculateTotalPriceAndNum();
    }
}
