/*
 * Pairs the pack order details screen with its presenter. The presenter takes order ids and
 * answers through the three show methods, one for each request.
 */
package com.soltavel.scanbee.ui.me.order.packorderdetails;

import com.soltavel.scanbee.base.IBaseView;
import com.soltavel.scanbee.bean.Order;

public class PackOrderDetailsContract {
    interface IPackOrderDetailsView extends IBaseView {


        void showPackOrderDetails(Order order);

        void showIsCancelTakeOutOrderResult(boolean result);

        void showCancelTakeOutOrderResult(boolean result);
    }


    interface IPackOrderDetailsPresenter {
        void getPackOrderDetails(String packOrderId);

        void isCancelTakeOutOrder(String takeOutOrderId);

        void cancelTakeOutOrder(String orderId);
    }

}
