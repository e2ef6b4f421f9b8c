package com.soltavel.scanbee.ui.me.collection;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.TextView;

import com.soltavel.scanbee.BackendTest;
import com.soltavel.scanbee.R;
import com.soltavel.scanbee.ui.main.MainActivity;
import com.soltavel.scanbee.ui.shop.ShopHomeActivity;
import com.soltavel.scanbee.widget.CustomViewPager;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.util.Arrays;

import stubs.server.Collections;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Job 25: the access history and the collected dishes, opening a shop from them and deleting. */
public class MyCollectionActivityTest extends BackendTest {

    @Test
    public void listsOpensAndDeletesVisitedShopsAndCollectedDishes() {
        assertTrue(logsIn(PHONE, PASSWORD));
        // as opening the shop home page and collecting two dishes would have stored them
        Collections.visits("U1").add("S1");
        Collections.dishCollects("U1").addAll(Arrays.asList("D4", "D1"));
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        GridView meGrid = main.findViewById(R.id.me_fragment_gradView);
        meGrid.performItemClick(meGrid.getChildAt(3), 3, 3);
        Intent opened = awaitStarted(main, MyCollectionActivity.class);
        MyCollectionActivity screen = Robolectric.buildActivity(MyCollectionActivity.class, opened).setup().get();

        GridView shops = screen.findViewById(R.id.access_history_gridView);
        await(() -> shops.getChildCount() == 1);
        assertEquals("Le Jardin", name(shops, 0));
        shops.getChildAt(0).performClick();
        Intent shop = awaitStarted(screen, ShopHomeActivity.class);
        assertEquals("S1", shop.getStringExtra("shopSerialNumber"));
        assertEquals(0, shop.getIntExtra("type", -1));
        confirmDelete(screen, shops.getChildAt(0));
        await(() -> shops.getChildCount() == 0);
        assertTrue(Collections.visits("U1").isEmpty());

        ((ViewGroup) screen.findViewById(R.id.tab_collection)).getChildAt(1).performClick();
        assertEquals(1, ((CustomViewPager) screen.findViewById(R.id.vp_collection)).getCurrentItem());
        GridView dishes = screen.findViewById(R.id.my_collection_gridView);
        await(() -> dishes.getChildCount() == 2);
        assertEquals("Canard laqué", name(dishes, 0));
        assertEquals("Nems", name(dishes, 1));
        dishes.getChildAt(1).performClick();
        assertEquals("S1", awaitStarted(screen, ShopHomeActivity.class).getStringExtra("shopSerialNumber"));
        confirmDelete(screen, dishes.getChildAt(0));
        await(() -> dishes.getChildCount() == 1);
        assertEquals("Nems", name(dishes, 0));
        assertEquals(Arrays.asList("D1"), Collections.dishCollects("U1"));
    }

    private static String name(GridView grid, int position) {
        return ((TextView) grid.getChildAt(position).findViewById(R.id.collection_grid_name)).getText().toString();
    }

    private static void confirmDelete(MyCollectionActivity screen, View item) {
        item.findViewById(R.id.collection_grid_delete).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        DeleteDialogFragment dialog =
                (DeleteDialogFragment) screen.getFragmentManager().findFragmentByTag("DeleteDialogFragment");
        dialog.getView().findViewById(R.id.delete_collection_yes).performClick();
    }
}
