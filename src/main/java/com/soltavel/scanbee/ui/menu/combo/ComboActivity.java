/*
 * Screen for filling one combo: it reads the combo Dish and its list position from the Intent, and
 * ComboPresenter loads the combo's groups. The presenter calls back showComboCategory for a
 * horizontal strip of groups and showComboMenu, which inflates one section per group into the
 * scroll view. Dish taps go to the presenter, which may open the note dialog, refresh the lists or
 * report the upper limit. On commit, if the presenter accepts the combo into the cart, the
 * position is returned to AllMenuActivity as RESULT_COMBO.
 */
package com.soltavel.scanbee.ui.menu.combo;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.CardView;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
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
import com.soltavel.scanbee.adapter.ComboCategoryAdapter;
import com.soltavel.scanbee.adapter.ComboMenuAdapter;
import com.soltavel.scanbee.base.BaseActivity;
import com.soltavel.scanbee.bean.ComboGroup;
import com.soltavel.scanbee.bean.Dish;
import com.soltavel.scanbee.bean.DishNoteItem;
import com.soltavel.scanbee.ui.login.LoginActivity;
import com.soltavel.scanbee.ui.menu.allmenu.AllMenuActivity;
import com.soltavel.scanbee.ui.menu.note.DishNoteDialog;
import com.soltavel.scanbee.ui.menu.shopcar.ShopCarActivity;
import com.soltavel.scanbee.utils.LoadingDialogUtils;
import com.soltavel.scanbee.utils.PriceFormatUtil;
import com.soltavel.scanbee.utils.ShopCarUtil;
import com.soltavel.scanbee.utils.StatusBarUtil;
import com.soltavel.scanbee.widget.MyListView;
import com.trello.lifecycle2.android.lifecycle.AndroidLifecycle;

import java.util.List;

import q.rorbin.badgeview.QBadgeView;

