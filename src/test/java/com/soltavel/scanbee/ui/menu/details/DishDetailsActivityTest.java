/*
 * Tests the dish details page opened from a menu picture: plus and minus change the shared cart
 * and badge, the collect button toggles a count kept on the server, going back returns result 1004
 * so the menu refreshes, and a page that has been destroyed stops reacting to cart broadcasts.
 */
package com.soltavel.scanbee.ui.menu.details;

import android.content.Intent;
import android.os.Looper;
import android.support.v4.content.LocalBroadcastManager;
import android.support.v7.widget.RecyclerView;

import com.soltavel.scanbee.R;
import com.soltavel.scanbee.ui.menu.MenuTest;
import com.soltavel.scanbee.ui.menu.allmenu.AllMenuActivity;
import com.soltavel.scanbee.ui.menu.shopcar.ShopCarActivity;
import com.soltavel.scanbee.utils.ShopCarUtil;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** A dish's details, adding it, collecting and un-collecting it on the server, back to the menu. */
public class DishDetailsActivityTest extends MenuTest {

    @Test
    public void addsCollectsAndUncollectsTheDishAndTheMenuFollows() {
        AllMenuActivity menu = sitAtTable();
        RecyclerView dishes = menu.findViewById(R.id.rv_class_three);
        clickIn(row(dishes, 1), R.id.iv_dish_picture);
        Intent toDetails = awaitStarted(menu, DishDetailsActivity.class);
        // open waits for the collect count, which is filled in from the server.
        DishDetailsActivity details = open(DishDetailsActivity.class, toDetails, R.id.tv_collect_Num);
        assertEquals("Soupe miso", text(details, R.id.tv_dish_name));
        assertEquals("Le Jardin", text(details, R.id.tv_shop_name));
        assertEquals("0", text(details, R.id.tv_collect_Num));

        // Plus, plus, minus, plus leaves two in the cart and on the badge.
        click(details, R.id.iv_plus);
        click(details, R.id.iv_plus);
        click(details, R.id.iv_minus);
        click(details, R.id.iv_plus);
        assertEquals("2", text(details, R.id.tv_dish_num));
        assertEquals("2", badge(details));
        click(details, R.id.cv_collect);
        await(() -> "1".equals(text(details, R.id.tv_collect_Num)));

        // the server keeps the collection: the page opened anew shows it, and un-collects it
        ActivityController<DishDetailsActivity> page = Robolectric.buildActivity(DishDetailsActivity.class, toDetails).setup();
        DishDetailsActivity again = page.get();
        await(() -> "1".equals(text(again, R.id.tv_collect_Num)));
        click(again, R.id.cv_collect);
        await(() -> "0".equals(text(again, R.id.tv_collect_Num)));
        again.finish();
        // Taking the page through pause, stop and destroy is what makes it stop receiving cart
        // broadcasts.
        page.pause().stop().destroy();

        click(details, R.id.iv_back);
        // Back closes with result 1004, and delivering it to the menu updates the dish row and
        // total to 2.
        assertEquals(1004, shadowOf(details).getResultCode());
        shadowOf(menu).receiveResult(toDetails, 1004, shadowOf(details).getResultIntent());
        assertEquals("2", textIn(row(dishes, 1), R.id.tv_dish_num));
        assertEquals("2", text(menu, R.id.tv_total_num));

        // the page closed before no longer follows the cart
        ShopCarUtil.getInstance().clearShopCar();
        LocalBroadcastManager.getInstance(menu).sendBroadcast(new Intent(ShopCarActivity.action));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("2", text(again, R.id.tv_dish_num));
    }
}
