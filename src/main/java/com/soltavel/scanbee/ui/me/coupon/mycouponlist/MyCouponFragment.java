/*
 * Shows the user's coupons in a vertical list. onCreateView inflates the layout, binds the
 * RecyclerView and creates a presenter for the stored user id. The first time the fragment becomes
 * visible it asks that presenter for coupons, and the presenter calls back into showLoading,
 * showMyCoupon and hideLoading. Tapping an item's check view opens the detail screen with that
 * coupon's shop id and coupon id. reLogin marks the user as logged out and starts the login screen
 * in a fresh task.
 */
package com.soltavel.scanbee.ui.me.coupon.mycouponlist;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.soltavel.scanbee.R;
import com.soltavel.scanbee.base.BaseLazyFragment;
import com.soltavel.scanbee.bean.ShopCoupon;
import com.soltavel.scanbee.ui.login.LoginActivity;
import com.soltavel.scanbee.ui.me.coupon.mycouponinfo.MyCouponInfoActivity;
import com.soltavel.scanbee.utils.LoadingDialogUtils;
import com.soltavel.scanbee.utils.SPUtil;
import com.trello.lifecycle2.android.lifecycle.AndroidLifecycle;

import java.util.List;

public class MyCouponFragment extends BaseLazyFragment implements MyCouponContract.View {
    @BindView(R.id.my_coupon_recycler_view)
    RecyclerView myCouponRecyclerView;

    /**
     * Keeps the binding made in onCreateView so that onDestroyView can release the bound
     * RecyclerView field.
     */
    Unbinder unbinder;

    /**
     * Holds the dialog made by showLoading so that hideLoading closes that same dialog; it stays
     * null until showLoading first runs.
     */
    private Dialog mDialog;
    private MyCouponPresenter mPresenter;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_my_coupon, container, false);
        unbinder = ButterKnife.bind(this, view);

        // Fills the lifecycleProvider field inherited from BaseLazyFragment, tying it to this
        // fragment's lifecycle.
        lifecycleProvider = AndroidLifecycle.createLifecycleProvider(this);

        // The user id is read from SPUtil at this moment, and a new presenter is built each time
        // the view is created.
        mPresenter = new MyCouponPresenter(SPUtil.getInstance().getUserId());
        // The presenter is attached here, before onFragmentFirstVisibleLoad can ask it to load.
        mPresenter.attachView(this);
        return view;
    }

    @Override
    protected void onFragmentFirstVisibleLoad() {
        // Loading starts from the base class's first-visible callback instead of from
        // onCreateView.
        mPresenter.getMyCoupon();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears myCouponRecyclerView after the view goes away; a second unbind on the same
        // binding throws IllegalStateException.
        unbinder.unbind();
    }

    @Override
    public void finishRefresh() {

    }

    @Override
    public void showMyCoupon(List<ShopCoupon> shopCoupons) {
        // Each call builds a new adapter and layout manager, so every delivery replaces the whole
        // list. The adapter keeps the given list itself and does not copy it.
        MyCouponAdapter adapter = new MyCouponAdapter(shopCoupons);
        myCouponRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        myCouponRecyclerView.setAdapter(adapter);
    }

    @Override
    public void showLoading() {
        // The loading dialog is created with an empty message text.
        mDialog = LoadingDialogUtils.createLoadingDialog(getActivity(), "");
    }

    @Override
    public void hideLoading() {
        LoadingDialogUtils.closeDialog(mDialog);
    }

    @Override
    public void showNetError() {
        Toast.makeText(getActivity(), R.string.net_error, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void reLogin() {
        // 设置为未登陆状态
        SPUtil.getInstance().setLogin(false);

        Intent intent = new Intent();
        // Using NEW_TASK together with CLEAR_TASK removes the current task, so pressing Back from
        // the login screen cannot return here.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        intent.setClass(getActivity(), LoginActivity.class);
        startActivity(intent);
    }

    // 个人优惠券适配器
    private class MyCouponAdapter extends RecyclerView.Adapter<MyCouponHolder> {
        /**
         * This is the same list object that was passed to showMyCoupon.
         */
        private List<ShopCoupon> mCoupons;

        MyCouponAdapter(List<ShopCoupon> coupons) {
            mCoupons = coupons;
        }

        @NonNull
        @Override
        public MyCouponHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_my_coupon, parent, false);
            final MyCouponHolder holder = new MyCouponHolder(view);

            // The listener is attached once per holder. It reads the position when the click
            // happens, so a recycled holder opens the coupon it currently shows.
            holder.check.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    int position = holder.getAdapterPosition();
                    MyCouponInfoActivity.activityStart(getActivity(),
                            mCoupons.get(position).getShopId(),
                            mCoupons.get(position).getCouponId());
                }
            });
            return holder;
        }

        @Override
        public void onBindViewHolder(@NonNull MyCouponHolder holder, int position) {
            ShopCoupon coupon = mCoupons.get(position);
            holder.shopName.setText(coupon.getShopName());
            holder.info.setText(coupon.getCouponInfo());
            // Joins the start and end times, e.g. "28/12/2019 - 08/12/2020" for the presenter's
            // entries.
            holder.time.setText(coupon.getStartTime() + " - " + coupon.getEndTime());
        }

        @Override
        public int getItemCount() {
            // An empty list gives zero rows.
            return mCoupons.size();
        }
    }

    // 个人优惠券列表项
    private class MyCouponHolder extends RecyclerView.ViewHolder {
        TextView shopName;
        TextView info;
        TextView time;
        TextView check;

        /**
         * Each of these four ids must exist in item_my_coupon.
         */
        MyCouponHolder(View view) {
            super(view);
            shopName = view.findViewById(R.id.shop_name);
            info = view.findViewById(R.id.info);
            time = view.findViewById(R.id.time);
            check = view.findViewById(R.id.check);
        }
    }
}
