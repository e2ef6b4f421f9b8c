// Stand-in for FlycoTabLayout's SegmentTabLayout (not served under this package): own code written from the
// callers. Tabs come from setTabData; the caller keeps its pager in step through OnTabSelectListener.
package com.flyco.tablayout;

import android.content.Context;
import android.util.AttributeSet;

public class SegmentTabLayout extends TabStrip {

    public SegmentTabLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setTabData(String[] titles) {
        setTitles(titles);
    }
}
