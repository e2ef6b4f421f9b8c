/*
 * Shows a shop's coupons in a ListView once the fragment first becomes visible. onCreateView
 * inflates the layout, binds the list through ButterKnife, creates the lifecycle provider and
 * reads "serialNum" from the arguments. The lazy-load hook onFragmentFirstVisibleLoad then calls
 * getCouponInfo, which builds a fixed set of ShopCoupon items and attaches them through
 * HomeCouponListAdapter. onDestroyView releases the view bindings.
 */
package com.soltavel.scanbee.ui.shop.coupon;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.soltavel.scanbee.R;
import com.soltavel.scanbee.adapter.HomeCouponListAdapter;
import com.soltavel.scanbee.base.BaseLazyFragment;
import com.soltavel.scanbee.bean.ShopCoupon;
import com.trello.lifecycle2.android.lifecycle.AndroidLifecycle;

import java.util.ArrayList;
import java.util.List;

/**
 * @Description:商家优惠券
 */
public class CouponFragment extends BaseLazyFragment {

    /**
     * Filled by ButterKnife.bind in onCreateView and set back to null by unbind in onDestroyView,
     * so it is only usable between those two calls.
     */
    @BindView(R.id.coupon_list)
    ListView couponList;
    /**
     * Handle returned by ButterKnife.bind; unbinding it clears couponList.
     */
    Unbinder unbinder;

    /**
     * Null when the fragment has no arguments or the key is absent.
     */
    private String serialNum;

    public CouponFragment() {
        // Required empty public constructor
    }


    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_reserve,container,false);
        // Must run before anything touches couponList, which stays null until the bind.
        unbinder = ButterKnife.bind(this,view);
        // Assigns the inherited lifecycleProvider so that Rx chains can be tied to this fragment's
        // lifecycle.
        lifecycleProvider = AndroidLifecycle.createLifecycleProvider(this);

        Bundle bundle = getArguments();
        // The Serializable is cast to String, so a non-String value stored under "serialNum"
        // throws ClassCastException here.
        serialNum = (String) (bundle != null ? bundle.getSerializable("serialNum") : null);

        return view;
    }


    /**
     * Builds six coupons as two identical runs of ids "1", "2", "3" with received flags false,
     * true, false, and shows them in the order they are added. The adapter is created with
     * getActivity(), so this must run while the fragment is attached.
     */
    private void getCouponInfo(String serialNum) {
        List<ShopCoupon> couponList = new ArrayList<>();
        ShopCoupon coupon = new ShopCoupon();
        coupon.setReceived(false);
        coupon.setCouponId("1");
        coupon.setCouponInfo("-25%");
        coupon.setStartTime("28/12/2019");
        coupon.setEndTime("08/12/2020");
        couponList.add(coupon);

        ShopCoupon couponone = new ShopCoupon();
        couponone.setReceived(true);
        couponone.setCouponId("2");
        couponone.setCouponInfo("-50%");
        couponone.setStartTime("28/12/2019");
        couponone.setEndTime("08/12/2020");
        couponList.add(couponone);

        ShopCoupon coupontwo = new ShopCoupon();
        coupontwo.setReceived(false);
        coupontwo.setCouponId("3");
        coupontwo.setCouponInfo("-75%");
        coupontwo.setStartTime("28/12/2019");
        coupontwo.setEndTime("08/12/2020");
        couponList.add(coupontwo);

        ShopCoupon coupons = new ShopCoupon();
        coupons.setReceived(false);
        coupons.setCouponId("1");
        coupons.setCouponInfo("-25%");
        coupons.setStartTime("28/12/2019");
        coupons.setEndTime("08/12/2020");
        couponList.add(coupons);

        ShopCoupon couponones = new ShopCoupon();
        couponones.setReceived(true);
        couponones.setCouponId("2");
        couponones.setCouponInfo("-50%");
        couponones.setStartTime("28/12/2019");
        couponones.setEndTime("08/12/2020");
        couponList.add(couponones);

        ShopCoupon coupontwos = new ShopCoupon();
        coupontwos.setReceived(false);
        coupontwos.setCouponId("3");
        coupontwos.setCouponInfo("-75%");
        coupontwos.setStartTime("28/12/2019");
        coupontwos.setEndTime("08/12/2020");
        couponList.add(coupontwos);

        // The local list shadows the field, so this.couponList is needed to reach the bound
        // ListView.
        HomeCouponListAdapter homeCouponListAdapter = new HomeCouponListAdapter(getActivity(), couponList);
        this.couponList.setAdapter(homeCouponListAdapter);

        homeCouponListAdapter.setListener(new HomeCouponListAdapter.onReceiveCheckClickListener() {
            @Override
            public void onClick(int position) {
            }
        });
    }


    @Override
    protected void onFragmentFirstVisibleLoad() {
        // serialNum was set in onCreateView, which runs before the first-visible hook.
        getCouponInfo(serialNum);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unbinding a second time throws IllegalStateException, so this relies on onDestroyView
        // running once per bind.
        unbinder.unbind();
    }


}
