/*
 * Declares what the coupon-detail presenter must do, which is load shop and coupon data, and what
 * its view must do, which is display them.
 */
package com.soltavel.scanbee.ui.me.coupon.mycouponinfo;

import com.soltavel.scanbee.base.IBaseView;
import com.soltavel.scanbee.bean.Shop;
import com.soltavel.scanbee.bean.ShopCoupon;

class MyCouponInfoContract {
    interface Presenter {
        void getShopInfo();

        void getCouponInfo();
    }

    interface View extends IBaseView {
        void showShopInfo(Shop shop);

        void showCouponInfo(ShopCoupon coupon);
    }
}
