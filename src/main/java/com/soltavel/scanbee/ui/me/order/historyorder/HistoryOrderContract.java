/*
 * Pairs the history-order presenter and view interfaces. The presenter fetches or deletes orders,
 * and the view receives the resulting order list to display.
 */
package com.soltavel.scanbee.ui.me.order.historyorder;

import com.soltavel.scanbee.base.IBaseView;
import com.soltavel.scanbee.bean.Order;

import java.util.List;

class HistoryOrderContract {
    interface IHistoryOrderPresenter {
        void getHistoryOrderList();

        void deleteHistoryOrder(Order order, int position);
    }

    interface IHistoryOrderView extends IBaseView {
        void showHistoryOrderList(List<Order> orderList);

        void deleteSuccess(List<Order> orderList);
    }
}
