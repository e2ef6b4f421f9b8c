// Stand-in for Android-PickerView's CustomListener (not served under this package): own code written from
// the callers. Receives the inflated custom layout so the caller can wire its views.
package com.bigkoo.pickerview.listener;

import android.view.View;

public interface CustomListener {
    void customLayout(View v);
}
