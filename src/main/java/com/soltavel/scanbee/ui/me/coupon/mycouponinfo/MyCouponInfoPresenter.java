/*
 * Supplies data to the coupon-detail view. The ids come in through the constructor. getShopInfo
 * fills one Shop object from constant values, including a seven-day list of business hours. It
 * hands that object to the view synchronously, with showLoading before and hideLoading after, so
 * the dialog opens and closes within the same call. getCouponInfo does nothing.
 */
package com.soltavel.scanbee.ui.me.coupon.mycouponinfo;

import com.soltavel.scanbee.R;
import com.soltavel.scanbee.base.BasePresenter;
import com.soltavel.scanbee.bean.BusinessHour;
import com.soltavel.scanbee.bean.BusinessTimeInterval;
import com.soltavel.scanbee.bean.Shop;
import com.soltavel.scanbee.bean.ShopCoupon;

import java.util.ArrayList;
import java.util.List;

public class MyCouponInfoPresenter extends BasePresenter<MyCouponInfoActivity> implements MyCouponInfoContract.Presenter {

    /**
     * Both beans are created in the constructor. Each getShopInfo call then refills this same Shop
     * instead of making a new one.
     */
    private Shop mShop;
    private ShopCoupon mCoupon;
    private final String mCouponId;
    private final String mShopId;

    /**
     * Package-private, and built by the activity with ids taken from its intent.
     */
    MyCouponInfoPresenter(String couponId, String shopId) {
        mCouponId = couponId;
        mShopId = shopId;

        mShop = new Shop();
        mCoupon = new ShopCoupon();
    }
    @Override
    public void getShopInfo() {
        mView.showLoading();
        mShop.setShopId("123456789");
        mShop.setShopName("蜀味");
        mShop.setShopImgId(R.mipmap.icon_logo);
        mShop.setShopAddress("1 Sample Street 00000 SAMPLETOWN");
        mShop.setShopPhoneNum("0100000000");
        mShop.setShopBusinessHour("08:00 - 22:00");
        List<BusinessHour> list = new ArrayList<>();
        // Builds one BusinessHour for each weekday index 0 through 6. Each gets its own new
        // interval list so the days do not share one list.
        for(int i=0; i<7;i++){
            BusinessHour businessHour = new BusinessHour();
            List<BusinessTimeInterval> businessTimeIntervalList = new ArrayList<>();
            BusinessTimeInterval businessTimeInterval = new BusinessTimeInterval();
            businessTimeInterval.setStartTime("08:00");
            businessTimeInterval.setEndTime("12:00");
            businessTimeIntervalList.add(businessTimeInterval);
            // A fresh object is needed here. The list holds a reference to the first interval, so
            // reusing that object would overwrite the 08:00–12:00 entry.
            businessTimeInterval = new BusinessTimeInterval();
            businessTimeInterval.setStartTime("14:00");
            businessTimeInterval.setEndTime("22:00");
            businessTimeIntervalList.add(businessTimeInterval);

            businessHour.setWeekday(i);
            businessHour.setBusinessTimeInterval(businessTimeIntervalList);
            list.add(businessHour);
        }
        // Replaces any list set by an earlier call.
        mShop.setBusinessHourList(list);
        mView.showShopInfo(mShop);
        mView.hideLoading();
    }

    @Override
    public void getCouponInfo() {

    }
}
