/*
 * Declares the cart screen's two sides. The presenter loads dishes, changes quantities and removes
 * buffet items. The view shows the list, redraws after changes, warns at the buffet limit and
 * shows totals.
 */
package com.soltavel.scanbee.ui.menu.shopcar;

import com.soltavel.scanbee.base.IBaseView;
import com.soltavel.scanbee.bean.Dish;

import java.util.List;

public class ShopCarContract {
    interface IShopCarView extends IBaseView {
        void showDish(List<Dish> list);

        /**
         * Asks the user to confirm removing a buffet dish; confirming leads to
         * minusBuffetItemAndClear.
         */
        void showClearAllBuffetDishDialog(Dish dish);

        void updateMenu();

        void showReachUpperLimit();

        void showTotal(int num, double price);
    }

    interface IShopCarPresenter {
        void getDish();

        void minusBuffetItemAndClear(Dish dish);

        /**
         * position is the dish's row in the shown list.
         */
        void plusDish(Dish dish, int position);

        void minusDish(Dish dish, int position);
    }
}
