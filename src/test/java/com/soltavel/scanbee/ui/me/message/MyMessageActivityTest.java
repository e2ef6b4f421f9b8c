/*
 * Sends one customer-service message through the Me tab and checks what the stub server stored for
 * it. The test fills in the e-mail, the anonymous box and the text, grants the gallery permission,
 * and then feeds two picture paths back as the picker's result. After submitting, it waits for the
 * success toast. It then compares the stored message field by field and decodes the second
 * uploaded picture, to show that the compressed image arrives complete and at its original width.
 */
package com.soltavel.scanbee.ui.me.message;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.widget.GridView;

import com.soltavel.scanbee.BackendTest;
import com.soltavel.scanbee.R;
import com.soltavel.scanbee.ui.main.MainActivity;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;

import me.nereo.multi_image_selector.MultiImageSelectorActivity;
import stubs.server.Collections;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** A message to customer service with e-mail, the anonymous flag, text and two pictures. */
public class MyMessageActivityTest extends BackendTest {

    @Test
    public void sendsTheFormAndPicturesAsMultipart() throws Exception {
        assertTrue(logsIn(PHONE, PASSWORD));
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        GridView meGrid = main.findViewById(R.id.me_fragment_gradView);
        // Grid position 1 opens the message screen.
        meGrid.performItemClick(meGrid.getChildAt(1), 1, 1);
        Intent opened = awaitStarted(main, MyMessageActivity.class);
        MyMessageActivity screen = Robolectric.buildActivity(MyMessageActivity.class, opened).setup().get();
        // The address is typed with spaces around it, and the server is expected to receive it
        // trimmed.
        type(screen, R.id.my_message_e_mail, " bob@example.com ");
        click(screen, R.id.my_message_check_box);
        type(screen, R.id.my_message_info, "The soup was cold.");

        // the user allows reading the gallery, then picks two pictures in the picker
        shadowOf(screen.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE);
        GridView photos = screen.findViewById(R.id.my_message_photo);
        photos.getChildAt(0).findViewById(R.id.picture_choose_add).performClick();
        Intent picker = awaitStarted(screen, MultiImageSelectorActivity.class);
        // The picker is started with a limit of 3 pictures.
        assertEquals(3, picker.getIntExtra(MultiImageSelectorActivity.EXTRA_COUNT, 0));
        ArrayList<String> picked = new ArrayList<>();
        for (String name : new String[]{"a.png", "b.png"}) picked.add(picture(screen, name));
        // The picker's result is delivered by hand, since the picker activity never runs. Its list
        // holds the absolute paths of the two files just written.
        shadowOf(screen).receiveResult(picker, Activity.RESULT_OK,
                new Intent().putStringArrayListExtra(MultiImageSelectorActivity.EXTRA_RESULT, picked));
        click(screen, R.id.my_message_submit);

        awaitToast(screen, R.string.my_message_commit_success);
        List<Collections.Message> stored = Collections.messages();
        assertEquals(1, stored.size());
        Collections.Message m = stored.get(0);
        assertEquals("bob@example.com", m.email);
        // Ticking the check box once sends the anonymous flag as 1.
        assertEquals(1, m.anonymous);
        assertEquals("The soup was cold.", m.content);
        assertEquals(2, m.pictures.size());
        // The uploaded name is the file's own name, without its cache-directory path.
        assertEquals("a.png", m.pictureNames.get(0));
        // Compressor's output (JPEG by default) arrives whole
        byte[] second = m.pictures.get(1);
        // A JPEG stream starts with the byte 0xFF, so this shows that the second upload is the
        // compressed JPEG and not the PNG file as written.
        assertEquals((byte) 0xFF, second[0]);
        // The decoded width of 40 matches the source bitmap, so the compression left the size as
        // it was.
        assertEquals(40, BitmapFactory.decodeByteArray(second, 0, second.length).getWidth());
    }

    /** A real picture file, as the gallery would hold it. */
    private static String picture(Activity activity, String name) throws Exception {
        // The file goes in the activity's cache directory, which the test can write without any
        // storage permission.
        File file = new File(activity.getCacheDir(), name);
        // A 40 × 30 bitmap filled with a single opaque colour, so that it decodes to a real image.
        Bitmap bitmap = Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(0xFF3366CC);
        try (FileOutputStream out = new FileOutputStream(file)) {
            // PNG at quality 100; for a lossless format the quality value is ignored.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return file.getAbsolutePath();
    }
}
