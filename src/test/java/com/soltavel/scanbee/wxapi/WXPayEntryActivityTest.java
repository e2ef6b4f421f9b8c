/*
 * Tests how WXPayEntryActivity reacts when WeChat hands back a payment response. Each test sends
 * an order to WeChat pay through the pay-screen test helpers. It then replays WeChat's return with
 * weChatReturns and checks the toast, dialog or next activity the entry shows. Two tests first set
 * the order's payment state on the backend replacement with Orders.pay, which decides what the
 * entry reports.
 */
package com.soltavel.scanbee.wxapi;

import android.app.DialogFragment;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.ImageView;

import com.soltavel.scanbee.BackendTest;
import com.soltavel.scanbee.R;
import com.soltavel.scanbee.ui.main.MainActivity;
import com.soltavel.scanbee.ui.pay.PayDishSelectActivityTest;
import com.soltavel.scanbee.ui.pay.paymethod.PayMethodActivityTest;
import com.soltavel.scanbee.utils.SPUtil;
import com.google.gson.JsonObject;
import com.tencent.mm.opensdk.channel.MMessageActV2;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelpay.PayResp;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import stubs.server.Orders;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The payment result, as WeChat hands it back after paying. */
public class WXPayEntryActivityTest extends BackendTest {

    /** WeChat reports the payment done: it starts the app's pay entry with its response, through the SDK's channel. */
    private static WXPayEntryActivity weChatReturns() {
        Context app = RuntimeEnvironment.getApplication();
        PayResp resp = new PayResp();
        // The response always says success, yet the first test still expects the failure toast, so
        // what the entry shows follows the order's state on the server.
        resp.errCode = BaseResp.ErrCode.ERR_OK;
        Bundle bundle = new Bundle();
        resp.toBundle(bundle);
        bundle.putString("wx_token_key", "com.tencent.mm.openapi.token");
        MMessageActV2.Args args = new MMessageActV2.Args();
        args.targetPkgName = app.getPackageName();
        args.targetClassName = WXPayEntryActivity.class.getName();
        args.content = "weixin://sendresp?appid=YOUR_WECHAT_APP_ID";
        args.bundle = bundle;
        // Robolectric only records started activities, so the recorded intent is read back here
        // and built into a real activity with its extras intact.
        assertTrue(MMessageActV2.send(app, args));
        Intent started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(WXPayEntryActivity.class.getName(), started.getComponent().getClassName());
        return Robolectric.buildActivity(WXPayEntryActivity.class, started).setup().get();
    }

    private static DialogFragment awaitDialog(WXPayEntryActivity entry, String tag) {
        DialogFragment[] dialog = new DialogFragment[1];
        // The fragment can be found by its tag before its view exists; await idles the main looper
        // between checks until both are there.
        await(() -> (dialog[0] = (DialogFragment) entry.getFragmentManager().findFragmentByTag(tag)) != null
                && dialog[0].getView() != null);
        return dialog[0];
    }

    @Test
    public void notPaidOrNotCheckedSaysSoAndGoesHome() throws Exception {
        // The order tab leads to a dine-in order, which is then paid with WeChat; the server is
        // left untouched, so the order counts as unpaid.
        PayMethodActivityTest.payWithWeChat(PayMethodActivityTest.dineIn(PayDishSelectActivityTest.orderTab()));
        WXPayEntryActivity entry = weChatReturns();
        awaitToast(entry, R.string.pay_failed);
        awaitStarted(entry, MainActivity.class);
        // Status 0 still holds after the failure: the entry only reports and does not change the
        // order.
        assertEquals(0, Orders.order(SPUtil.getInstance().getOrderId()).get("payment_status_type").getAsInt());

        // the status check itself fails
        networkDown();
        // networkDown points the app at a port where nothing listens, so the entry's status
        // request fails and it shows the network error instead.
        WXPayEntryActivity again = weChatReturns();
        awaitToast(again, R.string.net_error);
        awaitStarted(again, MainActivity.class);
    }

    @Test
    public void paidDineInReportsThePaidDishesAndReturnsToTheOrderTab() {
        PayMethodActivityTest.payWithWeChat(PayMethodActivityTest.dineIn(PayDishSelectActivityTest.orderTab()));
        String id = Orders.goingOrderId("U1");
        // Status 1 is the state that leads the entry to the success dialog.
        Orders.pay(id, 1, 0);
        WXPayEntryActivity entry = weChatReturns();
        DialogFragment success = awaitDialog(entry, "PaySuccessDialog");

        JsonObject order = Orders.order(id);
        assertEquals(13.0, order.get("online_pay").getAsDouble(), 0.001);
        // 69.8 is the order total; after 13.0 paid online, 56.8 is left unpaid.
        assertEquals(69.8 - 13.0, order.get("unpaid_money").getAsDouble(), 0.001);
        assertEquals("partly paid", 2, order.get("payment_status_type").getAsInt());
        // The paid dishes are reported: the first single item now counts 2 paid.
        assertEquals(2, order.getAsJsonArray("single_item_list").get(0).getAsJsonObject().get("dish_paid_count").getAsInt());

        success.getView().findViewById(R.id.pay_success_back).performClick();
        assertTrue(awaitStarted(entry, MainActivity.class).getBooleanExtra("toOrderPage", false));
    }

    @Test
    public void paidTakeOutWaitsForTheConfirmationThenShowsThePickUpCode() {
        PayMethodActivityTest.payWithWeChat(PayMethodActivityTest.takeOut());
        String id = SPUtil.getInstance().getOrderId();
        // paid at WeChat, not confirmed yet
        Orders.pay(id, 3, 0);
        WXPayEntryActivity entry = weChatReturns();
        DialogFragment paying = awaitDialog(entry, "PayingDialog");
        paying.getView().findViewById(R.id.paying_refresh).performClick();
        // Waits a full second with the looper running, so a reply to the refresh has time to
        // arrive; with status 3 it must not open the pick-up dialog.
        long asked = System.currentTimeMillis();
        await(() -> System.currentTimeMillis() > asked + 1000);
        assertNull(entry.getFragmentManager().findFragmentByTag("PackOrderInfoDialog"));

        // With the order at status 1, the next refresh opens the pick-up dialog showing a QR code
        // image.
        Orders.pay(id, 1, 0);
        paying.getView().findViewById(R.id.paying_refresh).performClick();
        DialogFragment pickUp = awaitDialog(entry, "PackOrderInfoDialog");
        assertNotNull(((ImageView) pickUp.getView().findViewById(R.id.iv_qr_code)).getDrawable());
        pickUp.getView().findViewById(R.id.tv_back_home).performClick();
        awaitStarted(entry, MainActivity.class);
    }
}
