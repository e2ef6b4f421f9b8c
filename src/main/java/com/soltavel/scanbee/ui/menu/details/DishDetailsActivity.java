/*
 * Shows one dish passed in the intent under the "dish" key and lets the user favorite it, change
 * its quantity in the cart and open the cart. onCreate binds the views, builds the cart badge and
 * local broadcast receiver, then creates DishDetailsPresenter with the dish, attaches this view
 * and asks it for details. From then on, clicks and cart broadcasts go to the presenter, and the
 * presenter calls back through the IDishDetailsView methods here to redraw. The cart total comes
 * from the ShopCarUtil singleton, which both the badge and the cart button read.
 */
package com.soltavel.scanbee.ui.menu.details;

import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.content.LocalBroadcastManager;
import android.support.v7.widget.CardView;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.soltavel.scanbee.R;
import com.soltavel.scanbee.base.BaseActivity;
import com.soltavel.scanbee.bean.Dish;
import com.soltavel.scanbee.bean.DishNoteItem;
import com.soltavel.scanbee.bean.Shop;
import com.soltavel.scanbee.ui.login.LoginActivity;
import com.soltavel.scanbee.ui.menu.allmenu.AllMenuActivity;
import com.soltavel.scanbee.ui.menu.note.DishNoteDialog;
import com.soltavel.scanbee.ui.menu.shopcar.ShopCarActivity;
import com.soltavel.scanbee.utils.LoadingDialogUtils;
import com.soltavel.scanbee.utils.PriceFormatUtil;
import com.soltavel.scanbee.utils.ShopCarUtil;
import com.soltavel.scanbee.utils.StatusBarUtil;
import com.makeramen.roundedimageview.RoundedImageView;
import com.trello.lifecycle2.android.lifecycle.AndroidLifecycle;

import java.util.List;

import q.rorbin.badgeview.QBadgeView;

