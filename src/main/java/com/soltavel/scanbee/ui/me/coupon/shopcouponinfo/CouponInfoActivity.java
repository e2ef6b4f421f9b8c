/*
 * Shows one coupon's details together with the shop that issued it, for the shop and coupon ids
 * passed in by activityStart. onCreate reads both ids from the intent, gives them to a
 * CouponInfoPresenter, attaches itself and asks for coupon then shop data. The presenter answers
 * through showShopInfo, which fills the title and shop fields and sets the rows of the hours list.
 * Taps on back, the receive button and the expand arrow all go to onViewClicked, which closes the
 * screen, opens a ReceiveCouponDialog, or toggles the hours list.
 */
package com.soltavel.scanbee.ui.me.coupon.shopcouponinfo;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.soltavel.scanbee.R;
import com.soltavel.scanbee.base.BaseActivity;
import com.soltavel.scanbee.bean.Shop;
import com.soltavel.scanbee.bean.ShopCoupon;
import com.soltavel.scanbee.ui.login.LoginActivity;
import com.soltavel.scanbee.utils.LoadingDialogUtils;
import com.soltavel.scanbee.utils.SPUtil;
import com.soltavel.scanbee.utils.StatusBarUtil;
import com.trello.lifecycle2.android.lifecycle.AndroidLifecycle;

public class CouponInfoActivity extends BaseActivity implements CouponInfoContract.View {
    /**
     * Extra keys shared by activityStart and onCreate; both must use the same names, or the ids
     * arrive as null.
     */
    private static final String SHOP_ID = "shop_id";
    private static final String COUPON_ID = "coupon_id";

    @BindView(R.id.back)
    ImageView back;
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.coupon_info)
    TextView couponInfo;
    @BindView(R.id.coupon_use_restrict)
    TextView couponUseRestrict;
    @BindView(R.id.coupon_time)
    TextView couponTime;
    @BindView(R.id.coupon_use_condition)
    TextView couponUseCondition;
    @BindView(R.id.receive_coupon)
    TextView receiveCoupon;
    @BindView(R.id.shop_name)
    TextView shopName;
    @BindView(R.id.shop_address)
    TextView shopAddress;
    @BindView(R.id.shop_phone)
    TextView shopPhone;
    @BindView(R.id.shop_time)
    TextView shopTime;
    @BindView(R.id.more_btn)
    ImageView moreBtn;
    @BindView(R.id.more_list)
    ListView moreList;

    private String mShopId;
    private String mCouponId;
    private CouponInfoPresenter mPresenter;
    private Dialog mDialog;
    /**
     * Starts false, so the first tap on moreBtn shows the hours list and switches the arrow to
     * icon_down.
     */
    private boolean showMoreTime;

    public static void activityStart(Context context, String shopId, String couponId) {
        Intent intent = new Intent(context, CouponInfoActivity.class);
        intent.putExtra(SHOP_ID, shopId);
        intent.putExtra(COUPON_ID, couponId);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_coupon_info);
        ButterKnife.bind(this);
        StatusBarUtil.setColor(this, getResources().getColor(R.color.colorWhite), 0);
        StatusBarUtil.setLightMode(this);
        // getStringExtra returns null if the screen was started without activityStart's extras;
        // the presenter gets whatever is read here.
        mShopId = getIntent().getStringExtra(SHOP_ID);
        mCouponId = getIntent().getStringExtra(COUPON_ID);
        lifecycleProvider = AndroidLifecycle.createLifecycleProvider(this);
        mPresenter = new CouponInfoPresenter(mShopId, mCouponId);
        // The presenter calls straight back on the view inside getShopInfo, so attaching must come
        // before the two requests.
        mPresenter.attachView(this);
        mPresenter.getCouponInfo();
        mPresenter.getShopInfo();
    }

    @Override
    public void finishRefresh() {
    }

    @Override
    public void showShopInfo(Shop shop) {
        // The shop name fills both the toolbar title and the detail row.
        title.setText(shop.getShopName());
        shopName.setText(shop.getShopName());
        shopAddress.setText(shop.getShopAddress());
        shopPhone.setText(shop.getShopPhoneNum());
        shopTime.setText(shop.getShopBusinessHour());
        String[] time = {"08:00 - 22:00  08:00 - 22:00", "08:00 - 22:00  08:00 - 22:00", "08:00 - 22:00  08:00 - 22:00",
                "08:00 - 22:00  08:00 - 22:00", "08:00 - 22:00  08:00 - 22:00", "08:00 - 22:00  08:00 - 22:00",
                "08:00 - 22:00  08:00 - 22:00", "08:00 - 22:00  08:00 - 22:00", "08:00 - 22:00  08:00 - 22:00",
                "08:00 - 22:00  08:00 - 22:00", "08:00 - 22:00  08:00 - 22:00"};
        // This call only sets moreList's rows; whether they are visible is decided by the more_btn
        // toggle in onViewClicked.
        ArrayAdapter<String> adapter = new ArrayAdapter<String>(this, android.R.layout.simple_list_item_1, time);
        moreList.setAdapter(adapter);
    }

    @Override
    public void showCouponInfo(ShopCoupon coupon) {

    }

    @Override
    public void showLoading() {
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
        SPUtil.getInstance().setLogin(false);//清除登录状态
        Intent intent = new Intent();
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        // The cleared task removes this screen, so Back from the login screen does not return
        // here.
        intent.setClass(this, LoginActivity.class);
        startActivity(intent);
    }

    @OnClick({R.id.back, R.id.receive_coupon, R.id.more_btn})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.back:
                finish();
                break;
            case R.id.receive_coupon:
                ReceiveCouponDialog dialog = new ReceiveCouponDialog();
                // Not cancelable, so the Back key and taps outside the dialog do not dismiss it.
                dialog.setCancelable(false);
                dialog.show(getFragmentManager(), "ReceiveCouponDialog");
                break;
            case R.id.more_btn:
                // Example: with showMoreTime false a tap sets it true, makes the list VISIBLE and
                // shows icon_down; the next tap reverses all three.
                if (showMoreTime) {
                    showMoreTime = false;
                    moreList.setVisibility(View.GONE);
                    moreBtn.setImageResource(R.mipmap.icon_right);
                } else {
                    showMoreTime = true;
                    moreList.setVisibility(View.VISIBLE);
                    moreBtn.setImageResource(R.mipmap.icon_down);
                }
                break;
            default:
                break;
        }
    }
}
