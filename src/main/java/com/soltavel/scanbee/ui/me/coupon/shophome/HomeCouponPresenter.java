/*
 * Feeds the shop coupon screen fixed sample data built in memory: shop fields, a seven-day
 * business-hour table and six coupons. All of it is pushed to the attached view. Each data request
 * wraps its work in showLoading and hideLoading on the view, so mView must be attached before any
 * request. mShop and mCoupons live as long as the presenter and are reused across calls.
 */
package com.soltavel.scanbee.ui.me.coupon.shophome;

import com.soltavel.scanbee.R;
import com.soltavel.scanbee.base.BasePresenter;
import com.soltavel.scanbee.bean.BusinessHour;
import com.soltavel.scanbee.bean.BusinessTimeInterval;
import com.soltavel.scanbee.bean.Shop;
import com.soltavel.scanbee.bean.ShopCoupon;

import java.util.ArrayList;
import java.util.List;

public class HomeCouponPresenter extends BasePresenter<HomeCouponActivity> implements HomeCouponContract.Presenter {

    private final String mShopId;
    /**
     * Filled by getShopInfo and read by getBusinessHourDetails, so the business-hour dialog
     * depends on getShopInfo having run first.
     */
    private Shop mShop;
    private List<ShopCoupon> mCoupons;

    HomeCouponPresenter(String shopId) {
        mShopId = shopId;
        mShop = new Shop();
        mCoupons = new ArrayList<>();
    }

    @Override
    public void getShopInfo() {
        //示例店铺数据
        mView.showLoading();
        mShop.setShopId("123456789");
        mShop.setShopName("小馆");
        mShop.setShopImgId(R.mipmap.icon_logo);
        mShop.setShopAddress("1 Rue Exemple 75000 PARIS");
        mShop.setShopPhoneNum("0100000000");
        mShop.setShopBusinessHour("08:00 - 22:00");

        List<BusinessHour> businessHourList = new ArrayList<>();
        // Weekdays 0 to 6 each get their own list holding two separate interval objects, 08:00 to
        // 12:00 and 14:00 to 22:00.
        for (int i = 0; i < 7; i++) {
            BusinessHour businessHour = new BusinessHour();
            List<BusinessTimeInterval> businessTimeIntervalList = new ArrayList<>();
            BusinessTimeInterval businessTimeInterval = new BusinessTimeInterval();
            businessTimeInterval.setStartTime("08:00");
            businessTimeInterval.setEndTime("12:00");
            businessTimeIntervalList.add(businessTimeInterval);
            businessTimeInterval = new BusinessTimeInterval();
            businessTimeInterval.setStartTime("14:00");
            businessTimeInterval.setEndTime("22:00");
            businessTimeIntervalList.add(businessTimeInterval);
            businessHour.setWeekday(i);
            businessHour.setBusinessTimeInterval(businessTimeIntervalList);
            businessHourList.add(businessHour);
        }
        // Replaces any list from an earlier call, so repeated calls do not grow the table.
        mShop.setBusinessHourList(businessHourList);
        mView.showShopInfo(mShop);
        mView.hideLoading();
    }

    @Override
    public void getCouponList() {
        mView.showLoading();
        //示例优惠券数据
        ShopCoupon shopCoupon = new ShopCoupon();
        // The six entries repeat ids "1", "2" and "3" in order, so two rows share each id; only
        // positions 1 and 4 are received. For example, tapping position 4 opens the
        // received-coupon screen for coupon "2".
        shopCoupon.setReceived(false);
        shopCoupon.setCouponId("1");
        shopCoupon.setCouponInfo("-25%");
        shopCoupon.setStartTime("28/12/2019");
        shopCoupon.setEndTime("08/12/2020");
        mCoupons.add(shopCoupon);
        shopCoupon = new ShopCoupon();
        shopCoupon.setReceived(true);
        shopCoupon.setCouponId("2");
        shopCoupon.setCouponInfo("-50%");
        shopCoupon.setStartTime("28/12/2019");
        shopCoupon.setEndTime("08/12/2020");
        mCoupons.add(shopCoupon);
        shopCoupon = new ShopCoupon();
        shopCoupon.setReceived(false);
        shopCoupon.setCouponId("3");
        shopCoupon.setCouponInfo("-75%");
        shopCoupon.setStartTime("28/12/2019");
        shopCoupon.setEndTime("08/12/2020");
        mCoupons.add(shopCoupon);
        shopCoupon = new ShopCoupon();
        shopCoupon.setReceived(false);
        shopCoupon.setCouponId("1");
        shopCoupon.setCouponInfo("-25%");
        shopCoupon.setStartTime("28/12/2019");
        shopCoupon.setEndTime("08/12/2020");
        mCoupons.add(shopCoupon);
        shopCoupon = new ShopCoupon();
        shopCoupon.setReceived(true);
        shopCoupon.setCouponId("2");
        shopCoupon.setCouponInfo("-50%");
        shopCoupon.setStartTime("28/12/2019");
        shopCoupon.setEndTime("08/12/2020");
        mCoupons.add(shopCoupon);
        shopCoupon = new ShopCoupon();
        shopCoupon.setReceived(false);
        shopCoupon.setCouponId("3");
        shopCoupon.setCouponInfo("-75%");
        shopCoupon.setStartTime("28/12/2019");
        shopCoupon.setEndTime("08/12/2020");
        mCoupons.add(shopCoupon);
        // mCoupons is never cleared, so each further call appends six more entries and hands the
        // same, longer list to the view.
        mView.showCouponList(mCoupons);
        mView.hideLoading();
    }

    @Override
    public void getBusinessHourDetails() {
        // Only getShopInfo sets this list; before it runs, a tap on more does nothing.
        if (mShop.getBusinessHourList() != null) {
            mView.showBusinessHourDialog(mShop);
        }
    }


}
