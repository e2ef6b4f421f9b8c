/*
 * Exercises the settings screens reached from the Me tab, against the stubbed backend. Every test
 * goes through open. It logs in and waits for the Me tab to load the push flag. It then taps the
 * grid cell at position 2 to reach MySettingActivity, and then the requested row. The checks read
 * choices back through SPUtil or from a newly built activity, so each setting is shown to persist
 * beyond the screen that changed it.
 */
package com.soltavel.scanbee.ui.me.setting;

import android.app.Activity;
import android.content.Intent;
import android.text.format.Formatter;
import android.view.View;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.Switch;
import android.widget.TextView;

import com.soltavel.scanbee.BackendTest;
import com.soltavel.scanbee.R;
import com.soltavel.scanbee.ui.common.TermsActivity;
import com.soltavel.scanbee.ui.main.MainActivity;
import com.soltavel.scanbee.ui.me.setting.applanguage.AppLanguageActivity;
import com.soltavel.scanbee.ui.me.setting.general.GeneralActivity;
import com.soltavel.scanbee.ui.me.setting.menulanguage.MenuLanguageActivity;
import com.soltavel.scanbee.utils.PriceFormatUtil;
import com.soltavel.scanbee.utils.SPUtil;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.nio.file.Files;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

/** The settings reached from the Me tab: push switch, cache and terms, app language, menu language. */
public class MySettingActivityTest extends BackendTest {

    @Test
    public void thePushSwitchIsKeptByTheServerAndReadBackByTheMeTab() {
        GeneralActivity general = open(R.id.my_setting_general, GeneralActivity.class);
        Switch push = general.findViewById(R.id.general_purpose_message_notification);
        // The switch starts checked because open waited for the stored push status to be true
        // before returning.
        assertTrue(push.isChecked());
        push.performClick();
        // The click only sends the change; the stored flag turns false once the server answers,
        // hence the wait.
        await(() -> !SPUtil.getInstance().getPushStatus());

        // the Me tab reads the server's value over a stale local one
        SPUtil.getInstance().savePushStatus(true);
        Robolectric.buildActivity(MainActivity.class).setup();
        // The flag was forced true just above, so only a fresh read from the server can bring it
        // back to false.
        await(() -> !SPUtil.getInstance().getPushStatus());
    }

    @Test
    public void theCacheSizeIsShownAndClearedAndTheTermsOpen() throws Exception {
        File cached = new File(RuntimeEnvironment.getApplication().getCacheDir(), "cached.bin");
        // 4096 zero bytes make the cache non-empty, so the shown size differs from the formatted
        // zero size.
        Files.write(cached.toPath(), new byte[4096]);
        GeneralActivity general = open(R.id.my_setting_general, GeneralActivity.class);
        TextView size = general.findViewById(R.id.tv_cache_size);
        // Formatting 0 with the same context gives the exact string the label shows for an empty
        // cache.
        String none = Formatter.formatFileSize(general, 0);
        assertNotEquals(none, size.getText().toString());

        click(general, R.id.general_purpose_clear_cache);
        // Checked right after the click with no wait, so clearing and relabelling must both finish
        // inside the click handler.
        assertEquals(none, size.getText().toString());
        assertFalse(cached.exists());
        click(general, R.id.general_purpose_policy_clause);
        awaitStarted(general, TermsActivity.class);
    }

    @Test
    public void theAppLanguageRestartsTheAppInItAndIsKept() {
        AppLanguageActivity language = open(R.id.my_setting_app_language, AppLanguageActivity.class);
        click(language, R.id.languageFrance);
        // Choosing a language starts MainActivity. Building it from that started intent shows the
        // tab label and the decimal comma in the chosen language.
        MainActivity main = Robolectric.buildActivity(MainActivity.class, awaitStarted(language, MainActivity.class)).setup().get();
        assertEquals("Commande", ((TextView) main.findViewById(R.id.tv_tab_order)).getText().toString());
        assertEquals("12,50", PriceFormatUtil.getLocaleFormatPrice(12.5));

        // A newly built AppLanguageActivity marks the stored choice, showing the language was kept
        // and not only applied.
        language = Robolectric.buildActivity(AppLanguageActivity.class).setup().get();
        assertEquals(View.VISIBLE, language.findViewById(R.id.selectFrance).getVisibility());
        click(language, R.id.languageChinese);
        awaitStarted(language, MainActivity.class);
        // the app started anew from its launcher
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
        assertEquals("订单", ((TextView) main.findViewById(R.id.tv_tab_order)).getText().toString());
        // Back in Chinese, 12.5 is formatted with a dot again.
        assertEquals("12.50", PriceFormatUtil.getLocaleFormatPrice(12.5));
    }

    @Test
    public void theMenuLanguageIsStoredForTheMenuAndOrderRequests() {
        MenuLanguageActivity language = open(R.id.my_setting_menu_language, MenuLanguageActivity.class);
        ListView list = language.findViewById(R.id.lv_menu_language);
        // rows: zh-cn, en-ww, fr-fr, ...
        list.getAdapter().getView(1, null, list).findViewById(R.id.rv_language_layout).performClick();
        assertEquals("en-ww", SPUtil.getInstance().getMenuLanguage());

        language = Robolectric.buildActivity(MenuLanguageActivity.class).setup().get();
        ListView again = language.findViewById(R.id.lv_menu_language);
        // On reopening, only the stored row shows the tick; the next row stays INVISIBLE.
        assertEquals(View.VISIBLE, again.getAdapter().getView(1, null, again).findViewById(R.id.iv_language_select).getVisibility());
        assertEquals(View.INVISIBLE, again.getAdapter().getView(2, null, again).findViewById(R.id.iv_language_select).getVisibility());
    }

    /** Logs in, and opens the setting screen of that row from the Me tab's grid, once the tab has its data. */
    private <T extends Activity> T open(int row, Class<T> screen) {
        // Asserting the login makes a failed login stop the test here instead of at a missing
        // view.
        assertTrue(logsIn(PHONE, PASSWORD));
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // The push status turning true means the Me tab has its data before the grid is tapped.
        await(() -> SPUtil.getInstance().getPushStatus());
        GridView grid = main.findViewById(R.id.me_fragment_gradView);
        // A null view with position and id 2 fires the grid's item-click listener as a tap on that
        // cell would.
        grid.performItemClick(null, 2, 2);
        Intent toSetting = awaitStarted(main, MySettingActivity.class);
        MySettingActivity setting = Robolectric.buildActivity(MySettingActivity.class, toSetting).setup().get();
        click(setting, row);
        // The screen is built from the intent actually started, so it gets whatever extras the row
        // put in.
        return Robolectric.buildActivity(screen, awaitStarted(setting, screen)).setup().get();
    }
}
