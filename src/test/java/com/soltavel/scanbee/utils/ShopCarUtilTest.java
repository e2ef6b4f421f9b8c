/*
 * Tests the cart rules of the ShopCarUtil singleton and the JSON it builds for orders and
 * payments, parsing each payload with Gson to read its fields. Because the instance is shared, the
 * @Before step turns add-order mode off, clears the cart and empties the previous buffet round
 * before each test. It covers how single dishes and combos merge, how buffet covers count only
 * this round toward number and price while the payload sends the whole count, how add-order mode
 * changes clearing, and which paid rows reach the payment payload.
 */
package com.soltavel.scanbee.utils;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.soltavel.scanbee.bean.Dish;
import com.soltavel.scanbee.bean.DishNoteItem;
import com.soltavel.scanbee.bean.SelectedCombo;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** The cart rules and the JSON payloads the order and payment calls send. */
@RunWith(RobolectricTestRunner.class)
public class ShopCarUtilTest {

    /**
     * The same instance serves every test, so its state carries over unless cleared.
     */
    private final ShopCarUtil car = ShopCarUtil.getInstance();

    @Before
    public void emptyCart() {
        // Add-order goes off first, since with it on clearing keeps the buffet covers, as the
        // add-order test shows.
        SPUtil.getInstance().setAddOrder(false);
        car.clearShopCar();
        car.setPreviousRoundBuffetItemList(new ArrayList<>());
    }

    /**
     * A dish with a note text and one note item per id; the ids become the taste list in payloads.
     */
    static Dish dish(String id, double price, String note, String... noteIds) {
        Dish dish = new Dish();
        dish.setDishId(id);
        dish.setDishName("dish " + id);
        dish.setDishPrice(price);
        dish.setSelectedNote(note);
        List<DishNoteItem> notes = new ArrayList<>();
        for (String noteId : noteIds) {
            DishNoteItem item = new DishNoteItem();
            item.setNoteId(noteId);
            item.setNoteName("note " + noteId);
            notes.add(item);
        }
        dish.setSelectedNoteList(notes);
        return dish;
    }

    /**
     * A combo choice with an extra price and no notes.
     */
    private static SelectedCombo choice(String id, double extraPrice) {
        SelectedCombo sc = new SelectedCombo();
        sc.setComboDishId(id);
        sc.setComboDishName("choice " + id);
        sc.setSelectedNote("");
        sc.setExtraPrice(extraPrice);
        sc.setSelectedNoteList(new ArrayList<>());
        return sc;
    }

    private static JsonArray json(String text) {
        // Payloads are JSON array strings.
        return new JsonParser().parse(text).getAsJsonArray();
    }

    @Test
    public void singleDishesMergeOnlyWithTheSameNoteAndLeaveAtZero() {
        car.addSingleDish(dish("1", 2.5, "spicy", "7"));
        car.addSingleDish(dish("1", 2.5, "spicy", "7"));
        // Same id and same note merge into one row of 2; the plain one stays apart: 2 rows, 3
        // units, 3 × 2.5 = 7.5.
        car.addSingleDish(dish("1", 2.5, "", new String[0]));
        assertEquals(2, car.getSingleDishList().size());
        assertEquals(3, car.getTotalNum());
        assertEquals(7.5, car.getTotalPrice(), 0.001);

        // Taking the plain one brings its row to 0, so the row goes and the spicy row keeps 2.
        car.minusSingleDish(dish("1", 2.5, "", new String[0]));
        assertEquals(1, car.getSingleDishList().size());
        assertEquals(2, car.getSingleDishList().get(0).getCount());

        JsonObject line = json(car.getCommitSingle()).get(0).getAsJsonObject();
        assertEquals("1", line.get("dish_id").getAsString());
        assertEquals(2, line.get("dish_count").getAsInt());
        assertEquals(2.5, line.get("dish_price").getAsDouble(), 0.001);
        // The note id, not its text, goes into the taste list.
        assertEquals("7", line.get("dish_taste_list").getAsJsonArray().get(0).getAsString());
    }

