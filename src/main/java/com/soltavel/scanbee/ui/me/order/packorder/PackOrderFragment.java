/*
 * Lists the user's pack orders in a ListView and shows a no-order text when the adapter is empty.
 * onCreateView binds the views, sets up the lifecycle provider and presenter, and attaches an
 * empty adapter. Each onResume asks the presenter to reload, and the presenter calls back into
 * showLoading, showPackOrderList, showNetError or reLogin. Tapping a row opens the order's detail
 * screen, and the cancel action opens CancelReserveOrderDialog with that shop's phone number.
 */
package com.soltavel.scanbee.ui.me.order.packorder;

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
import com.soltavel.scanbee.adapter.ReservationOrderListAdapter;
import com.soltavel.scanbee.base.BaseLazyFragment;
import com.soltavel.scanbee.bean.Order;
import com.soltavel.scanbee.ui.login.LoginActivity;
import com.soltavel.scanbee.ui.me.order.packorderdetails.PackOrderDetailActivity;
import com.soltavel.scanbee.utils.LoadingDialogUtils;
import com.soltavel.scanbee.utils.SPUtil;
import com.trello.lifecycle2.android.lifecycle.AndroidLifecycle;

import java.util.ArrayList;
import java.util.List;

public class PackOrderFragment extends BaseLazyFragment implements PackOrderContract.IPackOrderView, ReservationOrderListAdapter.OnReservationOrderClickListener {
    @BindView(R.id.reservation_order_list)
    ListView reservationOrderList;
    @BindView(R.id.tv_no_order)
    TextView tvNoOrder;
    Unbinder unbinder;
    private ReservationOrderListAdapter adapter;
    private Dialog loadingDialog;
    private PackOrderPresenter mPackOrderPresenter;


    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_pack_order, container, false);
        unbinder = ButterKnife.bind(this, view);
        // This must be set before any request, because the presenter reads it to end its
        // subscription on ON_DESTROY.
        lifecycleProvider = AndroidLifecycle.createLifecycleProvider(this);
        mPackOrderPresenter = new PackOrderPresenter();
        // Attached here so the presenter already has this view when onResume starts the first
        // load.
        mPackOrderPresenter.attachView(this);
        // The ListView shows tvNoOrder whenever the adapter has no rows, including before the
        // first response arrives.
        reservationOrderList.setEmptyView(tvNoOrder);

        // Starts with an empty list, and showPackOrderList supplies the fetched one.
        adapter = new ReservationOrderListAdapter(getContext(), new ArrayList<>());
        reservationOrderList.setAdapter(adapter);
        adapter.setOnReservationOrderClickListener(this);
        return view;
    }

    @Override
    protected void onFragmentFirstVisibleLoad() {

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs on every resume, so coming back from the detail screen reloads the list.
        mPackOrderPresenter.getPackOrderList();
    }

    @Override
    public void showPackOrderList(List<Order> packOrderList) {
        adapter.setList(packOrderList);
        // Without this notification the ListView keeps drawing the old rows.
        adapter.notifyDataSetChanged();
    }

    @Override
    public void showLoading() {
        // Kept in a field so hideLoading closes this same dialog.
        loadingDialog = LoadingDialogUtils.createLoadingDialog(getContext(), "");
    }

    @Override
    public void hideLoading() {
        LoadingDialogUtils.closeDialog(loadingDialog);
    }

    @Override
    public void showNetError() {
        Toast.makeText(getActivity(), R.string.net_error, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void reLogin() {
        SPUtil.getInstance().setLogin(false);
        Intent intent = new Intent();
        // NEW_TASK together with CLEAR_TASK clears the existing task, so pressing back on the
        // login screen does not return here.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        intent.setClass(getActivity(), LoginActivity.class);
        startActivity(intent);
    }

    @Override
    public void onReservationItemClick(View view, List<Order> data, int position) {
        //点击item跳转到打包订单详情页面
        Intent intent = new Intent(getActivity(), PackOrderDetailActivity.class);
        // position indexes data, the adapter's list, and the order id is sent under the
        // "packOrderId" key.
        intent.putExtra("packOrderId", data.get(position).getOrderId());
        startActivity(intent);
    }

    @Override
    public void finishRefresh() {

    }

    @Override
    public void onCancelClick(View view, List<Order> data, int position) {
        Log.e(data.get(position).getShopPhoneNum(),data.get(position).getShopPhoneNum());
        CancelReserveOrderDialog cancelReserveOrderDialog = new CancelReserveOrderDialog();
        Bundle bundle = new Bundle();
        // This key must match the one CancelReserveOrderDialog reads in onCreateView.
        bundle.putString("shopPhoneNum", data.get(position).getShopPhoneNum());
        cancelReserveOrderDialog.setArguments(bundle);
        // Uses the activity's platform FragmentManager because the dialog extends
        // android.app.DialogFragment, not the support class.
        cancelReserveOrderDialog.show(getActivity().getFragmentManager(), "");
    }
}
