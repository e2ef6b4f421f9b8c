/*
 * Pairs the order tab's presenter, which fetches and holds the current order, with the view that
 * renders it.
 */
package com.soltavel.scanbee.ui.main.order;

import com.soltavel.scanbee.base.IBaseView;
import com.soltavel.scanbee.bean.HomeOrder;
import com.soltavel.scanbee.bean.Order;

public class OrderContract {
    interface IOrderPresenter {
        void getOrderInfo();
        Order getOrder();
    }

    interface IOrderView extends IBaseView {
        void showOrderInfo(HomeOrder order);
    }
}
