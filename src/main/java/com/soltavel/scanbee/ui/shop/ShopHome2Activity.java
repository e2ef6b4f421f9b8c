/*
 * Shows one shop's header details and two tabbed pages, specialties and coupons, for a shop named
 * by the serial number and request type in the launching intent. onCreate reads those extras and
 * builds the pager, whose fragments receive the serial number in their arguments. It then attaches
 * a ShopHomePresenter and asks it for the shop. The remaining IShopHomeView methods update the
 * screen: they fill the header, open the business-hour dialog, start the pack flow, toggle a
 * loading dialog, report network errors or send the user to login. Clicks on the back, more and
 * pack views are dispatched by view id in onViewClicked.
 */
package com.soltavel.scanbee.ui.shop;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.flyco.tablayout.SlidingTabLayout;
import com.flyco.tablayout.listener.OnTabSelectListener;
import com.soltavel.scanbee.R;
import com.soltavel.scanbee.adapter.MyPagerAdapter;
import com.soltavel.scanbee.base.BaseActivity;
import com.soltavel.scanbee.bean.Shop;
import com.soltavel.scanbee.constant.RequestInfoType;
import com.soltavel.scanbee.ui.login.LoginActivity;
import com.soltavel.scanbee.ui.pack.PackInfoSelectActivity;
import com.soltavel.scanbee.ui.shop.coupon.CouponFragment;
import com.soltavel.scanbee.ui.shop.specialty.SpecialtyFragment;
import com.soltavel.scanbee.utils.LoadingDialogUtils;
import com.soltavel.scanbee.utils.StatusBarUtil;
import com.soltavel.scanbee.widget.CustomViewPager;
import com.makeramen.roundedimageview.RoundedImageView;
import com.trello.lifecycle2.android.lifecycle.AndroidLifecycle;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class ShopHome2Activity extends BaseActivity implements ShopHomeContract.IShopHomeView {

    @BindView(R.id.shop_home2_back)
    ImageView shopHome2Back;
    @BindView(R.id.shop_home2_title)
    TextView shopHome2Title;
    @BindView(R.id.shop_home2_shop_img)
    RoundedImageView shopHome2ShopImg;
    @BindView(R.id.shop_home2_shop_name)
    TextView shopHome2ShopName;
    @BindView(R.id.shop_home2_shop_address)
    TextView shopHome2ShopAddress;
    @BindView(R.id.shop_home2_shop_phone)
    TextView shopHome2ShopPhone;
    @BindView(R.id.shop_home2_shop_time)
    TextView shopHome2ShopTime;
    @BindView(R.id.shop_home2_shop_more)
    TextView shopHome2ShopMore;
    @BindView(R.id.shop_home2_reserve)
    TextView shopHome2Reserve;
    @BindView(R.id.shop_home2_pack)
    TextView shopHome2Pack;
    @BindView(R.id.shop_home2_tab)
    SlidingTabLayout shopHome2Tab;
    @BindView(R.id.shop_home2_vp)
    CustomViewPager shopHome2Vp;
    /**
     * Read from the intent before initViewPager runs, because both fragment argument bundles copy
     * it. It is null when the extra is absent.
     */
    private String serialNum;
    /**
     * Request type for the shop lookup. Only the specialty page receives it; the coupon page gets
     * the serial number alone.
     */
    private int serialType;
    /**
     * Replaced on every showLoading call; hideLoading and showNetError close whichever dialog it
     * last held.
     */
    private Dialog loadingDialog;
    /**
     * Pages in tab order: index 0 is the specialty fragment and index 1 the coupon fragment,
     * matching the title array built in initViewPager.
     */
    private List<Fragment> fragmentList = new ArrayList<>();
    private ShopHomePresenter mShopHomePresenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_shop_home2);
        // Binding has to come before initViewPager, which dereferences the pager and tab fields
        // that stay null until this call fills them.
        ButterKnife.bind(this);
        StatusBarUtil.setColor(this, getResources().getColor(R.color.colorWhite), 0);
        StatusBarUtil.setLightMode(this);
        lifecycleProvider = AndroidLifecycle.createLifecycleProvider(this);
        serialNum = getIntent().getStringExtra("shopSerialNumber");
        // Falls back to RequestInfoType.REQUEST_TYPE_SERIAL_NUM when the intent has no type extra.
        serialType = getIntent().getIntExtra("type", RequestInfoType.REQUEST_TYPE_SERIAL_NUM);

        initViewPager();

        mShopHomePresenter = new ShopHomePresenter();
        mShopHomePresenter.attachView(this);
        // The shop is requested last, after the pager exists and the presenter has this activity
        // attached.
        mShopHomePresenter.getShopInfo(serialNum, serialType);
    }

    private void initViewPager() {
        // Titles and fragments are matched by position, so adding a page means adding to both
        // arrays in the same order.
        String[] titleLis = {getResources().getString(R.string.specialty), getResources().getString(R.string.my_coupon)};
        SpecialtyFragment specialtyFragment = new SpecialtyFragment();
        Bundle specialtyBundle = new Bundle();
        specialtyBundle.putSerializable("serialNum", serialNum);
        specialtyBundle.putSerializable("serialType", serialType);
        specialtyFragment.setArguments(specialtyBundle);

        CouponFragment couponFragment = new CouponFragment();
        Bundle couponBundle = new Bundle();
        couponBundle.putSerializable("serialNum", serialNum);
        couponFragment.setArguments(couponBundle);
        fragmentList.add(specialtyFragment);
        fragmentList.add(couponFragment);

        shopHome2Vp.setAdapter(new MyPagerAdapter(getSupportFragmentManager(), Arrays.asList(titleLis), fragmentList));
        // A limit of 2 with only two pages keeps both fragments alive while the user switches
        // between them.
        shopHome2Vp.setOffscreenPageLimit(2);
        shopHome2Tab.setViewPager(shopHome2Vp, titleLis);

        // This listener and the tab listener below keep pager and tabs in step both ways: swiping
        // to a page selects its tab, and tapping a tab moves the pager to that page.
        shopHome2Vp.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                shopHome2Tab.setCurrentTab(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        shopHome2Tab.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {
                shopHome2Vp.setCurrentItem(position);
            }

            @Override
            public void onTabReselect(int position) {
            }
        });
        shopHome2Vp.setCurrentItem(0);
    }

    @Override
    public void showShopInfo(Shop shop) {
        shopHome2Title.setText(shop.getShopName());
        shopHome2ShopName.setText(shop.getShopName());
        // Glide loads the shop image asynchronously into the rounded view and ties the request to
        // this activity's lifecycle.
        Glide.with(this).load(shop.getShopImgUrl()).into(shopHome2ShopImg);
        shopHome2ShopAddress.setText(shop.getShopAddress());
        shopHome2ShopPhone.setText(shop.getShopPhoneNum());
        shopHome2ShopTime.setText(shop.getShopBusinessHour());

    }

    @Override
    public void showBusinessHourDialog(Shop shop) {
        BusinessHourFragment businessHourFragment = new BusinessHourFragment();
        Bundle bundle = new Bundle();
        // The whole Shop is handed to the dialog fragment as a serializable argument under the key
        // shop.
        bundle.putSerializable("shop", shop);
        businessHourFragment.setArguments(bundle);
        businessHourFragment.show(getFragmentManager());
    }

    @Override
    public void showWhetherPack(Shop shop) {
        // For a shop that packs, the pack view is made clickable and PackInfoSelectActivity opens
        // with today's business hours. Otherwise the view is made unclickable and a toast says the
        // shop does not pack.
        if (shop.isPackage()) {
            shopHome2Pack.setClickable(true);
            Intent intent = new Intent(this, PackInfoSelectActivity.class);
            // The cast to Serializable succeeds only if the returned list object is itself
            // serializable, for example an ArrayList; otherwise it throws ClassCastException.
            intent.putExtra("todayBusinessHourList", (Serializable) shop.getTodayBusinessHourList());
            startActivity(intent);
        } else {
            shopHome2Pack.setClickable(false);
            Toast.makeText(this, R.string.shop_home_not_pack, Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void finishRefresh() {

    }

    @Override
    public void showLoading() {
        loadingDialog = LoadingDialogUtils.createLoadingDialog(this, "");
    }

    @Override
    public void hideLoading() {
        LoadingDialogUtils.closeDialog(loadingDialog);
    }

    @Override
    public void showNetError() {
        LoadingDialogUtils.closeDialog(loadingDialog);
        Toast.makeText(this, R.string.net_error, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void reLogin() {
        Intent intent = new Intent();
        // NEW_TASK with CLEAR_TASK starts login in a fresh task with every earlier activity of the
        // task removed, so back does not return to this screen.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        intent.setClass(this, LoginActivity.class);
        startActivity(intent);
    }

    @OnClick({R.id.shop_home2_back, R.id.shop_home2_shop_more, R.id.shop_home2_reserve, R.id.shop_home2_pack})
    public void onViewClicked(View view) {
        // Dispatches on the clicked view's id, which the binding passes through from its debounced
        // listener.
        switch (view.getId()) {
            case R.id.shop_home2_back:
                finish();
                break;
            case R.id.shop_home2_shop_more:
                mShopHomePresenter.getBusinessHourDetails();
                break;
            case R.id.shop_home2_pack:
                mShopHomePresenter.packClick();
                break;

        }
    }
}
