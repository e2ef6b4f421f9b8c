/*
 * Declares both sides of the order submission screen: presenter operations to load the cart,
 * submit pack, normal and add orders and fetch a pay link, and one view callback for each result.
 * Both interfaces are package-private.
 */
package com.soltavel.scanbee.ui.menu.commit;

import com.soltavel.scanbee.base.IBaseView;
import com.soltavel.scanbee.bean.Dish;

import java.util.List;

public class CommitOrderContract {
    interface ICommitOrderPresenter {
        void getSelectedDishList();//获取当前已选菜品列表

        void commitPackOrder();//提交打包订单

        void commitOrder();//提交非打包订单

        void getPackOrderPayUrl(String orderId);//获取打包订单支付链接

        void addOrder();//加单
    }

    interface ICommitOrderView extends IBaseView {
        void showSelectedDishList(List<Dish> dishList);//展示当前已选菜品列表

        void commitPackOrderSuccess(String orderId, String orderMoney);//打包订单提交成功

        void commitOrderSuccess();//非打包订单提交成功

        void getPayUrlSuccess(String url, String orderId);//获取支付链接成功

        void showToPayLoading();//显示去支付等待过渡

        void addOrderSuccess();//加单成功
    }
}
