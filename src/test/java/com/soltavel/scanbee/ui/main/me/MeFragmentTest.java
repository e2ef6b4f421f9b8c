/*
 * Checks the Me tab of the main screen after a real login against the stub backend. The first test
 * opens each of the tab's grid items and the avatar in turn and waits for the matching screen to
 * start. The second test expires the tokens on the backend before the main screen is built, so the
 * tab's first request fails. It then expects the login screen to start and the stored login flag
 * to be cleared.
 */
package com.soltavel.scanbee.ui.main.me;

import android.widget.GridView;

import com.soltavel.scanbee.BackendTest;
import com.soltavel.scanbee.R;
import com.soltavel.scanbee.ui.login.LoginActivity;
import com.soltavel.scanbee.ui.main.MainActivity;
import com.soltavel.scanbee.ui.me.collection.MyCollectionActivity;
import com.soltavel.scanbee.ui.me.message.MyMessageActivity;
import com.soltavel.scanbee.ui.me.order.MyOrderActivity;
import com.soltavel.scanbee.ui.me.setting.MySettingActivity;
import com.soltavel.scanbee.ui.me.setting.personal.PersonalActivity;
import com.soltavel.scanbee.utils.SPUtil;

import org.junit.Test;
import org.robolectric.Robolectric;

import stubs.server.Backend;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** The Me tab: its grid and avatar open their screens; an expired token (res_code 8) sends the user to log in. */
public class MeFragmentTest extends BackendTest {

    @Test
    public void theGridAndTheAvatarOpenTheirScreens() {
        // Each test logs in first, because the Me tab and its requests need a session with a
        // token.
        assertTrue(logsIn(PHONE, PASSWORD));
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        GridView grid = main.findViewById(R.id.me_fragment_gradView);
        // The array's order is the grid's position order, so index i of the array is the screen
        // that item i must open.
        Class<?>[] screens = {MyOrderActivity.class, MyMessageActivity.class, MySettingActivity.class, MyCollectionActivity.class};
        // Guards the loop below: if the adapter held more or fewer items, some positions would go
        // unchecked or be checked against the wrong screen.
        assertEquals(screens.length, grid.getAdapter().getCount());
        for (int i = 0; i < screens.length; i++) {
            // The row view is built through the adapter with no recycled view, because the grid
            // may not have laid out its children yet; the position and id passed are both i.
            grid.performItemClick(grid.getAdapter().getView(i, null, grid), i, i);
            awaitStarted(main, screens[i]);
        }
        click(main, R.id.me_fragment_userImg);
        awaitStarted(main, PersonalActivity.class);
    }

    @Test
    public void expiredTokenLeadsBackToLogin() {
        assertTrue(logsIn(PHONE, PASSWORD));
        // The expiry happens before MainActivity is built, so the token is already stale on the
        // tab's first request.
        Backend.expireTokens();
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();

        awaitStarted(main, LoginActivity.class);
        // Leaving the tab is not enough: the stored session must be cleared as well, or the next
        // start would take the user as logged in again.
        assertFalse(SPUtil.getInstance().isLogin());
    }
}
