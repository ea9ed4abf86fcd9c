/*
 * Shows the user's topics as three pages under a sliding tab strip. initData makes the back icon
 * close the screen. It then builds one MyTopicFragment per page, each told its page through the
 * "which" argument, and hands them with the tab titles from a string resource to a pager adapter
 * that the tab strip follows.
 */
package com.talrivel.leyikao.activity;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;

import com.flyco.tablayout.SlidingTabLayout;
import com.talrivel.leyikao.R;
import com.talrivel.leyikao.adapter.StudyTabFragmentAdapter;
import com.talrivel.leyikao.base.BaseActivity;
import com.talrivel.leyikao.fragment.MyTopicFragment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * 我的话题
 */
public class MyTopicActivity extends BaseActivity {
    //标题
    @BindView(R.id.my_topic_tab)
    SlidingTabLayout myTopicTab;
    //主体内容
    @BindView(R.id.my_topic_view_pager)
    ViewPager myTopicViewPager;
    //返回
    @BindView(R.id.my_topic_back)
    ImageView myTopicBack;
    //Fragment适配器
    private StudyTabFragmentAdapter studyTabFragmentAdapter;
    @Override
    protected View injectTarget() {
        return null;
    }

    @Override
    protected void reloadActivity() {

    }

    @Override
    protected void initData() {
        //退出
        myTopicBack.setOnClickListener(view -> finish());
        //获取我的话题信息
        initTablayout();
    }
    private void initTablayout() {
        //tablayout文字
        String[] mTitles = getResources().getStringArray(R.array.myTopic);
        //fragment内容
        List<Fragment> mFragments = new ArrayList<>();
        // Page numbers start at 1, so the three fragments receive which = 1, 2 and 3.
        for (int i = 0; i < 3; i++) {
            Bundle bundle = new Bundle();
            bundle.putInt("which",i+1);
            MyTopicFragment homeCourseFragment = new MyTopicFragment();
            homeCourseFragment.setArguments(bundle);
            mFragments.add(homeCourseFragment);
        }
        // The adapter is built only once; if this ran again, the fresh fragments and titles would
        // not reach it and the pager would keep the first set.
        if (null == studyTabFragmentAdapter) {
            studyTabFragmentAdapter = new StudyTabFragmentAdapter(getSupportFragmentManager(), mFragments, Arrays.asList(mTitles));
        }
        myTopicViewPager.setAdapter(studyTabFragmentAdapter);
        // The tab strip is attached after the adapter is set, because it needs the pager to
        // already have an adapter.
        myTopicTab.setViewPager(myTopicViewPager);
    }

    @Override
    public void applyResult() {

    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_my_topic;
    }

    @Override
    public void setAdapter() {

    }

    @Override
    public void showDataSuccess(Object data) {

    }

    @Override
    public void showDataError(String message) {

    }
}
