package com.soltavel.scanbee.ui.menu;

import android.app.Activity;
import android.app.DialogFragment;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.TextView;

import com.soltavel.scanbee.BackendTest;
import com.soltavel.scanbee.R;
import com.soltavel.scanbee.ui.menu.allmenu.AllMenuActivity;
import com.soltavel.scanbee.ui.menu.commit.CommitOrderActivityTest;

import org.robolectric.Robolectric;

import java.lang.reflect.Field;

import q.rorbin.badgeview.QBadgeView;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The menu tests start from a table sitting: table TB0001 of the seed shop, three diners, then the menu. */
public abstract class MenuTest extends BackendTest {

    /** Logs in, sits at table TB0001 as ScanActivity starts it, chooses 3 diners and opens the loaded menu. */
    protected static AllMenuActivity sitAtTable() {
        assertTrue(logsIn(PHONE, PASSWORD));
        return open(AllMenuActivity.class, CommitOrderActivityTest.sitAtTable(), R.id.rv_class_three);
    }

    /** Starts a screen and waits until its list (a RecyclerView) or its text view has something. */
    protected static <T extends Activity> T open(Class<T> screen, Intent intent, int filledId) {
        T activity = Robolectric.buildActivity(screen, intent).setup().get();
        View filled = activity.findViewById(filledId);
        await(() -> filled instanceof RecyclerView ? ((RecyclerView) filled).getAdapter().getItemCount() > 0
                : ((TextView) filled).length() > 0);
        return activity;
    }

    /** Lays a view out large enough to show every row of its lists. */
    private static void layOut(View view) {
        shadowOf(Looper.getMainLooper()).idle();
        view.measure(View.MeasureSpec.makeMeasureSpec(20000, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(20000, View.MeasureSpec.EXACTLY));
        view.layout(0, 0, 20000, 20000);
    }

    protected static View row(RecyclerView list, int position) {
        layOut(list);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    protected static View row(AdapterView<?> list, int position) {
        layOut(list.getRootView());
        return list.getChildAt(position - list.getFirstVisiblePosition());
    }

    protected static void clickIn(View row, int id) {
        row.findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    protected static String textIn(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString().trim();
    }

    protected static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /** The content of the dialog fragment shown under that tag. */
    protected static View dialog(Activity activity, String tag) {
        shadowOf(Looper.getMainLooper()).idle();
        return ((DialogFragment) activity.getFragmentManager().findFragmentByTag(tag)).getDialog().getWindow().getDecorView();
    }

    /** Taps the item of a group in the shown taste-note dialog. */
    protected static void note(Activity activity, int group, int item) {
        ViewGroup groups = dialog(activity, "viewDialogFragment").findViewById(R.id.lv_dish_note);
        clickIn(row((AdapterView<?>) groups.getChildAt(group).findViewById(R.id.gv_dish_note), item), R.id.cv_item);
    }

    /** The number on a screen's cart badge (the QBadgeView lies in an overlay, out of the view tree). */
    protected static String badge(Activity activity) {
        try {
            for (Field field : activity.getClass().getDeclaredFields()) {
                if (field.getType() == QBadgeView.class) {
                    field.setAccessible(true);
                    return ((QBadgeView) field.get(activity)).getText().toString();
                }
            }
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
        throw new AssertionError("no badge");
    }
}
