/*
 * Shows one shop on a single page: header details plus a list of its specialties, for the shop
 * identified by the serial number and request type from the launching intent. onCreate binds the
 * views, attaches a ShopHomePresenter, then asks it for the shop. The IShopHomeView methods fill
 * the header and list, open the business-hour dialog, start the pack flow, or report loading and
 * network errors, or send the user to login. Back, more and pack clicks are dispatched by view id.
 */
package com.soltavel.scanbee.ui.shop;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.soltavel.scanbee.R;
import com.soltavel.scanbee.adapter.ShopHomeListAdapter;
import com.soltavel.scanbee.base.BaseActivity;
import com.soltavel.scanbee.bean.Shop;
import com.soltavel.scanbee.constant.RequestInfoType;
import com.soltavel.scanbee.ui.login.LoginActivity;
import com.soltavel.scanbee.ui.pack.PackInfoSelectActivity;
import com.soltavel.scanbee.utils.LoadingDialogUtils;
import com.soltavel.scanbee.utils.StatusBarUtil;
import com.soltavel.scanbee.widget.MyListView;
import com.makeramen.roundedimageview.RoundedImageView;
import com.trello.lifecycle2.android.lifecycle.AndroidLifecycle;

import java.io.Serializable;

public class ShopHomeActivity extends BaseActivity implements ShopHomeContract.IShopHomeView {

    @BindView(R.id.shop_home_back)
    ImageView shopHomeBack;
    @BindView(R.id.shop_home_title)
    TextView shopHomeTitle;
    @BindView(R.id.shop_home_shop_img)
    RoundedImageView shopHomeShopImg;
    @BindView(R.id.shop_home_shop_name)
    TextView shopHomeShopName;
    @BindView(R.id.shop_home_shop_address)
    TextView shopHomeShopAddress;
    @BindView(R.id.shop_home_shop_phone)
    TextView shopHomeShopPhone;
    @BindView(R.id.shop_home_shop_time)
    TextView shopHomeShopTime;
    @BindView(R.id.shop_home_shop_more)
    TextView shopHomeShopMore;
    @BindView(R.id.shop_home_pack)
    TextView shopHomePack;
    /**
     * Holds the specialties; its adapter is set only once shop details arrive in showShopInfo.
     */
    @BindView(R.id.shop_home_listView)
    MyListView shopHomeListView;
    private Dialog loadingDialog;
    private ShopHomePresenter mShopHomePresenter;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_shop_home);
        StatusBarUtil.setColor(this, getResources().getColor(R.color.colorWhite), 0);
        StatusBarUtil.setLightMode(this);
        // Binding runs before the presenter is attached, since the view callbacks below write to
        // the bound fields.
        ButterKnife.bind(this);
        lifecycleProvider = AndroidLifecycle.createLifecycleProvider(this);

        mShopHomePresenter = new ShopHomePresenter();
        mShopHomePresenter.attachView(this);

        String serialNum = getIntent().getStringExtra("shopSerialNumber");
        // A missing type extra falls back to RequestInfoType.REQUEST_TYPE_SERIAL_NUM; a missing
        // serial number arrives as null.
        int serialType = getIntent().getIntExtra("type", RequestInfoType.REQUEST_TYPE_SERIAL_NUM);
        mShopHomePresenter.getShopInfo(serialNum, serialType);
    }

    @OnClick({R.id.shop_home_back, R.id.shop_home_shop_more, R.id.shop_home_pack})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.shop_home_back:
                finish();
                break;
            // The braces only scope this case; the break after them ends it.
            case R.id.shop_home_shop_more: {
                mShopHomePresenter.getBusinessHourDetails();

            }
            break;
            case R.id.shop_home_pack:
                mShopHomePresenter.packClick();
                break;
        }
    }

    @Override
    public void showLoading() {
        // Each call replaces the stored dialog, so hideLoading closes only the one created most
        // recently.
        loadingDialog = LoadingDialogUtils.createLoadingDialog(this, "");
    }

    @Override
    public void hideLoading() {
        LoadingDialogUtils.closeDialog(loadingDialog);
    }

    @Override
    public void showNetError() {
        // Closes the loading dialog itself, so the error path leaves no loading dialog open even
        // without a hideLoading call.
        LoadingDialogUtils.closeDialog(loadingDialog);
        Toast.makeText(this, R.string.net_error, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void reLogin() {
        Intent intent = new Intent();
        // Clearing the task leaves login as the only activity, so back cannot return here.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        intent.setClass(this, LoginActivity.class);
        startActivity(intent);
    }

    @Override
    public void showShopInfo(Shop shop) {
        shopHomeTitle.setText(shop.getShopName());
        shopHomeShopName.setText(shop.getShopName());
        Glide.with(this).load(shop.getShopImgUrl()).into(shopHomeShopImg);
        shopHomeShopAddress.setText(shop.getShopAddress());
        shopHomeShopPhone.setText(shop.getShopPhoneNum());
        shopHomeShopTime.setText(shop.getShopBusinessHour());

        // A new adapter is built on every showShopInfo call, replacing the previous list contents.
        ShopHomeListAdapter adapter = new ShopHomeListAdapter(this, shop.getShopSpecialties());
        shopHomeListView.setAdapter(adapter);
    }

    @Override
    public void showBusinessHourDialog(Shop shop) {
        BusinessHourFragment businessHourFragment = new BusinessHourFragment();
        Bundle bundle = new Bundle();
        // Hands the whole Shop to the dialog as its serializable shop argument.
        bundle.putSerializable("shop", shop);
        businessHourFragment.setArguments(bundle);
        businessHourFragment.show(getFragmentManager());
    }

    @Override
    public void showWhetherPack(Shop shop) {
        // Only a shop that packs opens PackInfoSelectActivity, carrying today's business hours.
        // Otherwise the pack view is made unclickable and a toast says the shop does not pack.
        if (shop.isPackage()) {
            shopHomePack.setClickable(true);
            Intent intent = new Intent(this, PackInfoSelectActivity.class);
            // The Serializable cast throws ClassCastException unless the list's runtime type is
            // serializable.
            intent.putExtra("todayBusinessHourList", (Serializable) shop.getTodayBusinessHourList());
            startActivity(intent);
        } else {
            shopHomePack.setClickable(false);
            Toast.makeText(this, R.string.shop_home_not_pack, Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void finishRefresh() {

    }
}
