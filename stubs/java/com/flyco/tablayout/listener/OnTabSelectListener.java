// Stand-in for FlycoTabLayout's listener (not served under this package): own code written from the callers.
package com.flyco.tablayout.listener;

public interface OnTabSelectListener {
    void onTabSelect(int position);

    void onTabReselect(int position);
}
