/*
 * Follows the Order tab of the main screen through the life of one table order, driven by changes
 * made on the stub server. The server changes reach the tab in three ways: a push through a local
 * broker, a pull-to-refresh gesture, or the tab's own refresh button. The tests cover acceptance,
 * the partial and full payment states, rejection of a first order and of an addition, the waiter
 * call, and a scan refused while an order is open. The broker and the push service exist only in
 * tests that call startPushes, and the @After method stops whichever of them was started.
 */
package com.soltavel.scanbee.ui.main.order;

import android.app.DialogFragment;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.soltavel.scanbee.BackendTest;
import com.soltavel.scanbee.LocalBroker;
import com.soltavel.scanbee.R;
import com.soltavel.scanbee.bean.Dish;
import com.soltavel.scanbee.mqtt.MyService;
import com.soltavel.scanbee.ui.main.MainActivity;
import com.soltavel.scanbee.ui.menu.allmenu.AllMenuActivity;
import com.soltavel.scanbee.ui.scan.ScanActivity;
import com.soltavel.scanbee.utils.PriceFormatUtil;
import com.soltavel.scanbee.utils.SPUtil;
import com.soltavel.scanbee.utils.ShopCarUtil;

import org.junit.After;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ServiceController;

import java.util.Arrays;
import java.util.Locale;

import stubs.server.Orders;

import static com.soltavel.scanbee.ui.menu.commit.CommitOrderActivityTest.commitCart;
import static com.soltavel.scanbee.ui.menu.commit.CommitOrderActivityTest.dish;
import static com.soltavel.scanbee.ui.menu.commit.CommitOrderActivityTest.fillCart;
import static com.soltavel.scanbee.ui.menu.commit.CommitOrderActivityTest.ordersAtTable;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The Order tab follows the going order: the restaurant's checks, the pay states, the waiter call. */
public class OrderFragmentTest extends BackendTest {

    /**
     * Null until startPushes runs; only the tests that need pushes set it.
     */
    private LocalBroker restaurant;
    /**
     * The controller, kept so that the service can be destroyed after the test.
     */
    private ServiceController<MyService> pushService;

    /** Starts a local mosquitto, the restaurant side's pushes, and the app's push service on it. */
    private void startPushes() throws Exception {
        restaurant = new LocalBroker();
        // The service gets a start command as the system would send it, with flags 0 and start id
        // 1, so that it connects to the broker just created.
        pushService = Robolectric.buildService(MyService.class).create().startCommand(0, 1);
    }

    /**
     * The service is destroyed before the broker stops, so that it does not run against a broker
     * that has already gone away. The null checks cover the tests that never call startPushes.
     */
    @After
    public void stopPushes() throws Exception {
        if (pushService != null) pushService.destroy();
        if (restaurant != null) restaurant.stop();
    }

    private static boolean shown(MainActivity main, int id) {
        // Only VISIBLE counts: INVISIBLE and GONE both read as not shown.
        return main.findViewById(id).getVisibility() == View.VISIBLE;
    }

    private static String text(MainActivity main, int id) {
        return ((TextView) main.findViewById(id)).getText().toString();
    }

