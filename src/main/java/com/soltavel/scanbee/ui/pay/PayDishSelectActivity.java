/*
 * Lists the unpaid items of the order passed as the "order" extra, fetched from the menu service,
 * as a multi-choice list with one row per single portion. Each checked row adds its unit price to
 * a total shown at the bottom. The pay view stores that total and the full unit list on the order
 * and opens PayMethodActivity, while any other click just closes the page. mUnitList and the
 * adapter rows are filled in the same order, so a list position indexes the matching Dish.
 */
package com.soltavel.scanbee.ui.pay;

import android.arch.lifecycle.Lifecycle;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.soltavel.scanbee.R;
import com.soltavel.scanbee.base.BaseActivity;
import com.soltavel.scanbee.bean.Dish;
import com.soltavel.scanbee.bean.Order;
import com.soltavel.scanbee.http.RetrofitHelper;
import com.soltavel.scanbee.http.RxSchedulers;
import com.soltavel.scanbee.ui.pay.paymethod.PayMethodActivity;
import com.soltavel.scanbee.utils.PriceFormatUtil;
import com.soltavel.scanbee.utils.SPUtil;
import com.soltavel.scanbee.utils.StatusBarUtil;
import com.trello.lifecycle2.android.lifecycle.AndroidLifecycle;

import java.util.ArrayList;
import java.util.List;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

/**
 * 选择要在线支付的菜品 (extra "order")：未支付的各行取自 user/UnPayItemList/ObtainByUser/，
 * 每一份占一行（ShopCarUtil.savePaidDishList 按行计份数），
 * 勾选后以所选金额进入 PayMethodActivity。
 */
public class PayDishSelectActivity extends BaseActivity implements View.OnClickListener, AdapterView.OnItemClickListener {

    private Order mOrder;
    /**
     * Entry i matches row i of the ListView; the list starts empty and stays empty if the request
     * fails.
     */
    private List<Dish> mUnitList = new ArrayList<>();
    private ListView mLvDish;
    private TextView mTvTotal;
    /**
     * Rounded sum of the checked units, rebuilt on every item click; zero until something is
     * checked.
     */
    private double mTotal;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pay_dish_select);
        StatusBarUtil.setColor(this, getResources().getColor(R.color.colorWhite), 0);
        StatusBarUtil.setLightMode(this);
        lifecycleProvider = AndroidLifecycle.createLifecycleProvider(this);
        mOrder = (Order) getIntent().getSerializableExtra("order");
        mLvDish = findViewById(R.id.pay_dish_list);
        mLvDish.setChoiceMode(ListView.CHOICE_MODE_MULTIPLE);
        mLvDish.setOnItemClickListener(this);
        mTvTotal = findViewById(R.id.pay_dish_total);
        mTvTotal.setText(PriceFormatUtil.getLocaleFormatPrice(0));
        findViewById(R.id.pay_dish_back).setOnClickListener(this);
        findViewById(R.id.pay_dish_pay).setOnClickListener(this);
        RetrofitHelper.getInstance().getMenuService().getToPayDishList(mOrder.getOrderId(), SPUtil.getInstance().getUserId(),
                SPUtil.getInstance().getToken(), SPUtil.getInstance().getMenuLanguage())
                .compose(RxSchedulers.<JsonObject>applySchedulers())
                .compose(lifecycleProvider.<JsonObject>bindUntilEvent(Lifecycle.Event.ON_DESTROY))
                .subscribe(new Observer<JsonObject>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(JsonObject jsonObject) {
                        // Any res_code other than 0 is treated like a network failure and leaves
                        // the list empty.
                        if (jsonObject.get("res_code").getAsInt() == 0) {
                            showUnPaidDishes(jsonObject.getAsJsonArray("data"));
                        } else {
                            Toast.makeText(PayDishSelectActivity.this, R.string.net_error, Toast.LENGTH_SHORT).show();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        Toast.makeText(PayDishSelectActivity.this, R.string.net_error, Toast.LENGTH_SHORT).show();
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    /** 未支付的各行 (dish_type 0 单点, 1 套餐, 2 自助人数)，每一份占一行 */
    private void showUnPaidDishes(JsonArray lines) {
        List<String> rows = new ArrayList<>();
        for (JsonElement element : lines) {
            JsonObject line = element.getAsJsonObject();
            // A line with unpaid_count 3 yields three Dish entries with count 1 each; a count of 0
            // yields none.
            for (int i = 0; i < line.get("unpaid_count").getAsInt(); i++) {
                Dish unit = new Dish();
                unit.setDishId(line.get("dish_id").getAsString());
                unit.setDishName(line.get("dish_name").getAsString());
                unit.setDishType(line.get("dish_type").getAsInt());
                unit.setDishPrice(line.get("dish_price").getAsDouble());
                unit.setCount(1);
                mUnitList.add(unit);
                rows.add(unit.getDishName() + "  " + PriceFormatUtil.getLocaleFormatPrice(unit.getDishPrice()));
            }
        }
        // The adapter holds only display strings; the dish data for each position stays in
        // mUnitList.
        mLvDish.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_list_item_multiple_choice, rows));
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The ListView has already toggled the row's checked state when this listener runs, so
        // that state is copied onto the unit.
        mUnitList.get(position).setToPay(mLvDish.isItemChecked(position));
        // The total is summed from scratch rather than adjusted by the clicked price, so it cannot
        // drift; e.g. checking two 12.50 rows gives 25.00 before formatting.
        mTotal = 0;
        for (Dish unit : mUnitList) {
            if (unit.isToPay()) {
                mTotal += unit.getDishPrice();
            }
        }
        mTotal = PriceFormatUtil.getCalculateFormatPrice(mTotal);
        mTvTotal.setText(PriceFormatUtil.getLocaleFormatPrice(mTotal));
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.pay_dish_pay) {
            // With nothing checked the total is 0, so the toast is shown and the page stays open.
            if (mTotal <= 0) {
                Toast.makeText(this, R.string.pay_dish_select_none, Toast.LENGTH_SHORT).show();
                return;
            }
            mOrder.setOnLinePayNum(mTotal);
            // The whole unit list is passed, including unchecked units whose toPay flag is false.
            mOrder.setDishList(mUnitList);
            // Clears the pack flag in SPUtil before the pay method page opens.
            SPUtil.getInstance().setPack(false);
            PayMethodActivity.activityStart(this, mOrder);
        }
        // Reached both for the back view and after the pay page is started, so either one closes
        // this page.
        finish();
    }
}
