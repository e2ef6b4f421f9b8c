/*
 * Opens the terms from the login screen's link, checks that the terms text is shown in exactly one
 * visible view, and checks that the back button closes the page.
 */
package com.soltavel.scanbee.ui.common;

import android.view.View;

import com.soltavel.scanbee.BackendTest;
import com.soltavel.scanbee.R;
import com.soltavel.scanbee.ui.login.LoginActivity;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.util.ArrayList;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** Read the terms, from the login screen. */
public class TermsActivityTest extends BackendTest {

    @Test
    public void theTermsLinkShowsTheTermsText() {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        click(login, R.id.tv_user_terms);
        // Built from the intent LoginActivity started.
        TermsActivity terms = Robolectric.buildActivity(TermsActivity.class, awaitStarted(login, TermsActivity.class))
                .setup().get();
        String text = terms.getString(R.string.terms_page_content);
        // A long text rules out an empty or placeholder string matching by chance.
        assertTrue(text.length() > 100);
        ArrayList<View> found = new ArrayList<>();
        // Collects every view whose text contains the whole terms string.
        terms.getWindow().getDecorView().findViewsWithText(found, text, View.FIND_VIEWS_WITH_TEXT);
        assertEquals(1, found.size());
        assertTrue(found.get(0).isShown());

        click(terms, R.id.terms_back);
        assertTrue(terms.isFinishing());
    }
}
