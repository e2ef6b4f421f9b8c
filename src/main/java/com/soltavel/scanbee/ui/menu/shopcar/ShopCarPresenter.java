/*
 * Handles the cart screen's plus and minus actions. Each action first updates the shared cart kept
 * by the ShopCarUtil singleton, then adjusts the matching entry in the presenter's own dish list,
 * and finally asks the view to refresh the menu and redraw the total count and price. Single and
 * combo dishes only change their count. Buffet entries come in two kinds: buffet items, whose
 * number sets how many buffet dishes may be picked, and buffet dishes, which are capped by that
 * limit. getDish must run first so the list holds the cart's entries.
 */
package com.soltavel.scanbee.ui.menu.shopcar;

import com.soltavel.scanbee.base.BasePresenter;
import com.soltavel.scanbee.bean.Dish;
import com.soltavel.scanbee.constant.DishType;
import com.soltavel.scanbee.constant.ShowDishType;
import com.soltavel.scanbee.utils.ShopCarUtil;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class ShopCarPresenter extends BasePresenter<ShopCarActivity> implements ShopCarContract.IShopCarPresenter {

    /**
     * Entries handed to the view by getDish; the pos argument of minusDish is used as an index
     * into this list.
     */
    private List<Dish> mDishList;


    public ShopCarPresenter() {

        mDishList = new ArrayList<>();
    }


    @Override
    public void getDish() {
        mDishList = ShopCarUtil.getInstance().getDishList();
        mView.showDish(mDishList);
        mView.showTotal(ShopCarUtil.getInstance().getTotalNum(), ShopCarUtil.getInstance().getTotalPrice());
    }


    @Override
    public void minusDish(Dish dish, int pos) {
        switch (dish.getDishType()) {
            case DishType.DISH_SINGLE:
                // The cart is decremented before the count check, so the check still sees the old
                // count: a dish at count 1 is removed from the list instead of being set to 0.
                ShopCarUtil.getInstance().minusSingleDish(dish);
                if (dish.getCount() == 1) {
                    mDishList.remove(pos);
                } else {
                    dish.setCount(dish.getCount() - 1);
                }
                mView.updateMenu();
                mView.showTotal(ShopCarUtil.getInstance().getTotalNum(), ShopCarUtil.getInstance().getTotalPrice());
                break;
            case DishType.DISH_COMBO:
                ShopCarUtil.getInstance().minusComboItem(dish);
                if (dish.getCount() == 1) {
                    mDishList.remove(pos);
                } else {
                    dish.setCount(dish.getCount() - 1);
                }
                mView.updateMenu();
                mView.showTotal(ShopCarUtil.getInstance().getTotalNum(), ShopCarUtil.getInstance().getTotalPrice());
                break;
            case DishType.DISH_BUFFET:
                // A buffet item is never removed here. When its count exceeds the count kept from
                // the previous round, the view shows the clear-all dialog; otherwise the press
                // changes nothing.
                if (dish.isBuffetItem()) {
                    //如果删除的时Item,且菜品数量大于上轮已选数量，则弹出清空菜品的提示
                    if (dish.getCount() > dish.getPreviousRoundCount()) {
                        mView.showClearAllBuffetDishDialog(dish);
                    }
                } else {
                    minusBuffetDish(dish);
                }
                break;
        }
    }


    /**
     * Removes one buffet dish. At count 1, the first entry matching both id and selected note is
     * dropped, so an entry of the same dish with a different note stays; otherwise its count drops
     * by one.
     */
    private void minusBuffetDish(Dish dish) {
        ShopCarUtil.getInstance().minusBuffetDish(dish);
        if (dish.getCount() == 1) {
            for (int j = 0; j < mDishList.size(); j++) {
                if (dish.getDishId().equals(mDishList.get(j).getDishId()) && dish.getSelectedNote().equals(mDishList.get(j).getSelectedNote())) {
                    mDishList.remove(j);
                    break;
                }
            }
        } else {
            dish.setCount(dish.getCount() - 1);
        }

        // buffetSelectedNum is kept per dish id, so every remaining entry with that id is lowered
        // by one; e.g. two notes of one dish, both at selected 3, both become 2.
        for (int i = 0; i < mDishList.size(); i++) {
            if (dish.getDishId().equals(mDishList.get(i).getDishId())) {
                mDishList.get(i).setBuffetSelectedNum(mDishList.get(i).getBuffetSelectedNum() - 1);
            }
        }
        mView.updateMenu();
        mView.showTotal(ShopCarUtil.getInstance().getTotalNum(), ShopCarUtil.getInstance().getTotalPrice());
    }


    @Override
    public void minusBuffetItemAndClear(Dish dish) {
        // Removing a buffet item also clears all buffet dishes from the cart; the local list is
        // trimmed to match below.
        ShopCarUtil.getInstance().minusBuffetItem(dish);

        ShopCarUtil.getInstance().clearAllBuffetDish();

        // Here the entry is found by id only, unlike minusBuffetDish, which also matches the note.
        if (dish.getCount() == 1) {
            for (int i = 0; i < mDishList.size(); i++) {
                if (dish.getDishId().equals(mDishList.get(i).getDishId())) {
                    mDishList.remove(i);
                    break;
                }
            }
        } else {
            dish.setCount(dish.getCount() - 1);

            dish.setBuffetItemAddCount(dish.getBuffetItemAddCount() - 1);
        }

        // Iterator removal lets entries be dropped while scanning; every entry whose show type is
        // SHOW_BUFFET_DISH is taken out of the list.
        Iterator<Dish> it = mDishList.iterator();
        while (it.hasNext()) {
            Dish d = it.next();
            if (d.getShowDishType() == ShowDishType.SHOW_BUFFET_DISH) {
                it.remove();
            }
        }

        mView.updateMenu();
        mView.showTotal(ShopCarUtil.getInstance().getTotalNum(), ShopCarUtil.getInstance().getTotalPrice());
    }


    @Override
    public void plusDish(Dish dish, int pos) {
        // Unlike minusDish, pos is not used here: the dish object itself is changed, and a combo
        // is re-added to the cart with its selected combo list.
        switch (dish.getDishType()) {
            case DishType.DISH_SINGLE:
                ShopCarUtil.getInstance().addSingleDish(dish);
                dish.setCount(dish.getCount() + 1);
                mView.updateMenu();
                mView.showTotal(ShopCarUtil.getInstance().getTotalNum(), ShopCarUtil.getInstance().getTotalPrice());
                break;
            case DishType.DISH_COMBO:
                ShopCarUtil.getInstance().addComboDish(dish, dish.getSelectedComboList());
                dish.setCount(dish.getCount() + 1);
                mView.updateMenu();
                mView.showTotal(ShopCarUtil.getInstance().getTotalNum(), ShopCarUtil.getInstance().getTotalPrice());
                break;
            case DishType.DISH_BUFFET:
                if (dish.isBuffetItem()) {
                    addBuffetItem(dish);
                } else {
                    addBuffetDish(dish);
                }
                break;
        }
    }


    private void addBuffetItem(Dish dish) {
        ShopCarUtil.getInstance().addBuffetItem(dish);
        ShopCarUtil.getInstance().updateBuffetDishTotalNum();

        // After the item is added and the cart recounts buffet totals, each buffet dish's cap is
        // rebuilt as its per-item maximum times the buffet total: a maxNum of 2 with a total of 3
        // gives a totalMaxNum of 6.
        int buffetTotalNum = ShopCarUtil.getInstance().getBuffetTotalNum();

        for (int i = 0; i < mDishList.size(); i++) {
            if (mDishList.get(i).getDishType() == DishType.DISH_BUFFET) {
                if (!mDishList.get(i).isBuffetItem()) {
                    int maxNum = mDishList.get(i).getMaxNum();
                    mDishList.get(i).setTotalMaxNum(maxNum * buffetTotalNum);
                }
            }
        }

        dish.setCount(dish.getCount() + 1);
        mView.updateMenu();
        mView.showTotal(ShopCarUtil.getInstance().getTotalNum(), ShopCarUtil.getInstance().getTotalPrice());
    }


    private void addBuffetDish(Dish dish) {
        // A pick is allowed only below the cap. With buffetSelectedNum 5 and totalMaxNum 6 the
        // pick goes through and the selected number reaches 6; the next press shows the
        // upper-limit message instead.
        if (dish.getBuffetSelectedNum() < dish.getTotalMaxNum()) {
            dish.setCount(dish.getCount() + 1);
            dish.setBuffetSelectedNum(dish.getBuffetSelectedNum() + 1);
            ShopCarUtil.getInstance().addBuffetDish(dish);

            // The new selected number is copied to every entry with the same id, so all notes of
            // one dish share a single cap.
            for (int i = 0; i < mDishList.size(); i++) {
                if (dish.getDishId().equals(mDishList.get(i).getDishId())) {
                    mDishList.get(i).setBuffetSelectedNum(dish.getBuffetSelectedNum());
                }
            }

            mView.updateMenu();
            mView.showTotal(ShopCarUtil.getInstance().getTotalNum(), ShopCarUtil.getInstance().getTotalPrice());
        } else {
            mView.showReachUpperLimit();
        }
    }

}
