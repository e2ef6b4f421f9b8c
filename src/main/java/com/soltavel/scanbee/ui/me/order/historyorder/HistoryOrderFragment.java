/*
 * Shows the user's past orders in a list that loads through the lazy first-visible hook.
 * onCreateView creates and attaches a HistoryOrderPresenter, and list taps and delete taps are
 * forwarded to it. Results come back through the view callbacks, which close the loading dialog
 * and refresh the adapter. Tapping an order opens a details screen, and returning from it with
 * result 1002 reloads the list. A token-expiry response clears the login flag and restarts the
 * task at the login screen.
 */
package com.soltavel.scanbee.ui.me.order.historyorder;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.soltavel.scanbee.R;
import com.soltavel.scanbee.adapter.HistoryOrderListAdapter;
import com.soltavel.scanbee.base.BaseLazyFragment;
import com.soltavel.scanbee.bean.Order;
import com.soltavel.scanbee.ui.login.LoginActivity;
import com.soltavel.scanbee.ui.me.order.historyorderdetails.HistoryOrderDetailsActivity;
import com.soltavel.scanbee.utils.LoadingDialogUtils;
import com.soltavel.scanbee.utils.SPUtil;
import com.trello.lifecycle2.android.lifecycle.AndroidLifecycle;

import java.util.ArrayList;
import java.util.List;

public class HistoryOrderFragment extends BaseLazyFragment implements HistoryOrderListAdapter.OnHistoryOrderClickListener
        , HistoryOrderContract.IHistoryOrderView {
    @BindView(R.id.history_order_list)
    ListView historyOrderList;
    /**
     * Returned by ButterKnife.bind and released in onDestroyView.
     */
    Unbinder unbinder;

    private HistoryOrderListAdapter adapter;
    private HistoryOrderPresenter mHistoryOrderPresenter;
    private Dialog loadingDialog;
    @BindView(R.id.tv_no_order)
    TextView tvNoOrder;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_history_order, container, false);
        unbinder = ButterKnife.bind(this, view);
        // The presenter binds its requests to this provider's ON_DESTROY event, so the provider
        // must be set before any request starts.
        lifecycleProvider = AndroidLifecycle.createLifecycleProvider(this);
        mHistoryOrderPresenter = new HistoryOrderPresenter();
        mHistoryOrderPresenter.attachView(this);
        adapter = new HistoryOrderListAdapter(getContext(), new ArrayList<>());
        adapter.setOnHistoryOrderClickListener(this);
        historyOrderList.setAdapter(adapter);
        // While the adapter is empty, the no-order text shows in place of the list. This covers
        // the time before data arrives and any load or delete that leaves zero orders.
        historyOrderList.setEmptyView(tvNoOrder);
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }

    @Override
    protected void onFragmentFirstVisibleLoad() {
        // The first fetch is started from the lazy-load hook, not from onCreateView.
        mHistoryOrderPresenter.getHistoryOrderList();
    }

    @Override
    public void onHistoryOrderClick(View view, List<Order> orderList, int position) {
        Intent intent = new Intent(getActivity(), HistoryOrderDetailsActivity.class);
        intent.putExtra("order", orderList.get(position));
        // 1001 is the request code that onActivityResult checks for.
        startActivityForResult(intent, 1001);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A reload happens only when request 1001 returns 1002. Any other result, including a
        // plain back press (RESULT_CANCELED, 0), leaves the list unchanged.
        if (requestCode == 1001 && resultCode == 1002) {
            Log.e("删除后返回", "");
            mHistoryOrderPresenter.getHistoryOrderList();
        }
    }

    @Override
    public void onHistoryOrderDeleteClick(View view, List<Order> orderList, int position) {
        // The Order object itself is passed, so after the server confirms, the presenter can
        // remove that same object from its list.
        mHistoryOrderPresenter.deleteHistoryOrder(orderList.get(position), position);
    }

    @Override
    public void showLoading() {
        // The returned dialog is kept so the hide, error and list callbacks can close it.
        loadingDialog = LoadingDialogUtils.createLoadingDialog(getContext(), "");
    }

    @Override
    public void hideLoading() {
        LoadingDialogUtils.closeDialog(loadingDialog);
    }

    @Override
    public void showNetError() {
        LoadingDialogUtils.closeDialog(loadingDialog);
        Toast.makeText(getActivity(), R.string.net_error, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void reLogin() {
        SPUtil.getInstance().setLogin(false);
        Intent intent = new Intent();
        // NEW_TASK combined with CLEAR_TASK drops the current back stack, so Back from the login
        // screen cannot return to these screens.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        intent.setClass(getActivity(), LoginActivity.class);
        startActivity(intent);
    }

    @Override
    public void finishRefresh() {
    }

    @Override
    public void showHistoryOrderList(List<Order> orderList) {
        LoadingDialogUtils.closeDialog(loadingDialog);
        // Both success callbacks replace the adapter's list and redraw it. The empty view covers a
        // result with no orders.
        adapter.setList(orderList);
        adapter.notifyDataSetChanged();
    }

    @Override
    public void deleteSuccess(List<Order> orderList) {
        LoadingDialogUtils.closeDialog(loadingDialog);
        adapter.setList(orderList);
        adapter.notifyDataSetChanged();
    }
}
