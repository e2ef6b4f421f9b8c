/*
 * Deletes the account through the security centre's logout dialog. It checks that the local
 * session is cleared and that the server then refuses the old credentials.
 */
package com.soltavel.scanbee.ui.me.setting.securitycenter;

import com.soltavel.scanbee.BackendTest;
import com.soltavel.scanbee.R;
import com.soltavel.scanbee.ui.login.LoginActivity;
import com.soltavel.scanbee.utils.SPUtil;

import org.junit.Test;
import org.robolectric.Robolectric;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** Delete the account from the security centre's logout dialog. */
public class DeleteAccountTest extends BackendTest {

    @Test
    public void confirmedDeletionLogsOutAndTheAccountIsGone() {
        assertTrue(logsIn(PHONE, PASSWORD));
        SecurityCenterActivity center = Robolectric.buildActivity(SecurityCenterActivity.class).setup().get();
        click(center, R.id.security_center_logout);
        // The dialog is found by the tag it was shown under, since it lies outside the activity's
        // own views.
        LogoutDialogFragment dialog =
                (LogoutDialogFragment) center.getFragmentManager().findFragmentByTag("LogoutDialogFragment");
        dialog.getView().findViewById(R.id.logout_yes).performClick();

        awaitStarted(center, LoginActivity.class);
        assertFalse(SPUtil.getInstance().isLogin());
        // Login with the old credentials failing shows the server removed the account, not just
        // the local session.
        assertFalse(logsIn(PHONE, PASSWORD));
    }
}
