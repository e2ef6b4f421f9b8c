/*
 * Declares the paired interfaces for this screen: the presenter loads or deletes a history order,
 * and the view shows it and confirms the deletion.
 */
package com.soltavel.scanbee.ui.me.order.historyorderdetails;

import com.soltavel.scanbee.base.IBaseView;
import com.soltavel.scanbee.bean.Order;

/**
 * 功能：契约类
 */

class HistoryOrderDetailsContract {
    interface IHistoryOrderDetailsPresenter {
        void getHistoryOrderDetails(Order order);

        void deleteHistoryOrder();
    }

    interface IHistoryOrderDetailsView extends IBaseView {
        void showHistoryOrderDetails(Order order);

        void deleteSuccess();
    }
}