    /**
     * Joins the dish names of the order list with a ";" after each one, for example "Nems;Menu
     * midi;Buffet sushi;Maki;", so that a single string compares both the content and the order of
     * the rows.
     */
    private static String rows(MainActivity main) {
        ListAdapter rows = ((ListView) main.findViewById(R.id.mlv_dishList)).getAdapter();
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < rows.getCount(); i++) sb.append(((Dish) rows.getItem(i)).getDishName()).append(";");
        return sb.toString();
    }

    /** Scrolls the order back to its top, then drags the refresh layout down and lets go. */
    private static void pullToRefresh(MainActivity main) {
        ViewGroup layout = main.findViewById(R.id.smart_refresh);
        // A refresh layout only takes a downward drag as a pull when its content sits at the top.
        // A list scrolled down would take the drag as a scroll instead.
        layout.getChildAt(0).scrollTo(0, 0);
        long t = SystemClock.uptimeMillis();
        // The gesture is a down at y 10, moves to 200 and then 400, and an up at 400, with events
        // 50 ms apart at x 100, giving a drag of 390 pixels.
        int[] ys = {10, 200, 400, 400};
        int[] actions = {MotionEvent.ACTION_DOWN, MotionEvent.ACTION_MOVE, MotionEvent.ACTION_MOVE, MotionEvent.ACTION_UP};
        for (int i = 0; i < 4; i++) layout.dispatchTouchEvent(MotionEvent.obtain(t, t + i * 50, actions[i], 100, ys[i], 0));
    }

    @Test
    public void theOrderTabFollowsTheChecksAndThePayStates() throws Exception {
        // ordersAtTable() supplies the intent for the main screen and leaves user U1 with an order
        // under review at the shop's table.
        MainActivity main = Robolectric.buildActivity(MainActivity.class, ordersAtTable()).setup().get();
        String id = Orders.goingOrderId("U1");
        await(() -> shown(main, R.id.order_reviewing));

        // Pushes start only after the reviewing state is on screen, so that the push is what moves
        // the tab on.
        startPushes();
        // The server state is changed first and the push is sent after it, so that the reload the
        // push triggers already finds the order accepted.
        Orders.check(id, 1, "");
        restaurant.push("OrderAccept");
        await(() -> shown(main, R.id.tv_to_pay));
        assertEquals("Le Jardin", text(main, R.id.tv_shop_name));
        assertEquals("0000000001", text(main, R.id.tv_order_num));
        assertEquals("1", text(main, R.id.tv_table_num));
        assertEquals("3", text(main, R.id.tv_person_num));
        // Only the shape of the time is checked, a two-digit day and month, a four-digit year,
        // then hours and minutes, because the order time comes from the server's clock.
        assertTrue(text(main, R.id.tv_order_time).matches("\\d\\d/\\d\\d/\\d{4} \\d\\d:\\d\\d"));
        assertEquals("Nems;Menu midi;Buffet sushi;Maki;", rows(main));
        // the dish rows hold views with these ids too
        OrderFragment tab = (OrderFragment) main.getSupportFragmentManager().getFragments().get(0);
        // The dish count and the total are read from the tab's own fields rather than through
        // findViewById, because the dish rows carry views with the same ids.
        assertEquals("2 + 1 + 2", "5", tab.tvDishNum.getText().toString());
        assertEquals(PriceFormatUtil.getLocaleFormatPrice(69.8), tab.tvTotalPrice.getText().toString());

        // With 20 paid out of 69.8, the tab must show 20 as paid and 69.8 − 20 = 49.8 as still to
        // pay offline.
        Orders.pay(id, 2, 20);
        pullToRefresh(main);
        await(() -> shown(main, R.id.lv_need_offline_pay_layout) && !shown(main, R.id.tv_to_pay));
        assertEquals(PriceFormatUtil.getLocaleFormatPrice(20), text(main, R.id.tv_offline_pay_num));
        assertEquals(PriceFormatUtil.getLocaleFormatPrice(49.8), text(main, R.id.tv_need_offline_pay_num));

        // paying: a refresh instead of a second payment; read in a default locale of other digits too
        Locale.setDefault(new Locale("ar"));
        // No push is sent for the payment states; each one is picked up by a pull-to-refresh.
        Orders.pay(id, 4, 0);
        pullToRefresh(main);
        await(() -> shown(main, R.id.order_paying_layout) && !shown(main, R.id.tv_to_pay));

        // paid in full, the order is over: no order, and nothing of it left
        Orders.pay(id, 1, 49.8);
        // The remaining 49.8 settles the order, so the tab is expected to fall back to the empty
        // state and hide the order layout.
        pullToRefresh(main);
        await(() -> shown(main, R.id.tv_no_order));
        assertFalse(shown(main, R.id.lv_order_layout));
    }

    @Test
    public void rejectionsShowTheReasonAndTheWayBack() throws Exception {
        MainActivity main = Robolectric.buildActivity(MainActivity.class, ordersAtTable()).setup().get();
        // The id is taken before the rejection, because after the rejection the user has no going
        // order left.
        String first = Orders.goingOrderId("U1");
        await(() -> shown(main, R.id.order_reviewing));

        // the first submission rejected: the reason, and back to the shop's menu to order again
        startPushes();
        Orders.check(first, 2, "Plus de canard");
        restaurant.push("OrderReject");
        await(() -> shown(main, R.id.reject_layout));
        assertEquals("Plus de canard", text(main, R.id.tv_reject_reason));
        assertTrue(shown(main, R.id.tv_to_shop_home) && !shown(main, R.id.tv_to_previous_order));
        // A rejected first submission leaves no going order, which is why the tab offers the
        // shop's menu and not the previous order.
        assertNull(Orders.goingOrderId("U1"));
        click(main, R.id.tv_to_shop_home);
        awaitStarted(main, AllMenuActivity.class);
        fillCart();
        Intent toOrderTab = commitCart(MainActivity.class);
        String second = Orders.goingOrderId("U1");
        // The second order is accepted on the server before the main screen is rebuilt, so that
        // the new screen opens on the to-pay state.
        Orders.check(second, 1, "");

        // an addition rejected: back to the order as it was passed
        MainActivity again = Robolectric.buildActivity(MainActivity.class, toOrderTab).setup().get();
        await(() -> shown(again, R.id.tv_to_pay));
        click(again, R.id.tv_additional_order);
        awaitStarted(again, AllMenuActivity.class);
        // The addition is the dish that was refused, placed in the cart that the additional-order
        // button opened.
        ShopCarUtil.getInstance().addSingleDish(dish("D4", "Canard laqué", 22.0, "N1"));
        MainActivity third = Robolectric.buildActivity(MainActivity.class, commitCart(MainActivity.class)).setup().get();
        await(() -> shown(third, R.id.order_reviewing));
        // The addition is rejected under the second order's id, because an addition belongs to the
        // existing order and does not create a new one.
        Orders.check(second, 2, "Plus de canard");
        // No push is running on the new screen, so its refresh button fetches the rejection.
        click(third, R.id.tv_order_checking_refresh);
        await(() -> shown(third, R.id.reject_layout));
        assertTrue(shown(third, R.id.tv_to_previous_order) && !shown(third, R.id.tv_to_shop_home));
        click(third, R.id.tv_to_previous_order);
        assertTrue(shown(third, R.id.lv_order_layout));
        // Going back must show the order as it was accepted, with the same four rows and without
        // the rejected addition.
        assertEquals("Nems;Menu midi;Buffet sushi;Maki;", rows(third));
    }

    @Test
    public void theWaiterIsCalledToTheTable() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class, ordersAtTable()).setup().get();
        await(() -> shown(main, R.id.order_reviewing));
        click(main, R.id.iv_call_waiter);
        // The confirm dialog is a platform DialogFragment, so it is looked up in the activity's
        // platform fragment manager and not in the support one.
        DialogFragment dialog = (DialogFragment) main.getFragmentManager().findFragmentByTag("CallWaiterDialog");
        dialog.getDialog().findViewById(R.id.yes).performClick();
        awaitToast(main, R.string.call_waiter_success);
        // Exactly one call must reach the server, and it must carry the value the stub records for
        // this order's shop and table.
        assertEquals(Arrays.asList("S1/1"), Orders.waiterCalls());
    }

    @Test
    public void aScanIsRefusedWithAnOpenOrder() {
        // Only the server state matters here: user U1 gets an open order at a table.
        ordersAtTable();
        ScanActivity scan = Robolectric.buildActivity(ScanActivity.class).setup().get();
        scan.onScanQRCodeSuccess("https://reg.app.example/download.html?table=TB0002");
        awaitToast(scan, R.string.cannot_make_order_note);
        // The main looper is idled so that any activity start that was posted would have happened
        // before the check below.
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(shadowOf(scan).getNextStartedActivity());
    }
}
