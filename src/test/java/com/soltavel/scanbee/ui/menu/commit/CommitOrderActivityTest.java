/*
 * Tests a dine-in order from cart to server and then an addition to it, reading the stored order
 * back through the Orders stub. The static helpers are shared by other test classes: sitAtTable
 * walks the diners screen, dish and choice build cart entries, fillCart fills the ShopCarUtil
 * singleton, commitCart walks cart, commit screen and the next screen, and ordersAtTable chains
 * them after a login. Each helper returns the intent of the screen reached without building it, so
 * the caller decides whether to open it. The user behind logsIn is looked up as "U1" in Orders.
 */
package com.soltavel.scanbee.ui.menu.commit;

import android.content.Intent;
import android.view.View;
import android.widget.GridView;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.soltavel.scanbee.BackendTest;
import com.soltavel.scanbee.R;
import com.soltavel.scanbee.bean.Dish;
import com.soltavel.scanbee.bean.DishNoteItem;
import com.soltavel.scanbee.bean.SelectedCombo;
import com.soltavel.scanbee.ui.dinersnumselect.DinersNumSelectActivity;
import com.soltavel.scanbee.ui.main.MainActivity;
import com.soltavel.scanbee.ui.menu.allmenu.AllMenuActivity;
import com.soltavel.scanbee.ui.menu.shopcar.ShopCarActivity;
import com.soltavel.scanbee.utils.ShopCarUtil;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import stubs.server.Orders;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** The dine-in order: committed from the cart at a table, then dishes added to it from the Order tab. */
public class CommitOrderActivityTest extends BackendTest {

    /** Sits three at table 1 of the seed shop (DinersNumSelectActivity, where a table scan leads); the menu's intent. */
    public static Intent sitAtTable() {
        // The extras are what a table scan hands the diners screen: the table's serial and type 1.
        DinersNumSelectActivity diners = Robolectric.buildActivity(DinersNumSelectActivity.class,
                new Intent().putExtra("tableSerialNumber", "TB0001").putExtra("type", 1)).setup().get();
        TextView shop = diners.findViewById(R.id.tv_diners_shop_name);
        // The shop name arrives from the server, so the people grid is only used after it appears.
        await(() -> "Le Jardin".equals(shop.getText().toString()));
        GridView people = diners.findViewById(R.id.gv_diners_num);
        // Position 2 of the grid is three people, the count the menu tests read back from SPUtil.
        people.performItemClick(null, 2, 2);
        click(diners, R.id.tv_diners_confirm);
        // Only the menu's intent is returned; callers build the menu themselves when they need it.
        return awaitStarted(diners, AllMenuActivity.class);
    }

    /** A menu dish with the notes picked for it, as the menu's plus button hands it to the cart. */
    public static Dish dish(String id, String name, double price, String... noteIds) {
        // Each note id also serves as its name, so the note text is the ids joined by ", ", for
        // example "N2".
        Dish dish = new Dish();
        dish.setDishId(id);
        dish.setDishName(name);
        dish.setDishPrice(price);
        List<DishNoteItem> notes = new ArrayList<>();
        for (String noteId : noteIds) {
            DishNoteItem note = new DishNoteItem();
            note.setNoteId(noteId);
            note.setNoteName(noteId);
            notes.add(note);
        }
        dish.setSelectedNote(String.join(", ", noteIds));
        dish.setSelectedNoteList(notes);
        return dish;
    }

    /** A combo choice with its extra price, as ComboActivity hands it to the cart. */
    public static SelectedCombo choice(String id, double extra) {
        // The extra flag is set only for a positive extra price; the name repeats the id and the
        // note list is empty.
        SelectedCombo choice = new SelectedCombo();
        choice.setComboDishId(id);
        choice.setComboDishName(id);
        choice.setSelectedNote("");
        choice.setSelectedNoteList(new ArrayList<>());
        choice.setExtra(extra > 0);
        choice.setExtraPrice(extra);
        return choice;
    }

    /** Two spring rolls "moyen", a lunch set (rolls, steak +2, tea), two sushi-buffet covers and a maki. */
    public static void fillCart() {
        // The cart sums to 2 × 6.5 + 17 + 2 × 19.9 = 69.8, the order money checked below.
        ShopCarUtil car = ShopCarUtil.getInstance();
        // The same dish added twice with the same note reaches the server as one line of count 2.
        car.addSingleDish(dish("D1", "Nems", 6.5, "N2"));
        car.addSingleDish(dish("D1", "Nems", 6.5, "N2"));
        car.addComboDish(dish("P1", "Menu midi", 17.0), Arrays.asList(choice("D1", 0), choice("D3", 2.0), choice("D5", 0)));
        car.addBuffetItem(dish("B1", "Buffet sushi", 19.9));
        car.addBuffetItem(dish("B1", "Buffet sushi", 19.9));
        // A buffet dish costs 0 and, in a first order, goes into round 1.
        car.addBuffetDish(dish("BD1", "Maki", 0));
    }

