/*
 * Checks that a country code picked in CountryActivity shows on the login and register screens and
 * is kept in SPUtil. pick drives the picker by hand: it catches the start-for-result intent,
 * builds the picker from it, scrolls the list to find the row, and passes the picker's result back
 * to the calling screen.
 */
package com.soltavel.scanbee.ui.common;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.soltavel.scanbee.BackendTest;
import com.soltavel.scanbee.R;
import com.soltavel.scanbee.ui.login.LoginActivity;
import com.soltavel.scanbee.ui.register.RegisterActivity;
import com.soltavel.scanbee.utils.SPUtil;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Pick the country code from the login and register screens. */
public class CountryActivityTest extends BackendTest {

    /** Opens the picker from the screen's country view, taps the row with that code and hands the result back. */
    private static void pick(Activity from, int countryView, String code) {
        click(from, countryView);
        // The started intent is recorded rather than run, so the picker is built from it below.
        ShadowActivity.IntentForResult request = shadowOf(from).getNextStartedActivityForResult();
        assertEquals(CountryActivity.class.getName(), request.intent.getComponent().getClassName());
        CountryActivity country = Robolectric.buildActivity(CountryActivity.class, request.intent).setup().get();
        RecyclerView list = country.findViewById(R.id.country_list);
        View row = null;
        // Only laid-out rows exist as children, so the list scrolls five positions at a time until
        // the row appears.
        for (int p = 0; row == null && p < list.getAdapter().getItemCount(); p += 5) {
            list.scrollToPosition(p);
            shadowOf(Looper.getMainLooper()).idle();
            for (int i = 0; i < list.getChildCount(); i++) {
                TextView shown = list.getChildAt(i).findViewById(R.id.tv_country_code);
                if (shown != null && code.equals(shown.getText().toString())) row = list.getChildAt(i);
            }
        }
        row.performClick();
        // A tapped row sets the result and finishes the picker.
        assertTrue(country.isFinishing());
        Intent result = shadowOf(country).getResultIntent();
        // Delivered by hand, because Robolectric doesn't pass results between separately built
        // activities.
        shadowOf(from).receiveResult(request.intent, shadowOf(country).getResultCode(), result);
    }

    @Test
    public void theChosenCodeShowsOnReturnAndIsKept() {
        // A different starting code makes the change visible.
        SPUtil.getInstance().saveCountryCode("86");
        ActivityController<LoginActivity> login = Robolectric.buildActivity(LoginActivity.class).setup();
        pick(login.get(), R.id.lv_country_code_layout, "33");
        TextView shown = login.get().findViewById(R.id.tv_country_code);
        assertEquals("33", shown.getText().toString());
        assertEquals("33", SPUtil.getInstance().getCountryCode());
        // Pausing and resuming checks that the code is read back from storage, not only set once.
        login.pause().resume();
        assertEquals("33", shown.getText().toString());

        RegisterActivity register = Robolectric.buildActivity(RegisterActivity.class).setup().get();
        assertEquals("33", ((TextView) register.findViewById(R.id.tv_country_code)).getText().toString());
        // Register's code view opens the picker itself.
        pick(register, R.id.tv_country_code, "61");
        assertEquals("61", ((TextView) register.findViewById(R.id.tv_country_code)).getText().toString());
        login.pause().resume();
        // Once resumed, the login screen shows the code picked on the register screen.
        assertEquals("61", shown.getText().toString());
    }
}
