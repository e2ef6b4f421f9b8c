package com.soltavel.scanbee.ui.pay;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.soltavel.scanbee.R;
import com.soltavel.scanbee.base.BaseActivity;
import com.soltavel.scanbee.bean.Dish;
import com.soltavel.scanbee.bean.Order;
import com.soltavel.scanbee.ui.pay.paymethod.PayMethodActivity;
import com.soltavel.scanbee.utils.PriceFormatUtil;
import com.soltavel.scanbee.utils.SPUtil;
import com.soltavel.scanbee.utils.StatusBarUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 选择要在线支付的菜品 (extra "order")：每一份未支付的菜品占一行（ShopCarUtil.savePaidDishList 按行计份数），
 * 勾选后以所选金额进入 PayMethodActivity。
 */
public class PayDishSelectActivity extends BaseActivity implements View.OnClickListener, AdapterView.OnItemClickListener {

    private Order mOrder;
    private List<Dish> mUnitList = new ArrayList<>();
    private ListView mLvDish;
    private TextView mTvTotal;
    private double mTotal;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pay_dish_select);
        StatusBarUtil.setColor(this, getResources().getColor(R.color.colorWhite), 0);
        StatusBarUtil.setLightMode(this);
        mOrder = (Order) getIntent().getSerializableExtra("order");
        List<String> rows = new ArrayList<>();
        for (Dish dish : mOrder.getDishList()) {
            // 自助轮次菜品(showDishType 3)没有价格；已付清的跳过
            int unPaid = dish.getShowDishType() == 3 || dish.isPay() ? 0 : dish.getCount() - dish.getPayCount();
            for (int i = 0; i < unPaid; i++) {
                Dish unit = new Dish();
                unit.setDishId(dish.getDishId());
                unit.setDishName(dish.getDishName());
                // 提交时按 dishType 分单点/套餐/自助，与 showDishType 0/1/2 对应
                unit.setDishType(dish.getShowDishType());
                unit.setDishPrice(dish.getDishPrice());
                unit.setCount(1);
                mUnitList.add(unit);
                rows.add(dish.getDishName() + "  " + PriceFormatUtil.getLocaleFormatPrice(dish.getDishPrice()));
            }
        }
        mLvDish = findViewById(R.id.pay_dish_list);
        mLvDish.setChoiceMode(ListView.CHOICE_MODE_MULTIPLE);
        mLvDish.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_list_item_multiple_choice, rows));
        mLvDish.setOnItemClickListener(this);
        mTvTotal = findViewById(R.id.pay_dish_total);
        mTvTotal.setText(PriceFormatUtil.getLocaleFormatPrice(0));
        findViewById(R.id.pay_dish_back).setOnClickListener(this);
        findViewById(R.id.pay_dish_pay).setOnClickListener(this);
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        mUnitList.get(position).setToPay(mLvDish.isItemChecked(position));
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
            if (mTotal <= 0) {
                Toast.makeText(this, R.string.pay_dish_select_none, Toast.LENGTH_SHORT).show();
                return;
            }
            mOrder.setOnLinePayNum(mTotal);
            mOrder.setDishList(mUnitList);
            SPUtil.getInstance().setPack(false);
            PayMethodActivity.activityStart(this, mOrder);
        }
        finish();
    }
}
