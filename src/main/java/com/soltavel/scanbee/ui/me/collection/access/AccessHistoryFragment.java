/*
 * Lists the shops in the access history in a grid. onCreateView binds the grid, creates a
 * lifecycle provider and the presenter, and installs an empty adapter; onFragmentFirstVisibleLoad
 * makes the presenter fetch the list, which comes back through showAccessList. Tapping an item
 * opens that shop's page, and its delete control opens a confirmation dialog whose yes button asks
 * the presenter to delete that shop. The presenter also drives the loading dialog, the error toast
 * and re-login.
 */
package com.soltavel.scanbee.ui.me.collection.access;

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

public class AccessHistoryFragment extends BaseLazyFragment implements AccessContract.IAccessView {

    Unbinder unbinder;
    @BindView(R.id.access_history_gridView)
    GridView accessHistoryGridView;

    private AccessPresenter mAccessPresenter;
    private Dialog loadingDialog;
    private MyCollectionGridAdapter adapter;


    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view=inflater.inflate(R.layout.fragment_access_history,container,false);
        unbinder= ButterKnife.bind(this,view);
        // The provider must exist before any presenter call, because each request reads it to stop
        // at ON_DESTROY.
        lifecycleProvider= AndroidLifecycle.createLifecycleProvider(this);
        mAccessPresenter=new AccessPresenter();
        // Attaching here gives the presenter its view before any load or delete request is made.
        mAccessPresenter.attachView(this);
        initGrid();
        return view;
    }

    private void initGrid() {
        // Starts empty; rows appear once showAccessList supplies data.
        List<MyCollectionGridItem> list=new ArrayList<>();
        adapter=new MyCollectionGridAdapter(getContext(),list);
        accessHistoryGridView.setAdapter(adapter);
        adapter.setOnLayoutClickListener(new MyCollectionGridAdapter.OnLayoutClickListener() {
            @Override
            public void onDeleteClick(View v, List<MyCollectionGridItem> list, int position) {
                DeleteDialogFragment deleteDialogFragment=new DeleteDialogFragment();
                // Takes the android.app.FragmentManager that DeleteDialogFragment.show expects;
                // the listener is set right after, on the same main-thread call, so it is in place
                // before the user can tap yes.
                deleteDialogFragment.show(getActivity().getFragmentManager());
                // 删除足迹
                deleteDialogFragment.setOnDeleteDialogClickListener(new DeleteDialogFragment.OnDeleteDialogClickListener() {
                    // Passes the clicked position on; the presenter uses it to pick the entry from
                    // its own list.
                    @Override
                    public void onDeleteOkClick() {
                        // 取消收藏
                        mAccessPresenter.deleteAccess(list.get(position).getShopId(),position);
                    }
                });
            }

            @Override
            public void onLayoutClick(View v, List<MyCollectionGridItem> list, int position) {
                Intent intent=new Intent(getActivity(), ShopHomeActivity.class);
                // The shop id is sent as the serial number, together with the REQUEST_TYPE_ID
                // type.
                intent.putExtra("shopSerialNumber",list.get(position).getShopId());
                intent.putExtra("type",RequestInfoType.REQUEST_TYPE_ID);
                startActivity(intent);
            }
        });
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }

    @Override
    protected void onFragmentFirstVisibleLoad() {
        // Starts the request whose reply ends in showAccessList, reLogin or showNetError.
        mAccessPresenter.getAccessList();
    }

    @Override
    public void showAccessList(List<MyCollectionGridItem> list) {
        // Sets the new list before notifying, so the grid redraws from it.
        adapter.setList(list);
        adapter.notifyDataSetChanged();
    }

    @Override
    public void showDeleteAccessSuccess() {
        // Receives no list; the grid redraws from the list the adapter already holds.
        adapter.notifyDataSetChanged();
    }

    /**
     * Left empty; nothing here needs finishing after a load.
     */
    @Override
    public void finishRefresh() {

    }

    @Override
    public void showLoading() {
        // Passes an empty message; the dialog is kept so hideLoading can close it.
        loadingDialog= LoadingDialogUtils.createLoadingDialog(getContext(),"");
    }

    @Override
    public void hideLoading() {
        LoadingDialogUtils.closeDialog(loadingDialog);
    }

    @Override
    public void showNetError() {
        Toast.makeText(getActivity(), R.string.net_error,Toast.LENGTH_SHORT).show();
    }

    @Override
    public void reLogin() {
        // Clears the saved login flag before opening the login screen.
        SPUtil.getInstance().setLogin(false);
        Intent intent=new Intent();
        // NEW_TASK with CLEAR_TASK clears the current task, so Back cannot return here from the
        // login screen.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK| Intent.FLAG_ACTIVITY_CLEAR_TASK);
        intent.setClass(getActivity(), LoginActivity.class);
        startActivity(intent);
    }
}
