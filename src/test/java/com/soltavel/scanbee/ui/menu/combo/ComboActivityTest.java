/*
 * Tests ordering a combo: from the menu's combo category, the plus button opens ComboActivity,
 * where the test picks dishes group by group, checks the group limit and the total with extra
 * prices, commits, and hands the result back to the menu. choose taps an item in one group's list;
 * note, dialog and open come from MenuTest.
 */
package com.soltavel.scanbee.ui.menu.combo;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;
import android.widget.AdapterView;

import com.soltavel.scanbee.R;
import com.soltavel.scanbee.bean.Dish;
import com.soltavel.scanbee.bean.SelectedCombo;
import com.soltavel.scanbee.ui.menu.MenuTest;
import com.soltavel.scanbee.ui.menu.allmenu.AllMenuActivity;
import com.soltavel.scanbee.utils.PriceFormatUtil;
import com.soltavel.scanbee.utils.ShopCarUtil;

import org.junit.Test;

import java.util.List;
import java.util.Locale;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** A combo's groups with their limits, extra prices and notes, into the cart and back on the menu. */
public class ComboActivityTest extends MenuTest {

    /**
     * Groups are the children of lin_content in order, and each holds a list whose rows are tapped
     * on item_combo_layout.
     */
    private static void choose(ComboActivity combo, int group, int dish) {
        ViewGroup groups = combo.findViewById(R.id.lin_content);
        clickIn(row((AdapterView<?>) groups.getChildAt(group).findViewById(R.id.mlv_combo_list), dish), R.id.item_combo_layout);
    }

    @Test
    public void ordersACombo() {
        AllMenuActivity menu = sitAtTable();
        RecyclerView first = menu.findViewById(R.id.rv_class_first);
        RecyclerView dishes = menu.findViewById(R.id.rv_class_three);
        clickIn(row(first, 1), R.id.cv_order_class_first);
        await(() -> dishes.getAdapter().getItemCount() == 1);
        assertEquals("Menu midi", textIn(row(dishes, 0), R.id.tv_combo_dish_name));
        clickIn(row(dishes, 0), R.id.iv_combo_plus);
        Intent toCombo = awaitStarted(menu, ComboActivity.class);
        ComboActivity combo = open(ComboActivity.class, toCombo, R.id.tv_total_price);
        assertEquals(3, ((ViewGroup) combo.findViewById(R.id.lin_content)).getChildCount());
        // The default locale is switched after the screen opens, so the total is compared with
        // PriceFormatUtil's locale formatting rather than a fixed string.
        Locale.setDefault(Locale.forLanguageTag("ar-EG"));   // a device whose digits are not Latin

        choose(combo, 0, 1);   // the soup
        choose(combo, 1, 1);   // the duck, +3.00, with a note
        note(combo, 0, 2);
        clickIn(dialog(combo, "viewDialogFragment"), R.id.btn_commit);
        choose(combo, 2, 0);
        choose(combo, 2, 1);   // lemonade, +1.00
        choose(combo, 2, 2);   // a third drink is over the limit of two
        awaitToast(combo, R.string.combo_up_limit);
        // 19.0 is the combo price plus the duck's 3.00 and the lemonade's 1.00; the refused third
        // drink adds nothing.
        assertEquals(PriceFormatUtil.getLocaleFormatPrice(19.0), text(combo, R.id.tv_total_price));

        click(combo, R.id.cv_commit);
        // 1002 is the result code the menu receives after a combo is committed.
        assertEquals(1002, shadowOf(combo).getResultCode());
        Dish line = ShopCarUtil.getInstance().getComboItemList().get(0);
        assertEquals(19.0, line.getDishPrice(), 0.001);
        List<SelectedCombo> chosen = line.getSelectedComboList();
        // Four choices: the soup, the duck with its note "fort" at index 1, and two drinks, D6
        // last.
        assertEquals(4, chosen.size());
        assertEquals("D2", chosen.get(0).getComboDishId());
        assertEquals("fort", chosen.get(1).getSelectedNote());
        assertEquals("D6", chosen.get(3).getComboDishId());

        // Delivering the result by hand makes the menu refresh its combo row and badge to 1.
        shadowOf(menu).receiveResult(toCombo, 1002, shadowOf(combo).getResultIntent());
        assertEquals("1", textIn(row(dishes, 0), R.id.tv_combo_dish_num));
        assertEquals("1", badge(menu));
    }
}
