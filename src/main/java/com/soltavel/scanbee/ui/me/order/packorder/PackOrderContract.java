/*
 * Declares the view and presenter roles for the pack order list. The presenter fetches orders and
 * passes them to showPackOrderList.
 */
package com.soltavel.scanbee.ui.me.order.packorder;

import com.soltavel.scanbee.base.IBaseView;
import com.soltavel.scanbee.bean.Order;

import java.util.List;

public class PackOrderContract {
    interface IPackOrderView extends IBaseView {
        void showPackOrderList(List<Order> packOrderList);
    }

    interface IPackOrderPresenter {
        void getPackOrderList();
    }
}
