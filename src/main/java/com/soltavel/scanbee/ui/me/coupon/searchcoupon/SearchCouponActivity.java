/*
 * Shows a search box over a list of shops and opens a shop's coupon page when a row is tapped.
 * Pressing the keyboard's action key with non-blank text passes the trimmed text to
 * SearchCouponPresenter, which calls back showLoading, hideLoading and showShopInfo on this view.
 * showShopInfo refills mShops, the list the adapter was built on, so the ListView redraws.
 * Clearing the box empties the list, the cancel text closes the screen, and reLogin sends the user
 * to the login screen in a fresh task.
 */
package com.soltavel.scanbee.ui.me.coupon.searchcoupon;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.soltavel.scanbee.R;
import com.soltavel.scanbee.adapter.SearchCouponAdapter;
import com.soltavel.scanbee.base.BaseActivity;
import com.soltavel.scanbee.bean.Shop;
import com.soltavel.scanbee.ui.login.LoginActivity;
import com.soltavel.scanbee.ui.me.coupon.shophome.HomeCouponActivity;
import com.soltavel.scanbee.utils.LoadingDialogUtils;
import com.soltavel.scanbee.utils.SPUtil;
import com.soltavel.scanbee.utils.StatusBarUtil;
import com.trello.lifecycle2.android.lifecycle.AndroidLifecycle;

import java.util.ArrayList;
import java.util.List;

public class SearchCouponActivity extends BaseActivity implements SearchCouponContract.View {

    @BindView(R.id.search_edit)
    EditText searchEdit;
    @BindView(R.id.search_cancel)
    TextView searchCancel;
    @BindView(R.id.search_list)
    ListView searchList;

    /**
     * Created and attached in onCreate; any method below that sends a search relies on that having
     * happened first.
     */
    private SearchCouponPresenter mPresenter;
    private SearchCouponAdapter mAdapter;
    /**
     * Owned by this activity and handed once to the adapter, so it must be changed in place with
     * clear and addAll, never reassigned, or the adapter and the row-click lookup would read
     * different lists.
     */
    private List<Shop> mShops = new ArrayList<>();
    /**
     * Holds the most recent loading dialog; each showLoading call overwrites it, so hideLoading
     * closes only the latest one.
     */
    private Dialog mDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_search_coupon);
        StatusBarUtil.setColor(this, getResources().getColor(R.color.colorYellow), 0);
        StatusBarUtil.setLightMode(this);
        // Must run after setContentView so the bound views exist in the inflated layout, and
        // before the listeners below touch searchEdit or searchList.
        ButterKnife.bind(this);
        lifecycleProvider = AndroidLifecycle.createLifecycleProvider(this);
        mPresenter = new SearchCouponPresenter();
        // The presenter calls back through the attached view, so attaching has to come before any
        // search can be sent.
        mPresenter.attachView(this);

        mAdapter = new SearchCouponAdapter(this, mShops);
        searchList.setAdapter(mAdapter);
        searchList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // position indexes mShops directly, which matches the tapped row only because the
                // adapter shows this same list.
                HomeCouponActivity.activityStart(SearchCouponActivity.this, mShops.get(position).getShopId());
            }
        });
        searchEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Clearing the box, or leaving only spaces, empties the results. Non-blank edits
                // leave the shown results alone until the next search replaces them.
                if (searchEdit.getText().toString().trim().isEmpty()){
                    mShops.clear();
                    mAdapter.notifyDataSetChanged();
                }
            }
        });

        searchEdit.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Returning false for blank input leaves the action unhandled, so no search is
                // sent and the keyboard stays up.
                if (searchEdit.getText().toString().trim().isEmpty())
                    return false;
                mPresenter.getShopInfo(searchEdit.getText().toString().trim());
                // The keyboard is hidden after the search is sent so it does not cover the results
                // list.
                InputMethodManager inputManager = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);//隐藏键盘
                inputManager.hideSoftInputFromWindow(searchEdit.getWindowToken(), 0);
                return true;
            }
        });
    }

    @Override
    public void finishRefresh() {
    }

    @Override
    public void showShopInfo(List<Shop> shops) {
        // Replaces what is shown with this search's results.
        mShops.clear();
        mShops.addAll(shops);
        mAdapter.notifyDataSetChanged();
    }

    @Override
    public void showLoading() {
        mDialog = LoadingDialogUtils.createLoadingDialog(this, "");
    }

    @Override
    public void hideLoading() {
        LoadingDialogUtils.closeDialog(mDialog);
    }

    @Override
    public void showNetError() {
        Toast.makeText(this, R.string.net_error, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void reLogin() {
        SPUtil.getInstance().setLogin(false);//清除登录状态
        Intent intent = new Intent();
        // CLEAR_TASK together with NEW_TASK starts the login screen in a cleared task, removing
        // this activity and the rest of the back stack so Back cannot return here.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        intent.setClass(this, LoginActivity.class);
        startActivity(intent);
    }

    @OnClick({R.id.search_cancel})
    public void onViewClicked() {
        finish();
    }
}
