/*
 * Walks the pay-by-dish flow on the stub backend, each helper taking the screen the one before it
 * returned. orderTab places a table-1 order and has the stub server check it so the Order tab
 * lists it. payDishSelect presses to pay and builds the dish screen from the intent MainActivity
 * started, and choose ticks rows and returns the intent for the pay method screen. Other tests
 * reuse these helpers in that order. The test checks one row per unit, the toast for paying with
 * nothing ticked, and that the order passed on holds only the ticked units and their sum.
 */
package com.soltavel.scanbee.ui.pay;

import android.content.Intent;
import android.view.View;
import android.widget.ListView;

import com.soltavel.scanbee.BackendTest;
import com.soltavel.scanbee.R;
import com.soltavel.scanbee.bean.Dish;
import com.soltavel.scanbee.bean.Order;
import com.soltavel.scanbee.ui.main.MainActivity;
import com.soltavel.scanbee.ui.menu.commit.CommitOrderActivityTest;
import com.soltavel.scanbee.ui.pay.paymethod.PayMethodActivity;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import stubs.server.Orders;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

/** Choosing the dishes to pay, from the Order tab. */
public class PayDishSelectActivityTest extends BackendTest {

    /** Orders at table 1 (CommitOrderActivityTest.fillCart), the restaurant passes it; the Order tab shows it. */
    public static MainActivity orderTab() {
        Intent toOrderTab = CommitOrderActivityTest.ordersAtTable();
        // The stub server checks user U1's going order before the Order tab is built, so the tab
        // has an order to show.
        Orders.check(Orders.goingOrderId("U1"), 1, "");
        MainActivity main = Robolectric.buildActivity(MainActivity.class, toOrderTab).setup().get();
        // The order list loads asynchronously; waiting until it is visible keeps the next click
        // from landing on an empty tab.
        await(() -> main.findViewById(R.id.lv_order_layout).getVisibility() == View.VISIBLE);
        return main;
    }

    /** Order tab → to pay; the dish screen once it lists the unpaid dishes. */
    public static PayDishSelectActivity payDishSelect(MainActivity main) {
        click(main, R.id.tv_to_pay);
        // Robolectric does not launch started activities, so the intent MainActivity started is
        // taken here and built by hand.
        PayDishSelectActivity select = Robolectric.buildActivity(PayDishSelectActivity.class,
                awaitStarted(main, PayDishSelectActivity.class)).setup().get();
        ListView rows = select.findViewById(R.id.pay_dish_list);
        // The adapter is set only once the unpaid dishes arrive, so a null adapter means the list
        // is not ready yet.
        await(() -> rows.getAdapter() != null);
        return select;
    }

    /** Ticks these rows and pays; the intent of PayMethodActivity. */
    public static Intent choose(PayDishSelectActivity select, int... positions) {
        ListView rows = select.findViewById(R.id.pay_dish_list);
        // Passes no view and uses the position as the id too; each click ticks that row.
        for (int position : positions) rows.performItemClick(null, position, position);
        click(select, R.id.pay_dish_pay);
        return awaitStarted(select, PayMethodActivity.class);
    }

    @Test
    public void theChosenDishesAndTheirAmountGoOnToPay() {
        PayDishSelectActivity select = payDishSelect(orderTab());
        ListView rows = select.findViewById(R.id.pay_dish_list);
        List<String> shown = new ArrayList<>();
        // Keeps only the text before the first double space of each row, the dish name, so the
        // prices after it do not enter the comparison.
        for (int i = 0; i < rows.getCount(); i++) shown.add(((String) rows.getItemAtPosition(i)).split("  ")[0]);
        // one row a unit; the buffet round's maki has no price
        assertEquals(Arrays.asList("Nems", "Nems", "Menu midi", "Buffet sushi", "Buffet sushi"), shown);

        // Nothing is ticked yet, so paying only shows the toast and the screen stays open.
        click(select, R.id.pay_dish_pay);
        awaitToast(select, R.string.pay_dish_select_none);
        assertFalse(select.isFinishing());

        // Rows 0 and 3 are one Nems and one Buffet sushi, 26.4 together as checked below.
        Order order = (Order) choose(select, 0, 3).getSerializableExtra("order");
        assertEquals(Orders.goingOrderId("U1"), order.getOrderId());
        assertEquals(6.5 + 19.9, order.getOnLinePayNum(), 0.001);
        List<String> chosen = new ArrayList<>();
        for (Dish unit : order.getDishList()) if (unit.isToPay()) chosen.add(unit.getDishId() + " " + unit.getDishType());
        // Only the two ticked units are marked to pay, in list order, each with its dish type.
        assertEquals(Arrays.asList("D1 0", "B1 2"), chosen);
    }
}
