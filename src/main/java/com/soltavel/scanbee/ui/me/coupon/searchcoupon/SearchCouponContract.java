/*
 * Declares the shop search's two sides: the presenter is given a keyword, and the view is handed
 * the list of shops to show.
 */
package com.soltavel.scanbee.ui.me.coupon.searchcoupon;

import com.soltavel.scanbee.base.IBaseView;
import com.soltavel.scanbee.bean.Shop;

import java.util.List;

class SearchCouponContract {
    interface Presenter {
        void getShopInfo(String keyword);
    }

    interface View extends IBaseView {
        void showShopInfo(List<Shop> shops);
    }
}
