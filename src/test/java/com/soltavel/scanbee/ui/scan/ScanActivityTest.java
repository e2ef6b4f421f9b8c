/*
 * Tests the scanner's album path and where each decoded code leads, the shop home pages, and
 * sitting at a table, on the stub backend and its seed data. openScanner logs in, grants the
 * camera and starts ScanActivity from the main tab's scan button. pick draws a QR code with ZXing,
 * stores it as a media store image and answers the scanner's pick request with its URI. Started
 * activities are taken with awaitStarted and built by hand, since Robolectric does not launch
 * them. The shop tests compare name, address, today's hours and specialties with the seed; the
 * table test checks what SPUtil and the cart hold after choosing diners.
 */
package com.soltavel.scanbee.ui.scan;

import android.Manifest;
import android.app.Activity;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.provider.MediaStore;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;
import com.soltavel.scanbee.BackendTest;
import com.soltavel.scanbee.R;
import com.soltavel.scanbee.bean.Dish;
import com.soltavel.scanbee.bean.Specialty;
import com.soltavel.scanbee.ui.common.CommonWebActivity;
import com.soltavel.scanbee.ui.dinersnumselect.DinersNumSelectActivity;
import com.soltavel.scanbee.ui.main.MainActivity;
import com.soltavel.scanbee.ui.menu.allmenu.AllMenuActivity;
import com.soltavel.scanbee.ui.pack.PackInfoSelectActivity;
import com.soltavel.scanbee.ui.shop.BusinessHourFragment;
import com.soltavel.scanbee.ui.shop.ShopHome2Activity;
import com.soltavel.scanbee.ui.shop.ShopHomeActivity;
import com.soltavel.scanbee.utils.SPUtil;
import com.soltavel.scanbee.utils.ShopCarUtil;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.awt.image.BufferedImage;
import java.io.File;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.List;

import javax.imageio.ImageIO;

import stubs.server.Shops;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Scanning a picture from the album, the shop home pages a shop code leads to, and sitting at a table. */
public class ScanActivityTest extends BackendTest {

    /**
     * A download page link carrying a shop; scanning it leads to ShopHomeActivity for the seed
     * shop.
     */
    private static final String SHOP_CODE = "https://reg.app.example/download.html?shop=SHOP0001";
    /**
     * A download page link carrying a table; scanning it leads to diner selection with TB0001.
     */
    private static final String TABLE_CODE = "https://reg.app.example/download.html?table=TB0001";
    /** Today's hours as the shop page shows them, by week_day of the seed (0 Sunday). */
    private static final String[] HOURS = {"11:00-15:00 ", "", "11:00-14:30 18:00-23:00 ", "11:00-14:30 18:00-23:00 ",
            "11:00-14:30 18:00-23:00 ", "11:00-14:30 18:00-01:00 ", "11:00-01:00 "};

    /** Logs in and opens the scanner with MainActivity's scan button. */
    private static ScanActivity openScanner() {
        assertTrue(logsIn(PHONE, PASSWORD));
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        click(main, R.id.tv_tab_scan);
        return Robolectric.buildActivity(ScanActivity.class, awaitStarted(main, ScanActivity.class)).setup().get();
    }

