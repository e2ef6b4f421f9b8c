/*
 * Supplies the shop coupon list to ShopCouponFragment. getShopCoupon calls showLoading on the
 * caller's thread and builds the entries into mList on a new background thread. It then hands off
 * to the main looper, where showShopCoupon runs first and hideLoading second.
 */
package com.soltavel.scanbee.ui.me.coupon.shoplist;

import android.os.Handler;
import android.os.Looper;

import com.soltavel.scanbee.R;
import com.soltavel.scanbee.base.BasePresenter;
import com.soltavel.scanbee.bean.Shop;

import java.util.ArrayList;
import java.util.List;

public class ShopCouponPresenter extends BasePresenter<ShopCouponFragment> implements ShopCouponContract.Presenter {


    /**
     * Belongs to the presenter for its whole life and is written by the background thread before
     * the main-looper handoff.
     */
    private List<Shop> mList = new ArrayList<>();

    ShopCouponPresenter() {
    }

    @Override
    public void getShopCoupon() {
        mView.showLoading();
        new Thread(new Runnable() {
            @Override
            public void run() {
                Shop shop;
                // Three passes add three identical shops, each with coupon text beginning with 4.
                for (int i = 0; i < 3; i++) {
                    shop = new Shop();
                    shop.setShopId("shop_id");
                    shop.setShopName("海底捞");
                    shop.setShopImgId(R.mipmap.icon_logo);
                    shop.setCouponNum("4" + "张优惠券");
                    mList.add(shop);
                }
                // Shown on the UI thread once filled. Passes mList itself, and the adapter keeps
                // that same reference.
                new Handler(Looper.getMainLooper()).post(new Runnable() {
                    @Override
                    public void run() {
                        mView.showShopCoupon(mList);
                        mView.hideLoading();
                    }
                });
            }
        }).start();
    }
}
