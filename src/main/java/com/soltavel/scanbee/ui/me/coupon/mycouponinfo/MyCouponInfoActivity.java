/*
 * Shows one coupon's detail screen together with the shop that issued it. Callers open it through
 * activityStart, which puts the shop and coupon ids into the intent. onCreate reads those ids
 * back, binds the views and builds the presenter with them. It then attaches itself as the
 * presenter's view and asks for coupon and shop data. The presenter answers through showShopInfo
 * and showCouponInfo, calling showLoading and hideLoading around its work. The more_btn click
 * shows or hides the opening-times list and swaps the arrow icon to match.
 */
package com.soltavel.scanbee.ui.me.coupon.mycouponinfo;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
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
import com.soltavel.scanbee.widget.MyListView;
import com.trello.lifecycle2.android.lifecycle.AndroidLifecycle;

public class MyCouponInfoActivity extends BaseActivity implements MyCouponInfoContract.View {

    /**
     * Intent extra keys written by activityStart and read in onCreate, so renaming one side alone
     * makes both ids arrive as null.
     */
    private static final String SHOP_ID = "shop_id";
    private static final String COUPON_ID = "coupon_id";
    @BindView(R.id.back)
    ImageView back;
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.QRCode)
    ImageView QRCode;
    @BindView(R.id.info)
    TextView info;
    @BindView(R.id.restrict)
    TextView restrict;
    @BindView(R.id.time)
    TextView time;
    @BindView(R.id.coupon_use_condition)
    TextView couponUseCondition;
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
    /**
     * Opening-times rows, shown or hidden by the more_btn branch of onViewClicked.
     */
    @BindView(R.id.more_list)
    MyListView moreList;

    /**
     * Created in onCreate with this activity's ids and attached to this activity as its view.
     */
    private MyCouponInfoPresenter mPresenter;
    /**
     * Holds the dialog from the latest showLoading so that hideLoading can close it.
     */
    private Dialog mDialog;
    /**
     * Whether moreList is currently shown. It starts false and flips on each more_btn click, so it
     * must change together with the list's visibility.
     */
    private boolean showMoreTime;
    private String mShopId;
    private String mCouponId;

    /**
     * Use this to open the screen so the extras go under the same keys that onCreate reads.
     */
    public static void activityStart(Context context, String shopId, String couponId){
        Intent intent = new Intent(context, MyCouponInfoActivity.class);
        intent.putExtra(SHOP_ID, shopId);
        intent.putExtra(COUPON_ID, couponId);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_coupon_info);
        ButterKnife.bind(this);

        StatusBarUtil.setColor(this, getResources().getColor(R.color.colorWhite), 0);
        StatusBarUtil.setLightMode(this);

        // An id is null when the activity was started without the matching extra, and it goes to
        // the presenter unchecked.
        mShopId = getIntent().getStringExtra(SHOP_ID);
        mCouponId = getIntent().getStringExtra(COUPON_ID);

        lifecycleProvider = AndroidLifecycle.createLifecycleProvider(this);

        // ButterKnife.bind must already have run, because getShopInfo calls showShopInfo within
        // the same call and writes to the bound views.
        mPresenter = new MyCouponInfoPresenter(mCouponId, mShopId);
        // Must come before the get calls, which report back through the presenter's view.
        mPresenter.attachView(this);
        mPresenter.getCouponInfo();
        mPresenter.getShopInfo();
    }

    @Override
    public void showCouponInfo(ShopCoupon coupon) {

    }

    /**
     * Sets both the title bar and the shop-name field to the shop name, then fills the hidden
     * times list.
     */
    @Override
    public void showShopInfo(Shop shop) {
        // 显示店铺信息
        title.setText(shop.getShopName());
        shopName.setText(shop.getShopName());
        shopAddress.setText(shop.getShopAddress());
        shopPhone.setText(shop.getShopPhoneNum());
        shopTime.setText(shop.getShopBusinessHour());

        // The list rows come from this local array, not from the shop's business-hour list.
        String[] mItems = {"08:00 - 22:00  08:00 - 22:00", "08:00 - 22:00  08:00 - 22:00", "08:00 - 22:00  08:00 - 22:00", "08:00 - 22:00  08:00 - 22:00", "08:00 - 22:00  08:00 - 22:00", "08:00 - 22:00  08:00 - 22:00", "08:00 - 22:00  08:00 - 22:00", "08:00 - 22:00  08:00 - 22:00", "08:00 - 22:00  08:00 - 22:00", "08:00 - 22:00  08:00 - 22:00", "08:00 - 22:00  08:00 - 22:00"};
        // The platform one-line layout shows each string as a single text row. A repeat call
        // replaces the adapter.
        ArrayAdapter<String> arrayAdapter = new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, mItems);
        moreList.setAdapter(arrayAdapter);
    }

    @Override
    public void showLoading() {
        // Shows a loading dialog with an empty message text.
        mDialog = LoadingDialogUtils.createLoadingDialog(this, "");
    }

    @Override
    public void hideLoading() {
        LoadingDialogUtils.closeDialog(mDialog);
    }

    @Override
    public void finishRefresh() {

    }

    @Override
    public void showNetError() {
        Toast.makeText(this, R.string.net_error, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void reLogin() {
        // Clears the stored login flag first, so the login screen starts from a logged-out state.
        SPUtil.getInstance().setLogin(false);
        Intent intent = new Intent();
        // NEW_TASK together with CLEAR_TASK wipes the current task, so Back cannot return to this
        // screen and no finish() call is needed.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        intent.setClass(this, LoginActivity.class);
        startActivity(intent);
    }

    /**
     * Both clickable views share this handler, and it branches on the clicked view's id.
     */
    @OnClick({R.id.back, R.id.more_btn})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.back:
                finish();
                break;
            case R.id.more_btn:
                // When expanded, GONE hides the list and frees its layout space, and the icon goes
                // back to the right arrow. When collapsed, the list becomes visible and the icon
                // points down.
                if (showMoreTime){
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
