/*
 * Runs the buffet ordering screen: a horizontal category strip above a vertical dish list, with a
 * count badge on the cart icon. onCreate binds the views, registers a local broadcast receiver and
 * builds both lists. It then creates a BuffetPresenter and asks it for the menu, passing on the
 * totalNum extra. The presenter answers through the IBuffetView callbacks, and plus, minus and
 * note actions go back to it. A broadcast from the cart screen makes the presenter refresh the
 * dish data. Tapping a category smooth-scrolls the dish list to that category's first dish.
 */
package com.soltavel.scanbee.ui.menu.buffet;

import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.content.LocalBroadcastManager;
import android.support.v7.widget.CardView;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.LinearSmoothScroller;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.soltavel.scanbee.R;
import com.soltavel.scanbee.adapter.BuffetCategoryAdapter;
import com.soltavel.scanbee.adapter.BuffetMenuListAdapter;
import com.soltavel.scanbee.base.BaseActivity;
import com.soltavel.scanbee.bean.Category;
import com.soltavel.scanbee.bean.Dish;
import com.soltavel.scanbee.bean.DishNoteItem;
import com.soltavel.scanbee.ui.login.LoginActivity;
import com.soltavel.scanbee.ui.menu.note.DishNoteDialog;
import com.soltavel.scanbee.ui.menu.shopcar.ShopCarActivity;
import com.soltavel.scanbee.utils.LoadingDialogUtils;
import com.soltavel.scanbee.utils.SPUtil;
import com.soltavel.scanbee.utils.StatusBarUtil;
import com.trello.lifecycle2.android.lifecycle.AndroidLifecycle;

import java.util.ArrayList;
import java.util.List;

import q.rorbin.badgeview.QBadgeView;

/**
 * 自助点菜界面
 */