    /** Cart → commit screen → commit, as the app goes; returns the intent of the screen that follows. */
    public static Intent commitCart(Class<?> next) {
        // The cart screen reads the shared singleton, so whatever a test put into ShopCarUtil is
        // what gets committed.
        ShopCarActivity car = Robolectric.buildActivity(ShopCarActivity.class).setup().get();
        click(car, R.id.cv_commit);
        Intent toCommit = awaitStarted(car, CommitOrderActivity.class);
        CommitOrderActivity commit = Robolectric.buildActivity(CommitOrderActivity.class, toCommit).setup().get();
        click(commit, R.id.cv_commit);
        // The next screen is MainActivity for a dine-in order and PayMethodActivity for a take-out
        // one.
        return awaitStarted(commit, next);
    }

    /** Logs in, sits at table 1, commits fillCart() and returns the intent back to MainActivity. */
    public static Intent ordersAtTable() {
        assertTrue(logsIn(PHONE, PASSWORD));
        sitAtTable();
        fillCart();
        return commitCart(MainActivity.class);
    }

    @Test
    public void theCartReachesTheServerAsOneOrderForThatTable() {
        Intent main = ordersAtTable();
        // A dine-in commit sends the user back to the main screen's order tab.
        assertTrue(main.getBooleanExtra("toOrderPage", false));

        JsonObject order = Orders.order(Orders.goingOrderId("U1"));
        assertEquals("S1", order.get("shop_id").getAsString());
        assertEquals("1", order.get("table_num").getAsString());
        assertEquals(3, order.get("num_of_peo").getAsInt());
        JsonObject single = order.getAsJsonArray("single_item_list").get(0).getAsJsonObject();
        // Fields are joined into one string so one assert covers id, merged count, price and the
        // note text the server stored.
        assertEquals("D1 2 6.5 moyen", single.get("dish_id").getAsString() + " " + single.get("dish_count") + " "
                + single.get("dish_price") + " " + single.get("dish_taste_list").getAsString());
        JsonObject combo = order.getAsJsonArray("package_item_list").get(0).getAsJsonObject();
        // The combo line keeps its price of 17.0 and its three chosen dishes.
        assertEquals("P1 17.0 3", combo.get("package_category1_id").getAsString() + " " + combo.get("package_money")
                + " " + combo.getAsJsonArray("dish_list").size());
        JsonObject covers = order.getAsJsonArray("buffet_people_list").get(0).getAsJsonObject();
        // The two covers reach the server as one buffet line of count 2.
        assertEquals("B1 2", covers.get("buffet_item_category1_id").getAsString() + " " + covers.get("count"));
        JsonObject round = order.getAsJsonArray("buffet_item_list").get(0).getAsJsonObject();
        // The maki belongs to buffet round 1.
        assertEquals(1, round.get("round").getAsInt());
        assertEquals("Maki", round.getAsJsonArray("buffet_dish_list").get(0).getAsJsonObject().get("dish_name").getAsString());
        // 2 × 6.5 + 17 + 2 × 19.9
        assertEquals(69.8, order.get("order_money").getAsDouble(), 0.001);
    }

    @Test
    public void dishesAddedFromTheOrderTabShowAsANewRound() {
        Intent toOrderTab = ordersAtTable();
        String id = Orders.goingOrderId("U1");
        Orders.check(id, 1, "");
        MainActivity main = Robolectric.buildActivity(MainActivity.class, toOrderTab).setup().get();
        // The order tab loads the order from the server, so the test waits until its layout
        // appears.
        await(() -> main.findViewById(R.id.lv_order_layout).getVisibility() == View.VISIBLE);

        click(main, R.id.tv_additional_order);
        awaitStarted(main, AllMenuActivity.class);
        // the cart starts from the order's two covers; one more cover, a tea and a salmon nigiri
        ShopCarUtil car = ShopCarUtil.getInstance();
        car.addSingleDish(dish("D5", "Thé vert", 3.0));
        car.addBuffetItem(dish("B1", "Buffet sushi", 19.9));
        car.addBuffetDish(dish("BD4", "Nigiri saumon", 0));
        Intent back = commitCart(MainActivity.class);
        // The commit adds to the order already going rather than opening a new one.
        assertEquals(id, Orders.goingOrderId("U1"));

        Orders.check(id, 1, "");
        MainActivity again = Robolectric.buildActivity(MainActivity.class, back).setup().get();
        await(() -> again.findViewById(R.id.lv_order_layout).getVisibility() == View.VISIBLE);
        ListAdapter rows = ((ListView) again.findViewById(R.id.mlv_dishList)).getAdapter();
        List<String> shown = new ArrayList<>();
        for (int i = 0; i < rows.getCount(); i++) {
            Dish row = (Dish) rows.getItem(i);
            // Rows of show type 3 are buffet dishes and carry their round, so the maki shows round
            // 1 and the nigiri round 2.
            shown.add(row.getDishName() + " " + row.getCount() + (row.getShowDishType() == 3 ? " round " + row.getCurrentRound() : ""));
        }
        assertEquals(Arrays.asList("Nems 2", "Thé vert 1", "Menu midi 1", "Buffet sushi 3", "Maki 1 round 1",
                "Nigiri saumon 1 round 2"), shown);
        assertEquals("69.8 + 3 + 19.9", 92.7, Orders.order(id).get("order_money").getAsDouble(), 0.001);
    }
}
