/*
 * Declares both sides of the buffet screen's exchange. The presenter takes the requested total,
 * dish taps and notes. The view receives categories, dishes, limit warnings and the badge count.
 */
package com.soltavel.scanbee.ui.menu.buffet;

import com.soltavel.scanbee.base.IBaseView;
import com.soltavel.scanbee.bean.Category;
import com.soltavel.scanbee.bean.Dish;
import com.soltavel.scanbee.bean.DishNoteItem;

import java.util.List;

public class BuffetContract {

    /**
     * Implemented by BuffetActivity, which expects showBuffetMenu's list to be grouped by
     * second-level category name so the category strip can scroll to each group.
     */
    interface IBuffetView extends IBaseView{
        /**
         * 展示自助菜单品种
         * @param dataList
         */
        void showBuffetCategory(List<Category> dataList);

        /**
         * 展示自助点菜菜单
         * @param dataList
         */
        void showBuffetMenu(List<Dish> dataList);

        /**
         * 弹出dialog
         * @param dish
         */
        void showDishNoteDialog(Dish dish);

        /**
         * 提醒自助加菜超过上限数量
         */
        void showReachUpperLimit();

        /**
         * 更新已点的菜单
         */
        void updateMenu();

        /**
         * 提醒不能减少
         */
        void showNotMinus();

        /**
         * 更新角标
         * @param num
         */
        void updateTotal(int num);

    }

    /**
     * addSelectedNoteBuffetToCar receives the dish, the typed note and the chosen note tabs
     * together when the note dialog is confirmed.
     */
    interface IBuffetPresenter {
        /**
         * 获取自助点菜信息
         */
        void getBuffetMenu(int totalNum);

        /**
         * 增加自助点菜项目到购物车
         * @param dish
         */
        void addBuffetDishToCarClick(Dish dish);

        /**
         * 在购物车中删除点击的项目
         * @param dish
         */
        void minusBuffetDishFromCar(Dish dish);

        /**
         * 更新购物车内已选菜单dataSet
         */
        void updateBuffetDishDataSet();

        /**
         * 获取已选则菜品总数量
         */
        void getSelectedTotalNum();

        /**
         * 备注已有自助菜单
         * @param dish
         * @param note
         * @param selectTabs
         */
        void addSelectedNoteBuffetToCar(Dish dish, String note, List<DishNoteItem> selectTabs);
    }


}
