/*
 * Declares the coupon-detail screen's two sides: the presenter is asked for shop and coupon data
 * with no arguments, using the ids given to its constructor, and the view is handed a Shop and a
 * ShopCoupon to display.
 */
package com.soltavel.scanbee.ui.me.coupon.shopcouponinfo;

import com.soltavel.scanbee.base.IBaseView;
import com.soltavel.scanbee.bean.Shop;
import com.soltavel.scanbee.bean.ShopCoupon;

class CouponInfoContract {
    interface Presenter {
        void getShopInfo();

        void getCouponInfo();
    }

    interface View extends IBaseView {
        void showShopInfo(Shop shop);

        void showCouponInfo(ShopCoupon coupon);
    }
}
