/*
 * Shows the diner's current order in a tab by switching which of several shared layouts are
 * visible. The presenter attached in onCreateView fetches the order; the fetch is started on first
 * visible load, on pull-to-refresh, on the two refresh buttons and on either of two local
 * broadcasts, and results come back through showOrderInfo, showNetError or reLogin. showOrderInfo
 * picks a panel from the first-check status, then from the first order's check state, then from
 * its pay status. Each panel method sets only the views it names, so any view it leaves alone
 * keeps the state the previous render gave it. The broadcast receiver registered in onCreateView
 * is unregistered in onDestroyView, where the view bindings are also released.
 */
package com.soltavel.scanbee.ui.main.order;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.content.LocalBroadcastManager;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.soltavel.scanbee.R;
import com.soltavel.scanbee.adapter.ShowMenuAdapter;
import com.soltavel.scanbee.base.BaseLazyFragment;
import com.soltavel.scanbee.bean.HomeOrder;
import com.soltavel.scanbee.bean.Order;
import com.soltavel.scanbee.constant.OrderCheckStatus;
import com.soltavel.scanbee.constant.OrderFirstCheckStatus;
import com.soltavel.scanbee.constant.PayStatus;
import com.soltavel.scanbee.ui.call.CallWaiterDialog;
import com.soltavel.scanbee.ui.login.LoginActivity;
import com.soltavel.scanbee.ui.menu.allmenu.AllMenuActivity;
import com.soltavel.scanbee.ui.pay.PayDishSelectActivity;
import com.soltavel.scanbee.utils.PriceFormatUtil;
import com.soltavel.scanbee.utils.SPUtil;
import com.soltavel.scanbee.widget.MyListView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.trello.lifecycle2.android.lifecycle.AndroidLifecycle;

public class OrderFragment extends BaseLazyFragment implements OrderContract.IOrderView {

    @BindView(R.id.fake_status_bar)
    View fakeStatusBar;
    @BindView(R.id.tv_shop_name)
    TextView tvShopName;
    @BindView(R.id.tv_order_num)
    TextView tvOrderNum;
    @BindView(R.id.tv_table_num)
    TextView tvTableNum;
    @BindView(R.id.tv_person_num)
    TextView tvPersonNum;
    @BindView(R.id.tv_order_time)
    TextView tvOrderTime;
    @BindView(R.id.mlv_dishList)
    MyListView mlvDishList;
    @BindView(R.id.tv_dish_num)
    TextView tvDishNum;
    @BindView(R.id.tv_total_price)
    TextView tvTotalPrice;
    @BindView(R.id.lv_order_layout)
    LinearLayout lvOrderLayout;
    @BindView(R.id.tv_no_order)
    TextView tvNoOrder;
    @BindView(R.id.iv_review_loading)
    ImageView ivReviewLoading;
    @BindView(R.id.tv_order_checking_refresh)
    TextView tvOrderCheckingRefresh;
    @BindView(R.id.order_reviewing)
    LinearLayout orderReviewing;
    @BindView(R.id.tv_reject_reason)
    TextView tvRejectReason;
    @BindView(R.id.tv_to_shop_home)
    TextView tvToShopHome;
    @BindView(R.id.tv_to_previous_order)
    TextView tvToPreviousOrder;
    @BindView(R.id.reject_layout)
    LinearLayout rejectLayout;
    @BindView(R.id.tv_to_pay)
    TextView tvToPay;
    @BindView(R.id.order_num_layout)
    LinearLayout orderNumLayout;
    @BindView(R.id.tv_additional_order)
    TextView tvAdditionalOrder;
    @BindView(R.id.tv_paying_refresh)
    TextView tvPayingRefresh;
    @BindView(R.id.order_paying_layout)
    LinearLayout orderPayingLayout;
    @BindView(R.id.tv_online_pay_num)
    TextView tvOnlinePayNum;
    @BindView(R.id.lv_online_paid_num_layout)
    LinearLayout lvOnlinePaidNumLayout;
    @BindView(R.id.tv_offline_pay_num)
    TextView tvOfflinePayNum;
    @BindView(R.id.lv_offline_paid_num_layout)
    LinearLayout lvOfflinePaidNumLayout;
    @BindView(R.id.tv_need_offline_pay_num)
    TextView tvNeedOfflinePayNum;
    @BindView(R.id.lv_need_offline_pay_layout)
    LinearLayout lvNeedOfflinePayLayout;
    @BindView(R.id.smart_refresh)
    SmartRefreshLayout smartRefresh;
    /**
     * Set by ButterKnife.bind in onCreateView and released in onDestroyView; bound views must not
     * be used after unbinding.
     */
    Unbinder unbinder;
    @BindView(R.id.iv_call_waiter)
    ImageView ivCallWaiter;

