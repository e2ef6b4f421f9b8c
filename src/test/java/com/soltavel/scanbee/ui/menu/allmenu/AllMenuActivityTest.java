/*
 * Robolectric tests that drive the menu screen against the seeded shop and check both what it
 * shows and what lands in the shared ShopCarUtil cart. sitAtTable from MenuTest opens the menu for
 * three diners at table 1, and helpers such as row, clickIn, textIn, badge, note and dialog read
 * and tap its views. SPUtil holds the table, the menu language and the take-away and add-order
 * flags, so tests that change a flag do it before a menu is built, finishing the first one where
 * needed. Buffet flows go on from the menu into BuffetActivity through the intent the menu starts,
 * and both screens read the same cart singleton.
 */
package com.soltavel.scanbee.ui.menu.allmenu;

import android.content.Intent;
import android.os.Looper;
import android.support.v4.content.LocalBroadcastManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.soltavel.scanbee.R;
import com.soltavel.scanbee.adapter.MenuListAdapter;
import com.soltavel.scanbee.bean.Category;
import com.soltavel.scanbee.bean.Dish;
import com.soltavel.scanbee.ui.menu.MenuTest;
import com.soltavel.scanbee.ui.menu.buffet.BuffetActivity;
import com.soltavel.scanbee.ui.menu.shopcar.ShopCarActivity;
import com.soltavel.scanbee.utils.SPUtil;
import com.soltavel.scanbee.utils.ShopCarUtil;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.util.Arrays;
import java.util.Collections;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Browse and add single dishes, taste notes, buffet covers and buffet dishes. */
public class AllMenuActivityTest extends MenuTest {

    @Test
    public void browsesTheMenuAndAddsSingleDishes() {
        // The two asserts below show that sitAtTable leaves table "1" and three people in SPUtil.
        AllMenuActivity menu = sitAtTable();
        assertEquals("1", SPUtil.getInstance().getTableNum());
        assertEquals(3, SPUtil.getInstance().getPersonNum());
        RecyclerView first = menu.findViewById(R.id.rv_class_first);
        RecyclerView second = menu.findViewById(R.id.rv_class_second);
        RecyclerView dishes = menu.findViewById(R.id.rv_class_three);
        // The seed has three first-level categories: index 1 is "Menus" (the combos) and index 2
        // leads to the buffet covers.
        assertEquals(3, first.getAdapter().getItemCount());
        assertEquals("Menus", textIn(row(first, 1), R.id.tv_order_class_first));
        assertEquals("Boissons", textIn(row(second, 2), R.id.tv_order_class_second));
        // Seven rows cover every second-level section at once, so scrolling this list, not
        // switching lists, moves between sections.
        assertEquals(7, dishes.getAdapter().getItemCount());
        assertEquals("Soupe miso", textIn(row(dishes, 1), R.id.tv_dish_name));
        // the dish's picture from the picture host: the dishes' orange disc
        await(() -> centreColour(row(dishes, 1).findViewById(R.id.iv_dish_picture)) == 0xfff08c00);

        // Two taps on row 1 and one on row 5 make three items, and 11.5 is two of row 1's price
        // plus one of row 5's; the badge counts items, not lines.
        clickIn(row(dishes, 1), R.id.iv_plus);
        clickIn(row(dishes, 1), R.id.iv_plus);
        clickIn(row(dishes, 5), R.id.iv_plus);
        assertEquals("2", textIn(row(dishes, 1), R.id.tv_dish_num));
        assertEquals(11.5, ShopCarUtil.getInstance().getTotalPrice(), 0.001);
        assertEquals("3", text(menu, R.id.tv_total_num));
        assertEquals("3", badge(menu));
        // Minus on row 1 brings it from 2 to 1 and the badge from 3 to 2; the first category still
        // holds dishes, so its count marker stays visible while the combo category's stays hidden.
        clickIn(row(dishes, 1), R.id.iv_minus);
        assertEquals("1", textIn(row(dishes, 1), R.id.tv_dish_num));
        assertEquals("2", badge(menu));
        assertEquals(View.VISIBLE, row(first, 0).findViewById(R.id.tv_order_class_first_num).getVisibility());
        assertEquals(View.INVISIBLE, row(first, 1).findViewById(R.id.tv_order_class_first_num).getVisibility());

        // scrolling the dishes to the drinks moves the second-level choice there
        int black = menu.getResources().getColor(R.color.colorBlack);
        // Black marks the chosen second-level row, which starts at the first section.
        assertEquals(black, ((TextView) row(second, 0).findViewById(R.id.tv_order_class_second)).getCurrentTextColor());
        ((LinearLayoutManager) dishes.getLayoutManager()).scrollToPositionWithOffset(4, 0);
        dishes.measure(View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(300, View.MeasureSpec.EXACTLY));
        dishes.layout(0, 0, 800, 300);
        // With position 4 at the top, the highlight has moved to row 2, "Boissons".
        assertEquals(black, ((TextView) row(second, 2).findViewById(R.id.tv_order_class_second)).getCurrentTextColor());

        // a dish right after a row of no second-level category (a combo) starts its own section
        Dish combo = new Dish();
        // Dish type 1 with no second-level id stands for a combo row; the single dish after it has
        // id "C1", so the adapter shows its section header even though it sits at index 1.
        combo.setDishType(1);
        Dish single = new Dish();
        single.setCategorySecondId("C1");
        dishes.setAdapter(new MenuListAdapter(Arrays.asList(combo, single), menu));
        assertEquals(View.VISIBLE, row(dishes, 1).findViewById(R.id.tv_dish_class).getVisibility());
    }

