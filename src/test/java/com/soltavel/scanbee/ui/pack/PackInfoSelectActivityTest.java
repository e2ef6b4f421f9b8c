package com.soltavel.scanbee.ui.pack;

import android.content.Intent;
import android.widget.GridView;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.soltavel.scanbee.BackendTest;
import com.soltavel.scanbee.R;
import com.soltavel.scanbee.bean.BusinessTimeInterval;
import com.soltavel.scanbee.ui.menu.allmenu.AllMenuActivity;
import com.soltavel.scanbee.ui.pay.paymethod.PayMethodActivity;
import com.soltavel.scanbee.utils.SPUtil;
import com.soltavel.scanbee.utils.ShopCarUtil;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;

import stubs.server.Orders;

import static com.soltavel.scanbee.ui.menu.commit.CommitOrderActivityTest.choice;
import static com.soltavel.scanbee.ui.menu.commit.CommitOrderActivityTest.commitCart;
import static com.soltavel.scanbee.ui.menu.commit.CommitOrderActivityTest.dish;
import static com.soltavel.scanbee.ui.me.order.PackOrderTest.takeOut;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Take-out: name, phone and pick-up slot, then the cart, then the pay screen with the server's order. */
public class PackInfoSelectActivityTest extends BackendTest {

    @Test
    public void aTakeOutOrderLeadsToThePayScreen() {
        assertTrue(logsIn(PHONE, PASSWORD));
        // the shop home page has saved its shop and passes today's hours; here open all day, so a slot is left
        SPUtil.getInstance().saveShopId("S1");
        BusinessTimeInterval hours = new BusinessTimeInterval();
        hours.setStartTime("00:00");
        hours.setEndTime("23:59");
        PackInfoSelectActivity pack = Robolectric.buildActivity(PackInfoSelectActivity.class, new Intent()
                .putExtra("todayBusinessHourList", new ArrayList<>(Arrays.asList(hours)))).setup().get();
        GridView slots = pack.findViewById(R.id.gv_pack_time_select);
        TextView firstSlot = (TextView) slots.getAdapter().getView(0, null, slots);
        firstSlot.performClick();

        // an empty name or phone goes nowhere
        type(pack, R.id.ed_phone_num, "0698765432");
        click(pack, R.id.cv_commit);
        assertNull(shadowOf(pack).getNextStartedActivity());
        type(pack, R.id.ed_pack_person, "Bob");
        type(pack, R.id.ed_phone_num, " ");
        click(pack, R.id.cv_commit);
        assertNull(shadowOf(pack).getNextStartedActivity());

        type(pack, R.id.ed_phone_num, "0698765432");
        click(pack, R.id.cv_commit);
        awaitStarted(pack, AllMenuActivity.class);
        ShopCarUtil car = ShopCarUtil.getInstance();
        car.addSingleDish(dish("D2", "Soupe miso", 4.0));
        car.addComboDish(dish("P1", "Menu midi", 19.0), Arrays.asList(choice("D2", 0), choice("D4", 3.0), choice("D6", 1.0)));
        Intent toPay = commitCart(PayMethodActivity.class);

        PayMethodActivity pay = Robolectric.buildActivity(PayMethodActivity.class, toPay).setup().get();
        String orderId = ((TextView) pay.findViewById(R.id.order_id)).getText().toString();
        assertEquals("4 + 15 + 3 + 1", "23.0", ((TextView) pay.findViewById(R.id.money)).getText().toString());
        JsonObject order = Orders.order(orderId);
        assertEquals("Bob 0698765432", order.get("user_name").getAsString() + " " + order.get("phone").getAsString());
        String today = new SimpleDateFormat("yyyy-MM-dd").format(new Date());
        assertEquals(today + " " + firstSlot.getText(), order.get("get_time").getAsString());
        // a take-out order is no going dine-in order: a table can still be scanned
        assertNull(Orders.goingOrderId("U1"));

        // a second take-out starts with an empty cart: its order holds its own two spring rolls alone
        String second = takeOut();
        assertEquals(13.0, Orders.order(second).get("order_money").getAsDouble(), 0.001);
    }
}
