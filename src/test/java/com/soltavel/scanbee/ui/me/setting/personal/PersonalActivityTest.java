/*
 * Edits profile fields through PersonalActivity. Each change is then checked on that screen, on
 * the Me tab and, after SPUtil.clearAll and a new login, as read from the server. openPersonal
 * stores the Me tab, the intent that opened PersonalActivity and the activity itself in fields.
 * edit and backToMeTab rely on those fields, so openPersonal must run first and again after each
 * clearAll. Edit screens are built by hand, and their result reaches the caller only through
 * receiveResult.
 */
package com.soltavel.scanbee.ui.me.setting.personal;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.provider.MediaStore;
import android.widget.ImageView;
import android.widget.TextView;

import com.soltavel.scanbee.BackendTest;
import com.soltavel.scanbee.R;
import com.soltavel.scanbee.ui.main.MainActivity;
import com.soltavel.scanbee.utils.SPUtil;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.nio.file.Files;
import java.security.MessageDigest;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.function.Consumer;

import stubs.server.Backend;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Edit the personal info from the Me tab's avatar; the server keeps each change. */
public class PersonalActivityTest extends BackendTest {

    /**
     * Set by openPersonal. main and toPersonal are needed again to hand a result back to the Me
     * tab.
     */
    private MainActivity main;
    private Intent toPersonal;
    private PersonalActivity personal;

    @Test
    public void nickNameGenderAndBirthdayAreKeptAndShown() {
        openPersonal();
        edit(R.id.personal_nick_name_layout, ChangeNickNameActivity.class, a -> {
            type(a, R.id.ed_nick_name, "Bob");
            click(a, R.id.commit);
        });
        edit(R.id.personal_gender_layout, ChangeGenderActivity.class, a -> {
            click(a, R.id.cv_male);
            click(a, R.id.commit);
        });
        // Formatted with Locale.US, so the expected date uses the same digits the server keeps
        // whatever the default locale is.
        String today = new SimpleDateFormat("yyyy-MM-dd", Locale.US).format(new Date());
        // in a language with digits of its own the date still goes out in the server's digits
        Locale before = Locale.getDefault();
        Locale.setDefault(new Locale("ar"));
        edit(R.id.personal_birthday_layout, ChangeBirthdayActivity.class, a -> {
            click(a, R.id.tv_birthday);
            ShadowDialog.getLatestDialog().findViewById(R.id.iv_cancel).performClick();
            click(a, R.id.commit);
        });
        // Restored right after the birthday edit, so the default set above reaches nothing else in
        // the run.
        Locale.setDefault(before);
        assertEquals("Bob", text(personal, R.id.personal_nick_name));
        assertEquals(personal.getString(R.string.personal_male), text(personal, R.id.personal_gender));
        assertEquals(today, text(personal, R.id.personal_birthday));
        backToMeTab();
        // The Me tab's name updates only after backToMeTab hands it a result, hence the wait.
        await(() -> "Bob".equals(text(main, R.id.me_fragment_userName)));

        // a new login with no local data reads them from the server
        SPUtil.getInstance().clearAll();
        openPersonal();
        assertEquals("Bob", text(personal, R.id.personal_nick_name));
        assertEquals(personal.getString(R.string.personal_male), text(personal, R.id.personal_gender));
        assertEquals(today, text(personal, R.id.personal_birthday));
    }

    @Test
    public void emailChangesOnlyWithTheCodeSentToIt() {
        openPersonal();
        edit(R.id.personal_email_layout, ChangeEmailActivity.class, a -> {
            // An address with no dot in its domain gets no code; the null lastCode below shows
            // none was recorded for it.
            type(a, R.id.ed_new_email, "bob@example");
            click(a, R.id.get_verify_code);
            type(a, R.id.ed_new_email, "bob@example.org");
            click(a, R.id.get_verify_code);
            await(() -> Backend.lastCode("bob@example.org") != null);
            assertNull(Backend.lastCode("bob@example"));
            String code = Backend.lastCode("bob@example.org");
            // Picks a six-digit code that surely differs from the real one, so the failure toast
            // cannot come from a chance match.
            type(a, R.id.ed_verify_code, code.equals("000000") ? "111111" : "000000");
            click(a, R.id.commit);
            awaitToast(a, R.string.change_email_failed);
            // The same screen then takes the real code and commits; edit waits for it to finish.
            type(a, R.id.ed_verify_code, code);
            click(a, R.id.commit);
        });
        assertEquals("bob@example.org", text(personal, R.id.personal_email));

        // Clearing local data and reopening shows the address comes back from the server.
        SPUtil.getInstance().clearAll();
        openPersonal();
        assertEquals("bob@example.org", text(personal, R.id.personal_email));
    }

