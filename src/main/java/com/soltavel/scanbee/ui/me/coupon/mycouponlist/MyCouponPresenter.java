/*
 * Supplies the coupon list to the fragment. getMyCoupon shows loading, appends four fixed
 * ShopCoupon entries to the presenter's list, hands that list to the view and then hides loading.
 * Everything runs synchronously within that single call.
 */
package com.soltavel.scanbee.ui.me.coupon.mycouponlist;

import com.soltavel.scanbee.R;
import com.soltavel.scanbee.base.BasePresenter;
import com.soltavel.scanbee.bean.ShopCoupon;

import java.util.ArrayList;
import java.util.List;

public class MyCouponPresenter extends BasePresenter<MyCouponFragment> implements MyCouponContract.Presenter {
    private final String mUserId;
    /**
     * Created once in the constructor and never cleared, so each getMyCoupon call adds four more
     * entries to the same list the adapter holds.
     */
    private List<ShopCoupon> mCoupons;

    public MyCouponPresenter(String userId) {
        mUserId = userId;
        mCoupons = new ArrayList<>();
    }

    @Override
    public void getMyCoupon() {
        // mView must already be attached; the fragment calls attachView in onCreateView, before it
        // triggers this load.
        mView.showLoading();

        // 假数据
        ShopCoupon shopCoupon = new ShopCoupon();
        // The shop id and coupon id set here are the values that the item's check click passes to
        // MyCouponInfoActivity.
        shopCoupon.setShopId("1");
        shopCoupon.setShopName("小四川");
        shopCoupon.setReceived(true);
        shopCoupon.setCouponId("1");
        // Stores a drawable resource id rather than image data.
        shopCoupon.setCouponQRCode(R.mipmap.icon_logo);
        shopCoupon.setCouponInfo("-25%");
        shopCoupon.setUseRestrict("只能使用一次");
        shopCoupon.setStartTime("28/12/2019");
        shopCoupon.setEndTime("08/12/2020");
        // The doubled backslash puts a backslash and the letter n into the text, not a line break.
        shopCoupon.setUseCondition("使用限定条件：\\n" +
                "1.优惠券有效期：\\n" +
                "2.优惠券限定使用时间：\\n" +
                "3.某一特定时间段使用\\n" +
                "4.一个账户只能领取一次\\n" +
                "5.一次只能使用一张优惠券");
        mCoupons.add(shopCoupon);

        // Reassigning the variable leaves the previous object untouched, since the list already
        // holds it.
        shopCoupon = new ShopCoupon();
        shopCoupon.setShopId("2");
        shopCoupon.setShopName("小重庆");
        shopCoupon.setReceived(true);
        shopCoupon.setCouponId("2");
        shopCoupon.setCouponQRCode(R.mipmap.icon_logo);
        shopCoupon.setCouponInfo("-50%");
        shopCoupon.setUseRestrict("只能使用二次");
        shopCoupon.setStartTime("28/12/2019");
        shopCoupon.setEndTime("08/12/2020");
        shopCoupon.setUseCondition("使用限定条件：\\n" +
                "1.优惠券有效期：\\n" +
                "2.优惠券限定使用时间：\\n" +
                "3.某一特定时间段使用\\n" +
                "4.一个账户只能领取一次\\n" +
                "5.一次只能使用一张优惠券");
        mCoupons.add(shopCoupon);

        shopCoupon = new ShopCoupon();
        shopCoupon.setShopId("3");
        shopCoupon.setShopName("小四川小重庆");
        shopCoupon.setReceived(true);
        shopCoupon.setCouponId("3");
        shopCoupon.setCouponQRCode(R.mipmap.icon_logo);
        shopCoupon.setCouponInfo("-25%");
        shopCoupon.setUseRestrict("只能使用三次");
        shopCoupon.setStartTime("28/12/2019");
        shopCoupon.setEndTime("08/12/2020");
        shopCoupon.setUseCondition("使用限定条件：\\n" +
                "1.优惠券有效期：\\n" +
                "2.优惠券限定使用时间：\\n" +
                "3.某一特定时间段使用\\n" +
                "4.一个账户只能领取一次\\n" +
                "5.一次只能使用一张优惠券");
        mCoupons.add(shopCoupon);

        shopCoupon = new ShopCoupon();
        shopCoupon.setShopId("4");
        shopCoupon.setShopName("小重庆小四川");
        shopCoupon.setReceived(true);
        shopCoupon.setCouponId("4");
        shopCoupon.setCouponQRCode(R.mipmap.icon_logo);
        shopCoupon.setCouponInfo("-75%");
        shopCoupon.setUseRestrict("只能使用四次");
        shopCoupon.setStartTime("28/12/2019");
        shopCoupon.setEndTime("08/12/2020");
        shopCoupon.setUseCondition("使用限定条件：\\n" +
                "1.优惠券有效期：\\n" +
                "2.优惠券限定使用时间：\\n" +
                "3.某一特定时间段使用\\n" +
                "4.一个账户只能领取一次\\n" +
                "5.一次只能使用一张优惠券");
        mCoupons.add(shopCoupon);

        // The list is delivered before the dialog is closed. The view receives the presenter's own
        // list, not a copy.
        mView.showMyCoupon(mCoupons);
        mView.hideLoading();
    }
}