    @Test
    public void dishNamesFollowTheStoredMenuLanguage() {
        // The language is saved before sitAtTable builds the menu, so the dish names load in
        // English and "Soupe miso" reads "Miso soup".
        SPUtil.getInstance().saveMenuLanguage("en-ww");
        RecyclerView dishes = sitAtTable().findViewById(R.id.rv_class_three);
        assertEquals("Miso soup", textIn(row(dishes, 1), R.id.tv_dish_name));
    }

    @Test
    public void aDishWithTasteNotesGoesIntoTheCartWithTheChosenNotes() {
        AllMenuActivity menu = sitAtTable();
        RecyclerView dishes = menu.findViewById(R.id.rv_class_three);
        // Row 2 carries taste notes, so its plus opens the notes dialog instead of adding straight
        // to the cart.
        assertEquals("gluten", textIn(row(dishes, 2), R.id.tv_avoid_taste));
        clickIn(row(dishes, 2), R.id.iv_plus);
        // the cooking group takes one choice, the options group several
        note(menu, 0, 0);
        // The second tap in the single-choice cooking group replaces the first, which is why the
        // saved note holds one cooking value and two options.
        note(menu, 0, 1);
        note(menu, 1, 0);
        note(menu, 1, 2);
        clickIn(dialog(menu, "viewDialogFragment"), R.id.btn_commit);

        // The committed dish is the first single-dish line: D3 with its notes joined by ", " and
        // the third chosen note N6.
        Dish line = ShopCarUtil.getInstance().getSingleDishList().get(0);
        assertEquals("D3", line.getDishId());
        assertEquals("à point, sans oignon, sans coriandre", line.getSelectedNote());
        assertEquals("N6", line.getSelectedNoteList().get(2).getNoteId());
        assertEquals("1", textIn(row(dishes, 2), R.id.tv_dish_num));

        // with several notes in the cart the menu can't tell which line to take one from
        clickIn(row(dishes, 2), R.id.iv_plus);
        clickIn(dialog(menu, "viewDialogFragment"), R.id.btn_commit);
        assertEquals(2, ShopCarUtil.getInstance().getSingleDishList().size());
        // Two lines of D3 with notes are in the cart, so minus on the menu row only shows a toast
        // and the total stays at 2.
        clickIn(row(dishes, 2), R.id.iv_minus);
        awaitToast(menu, R.string.main_menu_not_minus);
        assertEquals(2, ShopCarUtil.getInstance().getTotalNum());
    }