    /**
     * Built in initBroad; the receiver instance is kept so onDestroyView can unregister the same
     * object.
     */
    private IntentFilter intentFilter;

    private LocalReceiver receiver;

    private LocalBroadcastManager localBroadcastManager;

    /**
     * Created anew in each onCreateView; every fetch, the waiter call and the order passed to the
     * pay screen go through it.
     */
    private OrderPresenter mOrderPresenter = null;

    /**
     * Replaced by a new adapter on each render that shows a dish list, with the list taken from
     * the order of that render.
     */
    private ShowMenuAdapter mShowMenuAdapter = null;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_order, container, false);
        // Binding must happen before smartRefresh and the other bound views are used below.
        unbinder = ButterKnife.bind(this, view);
        lifecycleProvider = AndroidLifecycle.createLifecycleProvider(this);
        // Registering here pairs with the unregister in onDestroyView, so the receiver lives
        // exactly as long as this view.
        initBroad();
        mOrderPresenter = new OrderPresenter();
        // Attach before the refresh listener is set, since that listener and
        // onFragmentFirstVisibleLoad both call the presenter.
        mOrderPresenter.attachView(this);
        // Only pull-to-refresh is used; its spinner is stopped by showOrderInfo and showNetError.
        smartRefresh.setEnableLoadMore(false);
        smartRefresh.setEnableRefresh(true);
        smartRefresh.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshlayout) {
                mOrderPresenter.getOrderInfo();
            }
        });
        return view;
    }

    private void initBroad() {
        // LocalBroadcastManager delivers only broadcasts sent inside this app's process.
        localBroadcastManager = LocalBroadcastManager.getInstance(getContext());
        intentFilter = new IntentFilter();
        // Both actions lead to the same reload in LocalReceiver.
        intentFilter.addAction("com.soltavel.scanbee.CancelOnLinePayAction");
        intentFilter.addAction("com.soltavel.scanbee.publish.orderStatusChanged");
        receiver = new LocalReceiver();
        localBroadcastManager.registerReceiver(receiver, intentFilter);
    }

    //此方法在onCreateView后调用
    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (localBroadcastManager != null && receiver != null) {
            localBroadcastManager.unregisterReceiver(receiver);
        }
        // Releases the ButterKnife bindings made in onCreateView after the receiver is gone.
        unbinder.unbind();
    }

    @Override
    protected void onFragmentFirstVisibleLoad() {
        // The first fetch is made here rather than in onCreateView; later fetches come from
        // refreshes, buttons and broadcasts.
        mOrderPresenter.getOrderInfo();
    }

    @OnClick({R.id.tv_to_shop_home, R.id.tv_to_pay, R.id.tv_additional_order, R.id.tv_paying_refresh, R.id.tv_order_checking_refresh,R.id.iv_call_waiter})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_to_shop_home:
                // Sets the shared pack flag to false before opening the full menu.
                SPUtil.getInstance().setPack(false);
                startActivity(new Intent(getActivity(), AllMenuActivity.class));
                break;
            case R.id.tv_to_pay:
                Intent orderIntent = new Intent(getActivity(), PayDishSelectActivity.class);
                // Hands over the order the presenter kept from its last fetch, so the pay screen
                // sees that fetch's data, not fresh data.
                orderIntent.putExtra("order", mOrderPresenter.getOrder());
                startActivity(orderIntent);
                break;
            case R.id.tv_additional_order:
                // Same as the shop-home case plus the add-order flag, which is the only difference
                // between these two menu entries.
                SPUtil.getInstance().setPack(false);
                SPUtil.getInstance().setAddOrder(true);
                startActivity(new Intent(getActivity(), AllMenuActivity.class));
                break;
            // Both refresh buttons reload the order the same way a pull-to-refresh does.
            case R.id.tv_paying_refresh:
                mOrderPresenter.getOrderInfo();
                break;
            case R.id.tv_order_checking_refresh:
                mOrderPresenter.getOrderInfo();
                break;
            case R.id.iv_call_waiter:
                callWaiter();
            default:
                break;
        }
    }

    private void callWaiter() {
        // The network call is made only when the user confirms in the dialog, through the listener
        // set below.
        CallWaiterDialog callWaiterDialog = new CallWaiterDialog();
        callWaiterDialog.setArguments(new Bundle());
        callWaiterDialog.show(getActivity().getFragmentManager());
        callWaiterDialog.setOnCallClickListener(new CallWaiterDialog.OnCallClickListener() {
            @Override
            public void onYesClick() {
                mOrderPresenter.callWaiterFromNet();
            }
        });
    }

    @Override
    public void showOrderInfo(HomeOrder order) {
        // Stops the spinner whichever panel follows, including when the fetch was not started by a
        // pull.
        smartRefresh.finishRefresh();
        // The first-check status is tested before the order list, so a rejected or problem order
        // is shown without looking at the list's check or pay states.
        if (order.getFirstCheckStatus() == OrderFirstCheckStatus.FIRST_REJECT) {
            //代表第一次被拒绝了，单独显示拒绝原因.
            showOrderFirstReject(order);
        } else if (order.getFirstCheckStatus() == OrderFirstCheckStatus.FIRST_PROBLEM_ORDER) {
            showProblemOrder(order);
        } else {
            showOrderFirstNotReject(order);
        }
    }

    private void showProblemOrder(HomeOrder order) {
        // get(0) needs a non-empty list; unlike the normal path, no emptiness check runs before
        // this.
        Order firstOrder = order.getHomeOrderList().get(0);
        lvOrderLayout.setVisibility(View.VISIBLE);
        tvNoOrder.setVisibility(View.GONE);
        orderReviewing.setVisibility(View.GONE);
        rejectLayout.setVisibility(View.GONE);
        // With the pay button and paying layout hidden here and add-order made unclickable below,
        // this panel offers neither paying nor adding dishes.
        tvToPay.setVisibility(View.GONE);
        orderPayingLayout.setVisibility(View.GONE);

        tvShopName.setText(firstOrder.getShopName());
        tvOrderNum.setText(firstOrder.getOrderNum());
        tvTableNum.setText(firstOrder.getTableNum());
        tvPersonNum.setText(String.valueOf(firstOrder.getPersonNum()));
        tvOrderTime.setText(firstOrder.getOrderTime());
        tvDishNum.setText(String.valueOf(firstOrder.getDishNum()));
        // Amounts are formatted for the locale by PriceFormatUtil; the three rows below show
        // online paid, offline paid and the amount still unpaid.
        tvTotalPrice.setText(PriceFormatUtil.getLocaleFormatPrice(firstOrder.getOrderPrice()));

        lvOnlinePaidNumLayout.setVisibility(View.VISIBLE);
        tvOnlinePayNum.setText(PriceFormatUtil.getLocaleFormatPrice(firstOrder.getOnLinePayNum()));

        lvOfflinePaidNumLayout.setVisibility(View.VISIBLE);
        tvOfflinePayNum.setText(PriceFormatUtil.getLocaleFormatPrice(firstOrder.getOffLinePayNum()));

        lvNeedOfflinePayLayout.setVisibility(View.VISIBLE);
        tvNeedOfflinePayNum.setText(PriceFormatUtil.getLocaleFormatPrice(firstOrder.getUnPayNum()));

        mShowMenuAdapter = new ShowMenuAdapter(firstOrder.getDishList(), getActivity());
        mlvDishList.setAdapter(mShowMenuAdapter);
        tvAdditionalOrder.setClickable(false);
    }

    private void showOrderFirstNotReject(HomeOrder order) {
        // An empty list means there is no current order, so the no-order panel is shown.
        if (order.getHomeOrderList().isEmpty() || order.getHomeOrderList().size() == 0) {
            Log.e("首页订单", order.getHomeOrderList().toString());
            showNoOrder();
        } else {
            showHomeOrder(order);
        }
    }

    private void showHomeOrder(HomeOrder order) {
        // Only the first order in the list decides the panel; any later entries are not shown.
        Order firstOrder = order.getHomeOrderList().get(0);

        // 0: checking, 1: check passed, 2: rejected
        switch (firstOrder.getHomeOrderCheckState()) {
            case OrderCheckStatus.CHECK_CHECKING:
                showOrderChecking();
                break;
            case OrderCheckStatus.CHECK_PASS:
                showCheckPassed(firstOrder);
                break;
            case OrderCheckStatus.CHECK_REJECT:
                showRejected(firstOrder);
            // Any other check state leaves every view as the previous render set it.
            default:
                break;
        }

    }

    /**
     * Touches only these four views; the pay, paying and amount rows keep their last state.
     */
    private void showNoOrder() {
        lvOrderLayout.setVisibility(View.GONE);
        tvNoOrder.setVisibility(View.VISIBLE);
        orderReviewing.setVisibility(View.GONE);
        rejectLayout.setVisibility(View.GONE);
    }

    /**
     * Unlike showRejected, the reason comes from the HomeOrder and the only way out offered is
     * back to the shop home.
     */
    private void showOrderFirstReject(HomeOrder order) {
        Log.e("第一次被拒绝", "第一次被拒绝");
        lvOrderLayout.setVisibility(View.GONE);
        tvNoOrder.setVisibility(View.GONE);
        orderReviewing.setVisibility(View.GONE);
        rejectLayout.setVisibility(View.VISIBLE);
        tvRejectReason.setText(order.getRejectReason());
        tvToShopHome.setVisibility(View.VISIBLE);
        tvToPreviousOrder.setVisibility(View.GONE);
    }

    /**
     * order is final so the listener below can redraw that same order by its pay status; no reason
     * text is set here, so tvRejectReason keeps what it last held.
     */
    private void showRejected(final Order order) {
        lvOrderLayout.setVisibility(View.GONE);
        tvNoOrder.setVisibility(View.GONE);
        orderReviewing.setVisibility(View.GONE);
        rejectLayout.setVisibility(View.VISIBLE);
        tvToShopHome.setVisibility(View.GONE);
        tvToPreviousOrder.setVisibility(View.VISIBLE);
        // Each call replaces the previous listener, and the click reuses the order of this render
        // rather than fetching again.
        tvToPreviousOrder.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showCheckPassed(order);
            }
        });
    }

    private void showCheckPassed(final Order order) {
        // 0: unpaid, 1/3: fully paid, 2: partly paid, 4: paying
        switch (order.getPayStatus()) {
            case PayStatus.PAY_UNPAID:
                showOrderStatusUnPay(order);
                break;
            case PayStatus.PAY_PART_SUCCESS:
                showOrderStatusPayPartSuccess(order);
                break;
            case PayStatus.PAY_FULL_AMOUNT:
            // Both fully-paid codes share one panel, which is the no-order state.
            case PayStatus.PAY_FULL_SUCCESS_CONFIRM:
                showOrderPayFullSuccess();
                break;
            case PayStatus.PAY_PAYING:
                showOrderStatusPaying(order);
                break;
            // An unknown pay code changes nothing on screen.
            default:
                break;
        }
    }

    /**
     * A paid order is over: the tab shows the no-order state alone.
     */
    private void showOrderPayFullSuccess() {
        showNoOrder();
    }

    /**
     * Same layout as showProblemOrder except that add-order stays clickable here.
     */
    private void showOrderStatusPayPartSuccess(Order order) {
        lvOrderLayout.setVisibility(View.VISIBLE);
        tvNoOrder.setVisibility(View.GONE);
        orderReviewing.setVisibility(View.GONE);
        rejectLayout.setVisibility(View.GONE);
        tvToPay.setVisibility(View.GONE);
        orderPayingLayout.setVisibility(View.GONE);

        tvShopName.setText(order.getShopName());
        tvOrderNum.setText(order.getOrderNum());
        tvTableNum.setText(order.getTableNum());
        tvPersonNum.setText(String.valueOf(order.getPersonNum()));
        tvOrderTime.setText(order.getOrderTime());
        tvDishNum.setText(String.valueOf(order.getDishNum()));
        tvTotalPrice.setText(PriceFormatUtil.getLocaleFormatPrice(order.getOrderPrice()));

        lvOnlinePaidNumLayout.setVisibility(View.VISIBLE);
        tvOnlinePayNum.setText(PriceFormatUtil.getLocaleFormatPrice(order.getOnLinePayNum()));

        lvOfflinePaidNumLayout.setVisibility(View.VISIBLE);
        tvOfflinePayNum.setText(PriceFormatUtil.getLocaleFormatPrice(order.getOffLinePayNum()));

        lvNeedOfflinePayLayout.setVisibility(View.VISIBLE);
        tvNeedOfflinePayNum.setText(PriceFormatUtil.getLocaleFormatPrice(order.getUnPayNum()));

        mShowMenuAdapter = new ShowMenuAdapter(order.getDishList(), getActivity());
        mlvDishList.setAdapter(mShowMenuAdapter);
        tvAdditionalOrder.setClickable(true);
    }

    /**
     * Nothing is paid yet: the paid-amount rows of any earlier render are hidden.
     */
    private void showOrderStatusUnPay(final Order order) {
        lvOrderLayout.setVisibility(View.VISIBLE);
        tvNoOrder.setVisibility(View.GONE);
        orderReviewing.setVisibility(View.GONE);
        rejectLayout.setVisibility(View.GONE);
        lvOnlinePaidNumLayout.setVisibility(View.GONE);
        lvOfflinePaidNumLayout.setVisibility(View.GONE);
        lvNeedOfflinePayLayout.setVisibility(View.GONE);

        // This is the only panel that makes the pay button visible.
        tvToPay.setVisibility(View.VISIBLE);

        orderPayingLayout.setVisibility(View.GONE);

        tvShopName.setText(order.getShopName());
        tvOrderNum.setText(order.getOrderNum());
        tvPersonNum.setText(String.valueOf(order.getPersonNum()));
        tvOrderTime.setText(order.getOrderTime());
        tvDishNum.setText(String.valueOf(order.getDishNum()));
        tvTableNum.setText(order.getTableNum());
        tvTotalPrice.setText(PriceFormatUtil.getLocaleFormatPrice(order.getOrderPrice()));

        mShowMenuAdapter = new ShowMenuAdapter(order.getDishList(), getActivity());
        mlvDishList.setAdapter(mShowMenuAdapter);
        tvAdditionalOrder.setClickable(true);
    }

    /**
     * A payment is in progress: the pay button gives way to the paying layout and its refresh.
     */
    private void showOrderStatusPaying(Order order) {
        // The amount rows are not set here, so their visibility stays as the previous render left
        // it.
        lvOrderLayout.setVisibility(View.VISIBLE);
        tvNoOrder.setVisibility(View.GONE);
        orderReviewing.setVisibility(View.GONE);
        tvToPay.setVisibility(View.GONE);
        rejectLayout.setVisibility(View.GONE);
        orderPayingLayout.setVisibility(View.VISIBLE);

        tvShopName.setText(order.getShopName());
        tvOrderNum.setText(order.getOrderNum());
        tvPersonNum.setText(String.valueOf(order.getPersonNum()));
        tvOrderTime.setText(order.getOrderTime());
        tvDishNum.setText(String.valueOf(order.getDishNum()));
        tvTableNum.setText(order.getTableNum());
        tvTotalPrice.setText(PriceFormatUtil.getLocaleFormatPrice(order.getOrderPrice()));

        mShowMenuAdapter = new ShowMenuAdapter(order.getDishList(), getActivity());
        mlvDishList.setAdapter(mShowMenuAdapter);
        tvAdditionalOrder.setClickable(true);
    }

    private void showOrderChecking() {
        // The order details are hidden while checking; the reviewing panel has its own refresh
        // button handled in onViewClicked.
        lvOrderLayout.setVisibility(View.GONE);
        tvNoOrder.setVisibility(View.GONE);
        orderReviewing.setVisibility(View.VISIBLE);
        rejectLayout.setVisibility(View.GONE);
    }

    @Override
    public void showNetError() {
        // Stops the spinner so a failed pull does not hang; the panel already shown is left
        // unchanged.
        smartRefresh.finishRefresh();
        Toast.makeText(getActivity(), R.string.net_error, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void reLogin() {
        // Clears the saved login flag first; NEW_TASK with CLEAR_TASK then starts LoginActivity as
        // the root of a fresh task, dropping the current activity stack.
        SPUtil.getInstance().setLogin(false);
        Intent intent = new Intent();
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        intent.setClass(getActivity(), LoginActivity.class);
        startActivity(intent);
    }

    /**
     * The loading hooks do nothing here; the pull-to-refresh spinner is the only progress shown.
     */
    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {

    }

    @Override
    public void finishRefresh() {

    }

    /**
     * Public but not part of IOrderView, so a caller needs the concrete fragment type to use it.
     */
    public void showCallSuccess() {
        Toast.makeText(getActivity(), R.string.call_waiter_success, Toast.LENGTH_SHORT).show();
    }


    /**
     * An inner, non-static class so onReceive can reach mOrderPresenter; both registered actions
     * reload the order.
     */
    private class LocalReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            // getAction may return null, so it is checked before equals.
            if (action != null && action.equals("com.soltavel.scanbee.CancelOnLinePayAction")) {
                mOrderPresenter.getOrderInfo();
            }

            if (action != null && action.equals("com.soltavel.scanbee.publish.orderStatusChanged")) {
                mOrderPresenter.getOrderInfo();
            }
        }
    }
}
