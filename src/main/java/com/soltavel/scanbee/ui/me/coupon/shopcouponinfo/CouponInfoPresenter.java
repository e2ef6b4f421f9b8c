/*
 * Supplies the coupon screen's shop data. The ids from the activity are kept in final fields, and
 * one Shop and one ShopCoupon are created up front and reused across calls. getShopInfo fills the
 * Shop's name, logo, contact fields and a weekly list of opening hours, then hands it to the view
 * between showLoading and hideLoading.
 */
package com.soltavel.scanbee.ui.me.coupon.shopcouponinfo;

import com.soltavel.scanbee.R;
import com.soltavel.scanbee.base.BasePresenter;
import com.soltavel.scanbee.bean.BusinessHour;
import com.soltavel.scanbee.bean.BusinessTimeInterval;
import com.soltavel.scanbee.bean.Shop;
import com.soltavel.scanbee.bean.ShopCoupon;

import java.util.ArrayList;
import java.util.List;

public class CouponInfoPresenter extends BasePresenter<CouponInfoActivity> implements CouponInfoContract.Presenter {
    private final String mShopId;
    private final String mCouponId;
    private Shop mShop;
    private ShopCoupon mCoupon;

    CouponInfoPresenter(String shopId, String couponId) {
        mShopId = shopId;
        mCouponId = couponId;
        // Created once so each getShopInfo call overwrites the same Shop through its setters
        // instead of building a new one.
        mShop = new Shop();
        mCoupon = new ShopCoupon();
    }

    @Override
    public void getShopInfo() {
        // mView must be attached before this runs, as CouponInfoActivity does in onCreate.
        mView.showLoading();
        mShop.setShopId("123456789");
        mShop.setShopName("蜀味");
        mShop.setShopImgId(R.mipmap.icon_logo);
        mShop.setShopAddress("1 Sample Street 00000 SAMPLETOWN");
        mShop.setShopPhoneNum("0100000000");
        mShop.setShopBusinessHour("08:00 - 22:00");
        List<BusinessHour> businessHourList = new ArrayList<>();
        // One BusinessHour per weekday value 0 to 6, each with two intervals, 08:00-12:00 and
        // 14:00-22:00; a fresh list is built each call and replaces the previous one through
        // setBusinessHourList.
        for (int i = 0; i < 7; i++) {
            BusinessHour businessHour = new BusinessHour();
            List<BusinessTimeInterval> interval = new ArrayList<>();
            BusinessTimeInterval businessTimeInterval = new BusinessTimeInterval();
            businessTimeInterval.setStartTime("08:00");
            businessTimeInterval.setEndTime("12:00");
            interval.add(businessTimeInterval);
            // A new object is needed for the second interval; reusing the first would change the
            // entry already added and leave the list holding the same interval twice.
            businessTimeInterval = new BusinessTimeInterval();
            businessTimeInterval.setStartTime("14:00");
            businessTimeInterval.setEndTime("22:00");
            interval.add(businessTimeInterval);
            businessHour.setWeekday(i);
            businessHour.setBusinessTimeInterval(interval);
            businessHourList.add(businessHour);
        }
        mShop.setBusinessHourList(businessHourList);
        // The view is updated before hideLoading here, the reverse of SearchCouponPresenter's
        // order.
        mView.showShopInfo(mShop);
        mView.hideLoading();
    }

    @Override
    public void getCouponInfo() {

    }
}