    @Test
    public void buffetCoversThenBuffetDishesWithinTheirLimits() {
        AllMenuActivity menu = sitAtTable();
        RecyclerView first = menu.findViewById(R.id.rv_class_first);
        RecyclerView dishes = menu.findViewById(R.id.rv_class_three);
        // The third first-level category loads the buffet covers asynchronously, hence the wait
        // for two rows.
        clickIn(row(first, 2), R.id.cv_order_class_first);
        await(() -> dishes.getAdapter().getItemCount() == 2);
        assertEquals(View.VISIBLE, menu.findViewById(R.id.lv_commit_buffet).getVisibility());
        // Two plus taps on cover row 0 make two covers; the menu's buffet bar shows 2.
        clickIn(row(dishes, 0), R.id.iv_buffet_plus);
        clickIn(row(dishes, 0), R.id.iv_buffet_plus);
        assertEquals("2", text(menu, R.id.tv_buffet_total_num));

        // The start button passes the cover count as totalNum, which BuffetActivity uses for its
        // portion limits.
        click(menu, R.id.cv_start_buffet);
        Intent toBuffet = shadowOf(menu).getNextStartedActivity();
        assertEquals(2, toBuffet.getIntExtra("totalNum", 0));
        BuffetActivity buffet = open(BuffetActivity.class, toBuffet, R.id.rv_buffet_menu);
        RecyclerView buffetDishes = buffet.findViewById(R.id.rv_buffet_menu);
        assertEquals("Nigiri saumon", textIn(row(buffetDishes, 3), R.id.tv_dish_name));
        // two portions a person, two covers
        for (int i = 0; i < 5; i++) clickIn(row(buffetDishes, 3), R.id.iv_plus);
        // Two covers at two portions each allow four, so the fifth tap is refused with a toast and
        // row 3 and the cart line both stay at 4.
        awaitToast(buffet, R.string.buffet_buffet_up_limit);
        assertEquals("4", textIn(row(buffetDishes, 3), R.id.tv_dish_num));
        assertEquals(4, ShopCarUtil.getInstance().getBuffetDishList().get(0).getCount());

        // the cart screen takes them all out: they can be chosen again
        Dish line = ShopCarUtil.getInstance().getBuffetDishList().get(0);
        // Four minus calls empty the line as the cart screen would; the broadcast on
        // ShopCarActivity.action tells the buffet screen to refresh, and idling the main looper
        // delivers it, after which one plus is accepted again.
        for (int i = 0; i < 4; i++) ShopCarUtil.getInstance().minusBuffetDish(line);
        LocalBroadcastManager.getInstance(buffet).sendBroadcast(new Intent(ShopCarActivity.action));
        shadowOf(Looper.getMainLooper()).idle();
        clickIn(row(buffetDishes, 3), R.id.iv_plus);
        assertEquals("1", textIn(row(buffetDishes, 3), R.id.tv_dish_num));

        // categories shown anew start again from the first: the second, tapped before, is plain
        RecyclerView categories = buffet.findViewById(R.id.rv_buffet_category);
        // The row must be bound before it can be clicked, so the list scrolls to it first.
        categories.scrollToPosition(1);
        row(categories, 1).performClick();
        // Passing a fresh category list moves the choice back to the first row, so row 1, tapped
        // just before, is drawn grey again.
        buffet.showBuffetCategory(Arrays.asList(new Category(), new Category()));
        int grey = buffet.getResources().getColor(R.color.colorGray);
        assertEquals(grey, ((TextView) row(categories, 1).findViewById(R.id.tv_buffet_category_name)).getCurrentTextColor());

        // one cover fewer asks first, then clears the buffet dishes
        clickIn(row(dishes, 0), R.id.iv_buffet_minus);
        // Confirming the dialog takes the covers from 2 to 1 and empties the buffet dish list.
        clickIn(dialog(menu, "MinusBuffetItemDialog"), R.id.yes);
        assertEquals("1", text(menu, R.id.tv_buffet_total_num));
        assertTrue(ShopCarUtil.getInstance().getBuffetDishList().isEmpty());
    }

    @Test
    public void buffetCoversCannotDropBelowTheLastRound() {
        // The menu is finished so that a new one can be built after the previous-round cover and
        // the add-order flag are in place.
        sitAtTable().finish();
        Dish lastRound = new Dish();
        lastRound.setDishId("B1");
        lastRound.setDishName("Buffet sushi");
        lastRound.setDishPrice(19.9);
        lastRound.setCount(1);
        // One cover of B1 was ordered in the previous round; with add-order on, the menu treats
        // this cart as an addition to that order.
        ShopCarUtil.getInstance().setPreviousRoundBuffetItemList(Collections.singletonList(lastRound));
        SPUtil.getInstance().setAddOrder(true);
        AllMenuActivity menu = Robolectric.buildActivity(AllMenuActivity.class).setup().get();
        RecyclerView first = menu.findViewById(R.id.rv_class_first);
        RecyclerView dishes = menu.findViewById(R.id.rv_class_three);
        // A menu built directly still loads its categories asynchronously, hence the wait for
        // three.
        await(() -> first.getAdapter().getItemCount() == 3);
        clickIn(row(first, 2), R.id.cv_order_class_first);
        await(() -> dishes.getAdapter().getItemCount() == 2);
        // The cover row starts from the previous round's single cover.
        assertEquals("1", textIn(row(dishes, 0), R.id.tv_buffet_dish_num));

        // Minus would go below the previous round, so it is refused with a toast.
        clickIn(row(dishes, 0), R.id.iv_buffet_minus);
        awaitToast(menu, R.string.main_menu_not_lower_previous);
        // Plus raises the row to 2, yet the cart's total is 19.9, the price of one cover, not two.
        clickIn(row(dishes, 0), R.id.iv_buffet_plus);
        assertEquals("2", textIn(row(dishes, 0), R.id.tv_buffet_dish_num));
        assertEquals(19.9, ShopCarUtil.getInstance().getTotalPrice(), 0.001);
    }

    @Test
    public void takeawayOffersTheDishesAndCombosButNoBuffets() {
        sitAtTable().finish();
        // Take-away mode drops the buffet category, leaving two first-level categories while the
        // seven dishes stay.
        SPUtil.getInstance().setPack(true);
        AllMenuActivity menu = Robolectric.buildActivity(AllMenuActivity.class).setup().get();
        RecyclerView first = menu.findViewById(R.id.rv_class_first);
        RecyclerView second = menu.findViewById(R.id.rv_class_second);
        RecyclerView dishes = menu.findViewById(R.id.rv_class_three);
        await(() -> dishes.getAdapter().getItemCount() == 7);
        assertEquals(2, first.getAdapter().getItemCount());
        assertEquals("Plats", textIn(row(second, 1), R.id.tv_order_class_second));
    }
}
