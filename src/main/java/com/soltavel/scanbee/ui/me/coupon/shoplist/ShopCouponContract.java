/*
 * Defines the two roles of the shop coupon list: the presenter loads shops and the view displays
 * them.
 */
package com.soltavel.scanbee.ui.me.coupon.shoplist;

import com.soltavel.scanbee.base.IBaseView;
import com.soltavel.scanbee.bean.Shop;

import java.util.List;

class ShopCouponContract {

    interface View extends IBaseView{
        void showShopCoupon(List<Shop> shops);
    }

    interface Presenter{
        void getShopCoupon();
    }

}
