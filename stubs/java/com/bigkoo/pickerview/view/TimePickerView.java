// Stand-in for Android-PickerView's TimePickerView (not served under this package): own code written from
// the callers. The custom layout (if any) sits on top, a divider line below it, then one platform
// NumberPicker per field switched on by setType (year 1900-2100, month 1-12, day of that month, hour,
// minute, second), each followed by its label. Starts at the current time. textColorOut is not applied:
// the platform wheel draws all its values in one colour.
package com.bigkoo.pickerview.view;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.NumberPicker;
import android.widget.TextView;

import com.bigkoo.pickerview.builder.TimePickerBuilder;

import java.util.Calendar;

public class TimePickerView {

    private static final int[] FIELDS = {Calendar.YEAR, Calendar.MONTH, Calendar.DAY_OF_MONTH,
            Calendar.HOUR_OF_DAY, Calendar.MINUTE, Calendar.SECOND};
    private final TimePickerBuilder options;
    private final Calendar calendar = Calendar.getInstance();
    private final NumberPicker[] wheels = new NumberPicker[6];
    private final FrameLayout root;
    private final LinearLayout container;
    private Dialog dialog;

    public TimePickerView(TimePickerBuilder options) {
        this.options = options;
        Context context = options.context;
        root = new FrameLayout(context);
        container = new LinearLayout(context);
        container.setOrientation(LinearLayout.VERTICAL);
        container.setBackgroundColor(options.bgColor);
        root.addView(container, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM));
        if (options.layoutRes != 0) {
            View custom = LayoutInflater.from(context).inflate(options.layoutRes, container, false);
            container.addView(custom);
            View divider = new View(context);
            divider.setBackgroundColor(options.dividerColor);
            container.addView(divider, ViewGroup.LayoutParams.MATCH_PARENT, 1);
            if (options.customListener != null) options.customListener.customLayout(custom);
        }
        LinearLayout row = new LinearLayout(context);
        row.setGravity(Gravity.CENTER);
        container.addView(row);
        for (int i = 0; i < FIELDS.length; i++) {
            if (!options.type[i]) continue;
            NumberPicker wheel = wheels[i] = new NumberPicker(context);
            if (Build.VERSION.SDK_INT >= 29) wheel.setTextColor(options.textColorCenter);
            wheel.setOnValueChangedListener((picker, oldValue, newValue) -> onWheelChanged());
            row.addView(wheel);
            if (options.label[i] != null && options.label[i].length() > 0) {
                TextView label = new TextView(context);
                label.setText(options.label[i]);
                label.setTextColor(options.textColorCenter);
                row.addView(label);
            }
        }
        syncWheels();
        if (options.isDialog) {
            dialog = new Dialog(context);
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            dialog.setContentView(root);
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
    }

    /** Month wheels show 1-12 while Calendar counts 0-11. */
    private static int offset(int i) {
        return i == 1 ? 1 : 0;
    }

    private void syncWheels() {
        for (int i = 0; i < FIELDS.length; i++) {
            if (wheels[i] == null) continue;
            wheels[i].setMaxValue(i == 0 ? 2100 : calendar.getActualMaximum(FIELDS[i]) + offset(i));
            wheels[i].setMinValue(i == 0 ? 1900 : calendar.getActualMinimum(FIELDS[i]) + offset(i));
            wheels[i].setValue(calendar.get(FIELDS[i]) + offset(i));
        }
    }

    private void onWheelChanged() {
        // The day is set last and capped, so 31 March turned to February lands on its last day.
        int day = wheels[2] != null ? wheels[2].getValue() : calendar.get(Calendar.DAY_OF_MONTH);
        calendar.set(Calendar.DAY_OF_MONTH, 1);
        for (int i = 0; i < FIELDS.length; i++) {
            if (wheels[i] != null && i != 2) calendar.set(FIELDS[i], wheels[i].getValue() - offset(i));
        }
        calendar.set(Calendar.DAY_OF_MONTH, Math.min(day, calendar.getActualMaximum(Calendar.DAY_OF_MONTH)));
        syncWheels();
        if (options.changeListener != null) options.changeListener.onTimeSelectChanged(calendar.getTime());
    }

    /** Hands the date now on the wheels to the OnTimeSelectListener. */
    public void returnData() {
        if (options.selectListener != null) options.selectListener.onTimeSelect(calendar.getTime(), container);
    }

    public void show() {
        if (dialog != null) {
            dialog.show();
        } else if (root.getParent() == null) {
            ((ViewGroup) ((Activity) options.context).findViewById(android.R.id.content)).addView(root);
        }
    }

    public void dismiss() {
        if (dialog != null) {
            dialog.dismiss();
        } else if (root.getParent() != null) {
            ((ViewGroup) root.getParent()).removeView(root);
        }
    }

    public Dialog getDialog() {
        return dialog;
    }

    public ViewGroup getDialogContainerLayout() {
        return container;
    }
}
