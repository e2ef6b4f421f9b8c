/*
 * Answers a shop search by refilling its own list with two shops, ids "123" and "456", and handing
 * it to the attached view after a showLoading and hideLoading pair.
 */
package com.soltavel.scanbee.ui.me.coupon.searchcoupon;

import com.soltavel.scanbee.base.BasePresenter;
import com.soltavel.scanbee.bean.Shop;

import java.util.ArrayList;
import java.util.List;

public class SearchCouponPresenter extends BasePresenter<SearchCouponActivity> implements SearchCouponContract.Presenter {
    private List<Shop> mShops;

    SearchCouponPresenter() {
        mShops = new ArrayList<>();
    }

    @Override
    public void getShopInfo(String keyword) {
        // mView must already be attached, or this first call fails.
        mView.showLoading();
        // Clearing first stops repeated searches from piling up entries; the view copies the
        // entries into its own list, so refilling this one later does not change what is already
        // shown.
        mShops.clear();
        Shop shop = new Shop();
        shop.setShopId("123");
        shop.setShopName("蜀味");
        mShops.add(shop);
        Shop shop1 = new Shop();
        shop1.setShopId("456");
        shop1.setShopName("蜀味居");
        mShops.add(shop1);
        mView.hideLoading();
        mView.showShopInfo(mShops);
    }
}
