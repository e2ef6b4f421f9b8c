// Stand-in for Android-PickerView's OnTimeSelectListener (not served under this package): own code written
// from the callers. Called by TimePickerView.returnData() with the picked date.
package com.bigkoo.pickerview.listener;

import android.view.View;

import java.util.Date;

public interface OnTimeSelectListener {
    void onTimeSelect(Date date, View v);
}
