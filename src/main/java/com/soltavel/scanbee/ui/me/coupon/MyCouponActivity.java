/*
 * Hosts two coupon pages in a swipeable pager with a matching tab strip: shop coupons first, then
 * the user's own coupons. It opens whichever page the launch intent asks for. Page swipes and tab
 * taps are each mirrored to the other control through listeners. activityStart sets the requested
 * page, and onNewIntent repeats the selection when a running instance receives a new intent; the
 * toolbar's back button closes the screen and its search button opens coupon search.
 */
package com.soltavel.scanbee.ui.me.coupon;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.flyco.tablayout.SlidingTabLayout;
import com.flyco.tablayout.listener.OnTabSelectListener;
import com.soltavel.scanbee.R;
import com.soltavel.scanbee.adapter.MyPagerAdapter;
import com.soltavel.scanbee.base.BaseActivity;
import com.soltavel.scanbee.ui.me.coupon.mycouponlist.MyCouponFragment;
import com.soltavel.scanbee.ui.me.coupon.searchcoupon.SearchCouponActivity;
import com.soltavel.scanbee.ui.me.coupon.shoplist.ShopCouponFragment;
import com.soltavel.scanbee.utils.StatusBarUtil;
import com.soltavel.scanbee.widget.CustomViewPager;
import com.trello.lifecycle2.android.lifecycle.AndroidLifecycle;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class MyCouponActivity extends BaseActivity{

    /**
     * Intent extra key for the page index. 0 is the shop coupon page and 1 is the user's coupons,
     * following the order of fragmentList.
     */
    private static final String CURRENT_ITEM = "current_item";
    private static final String TAG = "MyCouponActivity";
    @BindView(R.id.my_coupon_back)
    ImageView myCouponBack;
    @BindView(R.id.my_coupon_search)
    ImageView myCouponSearch;
    @BindView(R.id.tab_coupon)
    SlidingTabLayout tabCoupon;
    @BindView(R.id.vp_coupon)
    CustomViewPager vpCoupon;
    private List<Fragment> fragmentList = new ArrayList<>();

    /**
     * For example, activityStart(context, 1) opens the page holding MyCouponFragment.
     */
    public static void activityStart(Context context, int currentItem) {
        Intent intent = new Intent(context, MyCouponActivity.class);
        intent.putExtra(CURRENT_ITEM, currentItem);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_coupon);
        StatusBarUtil.setColor(this, getResources().getColor(R.color.colorWhite), 0);
        StatusBarUtil.setLightMode(this);
        lifecycleProvider = AndroidLifecycle.createLifecycleProvider(this);
        // Must run before any view field below is used, since those fields are null until bound.
        ButterKnife.bind(this);
        // Titles follow the order of fragmentList: index 0 labels ShopCouponFragment and index 1
        // labels MyCouponFragment.
        String[] title = new String[]{getResources().getString(R.string.my_coupon_shop), getResources().getString(R.string.my_coupon_me)};
        ShopCouponFragment shopCouponFragment = new ShopCouponFragment();
        MyCouponFragment myCouponFragment = new MyCouponFragment();
        fragmentList.add(shopCouponFragment);
        fragmentList.add(myCouponFragment);
        vpCoupon.setAdapter(new MyPagerAdapter(getSupportFragmentManager(), Arrays.asList(title), fragmentList));
        // A limit of 2 covers both pages, so neither fragment is torn down while the other is
        // shown.
        vpCoupon.setOffscreenPageLimit(2);
        tabCoupon.setViewPager(vpCoupon, title);

        vpCoupon.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                Log.e("onPageSelectedPosition", position + "");
                // Keeps the tab strip in step with swipes; the tab listener below does the reverse
                // for taps.
                tabCoupon.setCurrentTab(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });
        tabCoupon.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {
                Log.e("onTabSelectPosition", position + "");
                vpCoupon.setCurrentItem(position);
            }

            @Override
            public void onTabReselect(int position) {

            }
        });

        // Runs last so the requested page is applied only after the pager and the tabs are
        // connected.
        getIntExtraData();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // setIntent makes getIntent return this new intent, so getIntExtraData reads its page
        // instead of the first launch's.
        setIntent(intent);
        getIntExtraData();
    }

    private void getIntExtraData() {
        // Defaults to 0, the shop coupon page, when the extra is missing.
        int currentItem = getIntent().getIntExtra(CURRENT_ITEM, 0);
        Log.e("currentItem", currentItem + "");
        tabCoupon.setCurrentTab(currentItem);
        vpCoupon.setCurrentItem(currentItem);
    }

    @OnClick({R.id.my_coupon_back, R.id.my_coupon_search})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.my_coupon_back:
                finish();
                break;
            case R.id.my_coupon_search:
                Intent intent = new Intent(this, SearchCouponActivity.class);
                startActivity(intent);
                break;
        }
    }
}