    @Test
    public void aPictureFromTheAlbumOrTheCameraBecomesTheAvatar() throws Exception {
        openPersonal();
        // the album hands back the picked file's uri
        Bitmap picture = Bitmap.createBitmap(100, 100, Bitmap.Config.ARGB_8888);
        picture.eraseColor(Color.CYAN);
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        // The same bytes go to the file and to the hash, so the expected key matches this exact
        // upload.
        picture.compress(Bitmap.CompressFormat.PNG, 100, png);
        File file = new File(RuntimeEnvironment.getApplication().getFilesDir(), "picked.png");
        Files.write(file.toPath(), png.toByteArray());
        click(personal, R.id.personal_header_layout);
        ShadowDialog.getLatestDialog().findViewById(R.id.id_selectFromAlbum).performClick();
        Intent pick = shadowOf(personal).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_PICK, pick.getAction());
        // The result carries only the file uri, as an album pick would.
        shadowOf(personal).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(file)));
        awaitToast(personal, R.string.personal_header_success);
        // the load that the success starts cleared the header; it shows the picture once decoded
        ImageView header = personal.findViewById(R.id.personal_header);
        await(() -> header.getDrawable() != null);
        backToMeTab();
        // The stored header name embeds the SHA-256 hex of the written bytes, which ties it to
        // this picture.
        String key = "u/U1-" + sha256(png.toByteArray()) + ".png";
        await(() -> SPUtil.getInstance().getUserHeader().contains(key));
        // The centre pixel reading cyan shows the Me tab decoded the new picture, not just that it
        // stored its name.
        await(() -> centreColour(main.findViewById(R.id.me_fragment_userImg)) == Color.CYAN);

        // the camera hands back a small bitmap in "data"
        openPersonal();
        // CAMERA is granted before the dialog opens, so the take-photo tap can reach the capture
        // intent asserted below.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(android.Manifest.permission.CAMERA);
        click(personal, R.id.personal_header_layout);
        ShadowDialog.getLatestDialog().findViewById(R.id.id_takePhoto).performClick();
        Intent capture = shadowOf(personal).getNextStartedActivityForResult().intent;
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, capture.getAction());
        shadowOf(personal).receiveResult(capture, Activity.RESULT_OK, new Intent().putExtra("data",
                Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888)));
        awaitToast(personal, R.string.personal_header_success);
        backToMeTab();
        // The stored header losing the album picture's key shows the camera picture replaced it.
        await(() -> !SPUtil.getInstance().getUserHeader().contains(key));
    }

    /** Logs in, waits for the Me tab's profile and opens PersonalActivity from the avatar. */
    private void openPersonal() {
        assertTrue(logsIn(PHONE, PASSWORD));
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // The name turning non-empty marks the profile as loaded before the avatar is tapped.
        await(() -> !text(main, R.id.me_fragment_userName).isEmpty());
        click(main, R.id.me_fragment_userImg);
        toPersonal = awaitStarted(main, PersonalActivity.class);
        personal = Robolectric.buildActivity(PersonalActivity.class, toPersonal).setup().get();
    }

    /** Opens an edit screen from its row, acts on it, and hands its result back to PersonalActivity. */
    private <T extends Activity> void edit(int row, Class<T> screen, Consumer<T> action) {
        click(personal, row);
        Intent intent = awaitStarted(personal, screen);
        T edit = Robolectric.buildActivity(screen, intent).setup().get();
        action.accept(edit);
        // Waiting for the edit screen to finish makes its result code and intent final before they
        // are handed back.
        await(edit::isFinishing);
        // The original intent is passed, so PersonalActivity matches the result to its own
        // request.
        shadowOf(personal).receiveResult(intent, shadowOf(edit).getResultCode(), shadowOf(edit).getResultIntent());
    }

    private void backToMeTab() {
        // The Me tab gets the result code PersonalActivity set, with no data intent.
        personal.finish();
        shadowOf(main).receiveResult(toPersonal, shadowOf(personal).getResultCode(), null);
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    private static String sha256(byte[] bytes) throws Exception {
        StringBuilder hex = new StringBuilder();
        // Each byte becomes two lowercase hex digits, giving the 64-character form used in the
        // key.
        for (byte b : MessageDigest.getInstance("SHA-256").digest(bytes)) hex.append(String.format("%02x", b));
        return hex.toString();
    }
}
