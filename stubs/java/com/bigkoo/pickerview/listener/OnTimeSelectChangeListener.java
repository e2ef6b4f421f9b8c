// Stand-in for Android-PickerView's OnTimeSelectChangeListener (not served under this package): own code
// written from the callers. Called on every wheel change.
package com.bigkoo.pickerview.listener;

import java.util.Date;

public interface OnTimeSelectChangeListener {
    void onTimeSelectChanged(Date date);
}
