/*
 * Shows the dishes currently in the shared cart, with their total count and price, and submits
 * them as an order through CommitOrderPresenter. The presenter reports each result back through
 * the view callbacks here. onCreate binds the views, creates the lifecycle provider that the
 * presenter uses to tie its requests to ON_DESTROY, attaches itself and loads the list; onRestart
 * loads it again. The submit card picks pack, add-order or normal submission from stored flags.
 * Pack success opens the payment method screen, the other two successes clear the task and open
 * the main screen, and a login failure clears the task and opens login. loadingDialog is shared
 * between the show and hide callbacks.
 */
package com.soltavel.scanbee.ui.menu.commit;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.CardView;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.soltavel.scanbee.R;
import com.soltavel.scanbee.adapter.ShowMenuAdapter;
import com.soltavel.scanbee.base.BaseActivity;
import com.soltavel.scanbee.bean.Dish;
import com.soltavel.scanbee.ui.login.LoginActivity;
import com.soltavel.scanbee.ui.main.MainActivity;
import com.soltavel.scanbee.ui.pay.OnLinePayActivity;
import com.soltavel.scanbee.ui.pay.paymethod.PayMethodActivity;
import com.soltavel.scanbee.utils.LoadingDialogUtils;
import com.soltavel.scanbee.utils.PriceFormatUtil;
import com.soltavel.scanbee.utils.SPUtil;
import com.soltavel.scanbee.utils.ShopCarUtil;
import com.soltavel.scanbee.utils.StatusBarUtil;
import com.trello.lifecycle2.android.lifecycle.AndroidLifecycle;

import java.util.List;

public class CommitOrderActivity extends BaseActivity implements CommitOrderContract.ICommitOrderView {

    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.lv_dish_list)
    ListView lvDishList;
    @BindView(R.id.cv_commit)
    CardView cvCommit;
    @BindView(R.id.tv_total_num)
    TextView tvTotalNum;
    @BindView(R.id.tv_total_price)
    TextView tvTotalPrice;

    private ShowMenuAdapter mShowMenuAdapter;

    private CommitOrderPresenter mCommitOrderPresenter;

    private Dialog loadingDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_commit_order);
        StatusBarUtil.setColor(this, getResources().getColor(R.color.colorWhite), 0);
        StatusBarUtil.setLightMode(this);
        ButterKnife.bind(this);

        // Must be set before any submit, because every presenter request composes
        // mView.lifecycleProvider and would fail on a null provider.
        lifecycleProvider = AndroidLifecycle.createLifecycleProvider(this);
        mCommitOrderPresenter = new CommitOrderPresenter();
        // Attaching comes before getSelectedDishList because the presenter calls mView directly,
        // with no null check.
        mCommitOrderPresenter.attachView(this);
        // This runs synchronously, so the rows and totals are shown once onCreate returns.
        mCommitOrderPresenter.getSelectedDishList();
    }

    @OnClick({R.id.iv_back, R.id.cv_commit})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.cv_commit:
                // With an empty cart the click does nothing, and no message is shown.
                if (!ShopCarUtil.getInstance().getDishList().isEmpty()) {
                    // Submits when no buffet items are chosen, or when at least one buffet dish,
                    // single dish or combo item exists. A cart that holds only buffet items and
                    // none of the other three lists is silently ignored.
                    if (ShopCarUtil.getInstance().getBuffetItemList().isEmpty()
                            || !ShopCarUtil.getInstance().getBuffetDishList().isEmpty()
                            || !ShopCarUtil.getInstance().getSingleDishList().isEmpty()
                            || !ShopCarUtil.getInstance().getComboItemList().isEmpty()) {
                        // The pack flag is checked first, so a pack session submits a pack order
                        // even if the add-order flag is also set.
                        if (SPUtil.getInstance().isPack()) {
                            mCommitOrderPresenter.commitPackOrder();
                        } else {
                            if (SPUtil.getInstance().isAddOrder()) {//当前为加单模式
                                mCommitOrderPresenter.addOrder();
                            } else {//否则为正常模式
                                mCommitOrderPresenter.commitOrder();
                            }
                        }
                    }
                }
                break;
            default:
                break;
        }
    }

    /**
     * 跳转至主页点餐页面
     */
    private void toHomeOrderPage() {
        Intent intent = new Intent();
        // NEW_TASK with CLEAR_TASK drops this activity and the whole back stack, so Back from the
        // main screen cannot return here.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        intent.setClass(this, MainActivity.class);
        // Carries a toOrderPage flag set to true for MainActivity to read.
        intent.putExtra("toOrderPage", true);
        startActivity(intent);
    }

    @Override
    public void showSelectedDishList(List<Dish> dishList) {
        // A new adapter is built on each call, so the rows always come from the list passed in
        // this time.
        mShowMenuAdapter = new ShowMenuAdapter(dishList, this);
        lvDishList.setAdapter(mShowMenuAdapter);
        // The totals are read from ShopCarUtil, not computed from dishList.
        tvTotalNum.setText(String.valueOf(ShopCarUtil.getInstance().getTotalNum()));
        tvTotalPrice.setText(PriceFormatUtil.getLocaleFormatPrice(ShopCarUtil.getInstance().getTotalPrice()));
    }

    @Override
    public void commitOrderSuccess() {
        toHomeOrderPage();
    }

    @Override
    public void commitPackOrderSuccess(String orderId, String orderMoney) {
        // Pack orders do not return to the main screen; the new order's id and money go on to
        // payment method selection.
        PayMethodActivity.activityStart(this, orderId, orderMoney);
    }

    @Override
    public void addOrderSuccess() {
        toHomeOrderPage();
    }

    @Override
    public void getPayUrlSuccess(String url, String orderId) {
        // Only the url is put into the intent.
        Intent intent = new Intent(this, OnLinePayActivity.class);
        intent.putExtra("url", url);
        startActivity(intent);
    }

    @Override
    public void showToPayLoading() {
        // Both show methods store their dialog in the same field, and hideLoading closes whichever
        // one was created last.
        loadingDialog = LoadingDialogUtils.createLoadingDialog(this, "");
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
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        intent.setClass(this, LoginActivity.class);
        startActivity(intent);
    }

    @Override
    public void finishRefresh() {

    }

    @Override
    protected void onRestart() {
        super.onRestart();
        // Refreshes the rows and totals after returning from another screen, in case the cart
        // changed there.
        mCommitOrderPresenter.getSelectedDishList();
    }
}