    /** Picks a picture of the QR code of text (a blank one if null) from the album: the system hands back its media store URI. */
    private static void pick(ScanActivity scan, String text) throws Exception {
        // A 300 by 300 picture, the size the code is encoded to, so each pixel reads one matrix
        // cell.
        BufferedImage image = new BufferedImage(300, 300, BufferedImage.TYPE_INT_RGB);
        // With no text there is no matrix, and every pixel stays white.
        BitMatrix code = text == null ? null : new QRCodeWriter().encode(text, BarcodeFormat.QR_CODE, 300, 300);
        for (int x = 0; x < 300; x++) {
            for (int y = 0; y < 300; y++) {
                // Set cells are black, the rest white.
                image.setRGB(x, y, code != null && code.get(x, y) ? 0x000000 : 0xFFFFFF);
            }
        }
        ContentValues values = new ContentValues();
        values.put(MediaStore.Images.Media.MIME_TYPE, "image/png");
        // Inserting a row gives the URI the scanner will receive; the row's DATA column then gives
        // the file path the picture is written to.
        Uri picked = scan.getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
        try (Cursor row = scan.getContentResolver().query(picked, new String[]{MediaStore.Images.Media.DATA}, null, null, null)) {
            row.moveToFirst();
            File picture = new File(row.getString(0));
            // The file's folder may not exist yet, so it is made before writing.
            picture.getParentFile().mkdirs();
            ImageIO.write(image, "png", picture);
        }
        // The album button starts an ACTION_PICK intent; the test answers it as the system would,
        // with RESULT_OK and the URI.
        click(scan, R.id.id_imageBtn);
        Intent pickIntent = shadowOf(scan).getNextStartedActivity();
        assertEquals(Intent.ACTION_PICK, pickIntent.getAction());
        shadowOf(scan).receiveResult(pickIntent, Activity.RESULT_OK, new Intent().setData(picked));
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    @Test
    public void aShopCodeOpensTheShopHomePage() throws Exception {
        ScanActivity scan = openScanner();
        pick(scan, SHOP_CODE);
        Intent toShop = awaitStarted(scan, ShopHomeActivity.class);
        ShopHomeActivity shop = Robolectric.buildActivity(ShopHomeActivity.class, toShop).setup().get();
        // Waits for the shop details to load before reading the other fields.
        await(() -> "Le Jardin".equals(text(shop, R.id.shop_home_shop_name)));
        assertEquals("1 Rue Exemple, 75001 Paris", text(shop, R.id.shop_home_shop_address));
        // Calendar numbers Sunday as 1, so subtracting 1 gives 0 for Sunday, the index HOURS uses.
        int today = Calendar.getInstance().get(Calendar.DAY_OF_WEEK) - 1;
        assertEquals(HOURS[today], text(shop, R.id.shop_home_shop_time));
        ListView specialties = shop.findViewById(R.id.shop_home_listView);
        // The seed gives this shop two specialties.
        assertEquals(2, specialties.getAdapter().getCount());
        assertEquals("Canard laqué", ((Specialty) specialties.getAdapter().getItem(0)).getFoodName());
        // the visit is kept for the access history
        await(() -> Collections.singletonList("S1").equals(Shops.visits("U1")));

        // the week's hours, Sunday first as the server numbers them
        click(shop, R.id.shop_home_shop_more);
        // The more button shows the week's hours in a fragment, found here by its tag.
        BusinessHourFragment week = (BusinessHourFragment) shop.getFragmentManager().findFragmentByTag("BusinessHourFragment");
        LinearLayout rows = week.getView().findViewById(R.id.lv_business_hours);
        assertEquals(7, rows.getChildCount());
        String[] weekdays = shop.getResources().getStringArray(R.array.pay_weekdays);
        // Row 0 is Sunday, labelled with index 6 of the weekday array, which begins on Monday;
        // Monday, row 1, shows the closed text.
        assertEquals(weekdays[6], ((TextView) rows.getChildAt(0).findViewById(R.id.tv_business_weekday)).getText().toString());
        assertEquals("11:00-15:00", ((TextView) rows.getChildAt(0).findViewById(R.id.tv_business_times)).getText().toString());
        assertEquals(weekdays[0], ((TextView) rows.getChildAt(1).findViewById(R.id.tv_business_weekday)).getText().toString());
        assertEquals(shop.getString(R.string.pay_business_closed),
                ((TextView) rows.getChildAt(1).findViewById(R.id.tv_business_times)).getText().toString());

        click(shop, R.id.shop_home_pack);
        // The pack button passes today's hour ranges to PackInfoSelectActivity.
        List<?> todayHours = (List<?>) awaitStarted(shop, PackInfoSelectActivity.class).getSerializableExtra("todayBusinessHourList");
        // One entry per range: 11:00-14:30 18:00-23:00 with its trailing space splits into 2, the
        // trailing empty string dropped; an empty day counts 0, since splitting an empty string
        // would give 1.
        assertEquals(HOURS[today].isEmpty() ? 0 : HOURS[today].split(" ").length, todayHours.size());
    }

    @Test
    public void otherCodesLeadWhereTheScannerSends() throws Exception {
        ScanActivity scan = openScanner();
        pick(scan, TABLE_CODE);
        // A table code opens diner selection with the table's serial number.
        assertEquals("TB0001", awaitStarted(scan, DinersNumSelectActivity.class).getStringExtra("tableSerialNumber"));
        pick(scan, "https://example.org/menu");
        // Any other web address opens in the in-app web page.
        assertEquals("https://example.org/menu", awaitStarted(scan, CommonWebActivity.class).getStringExtra("url"));
        // the download page itself, with no shop or table
        pick(scan, "https://reg.app.example/download.html");
        assertEquals("https://reg.app.example/download.html", awaitStarted(scan, CommonWebActivity.class).getStringExtra("url"));
        pick(scan, "Bon appetit");
        // Text that is no URL goes to the plain result screen.
        assertEquals("Bon appetit", awaitStarted(scan, ScanResultActivity.class).getStringExtra("ScanResult"));
        pick(scan, null);
        // A blank picture decodes to nothing: the fail toast shows and no screen starts.
        awaitToast(scan, R.string.scan_fail);
        assertNull(shadowOf(scan).getNextStartedActivity());
    }

    @Test
    public void sittingAtATableOpensItsMenu() throws Exception {
        // left over from an earlier take-out or added order
        SPUtil.getInstance().setPack(true);
        SPUtil.getInstance().setAddOrder(true);
        Dish left = new Dish();
        left.setDishId("D1");
        left.setSelectedNoteList(new ArrayList<>());
        // One dish is left in the cart, so the test can see it emptied later.
        ShopCarUtil.getInstance().addSingleDish(left);
        ScanActivity scan = openScanner();
        pick(scan, TABLE_CODE);
        Intent toDiners = awaitStarted(scan, DinersNumSelectActivity.class);
        DinersNumSelectActivity diners = Robolectric.buildActivity(DinersNumSelectActivity.class, toDiners).setup().get();
        await(() -> "Le Jardin".equals(text(diners, R.id.tv_diners_shop_name)));
        // The seed's table TB0001 is table 1 of Le Jardin.
        assertEquals(diners.getString(R.string.main_diners_table, "1"), text(diners, R.id.tv_diners_table_num));
        GridView number = diners.findViewById(R.id.gv_diners_num);
        // The click gets a row view built by the adapter; position 2 means 3 people, as checked
        // below.
        number.performItemClick(number.getAdapter().getView(2, null, number), 2, 2);
        click(diners, R.id.tv_diners_confirm);
        // Confirming opens the menu after storing the shop, table and number of people.
        awaitStarted(diners, AllMenuActivity.class);
        SPUtil sp = SPUtil.getInstance();
        assertEquals("S1", sp.getShopId());
        assertEquals("Le Jardin", sp.getShopName());
        assertEquals("1", sp.getTableNum());
        assertEquals(3, sp.getPersonNum());
        // Sitting at a table ends take-out and added-order modes and empties the cart.
        assertFalse(sp.isPack());
        assertFalse(sp.isAddOrder());
        assertEquals(0, ShopCarUtil.getInstance().getTotalNum());
    }

    @Test
    public void theOtherShopPageShowsTheShopById() {
        assertTrue(logsIn(PHONE, PASSWORD));
        // as collections and access history open a shop
        Intent byId = new Intent().putExtra("shopSerialNumber", "S1").putExtra("type", 0);
        ShopHome2Activity shop = Robolectric.buildActivity(ShopHome2Activity.class, byId).setup().get();
        await(() -> "Le Jardin".equals(text(shop, R.id.shop_home2_shop_name)));
        assertEquals("1 Rue Exemple, 75001 Paris", text(shop, R.id.shop_home2_shop_address));
        ListView specialties = shop.findViewById(R.id.specialty_listView);
        // Waits until the list has an adapter holding the seed's two specialties.
        await(() -> specialties.getAdapter() != null && specialties.getAdapter().getCount() == 2);
    }
}