    @Test
    public void combosMergeOnlyWithTheSameChoices() {
        Dish combo = dish("c1", 12, "", new String[0]);
        car.addComboDish(combo, Arrays.asList(choice("a", 0), choice("b", 1.5)));
        car.addComboDish(combo, Arrays.asList(choice("a", 0), choice("b", 1.5)));
        car.addComboDish(combo, Collections.singletonList(choice("a", 0)));
        // The first two merge; one choice fewer, or a repeated choice in place of b, each makes a
        // new line.
        car.addComboDish(combo, Arrays.asList(choice("a", 0), choice("a", 0)));
        assertEquals(3, car.getComboItemList().size());
        // 48 is four combos at 12 each; the 1.5 extra of choice b is not in this total.
        assertEquals(48, car.getTotalPrice(), 0.001);

        JsonObject line = json(car.getCommitCombo()).get(0).getAsJsonObject();
        assertEquals("c1", line.get("package_item_cate1_id").getAsString());
        assertEquals(2, line.get("count").getAsInt());
        // Choices keep their order, and b's extra price is sent as its dish price.
        JsonObject second = line.get("dish_list").getAsJsonArray().get(1).getAsJsonObject();
        assertEquals("b", second.get("dish_id").getAsString());
        assertEquals(1.5, second.get("dish_price").getAsDouble(), 0.001);
    }

    @Test
    public void buffetCoversChargeOnlyWhatThisRoundAddsButSendTheWholeCount() {
        Dish previous = dish("adult", 20, "", new String[0]);
        previous.setCount(2);
        previous.setPayCount(1);
        // The previous round had 2 adult covers, 1 of them paid.
        car.setPreviousRoundBuffetItemList(Collections.singletonList(previous));
        car.addBuffetItem(dish("adult", 20, "", new String[0]));

        // Only this round's added cover counts toward number and price, 1 and 20; the buffet total
        // is 2 + 1 = 3.
        assertEquals(1, car.getTotalNum());
        assertEquals(20, car.getTotalPrice(), 0.001);
        assertEquals(3, car.getBuffetTotalNum());

        JsonObject item = json(car.getCommitBuffetItem()).get(0).getAsJsonObject();
        assertEquals("adult", item.get("first_type_id").getAsString());
        // The order payload sends the whole count, 3, at the unit price.
        assertEquals(3, item.get("count").getAsInt());
        assertEquals(20, item.get("price").getAsDouble(), 0.001);
        JsonObject added = json(car.getCommitAddBuffetItem()).get(0).getAsJsonObject();
        assertEquals(1, added.get("paid_count").getAsInt());

        Dish buffetDish = dish("d9", 0, "", "3");
        buffetDish.setBuffetSelectedNum(1);
        car.addBuffetDish(buffetDish);
        // Added twice with selected number 1, it makes one line of count 2 with note id 3 as its
        // taste.
        car.addBuffetDish(buffetDish);
        JsonObject dish = json(car.getCommitBuffet()).get(0).getAsJsonObject();
        assertEquals("d9", dish.get("dish_id").getAsString());
        assertEquals(2, dish.get("count").getAsInt());
        assertEquals("3", dish.get("taste_list").getAsJsonArray().get(0).getAsString());

        // one fewer from the menu takes one unit of one note variant
        car.addBuffetDish(dish("d9", 0, "spicy", "4"));
        // Two rows remain afterwards, the note 3 variant and the spicy one.
        car.minusBuffetDishInMenu(buffetDish);
        assertEquals(2, car.getBuffetDishList().size());
    }

    @Test
    public void addOrderModeKeepsThePreviousRoundCoversWhenTheCartIsCleared() {
        car.addBuffetItem(dish("adult", 20, "", new String[0]));
        car.addSingleDish(dish("1", 2.5, "", new String[0]));
        // With add-order on, clearing drops single dishes but keeps the buffet covers.
        SPUtil.getInstance().setAddOrder(true);
        car.clearShopCar();
        assertEquals(0, car.getSingleDishList().size());
        assertEquals(1, car.getBuffetItemList().size());
        SPUtil.getInstance().setAddOrder(false);
        // With it off, clearing empties the covers too.
        car.clearShopCar();
        assertTrue(car.getBuffetItemList().isEmpty());
    }

    @Test
    public void paidListKeepsEveryRowMarkedToPayIncludingTheLast() {
        List<Dish> rows = new ArrayList<>();
        for (String id : new String[]{"1", "1", "2"}) {
            Dish row = dish(id, 3, "", new String[0]);
            row.setDishType(0);
            row.setToPay(true);
            rows.add(row);
        }
        Dish skipped = dish("3", 3, "", new String[0]);
        // A row not marked to pay goes first, before the three marked ones.
        rows.add(0, skipped);
        car.savePaidDishList(rows);

        JsonArray paid = json(car.getCommitPaidSingleDish());
        // The two rows of dish 1 merge into quantity 2, and the last row, dish 2, still makes an
        // entry; dish 3 is left out.
        assertEquals(2, paid.size());
        assertEquals(2, paid.get(0).getAsJsonObject().get("pay_quantity").getAsInt());
        // The array text serves as the failure message.
        assertEquals(paid.toString(), "2", paid.get(1).getAsJsonObject().get("single_order_item_id").getAsString());
    }
}
