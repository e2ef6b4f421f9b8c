/*
 * Covers the history tab of My orders and the history order details for two kinds of orders. A
 * table order that was accepted and then closed on the server appears with the scan kind, its
 * total, its person count and its dinner time. Two take-out orders, each paid 13 and closed, are
 * used for deleting: one is deleted from its row in the list, and the other from its details
 * screen. That second delete passes result code 1002 back to My orders, which then reloads the
 * list. history() and open() wait for data from the server before returning, so callers can read
 * the screens at once.
 */
package com.soltavel.scanbee.ui.me.order;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import com.soltavel.scanbee.BackendTest;
import com.soltavel.scanbee.R;
import com.soltavel.scanbee.ui.me.order.historyorderdetails.HistoryOrderDetailsActivity;
import com.soltavel.scanbee.utils.DateUtil;
import com.soltavel.scanbee.utils.PriceFormatUtil;

import org.junit.Test;
import org.robolectric.Robolectric;

import stubs.server.OrderLists;
import stubs.server.Orders;

import static com.soltavel.scanbee.ui.me.order.PackOrderTest.myOrders;
import static com.soltavel.scanbee.ui.me.order.PackOrderTest.row;
import static com.soltavel.scanbee.ui.me.order.PackOrderTest.takeOut;
import static com.soltavel.scanbee.ui.me.order.PackOrderTest.text;
import static com.soltavel.scanbee.ui.menu.commit.CommitOrderActivityTest.ordersAtTable;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** History orders with their details, and deleting them from the list and from the details. */
public class HistoryOrderTest extends BackendTest {

    /** My orders from the Me tab, on the history tab once it shows that many orders. */
    private static MyOrderActivity history(int count) {
        MyOrderActivity orders = myOrders();
        ((ViewGroup) orders.findViewById(R.id.tab_order)).getChildAt(1).performClick();
        ListView list = orders.findViewById(R.id.history_order_list);
        // The wait counts the adapter's items, so it holds only once the server's list has been
        // loaded into the adapter.
        await(() -> list.getAdapter().getCount() == count);
        return orders;
    }

    /** Opens history row i and waits for its details. */
    private static HistoryOrderDetailsActivity open(MyOrderActivity orders, int i) {
        // The row view comes from the adapter so that its click listener is attached; clicking
        // order_layout opens the details.
        row(orders.findViewById(R.id.history_order_list), i).findViewById(R.id.order_layout).performClick();
        Intent toDetails = awaitStarted(orders, HistoryOrderDetailsActivity.class);
        HistoryOrderDetailsActivity details = Robolectric.buildActivity(HistoryOrderDetailsActivity.class, toDetails).setup().get();
        // The shop name is set only once the details have loaded, so waiting for it means the rest
        // of the screen has its data.
        await(() -> text(details.findViewById(R.id.tv_shop_name)).equals("Le Jardin"));
        return details;
    }

    @Test
    public void aFinishedMealShowsInTheHistoryWithItsDetails() {
        ordersAtTable();
        String id = Orders.goingOrderId("U1");
        Orders.check(id, 1, "");
        // Closing an accepted order is what moves it out of the going order and into the history.
        OrderLists.close(id);
        MyOrderActivity orders = history(1);
        View row = row(orders.findViewById(R.id.history_order_list), 0);
        assertEquals(orders.getString(R.string.type_order_scan), text(row.findViewById(R.id.item_history_order_kind)));
        assertEquals(PriceFormatUtil.getLocaleFormatPrice(69.8), text(row.findViewById(R.id.item_history_food_price)));

        HistoryOrderDetailsActivity details = open(orders, 0);
        assertEquals(View.VISIBLE, details.findViewById(R.id.scan_layout).getVisibility());
        assertEquals("3", text(details.findViewById(R.id.tv_person_num)));
        // The expected dinner time is the server's order_date, formatted with the pattern
        // day/month/two-digit year and hours:minutes.
        assertEquals(DateUtil.getDateFormat(Orders.order(id).get("order_date").getAsString(), "dd/MM/yy HH:mm"),
                text(details.findViewById(R.id.tv_dinner_time)));
        assertEquals(4, ((ListView) details.findViewById(R.id.mlv_dishList)).getAdapter().getCount());
    }

    @Test
    public void deletedOrdersLeaveTheListFromTheListAndFromTheDetails() {
        String first = takeOut();
        String second = takeOut();
        for (String id : new String[]{first, second}) {
            // Each take-out holds two dishes at 6.5, so paying 13 settles it in full before it is
            // closed.
            Orders.pay(id, 1, 13);
            OrderLists.close(id);
        }
        MyOrderActivity orders = history(2);
        ListView list = orders.findViewById(R.id.history_order_list);
        // The delete is triggered on row 0 with no confirmation, and the list is reloaded down to
        // one order.
        row(list, 0).findViewById(R.id.item_history_delete).performClick();
        await(() -> list.getAdapter().getCount() == 1);

        HistoryOrderDetailsActivity details = open(orders, 0);
        assertEquals(View.VISIBLE, details.findViewById(R.id.pack_layout).getVisibility());
        // After the delete, the remaining row is the first order placed. Its number is shown
        // zero-padded to ten digits, so 1 would read "0000000001".
        assertEquals(String.format("%010d", Orders.order(first).get("order_num").getAsInt()), text(details.findViewById(R.id.tv_order_num)));
        click(details, R.id.iv_delete);
        // Deleting from the details finishes that screen with result code 1002.
        await(details::isFinishing);
        assertEquals(1002, shadowOf(details).getResultCode());
        // The result does not reach My orders by itself, so it is fed in by hand for the request
        // that started the details screen; the code 1002 makes the list reload to empty.
        shadowOf(orders).receiveResult(shadowOf(orders).getNextStartedActivityForResult().intent, 1002, new Intent());
        await(() -> list.getAdapter().getCount() == 0);
    }
}
