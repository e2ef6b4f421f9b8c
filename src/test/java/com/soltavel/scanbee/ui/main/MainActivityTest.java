/*
 * Drives MainActivity three ways. Logged out, it forwards to LoginActivity and finishes. Logged
 * in, it opens on page 1 with the Me tab loading the profile. With toOrderPage, it opens on page 0
 * with the order fragment and starts MyService.
 */
package com.soltavel.scanbee.ui.main;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.soltavel.scanbee.BackendTest;
import com.soltavel.scanbee.R;
import com.soltavel.scanbee.ui.login.LoginActivity;
import com.soltavel.scanbee.ui.main.me.MeFragment;
import com.soltavel.scanbee.ui.main.order.OrderFragment;
import com.soltavel.scanbee.utils.SPUtil;
import com.soltavel.scanbee.widget.CustomViewPager;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The launcher: the login gate, the two tabs, and the Order tab on "toOrderPage". */
public class MainActivityTest extends BackendTest {

    @Test
    public void notLoggedInLeadsToLogin() {
        SPUtil.getInstance().setLogin(false);
        // create alone is enough for the redirect and the finish.
        MainActivity main = Robolectric.buildActivity(MainActivity.class).create().get();
        Intent next = shadowOf(main).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(main.isFinishing());
    }

    @Test
    public void loggedInShowsTheTabsAndTheOrderTabWhenAsked() {
        // A real login stores the token and flag that MainActivity checks.
        assertTrue(logsIn(PHONE, PASSWORD));
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        CustomViewPager pager = main.findViewById(R.id.vp_main);
        assertEquals(1, pager.getCurrentItem());
        // The Me fragment may sit in either slot of the manager's list.
        assertTrue(main.getSupportFragmentManager().getFragments().get(1) instanceof MeFragment
                || main.getSupportFragmentManager().getFragments().get(0) instanceof MeFragment);
        assertEquals(View.VISIBLE, main.findViewById(R.id.tv_tab_order).getVisibility());
        // the Me tab shows the profile from the server (the avatar goes through GlideApp)
        TextView name = main.findViewById(R.id.me_fragment_userName);
        // The profile reply comes on another thread, so the looper runs until the name shows.
        await(() -> "Alice".equals(name.getText().toString()));

        // The extra switches the start page to the order tab.
        Intent toOrder = new Intent().putExtra("toOrderPage", true);
        ActivityController<MainActivity> c = Robolectric.buildActivity(MainActivity.class, toOrder).setup();
        pager = c.get().findViewById(R.id.vp_main);
        assertEquals(0, pager.getCurrentItem());
        assertTrue(c.get().getSupportFragmentManager().getFragments().get(0) instanceof OrderFragment);
        // The push service start is checked only on the page opened on the order tab.
        assertEquals("com.soltavel.scanbee.mqtt.MyService",
                shadowOf(c.get()).getNextStartedService().getComponent().getClassName());
    }
}
