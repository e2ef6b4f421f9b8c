/*
 * Drives the pay method screen on the stub backend for a dine-in order, two Nems ticked from the
 * Order tab, and for a take-out order. payWithWeChat clears the log, presses pay and waits for the
 * WeChat SDK to log its signature failure, which only comes once the pay parameters have reached
 * the SDK. The tests check what is stored for the payment, that PayGreen opens its page with the
 * order's server status set, that leaving that page unpaid resets the status and reloads the Order
 * tab, and that a take-out pay screen closes itself after ten minutes.
 */
package com.soltavel.scanbee.ui.pay.paymethod;

import android.content.Intent;
import android.os.Looper;
import android.widget.ListView;
import android.widget.TextView;

import com.soltavel.scanbee.BackendTest;
import com.soltavel.scanbee.R;
import com.soltavel.scanbee.ui.main.MainActivity;
import com.soltavel.scanbee.ui.me.order.PackOrderTest;
import com.soltavel.scanbee.ui.pay.OnLinePayActivity;
import com.soltavel.scanbee.ui.pay.PayDishSelectActivityTest;
import com.soltavel.scanbee.utils.SPUtil;
import com.soltavel.scanbee.utils.ShopCarUtil;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowLog;

import java.time.Duration;

import stubs.server.Backend;
import stubs.server.Orders;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Paying online: WeChat Pay (the WeChat app is not on this machine) or the PayGreen page. */
public class PayMethodActivityTest extends BackendTest {

    /** The Order tab's order, its two Nems chosen to pay (13.0). */
    public static PayMethodActivity dineIn(MainActivity orderTab) {
        // Rows 0 and 1 are the two Nems units, 13.0 in all.
        Intent toPay = PayDishSelectActivityTest.choose(PayDishSelectActivityTest.payDishSelect(orderTab), 0, 1);
        return Robolectric.buildActivity(PayMethodActivity.class, toPay).setup().get();
    }

    /** Logs in and orders two Nems to take out (PackOrderTest.takeOut); the pay screen it leads to. */
    public static PayMethodActivity takeOut() {
        PackOrderTest.takeOut();
        // PackOrderTest.takeOut leaves its pay intent in PackOrderTest.toPay, so it must run
        // before the intent is read.
        return Robolectric.buildActivity(PayMethodActivity.class, PackOrderTest.toPay).setup().get();
    }

    /** Pays with WeChat; once the pay parameters came back and went to the WeChat SDK. */
    public static void payWithWeChat(PayMethodActivity pay) {
        // Old log lines are dropped so a message left by an earlier payment cannot end the wait
        // early.
        ShadowLog.clear();
        click(pay, R.id.pay);
        await(() -> weChatSaid("sendReq failed for wechat app signature check failed"));
    }

    private static boolean weChatSaid(String message) {
        // Only the SDK's own tag is searched, and the message must match exactly.
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("MicroMsg.SDK.WXApiImplV10")) {
            if (message.equals(item.msg)) return true;
        }
        return false;
    }

    @Test
    public void weChatGetsThePayParametersAndFindsNoWeChatApp() {
        PayMethodActivity pay = dineIn(PayDishSelectActivityTest.orderTab());
        assertEquals("13.0", ((TextView) pay.findViewById(R.id.money)).getText().toString());
        payWithWeChat(pay);
        // A trade number other than 0 shows the pay parameters came back and were stored.
        assertNotEquals("0", SPUtil.getInstance().getHomeOutTradeNo());
        // The two ticked Nems rows go out as a single item of D1 with quantity 2.
        assertEquals("[{\"single_order_item_id\":\"D1\",\"pay_quantity\":2}]", ShopCarUtil.getInstance().getCommitPaidSingleDish());
        // WeChat is not opened, and the screen stays for another choice
        assertNull(shadowOf(pay).getNextStartedActivity());
        assertFalse(pay.isFinishing());
    }

    @Test
    public void payGreenOpensItsPageAndLeavingItUnpaidReloadsTheOrderTab() {
        MainActivity orderTab = PayDishSelectActivityTest.orderTab();
        String id = Orders.goingOrderId("U1");
        PayMethodActivity pay = dineIn(orderTab);
        // PayGreen is chosen first; in the test above, pressing pay alone went to WeChat.
        click(pay, R.id.pay_green);
        click(pay, R.id.pay);
        Intent toPage = awaitStarted(pay, OnLinePayActivity.class);
        // The page URL lies on the stub backend.
        assertTrue(toPage.getStringExtra("url").startsWith(Backend.baseUrl()));
        // Opening the page sets the order's payment status on the server to 4.
        assertEquals(4, Orders.order(id).get("payment_status_type").getAsInt());

        ListView dishes = orderTab.findViewById(R.id.mlv_dishList);
        // The current adapter is kept so that a reload shows up as a different adapter object.
        Object shown = dishes.getAdapter();
        OnLinePayActivity page = Robolectric.buildActivity(OnLinePayActivity.class, toPage).setup().get();
        click(page, R.id.on_line_pay_back);
        // The back button closes the page; only after that is the server status read.
        await(page::isFinishing);
        // Leaving unpaid puts the status back to 0.
        assertEquals(0, Orders.order(id).get("payment_status_type").getAsInt());
        await(() -> dishes.getAdapter() != shown);
    }

    @Test
    public void takeOutPaysTheCommittedAmountWithinTenMinutes() {
        PayMethodActivity pay = takeOut();
        String id = SPUtil.getInstance().getOrderId();
        assertEquals(id, ((TextView) pay.findViewById(R.id.order_id)).getText().toString());
        // The amount shown is the server's order money, compared as a string.
        assertEquals(Orders.order(id).get("order_money").getAsString(), ((TextView) pay.findViewById(R.id.money)).getText().toString());
        payWithWeChat(pay);
        assertNotEquals("0", SPUtil.getInstance().getPackOutTradeNo());

        // Nine minutes of main looper time leave the screen open and one more closes it, so the
        // limit is ten minutes.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMinutes(9));
        assertFalse(pay.isFinishing());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMinutes(1));
        assertTrue(pay.isFinishing());
    }
}
