/*
 * Changes the password and the phone number through the security centre, and proves each change by
 * which credentials then log in. The @Before step logs in and builds MySettingActivity and then
 * SecurityCenterActivity from the started intent. It keeps the centre in a field so that open can
 * tap its rows. The phone change waits for the SMS code and is submitted once with the network
 * down before it succeeds.
 */
package com.soltavel.scanbee.ui.me.setting.securitycenter;

import android.app.Activity;
import android.content.Intent;

import com.soltavel.scanbee.BackendTest;
import com.soltavel.scanbee.R;
import com.soltavel.scanbee.ui.login.LoginActivity;
import com.soltavel.scanbee.ui.me.setting.MySettingActivity;
import com.soltavel.scanbee.utils.SPUtil;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;

import stubs.server.Backend;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** Change password and change phone number, reached from MySetting → SecurityCenter. */
public class ChangePasswordAndPhoneTest extends BackendTest {

    private SecurityCenterActivity center;

    @Before
    public void logInAndOpenSecurityCenter() {
        assertTrue(logsIn(PHONE, PASSWORD));
        MySettingActivity settings = Robolectric.buildActivity(MySettingActivity.class).setup().get();
        click(settings, R.id.my_setting_security_center);
        Intent next = awaitStarted(settings, SecurityCenterActivity.class);
        center = Robolectric.buildActivity(SecurityCenterActivity.class, next).setup().get();
    }

    private <T extends Activity> T open(int row, Class<T> screen) {
        click(center, row);
        return Robolectric.buildActivity(screen, awaitStarted(center, screen)).setup().get();
    }

    @Test
    public void changedPasswordReplacesTheOldOne() {
        ChangePasswordActivity change = open(R.id.security_center_change_password, ChangePasswordActivity.class);
        type(change, R.id.input_old_password, PASSWORD);
        type(change, R.id.input_new_password, "NewPass456");
        type(change, R.id.input_confirm_password, "NewPass456");
        click(change, R.id.change_password_finish);
        awaitToast(change, R.string.change_success);
        // A successful change closes the screen.
        assertTrue(change.isFinishing());

        // The old password failing and the new one working shows the change reached the server,
        // not only local storage.
        assertFalse(logsIn(PHONE, PASSWORD));
        assertTrue(logsIn(PHONE, "NewPass456"));
    }

    @Test
    public void changedPhoneLogsInAfterTheSmsCode() throws Exception {
        String newPhone = "698765432";
        ChangePhoneNumActivity change = open(R.id.security_center_change_phone_num, ChangePhoneNumActivity.class);
        type(change, R.id.input_new_phone_num, newPhone);
        click(change, R.id.get_verify_code);
        // The SMS code arrives asynchronously; waiting keeps the next read from getting null.
        await(() -> Backend.lastCode(newPhone) != null);
        type(change, R.id.input_verify_code, Backend.lastCode(newPhone));
        // with the network down the submit reports its failure
        networkDown();
        click(change, R.id.change_phone_num_verify);
        awaitToast(change, R.string.change_phone_num_failed);
        networkUp();
        click(change, R.id.change_phone_num_verify);
        // Success sends the user to LoginActivity, then shows its toast and closes the screen.
        awaitStarted(change, LoginActivity.class);
        awaitToast(change, R.string.change_phone_num_success);
        assertTrue(change.isFinishing());

        assertFalse(logsIn(PHONE, PASSWORD));
        assertTrue(logsIn(newPhone, PASSWORD));
        // The last logsIn, with the new number, leaves the stored login flag set.
        assertTrue(SPUtil.getInstance().isLogin());
    }
}