public class ComboActivity extends BaseActivity implements ComboContract.IComboView, ComboCategoryAdapter.OnComboCategoryClick {

    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_combo_name)
    TextView tvComboName;
    @BindView(R.id.iv_shop_car)
    ImageView ivShopCar;
    @BindView(R.id.rv_combo_category)
    RecyclerView rvComboCategory;
    @BindView(R.id.nv_combo_menu)
    NestedScrollView nvComboMenu;
    @BindView(R.id.lin_content)
    LinearLayout linContent;
    @BindView(R.id.tv_total_price)
    TextView tvTotalPrice;
    @BindView(R.id.cv_commit)
    CardView cvCommit;

    /**
     * Created in showComboCategory; updateMenu calls it, so showComboCategory has to run before
     * any dish is selected.
     */
    private ComboCategoryAdapter mComboCategoryAdapter;

    /**
     * Set by showLoading and closed by hideLoading or showNetError.
     */
    private Dialog loadingDialog;
    private ComboPresenter mComboPresenter;
    private QBadgeView badgeView;
    /**
     * Position from the Intent, 0 if absent, handed back unchanged in the commit result.
     */
    private int mComboIndex;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_combo);
        StatusBarUtil.setColor(this, getResources().getColor(R.color.colorWhite),0);
        StatusBarUtil.setLightMode(this);
        ButterKnife.bind(this);
        // Set before the presenter is attached and started, so it is in place if the presenter
        // reads it from the view while building its request.
        lifecycleProvider = AndroidLifecycle.createLifecycleProvider(this);
        initBadgeView();
        // The Intent must carry a Dish under "combo"; without it the getDishName call fails.
        Dish dish = (Dish) getIntent().getSerializableExtra("combo");
        mComboIndex = getIntent().getIntExtra("position", 0);
        tvComboName.setText(dish.getDishName());
        mComboPresenter = new ComboPresenter();
        mComboPresenter.attachView(this);
        mComboPresenter.getComboMenu(dish);
    }

    /**
     * The badge sits at the top end corner of the cart icon and, in exact mode, shows the full
     * number passed by updateTotal.
     */
    private void initBadgeView() {
        badgeView = new QBadgeView(this);
        badgeView.setBadgeTextColor(Color.parseColor("#000000"));
        badgeView.setBadgeBackgroundColor(Color.parseColor("#ffcc33"));
        badgeView.setBadgeTextSize(12, true);
        badgeView.setGravityOffset(10, 0, true);
        badgeView.setExactMode(true);
        badgeView.setShowShadow(false);
        badgeView.setBadgeGravity(Gravity.END | Gravity.TOP);
        badgeView.bindTarget(ivShopCar);
    }

    /**
     * Scrolls the menu to the group at index. This relies on the scroll view's first child being
     * the LinearLayout whose children are the group sections added in order by showComboMenu, so
     * child index equals group index; the logged value is the section's top offset in pixels.
     */
    @Override
    public void onComboCategoryClick(int index) {
        LinearLayout linearLayout = (LinearLayout) nvComboMenu.getChildAt(0);
        View itemView = linearLayout.getChildAt(index);
        int top = itemView.getTop();
        Log.e("index", String.valueOf(top));
        nvComboMenu.fling(0);
        nvComboMenu.smoothScrollTo(0, top);
    }

    /**
     * Group strip with a horizontal layout manager; this activity is registered as its click
     * listener, which drives onComboCategoryClick.
     */
    @Override
    public void showComboCategory(List<ComboGroup> comboGroupList) {
        mComboCategoryAdapter = new ComboCategoryAdapter(comboGroupList, this);
        rvComboCategory.setAdapter(mComboCategoryAdapter);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        rvComboCategory.setLayoutManager(layoutManager);
        mComboCategoryAdapter.setOnComboCategoryClick(this);
    }

    /**
     * Adds one inflated section per group to linContent, in list order, each with its own
     * ComboMenuAdapter. Each click listener captures its own group and adapter, so a tap at pos
     * selects that group's pos-th dish and gives the presenter the adapter to refresh. It ends by
     * asking the presenter for the total so price and badge show at once.
     */
    @Override
    public void showComboMenu(List<ComboGroup> comboGroupList) {
        for (int i = 0; i < comboGroupList.size(); i++) {
            View rootView = View.inflate(this, R.layout.item_combo_menu, null);
            TextView tvGroupName = rootView.findViewById(R.id.tv_combo_category);
            MyListView mlvComboList = rootView.findViewById(R.id.mlv_combo_list);
            tvGroupName.setText(comboGroupList.get(i).getCategoryName());
            final ComboMenuAdapter comboMenuAdapter = new ComboMenuAdapter(ComboActivity.this, comboGroupList.get(i));
            mlvComboList.setAdapter(comboMenuAdapter);
            final ComboGroup currentGroup = comboGroupList.get(i);
            comboMenuAdapter.setOnComboItemClickListener(new ComboMenuAdapter.OnComboItemClickListener() {
                @Override
                public void onComboItemClick(View v, int pos) {
                    mComboPresenter.selectComboDish(currentGroup, currentGroup.getDishList().get(pos), comboMenuAdapter);
                }
            });
            linContent.addView(rootView);
        }
        mComboPresenter.updateTotal();
    }

    /**
     * Opens DishNoteDialog with the combo dish as its "dish" argument. On OK the note text and
     * items go to the presenter with the group and adapter from the original tap; the Dish passed
     * to onOkClick is not used, comboDish is.
     */
    @Override
    public void showDishNoteDialog(ComboGroup comboGroup, ComboMenuAdapter comboMenuAdapter, Dish comboDish) {
        DishNoteDialog noteFragment = new DishNoteDialog();
        Bundle bundle = new Bundle();
        bundle.putSerializable("dish", comboDish);
        noteFragment.setArguments(bundle);
        noteFragment.show(getFragmentManager());
        noteFragment.setCallback(new DishNoteDialog.Callback() {
            @Override
            public void onOkClick(Dish dish, String selectedNoteStr, List<DishNoteItem> selectedList) {
                mComboPresenter.selectComboDishWithNote(comboGroup, comboDish, comboMenuAdapter, selectedNoteStr, selectedList);
            }
        });
    }

    @Override
    public void showReachUpperLimit() {
        Toast.makeText(this, R.string.combo_up_limit, Toast.LENGTH_SHORT).show();
    }

    /**
     * Refreshes both the tapped group's list and the group strip.
     */
    @Override
    public void updateMenu(ComboMenuAdapter comboMenuAdapter) {
        comboMenuAdapter.notifyDataSetChanged();
        mComboCategoryAdapter.notifyDataSetChanged();
    }

    /**
     * total is formatted for the locale by PriceFormatUtil, and totalNum goes on the cart badge.
     */
    @Override
    public void updateTotal(double total, int totalNum) {
        tvTotalPrice.setText(PriceFormatUtil.getLocaleFormatPrice(total));
        badgeView.setBadgeNumber(totalNum);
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

    /**
     * Starts LoginActivity in a new task with the existing task cleared, so back cannot return to
     * this screen.
     */
    @Override
    public void reLogin() {
        Intent intent = new Intent();
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        intent.setClass(ComboActivity.this, LoginActivity.class);
        startActivity(intent);
    }

    /**
     * Left empty on this screen.
     */
    @Override
    public void finishRefresh() {
    }

    /**
     * The cart screen opens only when the cart holds at least one item. Commit closes the screen
     * with a result only when addComboToCar returns true; otherwise the screen stays open.
     */
    @OnClick({R.id.iv_back, R.id.iv_shop_car, R.id.cv_commit})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.iv_shop_car:
                if (ShopCarUtil.getInstance().getTotalNum() > 0) {
                    startActivity(new Intent(this, ShopCarActivity.class));
                }
                break;
            case R.id.cv_commit:
                if (mComboPresenter.addComboToCar()) {
                    Intent intent = new Intent();
                    intent.putExtra("position", mComboIndex);
                    setResult(AllMenuActivity.RESULT_COMBO, intent);
                    finish();
                }
                break;
        }
    }
}
