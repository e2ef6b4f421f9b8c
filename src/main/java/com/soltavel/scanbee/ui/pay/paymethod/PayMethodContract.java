/*
 * Declares the presenter calls for fetching pay data and the view callback that receives the pay
 * URL.
 */
package com.soltavel.scanbee.ui.pay.paymethod;

import com.soltavel.scanbee.base.IBaseView;
import com.soltavel.scanbee.bean.Order;

class PayMethodContract {

    interface Presenter {
        void getWXPay();
        void getHomeOrderPayUrl(Order order);
        void getPackOrderPayUrl(String orderId);
    }

    interface View extends IBaseView {

        void getPayUrlSuccess(String url);

    }
}
