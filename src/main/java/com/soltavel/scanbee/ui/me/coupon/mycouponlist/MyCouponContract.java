/*
 * Declares the two sides of the personal coupon list screen: a presenter that loads coupons and a
 * view that displays them.
 */
package com.soltavel.scanbee.ui.me.coupon.mycouponlist;

import com.soltavel.scanbee.base.IBaseView;
import com.soltavel.scanbee.bean.ShopCoupon;

import java.util.List;

class MyCouponContract {
    interface Presenter {
        void getMyCoupon();
    }

    interface View extends IBaseView {
        void showMyCoupon(List<ShopCoupon> coupons);
    }
}
