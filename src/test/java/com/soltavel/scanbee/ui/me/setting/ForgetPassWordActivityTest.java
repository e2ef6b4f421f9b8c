/*
 * Drives the forgot-password flow against the stubbed backend, then checks which password logs in.
 * The helper reset goes from the login link to account entry, code request, code entry and the new
 * password, in that order. It returns the still-open screen, so a test can submit again on it with
 * another code.
 */
package com.soltavel.scanbee.ui.me.setting;

import com.soltavel.scanbee.BackendTest;
import com.soltavel.scanbee.R;
import com.soltavel.scanbee.ui.login.LoginActivity;
import com.soltavel.scanbee.utils.SPUtil;

import org.junit.Test;
import org.robolectric.Robolectric;

import stubs.server.Backend;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** Forgot password, from the login screen, by phone or by e-mail. */
public class ForgetPassWordActivityTest extends BackendTest {

    /**
     * Shared by reset and the login asserts, so the value typed into both password fields is the
     * one later logged in with.
     */
    private static final String NEW_PASSWORD = "Fresh2024";

    /** From the login screen: ask a code for the account, then set NEW_PASSWORD with the given code (null: the sent one). */
    private static ForgetPassWordActivity reset(String account, String code) {
        SPUtil.getInstance().saveCountryCode("33");
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        click(login, R.id.tv_forget_password);
        ForgetPassWordActivity forget = Robolectric.buildActivity(ForgetPassWordActivity.class,
                awaitStarted(login, ForgetPassWordActivity.class)).setup().get();
        type(forget, R.id.forget_account, account);
        click(forget, R.id.forget_get_verify_code);
        // The code is sent asynchronously; waiting until the backend has recorded one keeps the
        // read on the next line from getting null.
        await(() -> Backend.lastCode(account) != null);
        // A non-null code lets a test submit a wrong one while the real code still waits in the
        // backend.
        type(forget, R.id.forget_verify_code, code != null ? code : Backend.lastCode(account));
        type(forget, R.id.forget_new_password, NEW_PASSWORD);
        type(forget, R.id.forget_confirm_password, NEW_PASSWORD);
        click(forget, R.id.forget_finish);
        return forget;
    }

    @Test
    public void aPhoneCodeSetsTheNewPasswordAndTheOldOneStopsWorking() {
        // "33" and 10 digits: the leading 0 is dropped, as at login
        ForgetPassWordActivity forget = reset("0" + PHONE, null);
        awaitToast(forget, R.string.forget_password_success);
        assertTrue(forget.isFinishing());

        assertFalse(logsIn(PHONE, PASSWORD));
        assertTrue(logsIn(PHONE, NEW_PASSWORD));
    }

    @Test
    public void anEmailCodeWorksAndAWrongCodeChangesNothing() {
        String email = "alice@example.com";
        // The wrong code is tried first. The old password still logging in shows the failed
        // attempt changed nothing. The same screen then takes the real code.
        ForgetPassWordActivity forget = reset(email, "wrong");
        awaitToast(forget, R.string.forget_password_failed);
        assertTrue(logsIn(PHONE, PASSWORD));

        type(forget, R.id.forget_verify_code, Backend.lastCode(email));
        click(forget, R.id.forget_finish);
        awaitToast(forget, R.string.forget_password_success);
        assertTrue(logsIn(PHONE, NEW_PASSWORD));
    }
}
