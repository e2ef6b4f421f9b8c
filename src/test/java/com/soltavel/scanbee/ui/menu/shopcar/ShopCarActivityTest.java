/*
 * Tests editing the cart screen that a menu filled: the menu adds one Nems with a note, two miso
 * soups and two covers, the cart screen adds, removes and asks before dropping a cover, opens the
 * history and commit screens, goes back, and the final commit reaches the server with the cart as
 * edited.
 */
package com.soltavel.scanbee.ui.menu.shopcar;

import android.support.v7.widget.RecyclerView;
import android.widget.ListView;

import com.google.gson.JsonObject;
import com.soltavel.scanbee.R;
import com.soltavel.scanbee.ui.main.MainActivity;
import com.soltavel.scanbee.ui.menu.MenuTest;
import com.soltavel.scanbee.ui.menu.allmenu.AllMenuActivity;
import com.soltavel.scanbee.ui.menu.commit.CommitOrderActivity;
import com.soltavel.scanbee.ui.menu.historyshopcar.HistoryShopCarActivity;

import org.junit.Test;

import stubs.server.Orders;

import static com.soltavel.scanbee.ui.menu.commit.CommitOrderActivityTest.commitCart;
import static org.junit.Assert.assertEquals;

/** The cart's lines and notes, plus and minus, buffet covers, the history cart, commit, and back to the menu. */
public class ShopCarActivityTest extends MenuTest {

    @Test
    public void editsTheCartThenCommitsAndTheMenuFollows() {
        AllMenuActivity menu = sitAtTable();
        RecyclerView first = menu.findViewById(R.id.rv_class_first);
        RecyclerView dishes = menu.findViewById(R.id.rv_class_three);
        clickIn(row(dishes, 0), R.id.iv_plus);
        note(menu, 0, 0);
        clickIn(dialog(menu, "viewDialogFragment"), R.id.btn_commit);
        clickIn(row(dishes, 1), R.id.iv_plus);
        clickIn(row(dishes, 1), R.id.iv_plus);
        clickIn(row(first, 2), R.id.cv_order_class_first);
        await(() -> dishes.getAdapter().getItemCount() == 2);
        clickIn(row(dishes, 0), R.id.iv_buffet_plus);
        clickIn(row(dishes, 0), R.id.iv_buffet_plus);
        // One Nems, two soups and two covers make 5.
        assertEquals("5", text(menu, R.id.tv_buffet_total_num));

        click(menu, R.id.iv_shop_car);
        ShopCarActivity car = open(ShopCarActivity.class, awaitStarted(menu, ShopCarActivity.class), R.id.tv_total_num);
        ListView lines = car.findViewById(R.id.lv_menu);
        // Three cart lines: the Nems, the soups and the covers.
        assertEquals(3, lines.getAdapter().getCount());
        assertEquals("Nems", textIn(row(lines, 0), R.id.tv_dish_name));
        assertEquals("doux", textIn(row(lines, 0), R.id.tv_dish_note));
        clickIn(row(lines, 1), R.id.iv_plus);
        assertEquals("3", textIn(row(lines, 1), R.id.tv_dish_num));
        // The Nems line had one item, so minus removes the line and the covers move to index 1.
        clickIn(row(lines, 0), R.id.iv_minus);
        assertEquals(2, lines.getAdapter().getCount());
        clickIn(row(lines, 1), R.id.iv_minus);
        // Dropping a cover asks first; confirming leaves one cover, so the total is 3 soups + 1
        // cover = 4.
        clickIn(dialog(car, "MinusBuffetItemDialog"), R.id.yes);
        assertEquals("1", textIn(row(lines, 1), R.id.tv_dish_num));
        assertEquals("4", text(car, R.id.tv_total_num));
        assertEquals("4", badge(car));

        click(car, R.id.tv_history_order);
        // awaitStarted only checks the intent, so the cart screen stays in front for the next
        // taps.
        awaitStarted(car, HistoryShopCarActivity.class);
        click(car, R.id.cv_commit);
        awaitStarted(car, CommitOrderActivity.class);
        click(car, R.id.iv_back);
        // Back on the menu, the buffet bar and the cover row show the edits made in the cart.
        assertEquals("4", text(menu, R.id.tv_buffet_total_num));
        assertEquals("1", textIn(row(dishes, 0), R.id.tv_buffet_dish_num));

        // the cart as the menu made it reaches the server: three miso soups and one sushi-buffet cover
        commitCart(MainActivity.class);
        JsonObject order = Orders.order(Orders.goingOrderId("U1"));
        JsonObject single = order.getAsJsonArray("single_item_list").get(0).getAsJsonObject();
        assertEquals("D2 3", single.get("dish_id").getAsString() + " " + single.get("dish_count"));
        JsonObject covers = order.getAsJsonArray("buffet_people_list").get(0).getAsJsonObject();
        assertEquals("B1 1", covers.get("buffet_item_category1_id").getAsString() + " " + covers.get("count"));
    }
}
