package com.soltavel.scanbee.ui.main.me;

import com.soltavel.scanbee.BackendTest;
import com.soltavel.scanbee.ui.login.LoginActivity;
import com.soltavel.scanbee.ui.main.MainActivity;
import com.soltavel.scanbee.utils.SPUtil;

import org.junit.Test;
import org.robolectric.Robolectric;

import stubs.server.Backend;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** Job 8: an expired token (res_code 8) on the Me tab's user-info call sends the user to log in. */
public class MeFragmentTest extends BackendTest {

    @Test
    public void expiredTokenLeadsBackToLogin() {
        assertTrue(logsIn(PHONE, PASSWORD));
        Backend.expireTokens();
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();

        awaitStarted(main, LoginActivity.class);
        assertFalse(SPUtil.getInstance().isLogin());
    }
}