public class BuffetActivity extends BaseActivity implements BuffetCategoryAdapter.OnCategoryItemClickListener ,
        BuffetMenuListAdapter.OnBuffetMenuClickListener, BuffetContract.IBuffetView{

    /**
     * Filled by ButterKnife.bind in onCreate; every method that touches these views relies on that
     * call having run.
     */
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_buffet_name)
    TextView tvBuffetName;
    @BindView(R.id.iv_shop_car)
    ImageView ivShopCar;
    @BindView(R.id.rv_buffet_category)
    RecyclerView rvBuffetCategory;
    @BindView(R.id.tv_commit)
    TextView tvCommit;
    @BindView(R.id.cv_commit)
    CardView cvCommit;
    @BindView(R.id.rv_buffet_menu)
    RecyclerView rvBuffetMenu;

    private BuffetCategoryAdapter mBuffetCategoryAdapter;
    private BuffetMenuListAdapter mBuffetMenuListAdapter;
    /**
     * Kept as a field so onCategoryItemClick can start smooth scrolls on the dish list.
     */
    private LinearLayoutManager mMenuLayoutManager;
    //菜单坐标
    private List<Integer> mTitleIndex;
    //角标
    private QBadgeView badgeView;
    private BuffetPresenter mBuffetPresenter;
    private LocalReceiver receiver;
    private IntentFilter intentFilter;
    private LocalBroadcastManager localBroadcastManager;
    /**
     * Holds the dialog from the latest showLoading, so hideLoading and showNetError close that
     * same dialog.
     */
    private Dialog loadingDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_buffet);
        StatusBarUtil.setColor(this, getResources().getColor(R.color.colorWhite) ,0);
        StatusBarUtil.setLightMode(this);
        // Must come before initBadgeView and initRecyclerView, which use the bound cart icon and
        // list views.
        ButterKnife.bind(this);
        lifecycleProvider = AndroidLifecycle.createLifecycleProvider(this);
        // Defaults to 0 when the caller passes no totalNum extra; the value goes unchanged to
        // getBuffetMenu.
        int totalNum = getIntent().getIntExtra("totalNum", 0);
        initBroad();
        initBadgeView();
        initRecyclerView();
        tvBuffetName.setText(SPUtil.getInstance().getShopName());
        mBuffetPresenter = new BuffetPresenter();
        // attachView comes before getBuffetMenu so the presenter has a view to report the menu to.
        mBuffetPresenter.attachView(this);
        mBuffetPresenter.getBuffetMenu(totalNum);
    }

    private void initRecyclerView(){
        // Both adapters start with empty lists, which showBuffetCategory and showBuffetMenu later
        // replace.
        mBuffetCategoryAdapter = new BuffetCategoryAdapter(new ArrayList<Category>(), this);
        rvBuffetCategory.setAdapter(mBuffetCategoryAdapter);
        LinearLayoutManager categoryLayoutManager = new LinearLayoutManager(this);
        categoryLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        rvBuffetCategory.setLayoutManager(categoryLayoutManager);
        mBuffetCategoryAdapter.setOnCategoryItemClickListener(this);

        mBuffetMenuListAdapter = new BuffetMenuListAdapter(new ArrayList<Dish>(), this);
        rvBuffetMenu.setAdapter(mBuffetMenuListAdapter);
        mMenuLayoutManager = new LinearLayoutManager(this);
        mMenuLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        rvBuffetMenu.setLayoutManager(mMenuLayoutManager);
        mBuffetMenuListAdapter.setOnBuffetMenuClickListener(this);
    }

    private void initBadgeView() {
        badgeView = new QBadgeView(this);
        badgeView.setBadgeTextColor(Color.parseColor("#000000"));
        badgeView.setBadgeBackgroundColor(Color.parseColor("#ffcc33"));
        badgeView.setBadgeTextSize(12, true);
        badgeView.setGravityOffset(12, 0, true);//设置内偏移
        // Exact mode shows the full count rather than a capped label.
        badgeView.setExactMode(true);
        badgeView.setShowShadow(false);//不显示阴影
        badgeView.setBadgeGravity(Gravity.END | Gravity.TOP);//位置右上角
        // Attaches the badge to the cart icon, so the numbers from updateTotal appear at its top
        // end corner.
        badgeView.bindTarget(ivShopCar);
    }

    private void initBroad() {
        localBroadcastManager = LocalBroadcastManager.getInstance(this);
        intentFilter = new IntentFilter();
        // Only the cart screen's action is accepted, and LocalBroadcastManager keeps these
        // broadcasts inside the app.
        intentFilter.addAction(ShopCarActivity.action);
        receiver = new LocalReceiver();
        localBroadcastManager.registerReceiver(receiver, intentFilter);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Paired with the registration in onCreate, so a destroyed activity no longer forwards
        // refreshes to its presenter.
        localBroadcastManager.unregisterReceiver(receiver);
    }

    @Override
    public void showBuffetCategory(List<Category> dataList ) {
        mBuffetCategoryAdapter.setDataList(dataList);
        mBuffetCategoryAdapter.notifyDataSetChanged();
    }

    @Override
    public void showBuffetMenu(List<Dish> dataList) {
        // mTitleIndex records where each run of dishes sharing a second-level category name
        // begins: names A, A, B, B, B, C give [0, 2, 5]. Each dish is compared only with the one
        // before it, so the list must arrive grouped by category for each category to get exactly
        // one entry.
        mTitleIndex = new ArrayList<>();
        mTitleIndex.clear();
        for (int i = 0; i < dataList.size(); i++) {
            if (i == 0) {
                mTitleIndex.add(i);
            } else if(!dataList.get(i).getCategorySecondName().equals(dataList.get(i-1).getCategorySecondName())) {
                mTitleIndex.add(i);
            }
        }
        mBuffetMenuListAdapter.setDataList(dataList);
        mBuffetMenuListAdapter.notifyDataSetChanged();
        // Requests the selected-dish count from the presenter once the new list is in place.
        mBuffetPresenter.getSelectedTotalNum();
    }

    @Override
    public void onBuffetMenuItemClick(View view, List<Dish> data, int position) {

    }

    @Override
    public void showDishNoteDialog(Dish dish) {
        // The dish travels to the dialog as a serializable argument under the key dish. On
        // confirm, the callback hands the presenter the dish, the typed note and the chosen tabs.
        DishNoteDialog dishNoteDialog = new DishNoteDialog();
        Bundle bundle = new Bundle();
        bundle.putSerializable("dish", dish);
        dishNoteDialog.setArguments(bundle);
        dishNoteDialog.show(getFragmentManager());
        dishNoteDialog.setCallback(new DishNoteDialog.Callback() {
            @Override
            public void onOkClick(Dish dish, String result, List<DishNoteItem> selectTabs) {
              mBuffetPresenter.addSelectedNoteBuffetToCar(dish, result, selectTabs);
            }
        });
    }

    @Override
    public void showReachUpperLimit() {
        Toast.makeText(this, R.string.buffet_buffet_up_limit, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void updateMenu() {
        // Redraws every row from the adapter's current list; no new list is supplied.
        mBuffetMenuListAdapter.notifyDataSetChanged();
    }

    @Override
    public void showNotMinus() {
        Toast.makeText(this, R.string.buffet_can_not_minus, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void updateTotal(int totalNum) {
        // Sets the count shown on the cart badge.
        badgeView.setBadgeNumber(totalNum);
    }

    @Override
    public void finishRefresh() {

    }

    @Override
    public void onCategoryItemClick(View view, int position) {
        Log.e("titleIndex", mTitleIndex.toString());
        // Using the run starts, tapping category 1 with [0, 2, 5] scrolls to dish 2. The mapping
        // relies on the category strip listing categories in the same order as the dish runs.
        if (!mTitleIndex.isEmpty()) {
            TopSmoothScroller topScroller = new TopSmoothScroller(this);
            topScroller.setTargetPosition(mTitleIndex.get(position));
            mMenuLayoutManager.startSmoothScroll(topScroller);
        }
    }

    @Override
    public void onBuffetMenuMinusClick(View view, List<Dish> data, int position) {
        // Both handlers take the dish at the tapped position from the adapter's list and leave the
        // cart change to the presenter.
        Dish dish = data.get(position);
        mBuffetPresenter.minusBuffetDishFromCar(dish);
    }

    @Override
    public void onBuffetMenuPlusClick(View view, List<Dish> data, int position) {
        Dish dish = data.get(position);
        mBuffetPresenter.addBuffetDishToCarClick(dish);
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
        LoadingDialogUtils.closeDialog(loadingDialog);
        Toast.makeText(this, R.string.net_error, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void reLogin() {
        Intent intent = new Intent();
        // NEW_TASK together with CLEAR_TASK removes every activity in the task, so going back from
        // the login screen cannot return to this menu.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        intent.setClass(this, LoginActivity.class);
        startActivity(intent);
    }

    @OnClick({R.id.iv_back, R.id.iv_shop_car, R.id.cv_commit})
    public void onViewClicked(View view) {
        // Back closes the screen; the cart icon and the commit card both open the cart screen.
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.iv_shop_car:
                startActivity(new Intent(this, ShopCarActivity.class));
                break;
            case R.id.cv_commit:
                Intent intent = new Intent(this, ShopCarActivity.class);
                startActivity(intent);
        }
    }


    /**
     * Scrolls so the target item lines up with the start of the list instead of merely coming into
     * view, which puts a category's first dish at the top.
     */
    private  class TopSmoothScroller extends LinearSmoothScroller {

        TopSmoothScroller(Context context) {
            super(context);
        }

        @Override protected int getVerticalSnapPreference() {
            return LinearSmoothScroller.SNAP_TO_START;// 将item位置置于顶部
        }
        @Override protected int getHorizontalSnapPreference() {
            return SNAP_TO_START;
        }
    }

    private class LocalReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            // The null check covers intents with no action; only the cart action triggers a
            // refresh of the presenter's dish data.
            if (action != null && action.equals(ShopCarActivity.action)) {
                mBuffetPresenter.updateBuffetDishDataSet();
            }
        }
    }

}
