/*
 * Shows one past order, received through the intent extra "order", and lets the user go back or
 * ask for it to be deleted. onCreate binds the views, then attaches a presenter to this activity
 * and hands it the order. The view-interface methods below are the callbacks that fill the screen,
 * show or hide a loading dialog, report a network error, send the user to login, or confirm
 * deletion. After deletion the activity returns result code 1002 and closes. The order's kind
 * decides whether the scan section or the pack section is visible.
 */
package com.soltavel.scanbee.ui.me.order.historyorderdetails;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.soltavel.scanbee.R;
import com.soltavel.scanbee.adapter.ShowMenuAdapter;
import com.soltavel.scanbee.base.BaseActivity;
import com.soltavel.scanbee.bean.Order;
import com.soltavel.scanbee.constant.OrderType;
import com.soltavel.scanbee.ui.login.LoginActivity;
import com.soltavel.scanbee.utils.DateUtil;
import com.soltavel.scanbee.utils.LoadingDialogUtils;
import com.soltavel.scanbee.utils.PriceFormatUtil;
import com.soltavel.scanbee.utils.SPUtil;
import com.soltavel.scanbee.utils.StatusBarUtil;
import com.trello.lifecycle2.android.lifecycle.AndroidLifecycle;

public class HistoryOrderDetailsActivity extends BaseActivity
        implements HistoryOrderDetailsContract.IHistoryOrderDetailsView {
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_order_type)
    TextView tvOrderType;
    @BindView(R.id.iv_delete)
    ImageView ivDelete;
    @BindView(R.id.tv_shop_name)
    TextView tvShopName;
    @BindView(R.id.tv_order_time)
    TextView tvOrderTime;
    @BindView(R.id.tv_pack_time)
    TextView tvPackTime;
    @BindView(R.id.tv_actual_pick_time)
    TextView tvActualPickTime;
    @BindView(R.id.pack_layout)
    LinearLayout packLayout;
    @BindView(R.id.tv_online_pay_num)
    TextView tvOnlinePayNum;
    @BindView(R.id.tv_offline_pay_num)
    TextView tvOfflinePayNum;
    @BindView(R.id.tv_person_num)
    TextView tvPersonNum;
    @BindView(R.id.tv_dinner_time)
    TextView tvDinnerTime;
    @BindView(R.id.scan_layout)
    LinearLayout scanLayout;
    @BindView(R.id.tv_dish_num)
    TextView tvDishNum;
    @BindView(R.id.tv_total_price)
    TextView tvTotalPrice;
    @BindView(R.id.mlv_dishList)
    ListView mlvDishList;
    @BindView(R.id.tv_order_num)
    TextView tvOrderNum;

    /**
     * Created and attached in onCreate; deletion from the click handler goes through it, so it
     * must exist before any click reaches onViewClicked.
     */
    private HistoryOrderDetailsPresenter mHistoryOrderDetailsPresenter;
    /**
     * Holds the dialog from the latest showLoading call, and hideLoading closes whatever it holds,
     * so the two calls are expected to come in pairs.
     */
    private Dialog loadingDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_history_order_details);
        StatusBarUtil.setColor(this, getResources().getColor(R.color.colorWhite), 0);
        StatusBarUtil.setLightMode(this);
        // Binding comes before the presenter gets the order, so the view fields are already set
        // when any view callback writes to them.
        ButterKnife.bind(this);
        // getSerializableExtra returns null when the extra is absent, and that null is passed on
        // to the presenter unchanged.
        Order order = (Order) getIntent().getSerializableExtra("order");
        // Sets the inherited lifecycleProvider from this activity before the presenter starts any
        // work.
        lifecycleProvider = AndroidLifecycle.createLifecycleProvider(this);
        mHistoryOrderDetailsPresenter = new HistoryOrderDetailsPresenter();
        mHistoryOrderDetailsPresenter.attachView(this);
        mHistoryOrderDetailsPresenter.getHistoryOrderDetails(order);
    }

    /**
     * Both icons route here; the delete icon only asks the presenter, and the screen closes later
     * through deleteSuccess, not here.
     */
    @OnClick({R.id.iv_back, R.id.iv_delete,})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.iv_delete:
                mHistoryOrderDetailsPresenter.deleteHistoryOrder();
                break;
            default:
                break;
        }
    }

    @Override
    public void showHistoryOrderDetails(Order order) {

        Log.e("getOrderKind()", String.valueOf(order.getOrderKind()));
        // Only ORDER_SCAN and ORDER_PACK set the header section; any other kind leaves both
        // layouts as inflated and goes straight to the shared fields below.
        switch (order.getOrderKind()) {
            case OrderType.ORDER_SCAN:
                scanLayout.setVisibility(View.VISIBLE);
                packLayout.setVisibility(View.GONE);
                tvOrderType.setText(R.string.type_order_scan);
                tvShopName.setText(order.getShopName());
                tvOnlinePayNum.setText(PriceFormatUtil.getLocaleFormatPrice(order.getOnLinePayNum()));
                tvOfflinePayNum.setText(PriceFormatUtil.getLocaleFormatPrice(order.getOffLinePayNum()));
                tvPersonNum.setText(String.valueOf(order.getPersonNum()));
                // The pattern gives day/month/two-digit year, then 24-hour hours and minutes.
                tvDinnerTime.setText(DateUtil.getDateFormat(order.getDinerTime(), "dd/MM/yy HH:mm"));

                break;
            case OrderType.ORDER_PACK:
                scanLayout.setVisibility(View.GONE);
                packLayout.setVisibility(View.VISIBLE);
                tvOrderType.setText(R.string.type_order_pack);
                tvShopName.setText(order.getShopName());
                tvOrderTime.setText(order.getOrderTime());
                tvPackTime.setText(order.getOrderTime());
                tvActualPickTime.setText(order.getActualPackTime());
                break;
        }
        // These three fields and the dish list are filled for every order kind, after the switch.
        tvOrderNum.setText(String.valueOf(order.getOrderNum()));
        tvDishNum.setText(String.valueOf(order.getDishNum()));
        tvTotalPrice.setText(PriceFormatUtil.getLocaleFormatPrice(order.getOrderPrice()));

        // Each call builds a new adapter over the order's dish list and replaces any earlier
        // adapter.
        ShowMenuAdapter adapter = new ShowMenuAdapter(order.getDishList(), this);
        mlvDishList.setAdapter(adapter);
    }

    @Override
    public void deleteSuccess() {
        // Result code 1002 with an empty intent lets the starting activity see in onActivityResult
        // that this order was deleted.
        setResult(1002, new Intent());
        finish();
    }

    /**
     * Left empty because this screen binds no refresh view.
     */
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
        Toast.makeText(this, R.string.net_error, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void reLogin() {
        // The stored login flag is cleared first. The new task with CLEAR_TASK then removes this
        // activity and the rest of the back stack, so Back cannot return here.
        SPUtil.getInstance().setLogin(false);
        Intent intent = new Intent();
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        intent.setClass(this, LoginActivity.class);
        startActivity(intent);
    }
}
