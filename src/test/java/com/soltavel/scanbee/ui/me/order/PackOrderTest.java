/*
 * Covers pending take-out orders: the details screen with its pick-up QR code, cancellation from
 * the list and from the details, and the cases where cancelling is refused or not offered.
 * takeOut() creates an order through the real take-out form and cart, and stores the pay-screen
 * intent in toPay. paidByWechat then reads that intent, so it must follow a takeOut() call. The
 * other static helpers are shared with HistoryOrderTest.
 */
package com.soltavel.scanbee.ui.me.order;

import android.Manifest;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.google.zxing.BinaryBitmap;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;
import com.soltavel.scanbee.BackendTest;
import com.soltavel.scanbee.R;
import com.soltavel.scanbee.bean.BusinessTimeInterval;
import com.soltavel.scanbee.ui.main.MainActivity;
import com.soltavel.scanbee.ui.me.order.packorder.CancelReserveOrderDialog;
import com.soltavel.scanbee.ui.me.order.packorderdetails.PackOrderDetailActivity;
import com.soltavel.scanbee.ui.menu.allmenu.AllMenuActivity;
import com.soltavel.scanbee.ui.pack.PackInfoSelectActivity;
import com.soltavel.scanbee.ui.pay.paymethod.PayMethodActivity;
import com.soltavel.scanbee.utils.PriceFormatUtil;
import com.soltavel.scanbee.utils.SPUtil;
import com.soltavel.scanbee.utils.ShopCarUtil;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;

import stubs.server.Orders;

import static com.soltavel.scanbee.ui.menu.commit.CommitOrderActivityTest.commitCart;
import static com.soltavel.scanbee.ui.pay.paymethod.PayMethodActivityTest.payWithWeChat;
import static com.soltavel.scanbee.ui.menu.commit.CommitOrderActivityTest.dish;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Pending take-out orders, their details and pick-up code, and cancelling them. */
public class PackOrderTest extends BackendTest {

    /** The pay screen the last takeOut() led to. */
    public static Intent toPay;

    /**
     * Logs in and orders two spring rolls to take out from the seed shop for 23:59 today, as the shop page's
     * take-out button leads (the shop open all day); returns the order id.
     */
    public static String takeOut() {
        assertTrue(logsIn(PHONE, PASSWORD));
        // The take-out flow works on the shop id stored in preferences, so the seed shop S1 is
        // stored before the form is built.
        SPUtil.getInstance().saveShopId("S1");
        BusinessTimeInterval allDay = new BusinessTimeInterval();
        allDay.setStartTime("00:00");
        allDay.setEndTime("23:59");
        // The form gets today's opening hours through its intent; a single interval of 00:00–23:59
        // makes the last time slot fall at 23:59.
        PackInfoSelectActivity pack = Robolectric.buildActivity(PackInfoSelectActivity.class, new Intent()
                .putExtra("todayBusinessHourList", new ArrayList<>(Arrays.asList(allDay)))).setup().get();
        type(pack, R.id.ed_pack_person, "Bob");
        type(pack, R.id.ed_phone_num, "611111111");
        GridView slots = pack.findViewById(R.id.gv_pack_time_select);
        // The last slot is built through the adapter and clicked on its inner view, since the grid
        // may not have laid out its children yet.
        View last = slots.getAdapter().getView(slots.getAdapter().getCount() - 1, null, slots);
        last.findViewById(R.id.pack_time_select_item).performClick();
        click(pack, R.id.cv_commit);
        awaitStarted(pack, AllMenuActivity.class);
        // Opening the menu from the form must start with an empty cart, so that the cart holds
        // only the two dishes added below.
        assertEquals(0, ShopCarUtil.getInstance().getTotalNum());
        ShopCarUtil.getInstance().addSingleDish(dish("D1", "Nems", 6.5));
        // The same dish added twice gives one order row with a total of 2 × 6.5 = 13.0.
        ShopCarUtil.getInstance().addSingleDish(dish("D1", "Nems", 6.5));
        toPay = commitCart(PayMethodActivity.class);
        // The order id is read back from preferences after the commit.
        return SPUtil.getInstance().getOrderId();
    }

