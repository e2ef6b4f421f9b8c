/*
 * Logs in through LoginActivity against the backend replacement, first with a wrong password and
 * then with the seeded one, checking what SPUtil stores each time.
 */
package com.soltavel.scanbee.ui.login;

import com.soltavel.scanbee.BackendTest;
import com.soltavel.scanbee.R;
import com.soltavel.scanbee.ui.main.MainActivity;
import com.soltavel.scanbee.utils.SPUtil;

import org.junit.Test;
import org.robolectric.Robolectric;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/** Log in with phone and password. */
public class LoginActivityTest extends BackendTest {

    @Test
    public void wrongPasswordFailsThenTheRightOneOpensMain() {
        // Starts logged out with no token, so the later checks see only what this login stores.
        SPUtil.getInstance().saveToken(null);
        SPUtil.getInstance().setLogin(false);
        // "33" with a 10-digit number: the leading 0 is dropped, as the seeded user's phone has none
        SPUtil.getInstance().saveCountryCode("33");
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        // Ten digits, with the leading 0 that country code 33 drops.
        type(login, R.id.ed_phone_num, "0" + PHONE);
        type(login, R.id.ed_password, "wrong-password");
        click(login, R.id.tv_login);
        awaitToast(login, R.string.login_login_failed);
        // A failed attempt leaves no token and no login flag.
        assertNull(SPUtil.getInstance().getToken());
        assertFalse(SPUtil.getInstance().isLogin());

        type(login, R.id.ed_password, PASSWORD);
        click(login, R.id.tv_login);
        awaitStarted(login, MainActivity.class);
        assertTrue(SPUtil.getInstance().isLogin());
        // U1 is the seeded user's id.
        assertEquals("U1", SPUtil.getInstance().getUserId());
        assertTrue(SPUtil.getInstance().getToken().length() > 0);
        // The login screen finishes itself once main opens.
        assertTrue(login.isFinishing());
    }
}
