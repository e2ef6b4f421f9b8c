/*
 * Registers through the screen opened from the login screen's register link, against the stub
 * backend, which records each SMS code it sends. One test shows that a phone already registered
 * gets an error message and no code. The other types a full form, fails with a wrong code, shows a
 * mismatched confirmation without sending it, then registers with the sent code and logs in with
 * the new account. Started screens are taken from their caller and built by hand.
 */
package com.soltavel.scanbee.ui.register;

import android.content.Intent;
import android.widget.TextView;

import com.soltavel.scanbee.BackendTest;
import com.soltavel.scanbee.R;
import com.soltavel.scanbee.ui.login.LoginActivity;
import com.soltavel.scanbee.ui.main.MainActivity;
import com.soltavel.scanbee.utils.SPUtil;

import org.junit.Test;
import org.robolectric.Robolectric;

import stubs.server.Backend;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/** Register with an SMS code, from the login screen. */
public class RegisterActivityTest extends BackendTest {

    private RegisterActivity openFromLogin() {
        SPUtil.getInstance().saveCountryCode("86");
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        click(login, R.id.tv_to_register);
        // Robolectric does not start the register screen, so the intent login started is built
        // here.
        Intent intent = awaitStarted(login, RegisterActivity.class);
        return Robolectric.buildActivity(RegisterActivity.class, intent).setup().get();
    }

    @Test
    public void aRegisteredPhoneGetsItsMessageAndNoCode() {
        RegisterActivity register = openFromLogin();
        type(register, R.id.ed_phone_num, PHONE);
        click(register, R.id.cv_get_verify_code);
        String message = register.getString(R.string.register_phone_registered);
        TextView error = register.findViewById(R.id.tv_error_phone_num);
        // The error comes back from the server asynchronously, so the test waits for the text.
        await(() -> message.equals(error.getText().toString()));
        // No code was recorded for the registered phone.
        assertNull(Backend.lastCode(PHONE));
    }

    @Test
    public void aWrongCodeFailsThenTheSentCodeMakesAnAccountThatLogsIn() {
        String phone = "698765432";
        RegisterActivity register = openFromLogin();
        type(register, R.id.ed_user_name, "Verify Bee");
        type(register, R.id.ed_email_address, "bee.verify@example.org");
        type(register, R.id.ed_phone_num, phone);
        type(register, R.id.ed_password, "Newpass99");
        type(register, R.id.ed_confirm_password, "Newpass99");
        click(register, R.id.cv_get_verify_code);
        // The stub records the code it sent; the test waits for it and types it later.
        await(() -> Backend.lastCode(phone) != null);
        String code = Backend.lastCode(phone);
        click(register, R.id.tv_agree_terms);

        // Types a code that surely differs from the sent one: 111111 when the sent code is 000000,
        // else 000000.
        type(register, R.id.ed_verify_code, code.equals("000000") ? "111111" : "000000");
        click(register, R.id.tv_register);
        awaitToast(register, R.string.register_register_failed);

        // a mistyped confirmation is shown, not sent
        type(register, R.id.ed_verify_code, code);
        type(register, R.id.ed_confirm_password, "Newpass98");
        click(register, R.id.tv_register);
        // Asserted with no wait, since the message is set during the click itself.
        assertEquals(register.getString(R.string.register_password_not_equal_alert),
                ((TextView) register.findViewById(R.id.tv_error_confirm_password)).getText().toString());

        type(register, R.id.ed_confirm_password, "Newpass99");
        click(register, R.id.tv_register);
        // The right code and a matching confirmation now register, and the screen closes.
        awaitToast(register, R.string.register_register_success);
        assertTrue(register.isFinishing());

        // The new phone and password log in.
        assertTrue(logsIn(phone, "Newpass99"));
        // the Me tab shows the typed user name and keeps the typed e-mail
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        TextView name = main.findViewById(R.id.me_fragment_userName);
        // The name reaches the Me tab asynchronously, so the test waits for it.
        await(() -> "Verify Bee".equals(name.getText().toString()));
        assertEquals("bee.verify@example.org", SPUtil.getInstance().getUserEmail());
    }
}
