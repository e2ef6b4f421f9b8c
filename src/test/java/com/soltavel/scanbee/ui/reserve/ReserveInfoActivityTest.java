/*
 * Exercises the reserve screen on its own: it first shows the stored country code, then replaces
 * it with the one the country picker returns. On reserve it toasts the chosen time and number of
 * people, which the test reads from the latest toast.
 */
package com.soltavel.scanbee.ui.reserve;

import android.content.Intent;
import android.widget.GridView;
import android.widget.TextView;
import android.widget.TimePicker;

import com.soltavel.scanbee.BackendTest;
import com.soltavel.scanbee.R;
import com.soltavel.scanbee.ui.common.CountryActivity;
import com.soltavel.scanbee.utils.SPUtil;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** The reserve screen (no caller starts it): country code, number of people and time, shown in a toast. */
public class ReserveInfoActivityTest extends BackendTest {

    @Test
    public void showsTheChosenTimeAndNumberOfPeople() {
        SPUtil.getInstance().saveCountryCode("33");
        ReserveInfoActivity reserve = Robolectric.buildActivity(ReserveInfoActivity.class).setup().get();
        TextView code = reserve.findViewById(R.id.reserve_country_code);
        assertEquals("33", code.getText().toString());
        click(reserve, R.id.reserve_country_code_layout);
        // Pressing the country row starts CountryActivity for a result; the request is read back
        // so the test can answer it.
        ShadowActivity.IntentForResult request = shadowOf(reserve).getNextStartedActivityForResult();
        assertEquals(CountryActivity.class.getName(), request.intent.getComponent().getClassName());
        // The reply carries 86 with result code 1002, and the field then shows it.
        shadowOf(reserve).receiveResult(request.intent, 1002, new Intent().putExtra("countryCode", "86"));
        assertEquals("86", code.getText().toString());

        GridView people = reserve.findViewById(R.id.reserve_number);
        // Position 7 of the grid is the 7+ entry, as the toast shows.
        people.performItemClick(people.getChildAt(7), 7, 7);
        TimePicker time = reserve.findViewById(R.id.reserve_time_picker);
        time.setHour(19);
        time.setMinute(5);
        click(reserve, R.id.reserve_order);
        // The minute is not zero padded: 19 and 5 give 19:5, then two spaces and the people label.
        assertEquals("19:5  7+people", ShadowToast.getTextOfLatestToast());
    }
}
