/*
 * Declares the two sides of the dish details screen: presenter actions the activity triggers from
 * clicks, dialogs and broadcasts, and view callbacks the presenter uses to redraw. Keeping both in
 * one class ties DishDetailsActivity and DishDetailsPresenter to a single agreed set of calls.
 */
package com.soltavel.scanbee.ui.menu.details;

import com.soltavel.scanbee.base.IBaseView;
import com.soltavel.scanbee.bean.Dish;
import com.soltavel.scanbee.bean.DishNoteItem;
import com.soltavel.scanbee.bean.Shop;

import java.util.List;

public class DishDetailsContract {

    /**
     * Actions DishDetailsActivity calls on its presenter in response to user input and cart
     * broadcasts.
     */
    interface IDishDetailsPresenter {
        void getDishDetails(Dish dish);

        void onCollectClick();

        void collectDish();

        void cancelCollectDish();

        void addSingleClick();

        void minusSingleDishFromCar();

        void updateMenuDataSet();

        void addSingleDishToCar(String dishNote, List<DishNoteItem> dishNoteItems);

    }

    /**
     * Adds this screen's redraw and message callbacks to those of IBaseView.
     */
    interface IDishDetailsView extends IBaseView {

        void showDishDetails(Dish dish, Shop currentShop);

        void showDishNoteDialog(Dish dish);

        void updateDishDetails(Dish dish);

        void showNotMinus();

        void updateTotal(int total);

        void collectSuccess(Dish dish);

        void cancelCollectSuccess(Dish dish);

        void collectFail();

    }


}
