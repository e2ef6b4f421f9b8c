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
import org.robolectric.android.controller.ActivityController;

import java.util.Arrays;

import stubs.server.Collections;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The access history and the collected dishes, opening a shop from them and deleting. */
public class MyCollectionActivityTest extends BackendTest {

    @Test
    public void listsOpensAndDeletesVisitedShopsAndCollectedDishes() throws Exception {
        assertTrue(logsIn(PHONE, PASSWORD));
        // as opening the shop home page and collecting three dishes would have stored them
        Collections.visits("U1").add("S1");
        Collections.dishCollects("U1").addAll(Arrays.asList("D4", "D1", "D2"));
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        GridView meGrid = main.findViewById(R.id.me_fragment_gradView);
        meGrid.performItemClick(meGrid.getChildAt(3), 3, 3);
        Intent opened = awaitStarted(main, MyCollectionActivity.class);
        ActivityController<MyCollectionActivity> controller = Robolectric.buildActivity(MyCollectionActivity.class, opened).setup();
        MyCollectionActivity screen = controller.get();

        GridView shops = screen.findViewById(R.id.access_history_gridView);
        await(() -> shops.getChildCount() == 1);
        assertEquals("Le Jardin", name(shops, 0));
        shops.getChildAt(0).performClick();
        Intent shop = awaitStarted(screen, ShopHomeActivity.class);
        assertEquals("S1", shop.getStringExtra("shopSerialNumber"));
        assertEquals(0, shop.getIntExtra("type", -1));
        yes(askDelete(screen, shops.getChildAt(0)));
        await(() -> shops.getChildCount() == 0);
        assertTrue(Collections.visits("U1").isEmpty());

        ((ViewGroup) screen.findViewById(R.id.tab_collection)).getChildAt(1).performClick();
        assertEquals(1, ((CustomViewPager) screen.findViewById(R.id.vp_collection)).getCurrentItem());
        GridView dishes = screen.findViewById(R.id.my_collection_gridView);
        await(() -> dishes.getChildCount() == 3);
        assertEquals("Canard laqué", name(dishes, 0));
        assertEquals("Nems", name(dishes, 1));
        dishes.getChildAt(1).performClick();
        assertEquals("S1", awaitStarted(screen, ShopHomeActivity.class).getStringExtra("shopSerialNumber"));
        // the second delete is confirmed once the server has taken the first, before its reply is
        // handled (the main looper does not run in between)
        DeleteDialogFragment first = askDelete(screen, dishes.getChildAt(0));
        DeleteDialogFragment second = askDelete(screen, dishes.getChildAt(1));
        yes(first);
        for (int i = 0; i < 1500 && Collections.dishCollects("U1").contains("D4"); i++) Thread.sleep(10);
        yes(second);
        await(() -> dishes.getChildCount() == 1);
        assertEquals("Soupe miso", name(dishes, 0));
        assertEquals(Arrays.asList("D2"), Collections.dishCollects("U1"));

        // a delete dialog brought back by a rotation has lost its listener: yes only closes it
        askDelete(screen, dishes.getChildAt(0));
        yes((DeleteDialogFragment) controller.recreate().get().getFragmentManager().findFragmentByTag("DeleteDialogFragment"));
        assertEquals(Arrays.asList("D2"), Collections.dishCollects("U1"));
    }

    private static String name(GridView grid, int position) {
        return ((TextView) grid.getChildAt(position).findViewById(R.id.collection_grid_name)).getText().toString();
    }

    /** Taps an item's delete button; the dialog that opens. */
    private static DeleteDialogFragment askDelete(MyCollectionActivity screen, View item) {
        item.findViewById(R.id.collection_grid_delete).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        return (DeleteDialogFragment) screen.getFragmentManager().findFragmentByTag("DeleteDialogFragment");
    }

    /** Taps yes as in a frame of its own (ButterKnife drops a second tap within one frame). */
    private static void yes(DeleteDialogFragment dialog) {
        dialog.onViewClicked(dialog.getView().findViewById(R.id.delete_collection_yes));
    }
}
