/*
 * Feeds a tabbed pager from two parallel lists matched by index: fragments for the pages and
 * titles for the tabs. The title list therefore needs at least as many entries as the fragment
 * list.
 */
package com.talrivel.leyikao.adapter;

import android.os.Parcelable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;

import java.util.List;

//学习  fragment适配器
public class StudyTabFragmentAdapter extends FragmentStatePagerAdapter {
    List<Fragment> fmList;
    List<String> titileList;

    public StudyTabFragmentAdapter(FragmentManager fm, List<Fragment> fmList, List<String> titileList) {
        super(fm);
        this.titileList = titileList;
        this.fmList = fmList;
    }

    @Override
    public Fragment getItem(int position) {
        return fmList.get(position);
    }

    @Override
    public int getCount() {
        // A null fragment list gives zero pages.
        return fmList == null ? 0 : fmList.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return titileList.get(position);
    }

    @Override
    public Parcelable saveState() {
        // Returning null skips FragmentStatePagerAdapter's own saving of page fragment states.
        return null;
    }
}
