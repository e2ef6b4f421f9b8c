/*
 * Pairs the callbacks the shop coupon screen must implement with the requests its presenter
 * serves; the presenter answers each request through the matching View method.
 */
package com.soltavel.scanbee.ui.me.coupon.shophome;

import com.soltavel.scanbee.base.IBaseView;
import com.soltavel.scanbee.bean.Shop;
import com.soltavel.scanbee.bean.ShopCoupon;

import java.util.List;

class HomeCouponContract {

    interface View extends IBaseView {

        void showShopInfo(Shop shopInfo);

        void showCouponList(List<ShopCoupon> shopCoupons);

        void showBusinessHourDialog(Shop shop);
    }

    interface Presenter {

        void getShopInfo();

        void getCouponList();

        void getBusinessHourDetails();
    }
}
