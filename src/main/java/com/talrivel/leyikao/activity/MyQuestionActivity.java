/*
 * Hosts four question-list tabs in a ViewPager linked to a sliding tab strip. initView builds four
 * titles from a string array and four MyQuestionFreeFragment pages with question types 1 to 4,
 * matched to tab positions. Both lists go to a StudyTabFragmentAdapter. The data callbacks
 * inherited from BaseActivity are left empty.
 */
package com.talrivel.leyikao.activity;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.BindView;
import butterknife.OnClick;

import com.flyco.tablayout.SlidingTabLayout;
import com.talrivel.leyikao.R;
import com.talrivel.leyikao.adapter.StudyTabFragmentAdapter;
import com.talrivel.leyikao.base.BaseActivity;
import com.talrivel.leyikao.fragment.MyQuestionFreeFragment;
import com.talrivel.leyikao.util.Constant;

import java.util.ArrayList;

/**
 * 我的提问
 */
public class MyQuestionActivity extends BaseActivity {

    @BindView(R.id.qa_tablayout)
    SlidingTabLayout qaTablayout;
    @BindView(R.id.qa_viewpager)
    ViewPager qaViewpager;


    private ArrayList fmList;
    private ArrayList titleNameList;
    private StudyTabFragmentAdapter studyTabFragmentAdapter;

    @Override
    public void setAdapter() {

    }

    @Override
    public void applyResult() {

    }

    @Override
    protected View injectTarget() {
        return null;
    }

    @Override
    protected void reloadActivity() {

    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initView() {
        initTablayout();
    }


    /**
     * 我的问答tablayout=viewpager
     */
    private void initTablayout() {
        // The array must hold at least four entries, because indexes 0 to 3 are read; a shorter
        // array throws ArrayIndexOutOfBoundsException.
        String[] myQuestionTitle = getResources().getStringArray(R.array.my_question_tab);
        titleNameList = new ArrayList<>();
        titleNameList.add(myQuestionTitle[0]);
        titleNameList.add(myQuestionTitle[1]);
        titleNameList.add(myQuestionTitle[2]);
        titleNameList.add(myQuestionTitle[3]);

        fmList = new ArrayList<>();
        // Tab position i gets question type i + 1, so titles and fragments pair up only by their
        // order.
        fmList.add(handleFragment(1));
        fmList.add(handleFragment(2));
        fmList.add(handleFragment(3));
        fmList.add(handleFragment(4));
        // The adapter is built only when absent, so a repeat call would keep the adapter and lists
        // from the first call.
        if (studyTabFragmentAdapter == null)
            studyTabFragmentAdapter = new StudyTabFragmentAdapter(getSupportFragmentManager(), fmList, titleNameList);
        qaViewpager.setAdapter(studyTabFragmentAdapter);
        // The tab strip is linked after the pager has its adapter, so it can read the page titles.
        qaTablayout.setViewPager(qaViewpager);
    }

    /**
     * 创建指定问答类型的问答列表页
     */
    @NonNull
    private MyQuestionFreeFragment handleFragment(int questionType) {
        MyQuestionFreeFragment myQuestionFreeFragment = new MyQuestionFreeFragment();
        Bundle bundle = new Bundle();
        // setArguments keeps the question type with the fragment's saved state, rather than in a
        // field that recreation would lose.
        bundle.putInt(Constant.QUESTION_TYPE, questionType);
        myQuestionFreeFragment.setArguments(bundle);
        return myQuestionFreeFragment;
    }


    @Override
    public int getLayoutId() {
        return R.layout.activity_my_question;
    }

    @Override
    public void showDataSuccess(Object o) {

    }

    @Override
    public void showDataError(String error) {
    }

    @OnClick(R.id.my_question_back)
    public void onViewClicked() {
        finish();
    }
}
