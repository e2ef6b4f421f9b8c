/*
 * Pairs the view and presenter interfaces of the combo screen: the presenter loads a combo's
 * groups and handles dish picks, and the view shows groups, the note dialog, limit messages and
 * totals.
 */
package com.soltavel.scanbee.ui.menu.combo;

import com.soltavel.scanbee.adapter.ComboMenuAdapter;
import com.soltavel.scanbee.base.IBaseView;
import com.soltavel.scanbee.bean.ComboGroup;
import com.soltavel.scanbee.bean.Dish;
import com.soltavel.scanbee.bean.DishNoteItem;

import java.util.List;

class ComboContract {

    interface IComboView extends IBaseView {
        void showComboCategory(List<ComboGroup> comboGroupList);

        void showComboMenu(List<ComboGroup> comboGroupList);

        /**
         * The group and adapter travel with the dialog so the chosen notes reach the presenter
         * alongside the list they came from.
         */
        void showDishNoteDialog(ComboGroup comboGroup, ComboMenuAdapter comboMenuAdapter, Dish comboDish);

        void showReachUpperLimit();

        void updateMenu(ComboMenuAdapter comboMenuAdapter);

        void updateTotal(double total, int totalNum);
    }

    interface IComboPresenter {
        void getComboMenu(Dish combo);

        void selectComboDish(ComboGroup comboGroup, Dish clickDish, ComboMenuAdapter comboMenuAdapter);

        void selectComboDishWithNote(ComboGroup comboGroup, Dish clickDish,
                                     ComboMenuAdapter comboMenuAdapter, String selectedNoteStr, List<DishNoteItem> selectedList);

        /**
         * Returns whether the combo was taken into the cart; ComboActivity finishes only on true.
         */
        boolean addComboToCar();

        void updateTotal();
    }
}
