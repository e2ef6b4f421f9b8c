/*
 * Serves a fixed set of tab Fragments to a ViewPager, with their titles, using the same position
 * to index both lists.
 */
package com.soltavel.scanbee.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import java.util.List;

/**
 * 标签页的 Fragment 适配器。FragmentPagerAdapter 会调用 setUserVisibleHint，BaseLazyFragment 靠它懒加载
 */
public class MyPagerAdapter extends FragmentPagerAdapter {

    private List<String> mTitles;
    private List<Fragment> mFragments;

    /**
     * titles and fragments must match one to one. getCount uses the fragment list, so a shorter
     * title list makes getPageTitle throw IndexOutOfBoundsException.
     */
    public MyPagerAdapter(FragmentManager fm, List<String> titles, List<Fragment> fragments) {
        super(fm);
        mTitles = titles;
        mFragments = fragments;
    }

    @Override
    public Fragment getItem(int position) {
        return mFragments.get(position);
    }

    @Override
    public int getCount() {
        return mFragments.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return mTitles.get(position);
    }
}
