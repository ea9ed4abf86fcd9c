/*
 * Shows the homework screen as three MyHomeworkFragment pages in a ViewPager, with
 * SlidingTabLayout tabs titled from the myHomework string array. initData wires the back button to
 * finish and builds the tabs. The data callbacks, reloadActivity and injectTarget are empty, so
 * the activity itself loads nothing. Each fragment receives its own argument and handles its own
 * content.
 */
package com.talrivel.leyikao.activity;

import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;

import com.flyco.tablayout.SlidingTabLayout;
import com.talrivel.leyikao.R;
import com.talrivel.leyikao.adapter.StudyTabFragmentAdapter;
import com.talrivel.leyikao.base.BaseActivity;
import com.talrivel.leyikao.fragment.MyHomeworkFragment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * function:My Homework
 */

public class MyHomeworkActivity extends BaseActivity {

    @BindView(R.id.my_tab)
    SlidingTabLayout myTab;
    @BindView(R.id.my_view_pager)
    ViewPager myViewPager;
    @BindView(R.id.my_back)
    ImageView myBack;

    private StudyTabFragmentAdapter studyTabFragmentAdapter;

    @Override
    public int getLayoutId() {
        return R.layout.activity_my_homework;
    }

    @Override
    public void setAdapter() {

    }

    @Override
    protected void initData() {
        // The back button is wired here by hand; no click handler is bound for it.
        myBack.setOnClickListener(v -> MyHomeworkActivity.this.finish());
        initTablayout();
    }

    @Override
    public void showDataSuccess(Object o) {

    }

    @Override
    public void showDataError(String error) {

    }

    @Override
    protected View injectTarget() {
        return null;
    }

    @Override
    protected void reloadActivity() {

    }

    private void initTablayout() {
        // Titles pair with pages by index, so the first title labels the page added first.
        String[] homeTitle = getResources().getStringArray(R.array.myHomework);
        List<Fragment> myFragments = new ArrayList<>();
        // The pages are created with the arguments -1, 2 and 1, in tab order.
        myFragments.add(MyHomeworkFragment.newInstance(-1));
        myFragments.add(MyHomeworkFragment.newInstance(2));
        myFragments.add(MyHomeworkFragment.newInstance(1));

        // The adapter is built only once; a later call reuses it with the first fragment list, and
        // the newly created fragments go unused.
        if (studyTabFragmentAdapter == null) {
            studyTabFragmentAdapter = new StudyTabFragmentAdapter(getSupportFragmentManager(), myFragments, Arrays.asList(homeTitle));
        }
        myViewPager.setAdapter(studyTabFragmentAdapter);
        // The limit equals the page count of 3, so every page stays alive while the user switches
        // tabs.
        myViewPager.setOffscreenPageLimit(myFragments.size());
        // The tab layout reads its tabs from the pager's adapter, so the adapter has to be set on
        // the pager first.
        myTab.setViewPager(myViewPager);
    }

    @Override
    public void applyResult() {

    }

}