public class DishDetailsActivity extends BaseActivity implements DishDetailsContract.IDishDetailsView {


    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_shop_name)
    TextView tvShopName;
    @BindView(R.id.iv_shop_car)
    ImageView ivShopCar;
    @BindView(R.id.riv_dish_img)
    RoundedImageView rivDishImg;
    @BindView(R.id.tv_dish_name)
    TextView tvDishName;
    @BindView(R.id.tv_dish_price)
    TextView tvDishPrice;
    @BindView(R.id.iv_collect_img)
    ImageView ivCollectImg;
    @BindView(R.id.tv_collect_Num)
    TextView tvCollectNum;
    @BindView(R.id.cv_collect)
    CardView cvCollect;
    @BindView(R.id.iv_minus)
    ImageView ivMinus;
    @BindView(R.id.tv_dish_num)
    TextView tvDishNum;
    @BindView(R.id.iv_plus)
    ImageView ivPlus;
    @BindView(R.id.tv_dish_description)
    TextView tvDishDescription;
    @BindView(R.id.tv_avoid_taste)
    TextView tvAvoidTaste;

    /**
     * Created in onCreate; every click handler, the dialog callback and the broadcast receiver
     * call it, so they rely on onCreate having finished.
     */
    private DishDetailsPresenter mDishDetailsPresenter;
    /**
     * Holds only the most recent dialog from showLoading; hideLoading and showNetError close that
     * one.
     */
    private Dialog loadingDialog;

    /**
     * Registered in initBroad and unregistered in onDestroy; the receiver field keeps the same
     * instance so unregistering can find it.
     */
    private LocalBroadcastManager localBroadcastManager;
    private LocalReceiver receiver;
    private IntentFilter intentFilter;

    /**
     * Badge over the cart icon showing the total item count in the cart.
     */
    private QBadgeView mBadgeView;//徽章

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_dish_details);
        StatusBarUtil.setColor(this, getResources().getColor(R.color.colorWhite), 0);
        StatusBarUtil.setLightMode(this);
        ButterKnife.bind(this);
        lifecycleProvider = AndroidLifecycle.createLifecycleProvider(this);
        // Must run after ButterKnife.bind, because the badge attaches to ivShopCar, which is null
        // until binding.
        initBadgeView();
        initBroad();
        // A missing extra yields null here, which is passed on to the presenter as is.
        Dish dish = (Dish) getIntent().getSerializableExtra("dish");
        mDishDetailsPresenter = new DishDetailsPresenter(dish);
        // The view is attached before getDishDetails so the presenter has a view to call back
        // into.
        mDishDetailsPresenter.attachView(this);
        mDishDetailsPresenter.getDishDetails(dish);
    }

    //初始化广播
    private void initBroad() {
        localBroadcastManager = LocalBroadcastManager.getInstance(this);
        intentFilter = new IntentFilter();
        // Only the cart screen's action is listened for, so the presenter reloads after the cart
        // changes elsewhere.
        intentFilter.addAction(ShopCarActivity.action);
        receiver = new LocalReceiver();
        localBroadcastManager.registerReceiver(receiver, intentFilter);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with the registration in initBroad; without it the broadcast manager singleton
        // would keep a reference to the receiver and this activity.
        localBroadcastManager.unregisterReceiver(receiver);
    }

    private void initBadgeView() {
        mBadgeView = new QBadgeView(this);
        mBadgeView.setBadgeTextColor(Color.parseColor("#000000"));
        mBadgeView.setBadgeBackgroundColor(Color.parseColor("#ffcc33"));
        mBadgeView.setBadgeTextSize(12, true);
        mBadgeView.setGravityOffset(10, 0, true);
        // Exact mode shows the full total instead of an abbreviated one when the count is large.
        mBadgeView.setExactMode(true);
        mBadgeView.setBadgeGravity(Gravity.TOP | Gravity.END);
        // Attaching last places the styled badge at the top end of the cart icon.
        mBadgeView.bindTarget(ivShopCar);
    }

    /**
     * One handler serves all five clickable views; besides back and cart, each case only forwards
     * to the presenter.
     */
    @OnClick({R.id.cv_collect, R.id.iv_back, R.id.iv_minus, R.id.iv_plus, R.id.iv_shop_car})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.cv_collect:
                mDishDetailsPresenter.onCollectClick();
                break;
            case R.id.iv_back:
                // Same result as the hardware back key in onKeyDown, so the caller gets
                // RESULT_DETAILS whichever way the user leaves.
                setResult(AllMenuActivity.RESULT_DETAILS, new Intent());
                finish();
                break;
            case R.id.iv_minus:
                mDishDetailsPresenter.minusSingleDishFromCar();
                break;
            case R.id.iv_plus:
                mDishDetailsPresenter.addSingleClick();
                break;
            case R.id.iv_shop_car:
                // The cart opens only when it holds items; with a total of 0 the tap does nothing.
                if (ShopCarUtil.getInstance().getTotalNum() > 0) {
                    startActivity(new Intent(this, ShopCarActivity.class));
                }
                break;
        }
    }

    @Override
    public void showDishDetails(Dish dish, Shop shop) {
        Log.e("dish", dish.toString());
        tvShopName.setText(shop.getShopName());
        tvAvoidTaste.setText(dish.getAvoidTaste());
        // The badge reads the shared cart total rather than this dish's count, so it includes
        // other dishes.
        mBadgeView.setBadgeNumber(ShopCarUtil.getInstance().getTotalNum());
        Glide.with(this).load(dish.getDishImgUrl()).into(rivDishImg);
        tvDishName.setText(dish.getDishName());
        tvDishPrice.setText(PriceFormatUtil.getLocaleFormatPrice(dish.getDishPrice()));
        // A count of 0 blanks the number and hides minus with INVISIBLE, which keeps its layout
        // space; count 3 shows "3" and the minus button.
        if (dish.getCount() == 0) {
            tvDishNum.setText("");
            ivMinus.setVisibility(View.INVISIBLE);
        } else {
            tvDishNum.setText(String.valueOf(dish.getCount()));
            ivMinus.setVisibility(View.VISIBLE);
        }
        if (dish.isCollect()) {
            ivCollectImg.setImageDrawable(getResources().getDrawable(R.mipmap.collected));
        } else {
            ivCollectImg.setImageDrawable(getResources().getDrawable(R.mipmap.uncollect));
        }
        tvCollectNum.setText(String.valueOf(dish.getCollectNum()));
        // An introduction equal to the literal text "null" is shown as blank instead of printing
        // that word.
        if ("null".equals(dish.getDishIntroduction())) {
            tvDishDescription.setText("");
        } else {
            tvDishDescription.setText(dish.getDishIntroduction());
        }
    }

    /**
     * Does nothing here.
     */
    @Override
    public void finishRefresh() {
    }

    @Override
    public void showDishNoteDialog(Dish dish) {
        //点餐备注
        DishNoteDialog dishNoteDialog = new DishNoteDialog();
        // The dialog gets the dish through its arguments under the same "dish" key used for the
        // intent.
        Bundle b = new Bundle();
        b.putSerializable("dish", dish);
        dishNoteDialog.setArguments(b);
        dishNoteDialog.show(getFragmentManager());
        // The callback is set after show; on OK the chosen note text and items are handed to the
        // presenter to add one of this dish to the cart.
        dishNoteDialog.setCallback(new DishNoteDialog.Callback() {
            @Override
            public void onOkClick(Dish selectDish, String dishNote, List<DishNoteItem> selectItems) {
                mDishDetailsPresenter.addSingleDishToCar(dishNote, selectItems);
            }
        });
    }

    @Override
    public void showNotMinus() {
        // Called when the presenter refuses to decrease the count from this screen.
        Toast.makeText(this, R.string.details_can_not_minus_multiple_dish, Toast.LENGTH_SHORT).show();
    }

    //本地广播接受器
    private class LocalReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            // getAction may be null, so it is checked before comparing.
            if (action != null && action.equals(ShopCarActivity.action)) {
                mDishDetailsPresenter.updateMenuDataSet();
            }
        }
    }


    /**
     * Redraws only the quantity and minus button, with the same rule as showDishDetails, after the
     * cart changes.
     */
    @Override
    public void updateDishDetails(Dish dish) {
        if (dish.getCount() == 0) {
            tvDishNum.setText("");
            ivMinus.setVisibility(View.INVISIBLE);
        } else {
            tvDishNum.setText(String.valueOf(dish.getCount()));
            ivMinus.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Handles only the first press (repeat count 0) and returns true so the default back
        // handling does not also run.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
            setResult(AllMenuActivity.RESULT_DETAILS, new Intent());
            finish();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void updateTotal(int total) {
        // Total pushed by the presenter after the cart changes.
        mBadgeView.setBadgeNumber(total);
    }

    @Override
    public void collectSuccess(Dish dish) {
        if (dish.isCollect()) {
            ivCollectImg.setImageDrawable(getResources().getDrawable(R.mipmap.collected));
        } else {
            ivCollectImg.setImageDrawable(getResources().getDrawable(R.mipmap.uncollect));
        }
        tvCollectNum.setText(String.valueOf(dish.getCollectNum()));
    }

    @Override
    public void cancelCollectSuccess(Dish dish) {
        if (dish.isCollect()) {
            ivCollectImg.setImageDrawable(getResources().getDrawable(R.mipmap.collected));
        } else {
            ivCollectImg.setImageDrawable(getResources().getDrawable(R.mipmap.uncollect));
        }
        tvCollectNum.setText(String.valueOf(dish.getCollectNum()));
    }

    @Override
    public void collectFail() {
        Toast.makeText(this, "", Toast.LENGTH_SHORT).show();
    }

    @Override
    public void showLoading() {
        // Keeps the returned dialog so hideLoading or showNetError can close it.
        loadingDialog = LoadingDialogUtils.createLoadingDialog(this, "");
    }

    @Override
    public void hideLoading() {
        LoadingDialogUtils.closeDialog(loadingDialog);
    }

    @Override
    public void showNetError() {
        // Closes any open loading dialog before showing the error toast.
        LoadingDialogUtils.closeDialog(loadingDialog);
        Toast.makeText(this, R.string.net_error, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void reLogin() {
        Intent intent = new Intent();
        // NEW_TASK with CLEAR_TASK removes every activity in the task, so back from the login
        // screen does not return here.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        intent.setClass(this, LoginActivity.class);
        startActivity(intent);
    }
}
