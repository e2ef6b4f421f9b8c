package com.soltavel.scanbee.ui.menu.allmenu;

import com.soltavel.scanbee.base.IBaseView;
import com.soltavel.scanbee.bean.Category;
import com.soltavel.scanbee.bean.Dish;
import com.soltavel.scanbee.bean.DishNoteItem;

import java.util.List;

/**
 * Pairs the all-menu screen's view interface with its presenter interface. Being package-private,
 * these can only be implemented inside this package.
 */
class AllMenuContract {

    /**
     * The presenter drives the screen through these calls. Regular and buffet selections report
     * their totals separately, each as an item count plus a double price.
     */
    interface IAllMenuView extends IBaseView {

        /**
         * 展示菜品
         * @param dishList
         */
        void showMenu(List<Dish> dishList);

        /**
         * update菜单数据
         */
        void updateMenu();

        /**
         * 展示菜品分类
         * @param first
         * @param second
         */
        void showCategory(List<Category> first, List<Category> second);

        /**
         * 展示第二分类
         * @param second
         */
        void showCategorySecond(List<Category> second);

        /**
         * 更新第一分类包括选中项和包底价
         */
        void updateCategoryFirst();

        /**
         * 更新第二分类包括选中项
         */
        void updateCategorySecond();

        /**
         * 更新第三分类选择项
         * @param categorySecondPosition
         */
        void updateCategorySecondCheckedStatus(int categorySecondPosition);

        /**
         * 更新总计
         * @param totalNum
         * @param totalPrice
         */
        void updateTotal(int totalNum, double totalPrice);

        /**
         * 不能继续减少
         */
        void showNotMinus();


        /**
         * 输入备注
         * @param dish
         */
        void showDishNote(Dish dish);

        /**
         * 整单加菜点击，弹出dialog.清除之前的选择，添加之后的选择
         */
        void showClearAllBuffetDishDialog(Dish dish);

        /**
         *不能低于之前的选择
         */
        void showNotLowerPrevious();

        /**
         * 更新自助选择总计
         * @param totalNum
         * @param totalPrice
         */
        void updateBuffetTotal(int totalNum, double totalPrice);
    }

    /**
     * The screen's requests to the presenter. addSingleDishToCar carries the note text, the chosen
     * note items and the first-level category position in one call. Each minus and clear call
     * passes the dish along with its first-level category position.
     */
    interface IAllMenuPresenter {
        /**
         * 获取套餐菜品信息
         */
        void getMenu(String type, int position);

        /**
         * 获取套餐分类信息
         */
        void getMenuCategory();

        /**
         * 获取套餐分类信息、计算总单数以及总价格
         */
        void getPackMenuCategory();

        /**
         * 更新dataSet
         */
        void updateAllMenuDataSet();

        /**
         * 更新单品dataSet
         */
        void updateSingleMenuDataSet();

        /**
         * 第二分类被点击
         * @param categoryFirstPosition
         * @param index
         */
        void getCategorySecondPosition(int categoryFirstPosition, int index);

        /**
         * 第三分类被点击
         * @param dish
         * @param categoryFirstPosition
         */
        void addSingleDishClick(Dish dish, int categoryFirstPosition);

        /**
         * 备注并添加单品、套餐到购物车
         * @param dish
         * @param note
         * @param categoryFirstPosition
         * @param noteItems
         */
        void addSingleDishToCar(Dish dish, String note, List<DishNoteItem> noteItems, int categoryFirstPosition);

        /**
         * 增加套餐到购物车
         * @param categoryFirstPosition
         * @param position
         */
        void addComboItemToCar(int categoryFirstPosition, int position);

        /**
         * 减小单品item到购物车
         * @param dish
         * @param categoryFirstPosition
         */
        void minusSingleDishFromCar(Dish dish, int categoryFirstPosition);

        /**
         * 减小套餐到购物车
         * @param dish
         * @param categoryFirstPosition
         */
        void minusComboItemFromCar(Dish dish, int categoryFirstPosition);

        /**
         * 增加自助菜品到购物车
         * @param dish
         * @param categoryFirstPosition
         */
        void addBuffetItemToCar(Dish dish, int categoryFirstPosition);

        /**
         * 减小自助菜品在购物车
         * @param dish
         * @param categoryFirstPosition
         */
        void minusBuffetItemFromCar(Dish dish, int categoryFirstPosition);

        /**
         * 从购物车清除所有自助菜品
         * @param dish
         * @param categoryFirstPosition
         */
        void clearAllBuffetDishFromCar(Dish dish, int categoryFirstPosition);

    }
}