    /** Opens My orders from the Me tab; the take-out tab shows first. */
    public static MyOrderActivity myOrders() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        GridView meGrid = main.findViewById(R.id.me_fragment_gradView);
        // Grid position 0 opens My orders.
        meGrid.performItemClick(meGrid.getChildAt(0), 0, 0);
        return Robolectric.buildActivity(MyOrderActivity.class, awaitStarted(main, MyOrderActivity.class)).setup().get();
    }

    /** Row i of a list, as the list shows it (its click listeners set). */
    public static View row(ListView list, int i) {
        return list.getAdapter().getView(i, null, list);
    }

    public static String text(View textView) {
        return ((TextView) textView).getText().toString();
    }

    /** Pays the take-out order with WeChat from the pay screen; its provider is not rebuilt, so the test reports it paid. */
    private static void paidByWechat(String id) {
        // payWithWeChat goes through the pay screen, and Orders.pay then marks the order as paid
        // in full with nothing paid offline.
        payWithWeChat(Robolectric.buildActivity(PayMethodActivity.class, toPay).setup().get());
        Orders.pay(id, 1, 0);
    }

    /** Opens the first pending take-out order from My orders and waits for its details. */
    private static PackOrderDetailActivity details() {
        MyOrderActivity orders = myOrders();
        ListView list = orders.findViewById(R.id.reservation_order_list);
        // Exactly one pending take-out order is expected before the row is opened.
        await(() -> list.getAdapter().getCount() == 1);
        row(list, 0).findViewById(R.id.lv_item_layout).performClick();
        PackOrderDetailActivity details = Robolectric.buildActivity(PackOrderDetailActivity.class,
                awaitStarted(orders, PackOrderDetailActivity.class)).setup().get();
        // The wait uses the shop name, which is set only once the details have loaded from the
        // server.
        await(() -> text(details.findViewById(R.id.tv_shop_name)).equals("Le Jardin"));
        return details;
    }

    @Test
    public void aPaidTakeOutOrderShowsWithItsDetailsAndPickUpCode() throws Exception {
        String id = takeOut();
        paidByWechat(id);
        PackOrderDetailActivity details = details();

        assertEquals(1, ((ListView) details.findViewById(R.id.mlv_dishList)).getAdapter().getCount());
        // The total is 13.0, the two dishes at 6.5.
        assertEquals(PriceFormatUtil.getLocaleFormatPrice(13.0), text(details.findViewById(R.id.tv_total_price)));
        // Only the end of the pick-up time is checked, because its date part is today's.
        assertTrue(text(details.findViewById(R.id.tv_pack_time)).endsWith(" 23:59"));
        assertEquals(String.format("%010d", Orders.order(id).get("order_num").getAsInt()), text(details.findViewById(R.id.tv_order_num)));
        assertEquals(View.VISIBLE, details.findViewById(R.id.tv_cancel_reserve_order).getVisibility());
        // The QR code is read back from the bitmap that the ImageView shows.
        Bitmap code = ((BitmapDrawable) ((ImageView) details.findViewById(R.id.iv_qr_code)).getDrawable()).getBitmap();
        int[] pixels = new int[code.getWidth() * code.getHeight()];
        code.getPixels(pixels, 0, code.getWidth(), 0, 0, code.getWidth(), code.getHeight());
        // The ARGB pixels are turned into luminance and binarised so that ZXing's QRCodeReader can
        // decode them.
        BinaryBitmap image = new BinaryBitmap(new HybridBinarizer(new RGBLuminanceSource(code.getWidth(), code.getHeight(), pixels)));
        // The code must contain the order id after the prefix "1@".
        assertEquals("1@" + id, new QRCodeReader().decode(image).getText());
    }

    @Test
    public void cancellingFromTheDetailsRefundsItAndTheListDropsIt() {
        String id = takeOut();
        paidByWechat(id);
        MyOrderActivity orders = myOrders();
        ListView list = orders.findViewById(R.id.reservation_order_list);
        await(() -> list.getAdapter().getCount() == 1);
        // the list's cancel shows the shop's phone
        row(list, 0).findViewById(R.id.tv_cancel_reserve_order).performClick();
        // The dialog is added through a fragment transaction, and idling the looper commits it
        // before the lookup.
        shadowOf(Looper.getMainLooper()).idle();
        CancelReserveOrderDialog phone = (CancelReserveOrderDialog) orders.getFragmentManager().findFragmentByTag("");
        // The list's cancel button only shows the shop's phone number and does not cancel the
        // order.
        assertEquals("0100000000", text(phone.getView().findViewById(R.id.tv_shop_phone)));

        PackOrderDetailActivity details = details();
        click(details, R.id.tv_cancel_reserve_order);
        details.getFragmentManager().findFragmentByTag("ConfirmCancelOrderDialog").getView().findViewById(R.id.yes).performClick();
        // Confirming the cancel on an order that is paid but not yet accepted finishes the details
        // screen.
        await(details::isFinishing);
        // A fresh My orders screen is opened so that the list is loaded again from the server,
        // where the order must be gone.
        ListAdapter after = ((ListView) myOrders().findViewById(R.id.reservation_order_list)).getAdapter();
        await(() -> after.getCount() == 0);
    }

    @Test
    public void anOrderTheShopHasAcceptedCannotBeCancelledSoTheAppDialsTheShop() {
        String id = takeOut();
        paidByWechat(id);
        // The shop accepts the order before the details are opened, which makes the cancel request
        // fail and brings up the can-not-cancel dialog.
        Orders.check(id, 1, "");
        PackOrderDetailActivity details = details();
        click(details, R.id.tv_cancel_reserve_order);
        details.getFragmentManager().findFragmentByTag("ConfirmCancelOrderDialog").getView().findViewById(R.id.yes).performClick();
        await(() -> details.getFragmentManager().findFragmentByTag("CanNotCancelOrderDialog") != null);

        // Both phone permissions are granted before the call button is tapped, so that it reaches
        // the dial step.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CALL_PHONE, Manifest.permission.READ_PHONE_STATE);
        details.getFragmentManager().findFragmentByTag("CanNotCancelOrderDialog").getView().findViewById(R.id.call_shop).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Intent dial = shadowOf(details).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        // The dial intent carries the shop's number as a tel: URI, and ACTION_DIAL only opens the
        // dialler without placing the call.
        assertEquals("tel:0100000000", dial.getDataString());
    }

    @Test
    public void onlyAWechatPaymentOffersTheCancel() {
        String id = takeOut();
        // Here the order is paid in full on the server without going through the WeChat pay
        // screen, and the cancel button is expected to be GONE.
        Orders.pay(id, 1, 13);
        assertEquals(View.GONE, details().findViewById(R.id.tv_cancel_reserve_order).getVisibility());
    }
}
