/*
 * Feeds a ViewPager from the fragment list it is given, so the page count and page order follow
 * that list.
 */
package com.talrivel.leyikao.exam.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import java.util.List;

/**
 * One page per question fragment, in the given order.
 */
public class QuestionPagerAdapter extends FragmentPagerAdapter {
    /**
     * The caller's list is kept as is, not copied; getCount reads its current size.
     */
    private final List<Fragment> fragments;

    public QuestionPagerAdapter(FragmentManager fm, List<Fragment> fragments) {
        super(fm);
        this.fragments = fragments;
    }

    @Override
    public Fragment getItem(int position) {
        return fragments.get(position);
    }

    @Override
    public int getCount() {
        return fragments.size();
    }
}
