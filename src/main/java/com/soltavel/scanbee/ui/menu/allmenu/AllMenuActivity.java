/*
 * Ordering menu screen. The presenter attached in onCreate loads the first-level categories (the
 * takeaway set in pack mode), second-level categories and dish lists, and the show and update
 * methods here put them into three RecyclerViews and the bottom totals. Plus and minus taps go to
 * the presenter with the dish and its own first-level position. The combo and details screens
 * report back through onActivityResult, and cart changes made on the cart screen arrive as a local
 * broadcast. mCategoryFirstPosition holds the shown first-level category; it picks the bottom bar
 * and is passed for combo results.
 */
package com.soltavel.scanbee.ui.menu.allmenu;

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
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.soltavel.scanbee.R;
import com.soltavel.scanbee.adapter.CategoryFirstAdapter;
import com.soltavel.scanbee.adapter.CategorySecondAdapter;
import com.soltavel.scanbee.adapter.MenuListAdapter;
import com.soltavel.scanbee.base.BaseActivity;
import com.soltavel.scanbee.bean.Category;
import com.soltavel.scanbee.bean.Dish;
import com.soltavel.scanbee.bean.DishNoteItem;
import com.soltavel.scanbee.constant.DishType;
import com.soltavel.scanbee.ui.login.LoginActivity;
import com.soltavel.scanbee.ui.menu.MinusBuffetItemDialog;
import com.soltavel.scanbee.ui.menu.buffet.BuffetActivity;
import com.soltavel.scanbee.ui.menu.combo.ComboActivity;
import com.soltavel.scanbee.ui.menu.commit.CommitOrderActivity;
import com.soltavel.scanbee.ui.menu.details.DishDetailsActivity;
import com.soltavel.scanbee.ui.menu.note.DishNoteDialog;
import com.soltavel.scanbee.ui.menu.shopcar.ShopCarActivity;
import com.soltavel.scanbee.utils.LoadingDialogUtils;
import com.soltavel.scanbee.utils.PriceFormatUtil;
import com.soltavel.scanbee.utils.SPUtil;
import com.soltavel.scanbee.utils.ShopCarUtil;
import com.soltavel.scanbee.utils.StatusBarUtil;
import com.trello.lifecycle2.android.lifecycle.AndroidLifecycle;

import java.util.ArrayList;
import java.util.List;

import q.rorbin.badgeview.QBadgeView;

/**
 * 全部菜品界面：一级分类（单点 0、套餐 1、自助 2），单点的二级分类，以及菜品列表。
 * 外带模式（SPUtil.isPack）读取外带分类。自助分类下显示"开始点自助"的底栏。
 */
