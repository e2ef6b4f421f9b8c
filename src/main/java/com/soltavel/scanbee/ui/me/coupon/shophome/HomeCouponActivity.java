/*
 * Shows one shop's details and its coupon list, acting as the view half of a presenter pair.
 * onCreate reads the shop id from the launching intent and hands it to a new HomeCouponPresenter.
 * It then attaches itself and asks for the shop info and the coupon list. The presenter answers
 * through showShopInfo, showCouponList and the loading callbacks. Tapping a coupon opens one of
 * two detail screens, and tapping the "more" label asks the presenter for the business-hour
 * dialog.
 */
package com.soltavel.scanbee.ui.me.coupon.shophome;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.soltavel.scanbee.R;
import com.soltavel.scanbee.adapter.HomeCouponListAdapter;
import com.soltavel.scanbee.base.BaseActivity;
import com.soltavel.scanbee.bean.Shop;
import com.soltavel.scanbee.bean.ShopCoupon;
import com.soltavel.scanbee.ui.login.LoginActivity;
import com.soltavel.scanbee.ui.me.coupon.mycouponinfo.MyCouponInfoActivity;
import com.soltavel.scanbee.ui.me.coupon.shopcouponinfo.CouponInfoActivity;
import com.soltavel.scanbee.ui.shop.BusinessHourFragment;
import com.soltavel.scanbee.utils.LoadingDialogUtils;
import com.soltavel.scanbee.utils.SPUtil;
import com.soltavel.scanbee.utils.StatusBarUtil;
import com.soltavel.scanbee.widget.MyListView;
import com.makeramen.roundedimageview.RoundedImageView;
import com.trello.lifecycle2.android.lifecycle.AndroidLifecycle;

import java.util.List;

public class HomeCouponActivity extends BaseActivity implements HomeCouponContract.View {

    /**
     * Intent extra key shared by activityStart and onCreate; both must use the same key or shopId
     * comes back null.
     */
    private static final String SHOP_ID = "shop_id";
    @BindView(R.id.back)
    ImageView back;
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.shop_img)
    RoundedImageView shopImg;
    @BindView(R.id.shop_name)
    TextView shopName;
    @BindView(R.id.shop_address)
    TextView shopAddress;
    @BindView(R.id.shop_phone)
    TextView shopPhone;
    @BindView(R.id.shop_time)
    TextView shopTime;
    @BindView(R.id.more)
    TextView more;
    @BindView(R.id.coupon_list)
    MyListView couponList;
    private Dialog mDialog;
    private HomeCouponPresenter mPresenter;
    private String shopId;

    /**
     * Launching through this method stores the shop id under SHOP_ID, which is where onCreate
     * reads it.
     */
    public static void activityStart(Context context, String shopId) {
        Intent intent = new Intent(context, HomeCouponActivity.class);
        intent.putExtra(SHOP_ID, shopId);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before ButterKnife.bind, which looks up every bound view in it.
        setContentView(R.layout.activity_home_coupon);
        ButterKnife.bind(this);
        StatusBarUtil.setColor(this, getResources().getColor(R.color.colorWhite), 0);
        StatusBarUtil.setLightMode(this);
        lifecycleProvider = AndroidLifecycle.createLifecycleProvider(this);
        // If the extra is missing, shopId is null and is passed to the presenter as is.
        shopId = getIntent().getStringExtra(SHOP_ID);
        mPresenter = new HomeCouponPresenter(shopId);
        // Attaching has to come before the two requests, because the presenter calls back into
        // this view while handling them.
        mPresenter.attachView(this);
        mPresenter.getShopInfo();
        mPresenter.getCouponList();
    }

    @Override
    public void showShopInfo(Shop shopInfo) {
        title.setText(shopInfo.getShopName());
        shopName.setText(shopInfo.getShopName());
        shopImg.setImageResource(shopInfo.getShopImgId());
        shopAddress.setText(shopInfo.getShopAddress());
        shopPhone.setText(shopInfo.getShopPhoneNum());
        shopTime.setText(shopInfo.getShopBusinessHour());
    }

    @Override
    public void showCouponList(List<ShopCoupon> shopCoupons) {

        // Each call builds a new adapter that replaces any earlier one. The listener indexes
        // shopCoupons by the tapped position, so it reads the same list the adapter shows.
        HomeCouponListAdapter adapter = new HomeCouponListAdapter(this, shopCoupons);
        couponList.setAdapter(adapter);
        adapter.setListener(new HomeCouponListAdapter.onReceiveCheckClickListener() {
            @Override
            public void onClick(int position) {
                // A received coupon opens MyCouponInfoActivity and any other opens
                // CouponInfoActivity; both receive the shop id and that row's coupon id.
                if (shopCoupons.get(position).isReceived()) {
                    MyCouponInfoActivity.activityStart(HomeCouponActivity.this, shopId, shopCoupons.get(position).getCouponId());
                } else {
                    CouponInfoActivity.activityStart(HomeCouponActivity.this, shopId, shopCoupons.get(position).getCouponId());
                }
            }
        });
    }

    @Override
    public void showBusinessHourDialog(Shop shop) {
        BusinessHourFragment fragment = new BusinessHourFragment();
        Bundle bundle = new Bundle();
        // The shop reaches the fragment as a Serializable argument under the key "shop".
        bundle.putSerializable("shop", shop);
        fragment.setArguments(bundle);
        fragment.show(getFragmentManager());
    }

    @Override
    public void showLoading() {
        // Each call replaces mDialog, so hideLoading closes only the most recent dialog; the
        // presenter pairs every showLoading with a hideLoading in the same call.
        mDialog = LoadingDialogUtils.createLoadingDialog(this, "");
    }

    @Override
    public void hideLoading() {
        LoadingDialogUtils.closeDialog(mDialog);
    }

    @Override
    public void showNetError() {
        Toast.makeText(this, R.string.net_error, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void reLogin() {
        // The stored login flag is cleared first. LoginActivity then starts in a cleared task, so
        // the back stack keeps no screen from the old session.
        SPUtil.getInstance().setLogin(false);
        Intent intent = new Intent();
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        intent.setClass(this, LoginActivity.class);
        startActivity(intent);
    }

    @Override
    public void finishRefresh() {

    }

    @OnClick({R.id.back, R.id.more})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.back:
                finish();
                break;
            case R.id.more:
                // The presenter shows the dialog only if the shop already has a business-hour
                // list.
                mPresenter.getBusinessHourDetails();
                break;
            default:
                break;
        }
    }


}
