/*
 * Shows the shopping cart's dishes in a list with plus and minus controls, a count badge on the
 * cart icon, and totals. It also leads on to the order history and commit screens. A
 * ShopCarPresenter loads the dishes and handles every plus and minus. It answers through showDish,
 * updateMenu, showTotal, showReachUpperLimit and the clear-buffet dialog. If the cart changed on
 * this screen, leaving it or returning to it sends a local broadcast with the action string, so
 * receivers registered for that action learn of the change.
 */
package com.soltavel.scanbee.ui.menu.shopcar;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.content.LocalBroadcastManager;
import android.support.v7.widget.CardView;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.soltavel.scanbee.R;
import com.soltavel.scanbee.adapter.ShopCarMenuAdapter;
import com.soltavel.scanbee.base.BaseActivity;
import com.soltavel.scanbee.bean.Dish;
import com.soltavel.scanbee.ui.menu.MinusBuffetItemDialog;
import com.soltavel.scanbee.ui.menu.commit.CommitOrderActivity;
import com.soltavel.scanbee.ui.menu.historyshopcar.HistoryShopCarActivity;
import com.soltavel.scanbee.utils.PriceFormatUtil;
import com.soltavel.scanbee.utils.ShopCarUtil;
import com.soltavel.scanbee.utils.StatusBarUtil;

import java.util.List;

import q.rorbin.badgeview.QBadgeView;

public class ShopCarActivity extends BaseActivity implements ShopCarContract.IShopCarView, ShopCarMenuAdapter.OnShopCarItemClickListener {
    /**
     * Action of the local broadcast sent after the cart was changed on this screen.
     */
    public static final String action = "com.soltavel.scanbee.ShopCarAction";
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.iv_shop_car)
    ImageView ivShopCar;
    @BindView(R.id.tv_history_order)
    TextView tvHistoryOrder;
    @BindView(R.id.lv_menu)
    ListView lvMenu;
    @BindView(R.id.cv_commit)
    CardView cvCommit;
    @BindView(R.id.tv_total_num)
    TextView tvTotalNum;
    @BindView(R.id.tv_total_price)
    TextView tvTotalPrice;

    private ShopCarMenuAdapter mShopCarMenuAdapter;
    private QBadgeView badgeView;
    private ShopCarPresenter mShopCarPresenter;
    /**
     * Set by updateMenu and never reset here. After the first change, every later sendBroadcast
     * call broadcasts.
     */
    private boolean isChanged = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_shop_car);
        StatusBarUtil.setColor(this, getResources().getColor(R.color.colorWhite), 0);
        StatusBarUtil.setLightMode(this);
        ButterKnife.bind(this);
        // The badge is set up after ButterKnife.bind because it attaches to ivShopCar. It is also
        // set up before the presenter exists, so it is ready for showTotal.
        initBadgeView();
        mShopCarPresenter = new ShopCarPresenter();
        mShopCarPresenter.attachView(this);
        mShopCarPresenter.getDish();
    }

    private void initBadgeView(){
        badgeView = new QBadgeView(this);
        badgeView.setBadgeTextColor(Color.parseColor("#000000")); //字体颜色
        badgeView.setBadgeBackgroundColor(Color.parseColor("#ffcc33")); //背景颜色
        badgeView.setBadgeTextSize(12, true); //字体大小
        badgeView.setExactMode(true);  //精确显示数字
        badgeView.setShowShadow(false); //是否显示阴影
        badgeView.setGravityOffset(10, 0, true);   //设置标记显示的坐标
        badgeView.setBadgeGravity(Gravity.TOP | Gravity.END);  //标记位置
        badgeView.bindTarget(ivShopCar); //绑定控件
        badgeView.setVisibility(View.GONE);
    }

    @Override
    public void showDish(List<Dish> list) {
        // The adapter reports plus and minus taps back to this activity, which passes them to the
        // presenter.
        mShopCarMenuAdapter = new ShopCarMenuAdapter(list, this);
        mShopCarMenuAdapter.setOnShopCarItemClickListener(this);
        lvMenu.setAdapter(mShopCarMenuAdapter);
    }

    @Override
    public void showClearAllBuffetDishDialog(final Dish dish) {
        // Confirming the dialog asks the presenter to remove the buffet dish and clear it. No
        // other outcome of the dialog is handled here.
        MinusBuffetItemDialog minusBuffetItemDialog = new MinusBuffetItemDialog();
        minusBuffetItemDialog.show(getFragmentManager());
        minusBuffetItemDialog.setOnMinusBuffetItemDialogClickListener(new MinusBuffetItemDialog.OnMinusBuffetItemDialogClickListener() {
            @Override
            public void onMinusBuffetItemOkClick() {
                mShopCarPresenter.minusBuffetItemAndClear(dish);
            }
        });
    }

    @Override
    public void updateMenu() {
        // Redraws the rows from the adapter's list and records the change for sendBroadcast.
        mShopCarMenuAdapter.notifyDataSetChanged();
        isChanged = true;
    }

    @Override
    public void showReachUpperLimit(){
        Toast.makeText(this,R.string.shop_car_buffet_reach_upper_limit,Toast.LENGTH_SHORT).show();
    }

    @Override
    public void showTotal(int num, double price) {
        // The same count feeds the badge and the count text. PriceFormatUtil formats the price for
        // the locale.
        badgeView.setBadgeNumber(num);
        tvTotalNum.setText(String.valueOf(num));
        tvTotalPrice.setText(PriceFormatUtil.getLocaleFormatPrice(price));
    }

    @Override
    public void onShopCarItemPlusClick(View view, List<Dish> list, int position) {
        // Both handlers take the dish at the tapped row of the adapter's list and pass it on with
        // that row's position.
        mShopCarPresenter.plusDish(list.get(position), position);
    }

    @Override
    public void onShopCarItemMinusClick(View view, List<Dish> list, int position) {
        mShopCarPresenter.minusDish(list.get(position),position);
    }

    @OnClick({R.id.iv_back, R.id.tv_history_order, R.id.cv_commit})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                // The back arrow and the back key take the same path: broadcast if the cart
                // changed, then close.
                sendBroadcast();
                finish();
                break;
            case R.id.tv_history_order:
                startActivity(new Intent(this,HistoryShopCarActivity.class));
                break;
            case R.id.cv_commit:
                // Commit opens only when the shared cart in ShopCarUtil holds at least one dish.
                // On an empty cart the tap does nothing.
                if (!ShopCarUtil.getInstance().getDishList().isEmpty())
                    startActivity(new Intent(this,CommitOrderActivity.class));
                break;
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Only the first key-down of the back key is handled, so a held key does not repeat the
        // close. Other keys fall through to the default handling.
        if ((keyCode == KeyEvent.KEYCODE_BACK) && event.getRepeatCount() == 0) {
            sendBroadcast();
            finish();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    private void sendBroadcast(){
        // LocalBroadcastManager delivers only to receivers inside this app's process.
        if (isChanged){
            Intent intent = new Intent(action);
            LocalBroadcastManager.getInstance(this).sendBroadcast(intent);
        }
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        // Coming back from another screen redraws the rows from the adapter's list. It also
        // repeats the broadcast if the cart changed here earlier.
        mShopCarMenuAdapter.notifyDataSetChanged();
        sendBroadcast();
    }

    /**
     * The loading, re-login and refresh callbacks do nothing here. Only a network error is
     * reported, as a short toast.
     */
    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {

    }

    @Override
    public void showNetError() {
        Toast.makeText(this, R.string.net_error, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void reLogin() {

    }

    @Override
    public void finishRefresh() {

    }
}