public class AllMenuActivity extends BaseActivity implements AllMenuContract.IAllMenuView,
        CategoryFirstAdapter.OnCategoryFirstItemClickListener, CategorySecondAdapter.OnCategorySecondItemClickListener,
        MenuListAdapter.OnSingleNumEditClickListener, MenuListAdapter.OnComboNumEditClickListener,
        MenuListAdapter.OnBuffetNumEditClickListener {

    /**
     * onActivityResult acts on REQUEST_COMBO only when the result code is RESULT_COMBO, and on
     * REQUEST_DETAILS only with RESULT_DETAILS.
     */
    private static final int REQUEST_COMBO = 1001;
    /**
     * Public so another class can name it as its result code; any other code returned for
     * REQUEST_COMBO is ignored.
     */
    public static final int RESULT_COMBO = 1002;
    private static final int REQUEST_DETAILS = 1003;
    public static final int RESULT_DETAILS = 1004;

    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_shop_name)
    TextView tvShopName;
    @BindView(R.id.iv_shop_car)
    ImageView ivShopCar;
    @BindView(R.id.rv_class_first)
    RecyclerView rvClassFirst;
    @BindView(R.id.rv_class_second)
    RecyclerView rvClassSecond;
    @BindView(R.id.rv_class_three)
    RecyclerView rvClassThree;
    @BindView(R.id.tv_total_num)
    TextView tvTotalNum;
    @BindView(R.id.lv_commit_1)
    LinearLayout lvCommit1;
    @BindView(R.id.tv_total_price)
    TextView tvTotalPrice;
    @BindView(R.id.cv_commit)
    CardView cvCommit;
    @BindView(R.id.tv_commit)
    TextView tvCommit;
    @BindView(R.id.lv_commit_buffet)
    LinearLayout lvCommitBuffet;
    @BindView(R.id.cv_start_buffet)
    CardView cvStartBuffet;
    @BindView(R.id.tv_start_buffet)
    TextView tvStartBuffet;
    @BindView(R.id.tv_buffet_total_num)
    TextView tvBuffetTotalNum;
    @BindView(R.id.tv_buffet_total_price)
    TextView tvBuffetTotalPrice;
    @BindView(R.id.cv_buffet_commit)
    CardView cvBuffetCommit;
    @BindView(R.id.tv_buffet_commit)
    TextView tvBuffetCommit;
    @BindView(R.id.lv_layout)
    LinearLayout lvLayout;
    @BindView(R.id.tv_error)
    TextView tvError;

    /**
     * Created and attached in onCreate, before the first category request, and detached in
     * onDestroy.
     */
    private AllMenuPresenter mAllMenuPresenter;
    private CategoryFirstAdapter mCategoryFirstAdapter;
    private CategorySecondAdapter mCategorySecondAdapter;
    private MenuListAdapter mMenuListAdapter;
    private LinearLayoutManager mMenuLayoutManager;
    /**
     * Replaced by the list passed to showCategory. Until then it is empty, which showNetError uses
     * to choose the full error page.
     */
    private List<Category> mCategoryFirst = new ArrayList<>();
    /**
     * Replaced in showMenu, so it and the adapter hold the same list; the scroll listener and
     * onCategorySecondItemClick index it by adapter position.
     */
    private List<Dish> mMenuList = new ArrayList<>();
    // 当前选中的一级分类位置
    private int mCategoryFirstPosition = 0;
    private QBadgeView badgeView;
    private LocalBroadcastManager localBroadcastManager;
    private LocalReceiver receiver;
    private Dialog loadingDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_all_menu);
        StatusBarUtil.setColor(this, getResources().getColor(R.color.colorWhite), 0);
        StatusBarUtil.setLightMode(this);
        ButterKnife.bind(this);
        lifecycleProvider = AndroidLifecycle.createLifecycleProvider(this);
        // Registered before the first load, so cart broadcasts are handled from the start;
        // onDestroy unregisters the receiver.
        initBroad();
        initBadgeView();
        initRecyclerView();
        tvShopName.setText(SPUtil.getInstance().getShopName());
        mAllMenuPresenter = new AllMenuPresenter();
        mAllMenuPresenter.attachView(this);
        // Pack mode only decides which category request is made at start.
        if (SPUtil.getInstance().isPack()) {
            mAllMenuPresenter.getPackMenuCategory();
        } else {
            mAllMenuPresenter.getMenuCategory();
        }
    }

    private void initBadgeView() {
        badgeView = new QBadgeView(this);
        badgeView.setBadgeTextColor(Color.parseColor("#000000"));
        badgeView.setBadgeBackgroundColor(Color.parseColor("#ffcc33"));
        badgeView.setBadgeTextSize(12, true);
        badgeView.setGravityOffset(12, 0, true);
        badgeView.setExactMode(true);
        badgeView.setShowShadow(false);
        badgeView.setBadgeGravity(Gravity.END | Gravity.TOP);
        // The badge sits on the cart icon; updateTotal and updateBuffetTotal set its number.
        badgeView.bindTarget(ivShopCar);
    }

    private void initRecyclerView() {
        mCategoryFirstAdapter = new CategoryFirstAdapter(mCategoryFirst, this);
        mCategoryFirstAdapter.setOnCategoryFirstItemClickListener(this);
        rvClassFirst.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        rvClassFirst.setAdapter(mCategoryFirstAdapter);

        // The second-level list gets its adapter later, in showCategorySecond, and is empty until
        // then.
        rvClassSecond.setLayoutManager(new LinearLayoutManager(this));

        mMenuListAdapter = new MenuListAdapter(mMenuList, this);
        mMenuListAdapter.setOnSingleNumEditClickListener(this);
        mMenuListAdapter.setOnComboNumEditClickListener(this);
        mMenuListAdapter.setOnBuffetNumEditClickListener(this);
        mMenuLayoutManager = new LinearLayoutManager(this);
        rvClassThree.setLayoutManager(mMenuLayoutManager);
        rvClassThree.setAdapter(mMenuListAdapter);
        // 显示单点菜单时，让二级分类跟随第一个可见菜品
        rvClassThree.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                // Only single-dish lists have second-level categories to follow. The empty check
                // also keeps get(0) from running on an empty list.
                if (!mMenuList.isEmpty() && mMenuList.get(0).getDishType() == DishType.DISH_SINGLE) {
                    // Runs on every scroll step with the index of the first visible dish, for
                    // example 0 when the list is at its top.
                    mAllMenuPresenter.getCategorySecondPosition(mCategoryFirstPosition, mMenuLayoutManager.findFirstVisibleItemPosition());
                }
            }
        });
    }

    /**
     * 购物车在其他界面改变时（ShopCarActivity 发出）刷新菜单数量
     */
    private void initBroad() {
        localBroadcastManager = LocalBroadcastManager.getInstance(this);
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction(ShopCarActivity.action);
        receiver = new LocalReceiver();
        localBroadcastManager.registerReceiver(receiver, intentFilter);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregisters the receiver added in initBroad and detaches the presenter, so neither calls
        // into this destroyed screen.
        localBroadcastManager.unregisterReceiver(receiver);
        mAllMenuPresenter.detachView();
    }

    private boolean isCurrentType(String type) {
        // The bounds check returns false instead of throwing when no categories are loaded or the
        // position is past the end.
        return mCategoryFirstPosition < mCategoryFirst.size() && type.equals(mCategoryFirst.get(mCategoryFirstPosition).getId());
    }

    /**
     * 选中一级分类：自助显示自助底栏，其他显示普通底栏，然后加载该分类的菜单
     */
    private void selectCategoryFirst(int position) {
        mCategoryFirstPosition = position;
        // "2" is the buffet category id, so only that category swaps the normal bottom bar for the
        // buffet bar.
        boolean isBuffet = isCurrentType("2");
        lvCommitBuffet.setVisibility(isBuffet ? View.VISIBLE : View.GONE);
        lvCommit1.setVisibility(isBuffet ? View.GONE : View.VISIBLE);
        // Sends the category id and position; the dish handlers later use each dish's own
        // getCategoryFirstPosition, not this field.
        mAllMenuPresenter.getMenu(mCategoryFirst.get(position).getId(), position);
    }

    @Override
    public void showCategory(List<Category> first, List<Category> second) {
        lvLayout.setVisibility(View.VISIBLE);
        tvError.setVisibility(View.GONE);
        // selectCategoryFirst(0) reads this field right after, so first must hold at least one
        // category.
        mCategoryFirst = first;
        mCategoryFirstAdapter.setDataList(first);
        mCategoryFirstAdapter.notifyDataSetChanged();
        // The second-level column is filled before the first category is selected and its menu
        // requested.
        showCategorySecond(second);
        selectCategoryFirst(0);
    }

    @Override
    public void showCategorySecond(List<Category> second) {
        // 每次换新的适配器，选中状态从第一项开始
        mCategorySecondAdapter = new CategorySecondAdapter(second, this);
        mCategorySecondAdapter.setOnCategorySecondItemClickListener(this);
        rvClassSecond.setAdapter(mCategorySecondAdapter);
        // An empty second-level list hides the column entirely.
        rvClassSecond.setVisibility(second.isEmpty() ? View.GONE : View.VISIBLE);
    }

    @Override
    public void showMenu(List<Dish> dishList) {
        // The field and the adapter share this list, so adapter positions index mMenuList
        // directly.
        mMenuList = dishList;
        mMenuListAdapter.setDataList(dishList);
        mMenuListAdapter.notifyDataSetChanged();
        // Each new list starts at its top instead of keeping the previous list's scroll offset.
        mMenuLayoutManager.scrollToPosition(0);
    }

    @Override
    public void updateMenu() {
        // Only redraws the rows; the list itself is kept, so this fits changes made to the dishes
        // already in it.
        mMenuListAdapter.notifyDataSetChanged();
    }

    @Override
    public void updateCategoryFirst() {
        mCategoryFirstAdapter.notifyDataSetChanged();
    }

    @Override
    public void updateCategorySecond() {
        // Null until the first showCategorySecond, when no second-level list exists to redraw.
        if (mCategorySecondAdapter != null) {
            mCategorySecondAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void updateCategorySecondCheckedStatus(int categorySecondPosition) {
        // Skips a position past the current adapter's end, and does nothing before the first
        // showCategorySecond.
        if (mCategorySecondAdapter != null && categorySecondPosition < mCategorySecondAdapter.getItemCount()) {
            mCategorySecondAdapter.updateStatus(categorySecondPosition);
        }
    }

    @Override
    public void updateTotal(int totalNum, double totalPrice) {
        // Both bottom bars set the same badge, so it shows whichever total was updated last.
        badgeView.setBadgeNumber(totalNum);
        tvTotalNum.setText(String.valueOf(totalNum));
        tvTotalPrice.setText(PriceFormatUtil.getLocaleFormatPrice(totalPrice));
    }

    @Override
    public void updateBuffetTotal(int totalNum, double totalPrice) {
        badgeView.setBadgeNumber(totalNum);
        tvBuffetTotalNum.setText(String.valueOf(totalNum));
        tvBuffetTotalPrice.setText(PriceFormatUtil.getLocaleFormatPrice(totalPrice));
    }

    @Override
    public void showNotMinus() {
        Toast.makeText(this, R.string.main_menu_not_minus, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void showNotLowerPrevious() {
        Toast.makeText(this, R.string.main_menu_not_lower_previous, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void showDishNote(Dish dish) {
        DishNoteDialog dishNoteDialog = new DishNoteDialog();
        Bundle bundle = new Bundle();
        bundle.putSerializable("dish", dish);
        dishNoteDialog.setArguments(bundle);
        // show runs before setCallback.
        dishNoteDialog.show(getFragmentManager());
        // 加入购物车的是菜单里的这道菜，它的数量随之更新
        dishNoteDialog.setCallback(new DishNoteDialog.Callback() {
            @Override
            public void onOkClick(Dish selected, String result, List<DishNoteItem> selectTabs) {
                // The selected argument is not used; the captured dish and its own first-level
                // position go to the presenter with the note text and tags.
                mAllMenuPresenter.addSingleDishToCar(dish, result, selectTabs, dish.getCategoryFirstPosition());
            }
        });
    }

    @Override
    public void showClearAllBuffetDishDialog(Dish dish) {
        MinusBuffetItemDialog minusBuffetItemDialog = new MinusBuffetItemDialog();
        // The listener is attached after show; MinusBuffetItemDialog reads it only when yes is
        // clicked.
        minusBuffetItemDialog.show(getFragmentManager());
        minusBuffetItemDialog.setOnMinusBuffetItemDialogClickListener(new MinusBuffetItemDialog.OnMinusBuffetItemDialogClickListener() {
            @Override
            public void onMinusBuffetItemOkClick() {
                // Runs only on yes; no closes the dialog and leaves the cart as it was.
                mAllMenuPresenter.clearAllBuffetDishFromCar(dish, dish.getCategoryFirstPosition());
            }
        });
    }

    @Override
    public void onCategoryFirstItemClick(View view, List<Category> data, int position) {
        selectCategoryFirst(position);
    }

    /**
     * 菜单滚动到该二级分类的第一道菜
     */
    @Override
    public void onCategorySecondItemClick(View view, List<Category> data, int position) {
        // Scrolls to the first dish with a matching second-level id. For example, ids A, A, B put
        // B's first dish at index 2, which moves to the top. With no match, the list does not
        // move.
        String id = data.get(position).getId();
        for (int i = 0; i < mMenuList.size(); i++) {
            if (id.equals(mMenuList.get(i).getCategorySecondId())) {
                mMenuLayoutManager.scrollToPositionWithOffset(i, 0);
                break;
            }
        }
    }

    @Override
    public void onSingleMinusClick(View view, List<Dish> dataList, int position) {
        Dish dish = dataList.get(position);
        // The dish's own first-level position is passed, so the presenter updates counts for the
        // category the dish belongs to.
        mAllMenuPresenter.minusSingleDishFromCar(dish, dish.getCategoryFirstPosition());
    }

    @Override
    public void onSinglePlusClick(View view, List<Dish> dataList, int position) {
        Dish dish = dataList.get(position);
        mAllMenuPresenter.addSingleDishClick(dish, dish.getCategoryFirstPosition());
    }

    @Override
    public void onSingleItemClick(View view, List<Dish> dataList, int position) {
        Intent intent = new Intent(this, DishDetailsActivity.class);
        intent.putExtra("dish", dataList.get(position));
        // Only a RESULT_DETAILS answer makes onActivityResult refresh the single-dish data.
        startActivityForResult(intent, REQUEST_DETAILS);
    }

    @Override
    public void onComboMinusClick(View view, List<Dish> dataList, int position) {
        Dish dish = dataList.get(position);
        mAllMenuPresenter.minusComboItemFromCar(dish, dish.getCategoryFirstPosition());
    }

    /**
     * 套餐需要先在套餐界面选菜，返回 1002 后再计数
     */
    @Override
    public void onComboPlusClick(View view, List<Dish> dataList, int position) {
        Intent intent = new Intent(this, ComboActivity.class);
        intent.putExtra("combo", dataList.get(position));
        // The list position travels to ComboActivity and comes back in the result, which is how
        // onActivityResult knows which combo to count.
        intent.putExtra("position", position);
        startActivityForResult(intent, REQUEST_COMBO);
    }

    @Override
    public void onBuffetMinusClick(View view, List<Dish> dataList, int position) {
        Dish dish = dataList.get(position);
        mAllMenuPresenter.minusBuffetItemFromCar(dish, dish.getCategoryFirstPosition());
    }

    @Override
    public void onBuffetPlusClick(View view, List<Dish> dataList, int position) {
        Dish dish = dataList.get(position);
        mAllMenuPresenter.addBuffetItemToCar(dish, dish.getCategoryFirstPosition());
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_COMBO && resultCode == RESULT_COMBO && data != null) {
            // Uses the current first-level position and the returned list position, with 0 if the
            // extra is missing.
            mAllMenuPresenter.addComboItemToCar(mCategoryFirstPosition, data.getIntExtra("position", 0));
        } else if (requestCode == REQUEST_DETAILS && resultCode == RESULT_DETAILS) {
            // Any other request and result pair, including a cancelled screen, changes nothing.
            mAllMenuPresenter.updateSingleMenuDataSet();
        }
    }

    @OnClick({R.id.iv_back, R.id.iv_shop_car, R.id.cv_commit, R.id.cv_start_buffet, R.id.cv_buffet_commit})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.iv_shop_car:
                // With an empty cart, the cart icon does nothing.
                if (ShopCarUtil.getInstance().getTotalNum() > 0) {
                    startActivity(new Intent(this, ShopCarActivity.class));
                }
                break;
            case R.id.cv_commit:
            case R.id.cv_buffet_commit:
                // The commit buttons of both bottom bars share this check, and an empty dish list
                // leaves both without effect.
                if (!ShopCarUtil.getInstance().getDishList().isEmpty()) {
                    startActivity(new Intent(this, CommitOrderActivity.class));
                }
                break;
            case R.id.cv_start_buffet:
                // 自助菜品的数量上限按自助人数计算，先选人数
                int buffetNum = ShopCarUtil.getInstance().getBuffetTotalNum();
                // A count of zero shows a hint instead; otherwise BuffetActivity gets the count as
                // totalNum.
                if (buffetNum > 0) {
                    Intent intent = new Intent(this, BuffetActivity.class);
                    intent.putExtra("totalNum", buffetNum);
                    startActivity(intent);
                } else {
                    Toast.makeText(this, R.string.main_menu_no_buffet, Toast.LENGTH_SHORT).show();
                }
                break;
        }
    }

    @Override
    public void showLoading() {
        // 分类请求的 loading 可能还在，先关掉再开新的
        LoadingDialogUtils.closeDialog(loadingDialog);
        loadingDialog = LoadingDialogUtils.createLoadingDialog(this, "");
    }

    @Override
    public void hideLoading() {
        // Also safe before any dialog exists if closeDialog accepts null, as showLoading relies on
        // when it first runs.
        LoadingDialogUtils.closeDialog(loadingDialog);
    }

    @Override
    public void showNetError() {
        LoadingDialogUtils.closeDialog(loadingDialog);
        // 分类都没拿到时显示错误页
        if (mCategoryFirst.isEmpty()) {
            lvLayout.setVisibility(View.GONE);
            tvError.setVisibility(View.VISIBLE);
        }
        Toast.makeText(this, R.string.net_error, Toast.LENGTH_SHORT).show();
    }

    /**
     * The screen binds no refresh view, so there is nothing to stop here.
     */
    @Override
    public void finishRefresh() {
    }

    @Override
    public void reLogin() {
        SPUtil.getInstance().setLogin(false);
        Intent intent = new Intent();
        // NEW_TASK together with CLEAR_TASK removes every activity in the task, this one included,
        // before LoginActivity starts.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        intent.setClass(this, LoginActivity.class);
        startActivity(intent);
    }

    private class LocalReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            // Rebuilds the menu quantities from the cart each time ShopCarActivity announces a
            // change.
            if (ShopCarActivity.action.equals(intent.getAction())) {
                mAllMenuPresenter.updateAllMenuDataSet();
            }
        }
    }
}
