/*
 * A plain ViewPager subclass; its only constructor takes attributes, as layout inflation supplies
 * them.
 */
package com.soltavel.scanbee.widget;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;

/**
 * 布局中使用的 ViewPager，页面由标签栏切换
 */
public class CustomViewPager extends ViewPager {

    public CustomViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
