/*
 * Serves a fixed set of fragment pages, each with a title at the same position.
 */
package com.talrivel.leyikao.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import java.util.List;

/** The three tabs of the course screen: intro, catalogue, comments. */
public class CourseDetailViewPagerAdapter extends FragmentPagerAdapter {
    private final List<Fragment> fmList;
    private final List<String> titleList;

    public CourseDetailViewPagerAdapter(FragmentManager fm, List<Fragment> fmList, List<String> titleList) {
        super(fm);
        // Both lists are kept by reference. titleList needs at least as many entries as fmList,
        // because getPageTitle indexes it by the same position.
        this.fmList = fmList;
        this.titleList = titleList;
    }

    @Override
    public Fragment getItem(int position) {
        return fmList.get(position);
    }

    @Override
    public int getCount() {
        // A null fragment list yields zero pages.
        return fmList == null ? 0 : fmList.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return titleList.get(position);
    }
}
