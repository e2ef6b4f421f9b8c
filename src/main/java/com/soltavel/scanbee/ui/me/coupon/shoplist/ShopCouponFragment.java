/*
 * Shows shops with their coupon counts in a vertical list and opens a shop's coupon screen when a
 * row is tapped. onCreateView inflates and binds the layout, then attaches a ShopCouponPresenter.
 * Loading starts from the base class's first-visible hook, and the presenter answers through
 * showLoading, showShopCoupon and hideLoading. reLogin clears the saved login flag and replaces
 * the whole task with the login screen.
 */
package com.soltavel.scanbee.ui.me.coupon.shoplist;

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
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.soltavel.scanbee.R;
import com.soltavel.scanbee.base.BaseLazyFragment;
import com.soltavel.scanbee.bean.Shop;
import com.soltavel.scanbee.ui.login.LoginActivity;
import com.soltavel.scanbee.ui.me.coupon.shophome.HomeCouponActivity;
import com.soltavel.scanbee.utils.LoadingDialogUtils;
import com.soltavel.scanbee.utils.SPUtil;
import com.trello.lifecycle2.android.lifecycle.AndroidLifecycle;

import java.util.List;

public class ShopCouponFragment extends BaseLazyFragment implements ShopCouponContract.View {

    private static final String TAG = "ShopCouponFragment";

    @BindView(R.id.shop_coupon_recycler_view)
    RecyclerView shopCouponRecyclerView;
    /**
     * Returned by ButterKnife.bind. onDestroyView uses it to null the bound views, so it must be
     * set before the view is destroyed.
     */
    Unbinder unbinder;

    private ShopCouponPresenter mPresenter;
    private Dialog mDialog;


    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_shop_coupon, container, false);
        unbinder = ButterKnife.bind(this, view);
        lifecycleProvider = AndroidLifecycle.createLifecycleProvider(this);
        mPresenter = new ShopCouponPresenter();
        // The presenter must be attached before onFragmentFirstVisibleLoad calls getShopCoupon,
        // because that call reports back through this view straight away via showLoading.
        mPresenter.attachView(this);
        return view;
    }

    @Override
    protected void onFragmentFirstVisibleLoad() {
        mPresenter.getShopCoupon();
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }

    @Override
    public void showShopCoupon(List<Shop> shops) {
        // Each call builds a fresh adapter and layout manager over the given list instead of
        // updating an existing one. With an empty list the RecyclerView simply shows no rows.
        ShopCouponAdapter adapter = new ShopCouponAdapter(shops);
        shopCouponRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        shopCouponRecyclerView.setAdapter(adapter);
    }



    @Override
    public void showLoading() {
        // Only the latest dialog is held in mDialog, and hideLoading closes that one.
        mDialog = LoadingDialogUtils.createLoadingDialog(getActivity(), "");
    }

    @Override
    public void finishRefresh() {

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
        SPUtil.getInstance().setLogin(false);
        Intent intent = new Intent();
        // NEW_TASK combined with CLEAR_TASK discards every activity in the current task, so back
        // navigation cannot return here once the login page is open.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        intent.setClass(getActivity(), LoginActivity.class);
        startActivity(intent);
    }

    /**
     * Keeps the list it was built with and reads it on every bind and every click, so the rows
     * follow that list's contents.
     */
    private class ShopCouponAdapter extends RecyclerView.Adapter<ShopCouponHolder>{

        private List<Shop> mShops;

        ShopCouponAdapter(List<Shop> shops){
            mShops = shops;
        }

        @NonNull
        @Override
        public ShopCouponHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_shop_coupon, parent, false);
            final ShopCouponHolder holder = new ShopCouponHolder(view);
            // The listener is set once, when the holder is created. Holders are rebound to other
            // rows while scrolling, so the row is looked up at click time through
            // getAdapterPosition rather than captured here.
            holder.mView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    int position = holder.getAdapterPosition();
                    HomeCouponActivity.activityStart(getActivity(), mShops.get(position).getShopId());
                }
            });
            return holder;
        }

        @Override
        public void onBindViewHolder(@NonNull ShopCouponHolder holder, int position) {
            Shop shop = mShops.get(position);
            // shopImgId is a drawable resource ID, for example the presenter's R.mipmap.icon_logo.
            holder.shopImg.setImageResource(shop.getShopImgId());
            holder.shopName.setText(shop.getShopName());
            holder.couponNum.setText(shop.getCouponNum());
        }

        @Override
        public int getItemCount() {
            return mShops.size();
        }
    }

    /**
     * Finds the row's image and two text views once, so binding a recycled row needs no further
     * findViewById calls.
     */
    private class ShopCouponHolder extends RecyclerView.ViewHolder{

        View mView;
        ImageView shopImg;
        TextView shopName;
        TextView couponNum;

        ShopCouponHolder(View view){
            super(view);
            mView = view;
            shopImg = view.findViewById(R.id.shop_img);
            shopName = view.findViewById(R.id.shop_name);
            couponNum = view.findViewById(R.id.coupon_num);
        }
    }

}
