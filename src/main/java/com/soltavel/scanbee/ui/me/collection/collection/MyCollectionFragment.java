/*
 * Shows the user's collected dishes in a grid and drives a presenter that fetches and deletes
 * them. When its view is created, the fragment builds the presenter and an adapter with an empty
 * list. It requests data on first visible load and receives results through the view callbacks. A
 * delete tap goes through a confirmation dialog before reaching the presenter, while a tap on the
 * rest of an item opens that dish's shop.
 */
package com.soltavel.scanbee.ui.me.collection.collection;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.soltavel.scanbee.R;
import com.soltavel.scanbee.adapter.MyCollectionGridAdapter;
import com.soltavel.scanbee.base.BaseLazyFragment;
import com.soltavel.scanbee.bean.MyCollectionGridItem;
import com.soltavel.scanbee.constant.RequestInfoType;
import com.soltavel.scanbee.ui.login.LoginActivity;
import com.soltavel.scanbee.ui.me.collection.DeleteDialogFragment;
import com.soltavel.scanbee.ui.shop.ShopHomeActivity;
import com.soltavel.scanbee.utils.LoadingDialogUtils;
import com.soltavel.scanbee.utils.SPUtil;
import com.trello.lifecycle2.android.lifecycle.AndroidLifecycle;

import java.util.ArrayList;
import java.util.List;

public class MyCollectionFragment extends BaseLazyFragment implements MyCollectionContract.IMyCollectionView {

    Unbinder unbinder;
    @BindView(R.id.my_collection_gridView)
    GridView myCollectionGridView;
    /**
     * Holds the dialog from the latest showLoading so hideLoading can close it.
     */
    private Dialog loadingDialog;
    private MyCollectionPresenter myCollectionPresenter;
    private MyCollectionGridAdapter adapter;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View inflate = inflater.inflate(R.layout.fragment_my_collection, container, false);
        // Binding must come before initGrid, which uses myCollectionGridView; the field is null
        // until bound.
        unbinder = ButterKnife.bind(this, inflate);
        // Assigned before the presenter makes any request, because each request composes
        // mView.lifecycleProvider so it ends at ON_DESTROY.
        lifecycleProvider = AndroidLifecycle.createLifecycleProvider(this);
        myCollectionPresenter = new MyCollectionPresenter();
        myCollectionPresenter.attachView(this);
        initGrid();
        return inflate;
    }

    private void initGrid() {
        List<MyCollectionGridItem> list = new ArrayList<>();
        // The grid starts empty; showCollectionList replaces the list once the presenter's load
        // succeeds.
        adapter = new MyCollectionGridAdapter(getContext(), list);
        myCollectionGridView.setAdapter(adapter);
        adapter.setOnLayoutClickListener(new MyCollectionGridAdapter.OnLayoutClickListener() {
            @Override
            public void onDeleteClick(View view, List<MyCollectionGridItem> list, int position) {
                DeleteDialogFragment deleteDialogFragment = new DeleteDialogFragment();
                // The delete request is sent only from onDeleteOkClick, so nothing is removed
                // until the user confirms in the dialog.
                deleteDialogFragment.show(getActivity().getFragmentManager());
                deleteDialogFragment.setOnDeleteDialogClickListener(new DeleteDialogFragment.OnDeleteDialogClickListener() {
                    @Override
                    public void onDeleteOkClick() {
                        // position indexes the adapter's list, and the presenter looks up the same
                        // position in its own list, so both lists must be in the same order.
                        myCollectionPresenter.deleteDishCollect(list.get(position).getFoodId(), position);
                    }
                });
            }

            @Override
            public void onLayoutClick(View view, List<MyCollectionGridItem> list, int position) {
                // Opens the shop that owns the tapped dish, passing its shop id as
                // shopSerialNumber together with REQUEST_TYPE_ID as the type extra.
                Intent intent = new Intent(getActivity(), ShopHomeActivity.class);
                intent.putExtra("shopSerialNumber", list.get(position).getShopId());
                intent.putExtra("type", RequestInfoType.REQUEST_TYPE_ID);
                startActivity(intent);
            }
        });
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Releases the bound grid view; a second unbind on the same binding throws, so this runs
        // once per created view.
        unbinder.unbind();
    }

    @Override
    protected void onFragmentFirstVisibleLoad() {
        // The grid stays empty until the result of this load reaches showCollectionList.
        myCollectionPresenter.getCollectionList();
    }

    @Override
    public void showCollectionList(List<MyCollectionGridItem> list) {
        adapter.setList(list);
        adapter.notifyDataSetChanged();
    }

    @Override
    public void showDeleteDishSuccess() {
        // Before calling this, the presenter removes the deleted item from the list it passed to
        // showCollectionList, so here only a redraw is requested.
        adapter.notifyDataSetChanged();
    }

    @Override
    public void showLoading() {
        // Creates a new dialog on each call; only the latest one is kept for hideLoading.
        loadingDialog = LoadingDialogUtils.createLoadingDialog(getActivity(), "");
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
        // Marks the user as logged out before opening login. NEW_TASK with CLEAR_TASK starts
        // LoginActivity in a fresh task and removes the existing activities, so back cannot return
        // here.
        SPUtil.getInstance().setLogin(false);
        Intent intent = new Intent();
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        intent.setClass(getActivity(), LoginActivity.class);
        startActivity(intent);
    }

    /**
     * Implements IBaseView; this fragment has nothing tied to a refresh, so the method does
     * nothing.
     */
    @Override
    public void finishRefresh() {

    }

}
