/*
 * Fetches every page of a record's questions one request at a time and keeps them, keeping only
 * those needsMarking accepts while self-marking. When the last page arrives it shows one
 * ExamAnalysisFragment per kept question in a ViewPager. In marking mode, each score posted as an
 * ExamEvalMsg goes straight to the presenter, and Message events 123 and 124 add and remove
 * entries in invalidScores. The action button submits the marking only while that set is empty.
 * Outside marking mode the button opens the practice report, and a successful submission also
 * opens it and closes this screen.
 */
package com.talrivel.leyikao.exam.acticity;

import android.os.Bundle;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import com.talrivel.leyikao.R;
import com.talrivel.leyikao.base.BaseActivity;
import com.talrivel.leyikao.entity.PublicEntity;
import com.talrivel.leyikao.exam.adapter.QuestionPagerAdapter;
import com.talrivel.leyikao.exam.contract.ExamSelfEvalContract;
import com.talrivel.leyikao.exam.entity.ExamEvalMsg;
import com.talrivel.leyikao.exam.entity.ExamQuestionEntity;
import com.talrivel.leyikao.exam.fragment.ExamAnalysisFragment;
import com.talrivel.leyikao.exam.presenter.ExamSelfEvalPresenter;
import com.talrivel.leyikao.util.Constant;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Explanations of an exam record, one page per question (EXAM_QUESTION_INDEX opens that one). With
 * EXAM_EVAL_KEY it shows only the questions with written answers, keeps every score typed for them
 * and hands the marking in, which opens the updated report.
 */
public class ExamAnalysisActivity extends BaseActivity<ExamSelfEvalPresenter, PublicEntity> implements ExamSelfEvalContract.View {
    private ViewPager viewPager;
    private int recordId;
    private int examType;
    private int questionIndex;
    private boolean isEval;
    /**
     * Page requested last, counting from 1; setExamQuestion advances it until it reaches the page
     * total.
     */
    private int currentPage = 1;
    private final List<ExamQuestionEntity.EntityBean.ListBean> questions = new ArrayList<>();
    /** Score inputs now out of range, as "arg1:arg2" of their Message 123. */
    private final Set<String> invalidScores = new HashSet<>();

    @Override
    public int getLayoutId() {
        return R.layout.activity_exam_analysis;
    }

    @Override
    public ExamSelfEvalPresenter getPresenter() {
        return new ExamSelfEvalPresenter(this);
    }

    @Override
    protected View injectTarget() {
        return findViewById(R.id.analysis_viewpager);
    }

    @Override
    protected void reloadActivity() {
        // Reset both before refetching, or the fetch would restart at the last page and append
        // duplicates to the old list.
        currentPage = 1;
        questions.clear();
        mPresenter.getExamQuestion(examType, recordId, currentPage);
    }

    @Override
    protected void initView() {
        mPresenter.attachView(this, this);
        // EventBus throws if the same subscriber registers twice, so the registration is guarded.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        viewPager = findViewById(R.id.analysis_viewpager);
        findViewById(R.id.analysis_back).setOnClickListener(v -> finish());
        findViewById(R.id.analysis_action).setOnClickListener(v -> onActionClick());
    }

    @Override
    protected void initData() {
        recordId = getIntent().getIntExtra(Constant.EXAM_RECORD_ID, -1);
        examType = getIntent().getIntExtra(Constant.EXAM_TYPE_KEY, 0);
        // 1-based index of the page to open; the default of 1 leaves the pager on its first item.
        questionIndex = getIntent().getIntExtra(Constant.EXAM_QUESTION_INDEX, 1);
        isEval = getIntent().getBooleanExtra(Constant.EXAM_EVAL_KEY, false);
        ((TextView) findViewById(R.id.analysis_title)).setText(isEval ? "自评" : "答案解析");
        ((TextView) findViewById(R.id.analysis_action)).setText(isEval ? "提交评分" : "练习报告");
        // The loading view stays up through every page request and is replaced only once the last
        // page is in.
        showLoadingView();
        mPresenter.getExamQuestion(examType, recordId, currentPage);
    }

    /** Number of pages: every question, or while self-marking the ones to mark. */
    public int getTotalQuestion() {
        // Counts only the kept questions, so while self-marking it can be less than the record's
        // total.
        return questions.size();
    }

    /** A subjective or composite question with at least one written sub-question. */
    private static boolean needsMarking(ExamQuestionEntity.EntityBean.ListBean bean) {
        ExamQuestionEntity.EntityBean.ListBean.ExamQuestionBean.TemplateContentBean content = bean.getExamQuestion().getTemplateContent();
        int type = content.getType();
        // Example: type 8 with sub-types 1 and 4 passes, because 4 is in the set. Type 8 with a
        // null sub-list fails, and so does type 1 whatever its sub-types.
        if ((type != 3 && type != 4 && type != 8 && type != 9) || content.getSubTrunkList() == null) {
            return false;
        }
        for (ExamQuestionEntity.EntityBean.ListBean.ExamQuestionBean.TemplateContentBean.SubTrunkListBean sub : content.getSubTrunkList()) {
            int subType = sub.getType();
            if (subType == 3 || subType == 4 || subType == 8 || subType == 9) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void setExamQuestion(ExamQuestionEntity examQuestionEntity) {
        for (ExamQuestionEntity.EntityBean.ListBean bean : examQuestionEntity.getEntity().getList()) {
            if (!isEval || needsMarking(bean)) {
                questions.add(bean);
            }
        }
        // Example: with 3 pages, this runs for pages 1, 2 and 3 in turn and builds the pager only
        // after page 3; a total of 0 or 1 builds at once.
        if (currentPage < examQuestionEntity.getEntity().getPages()) {
            currentPage++;
            mPresenter.getExamQuestion(examType, recordId, currentPage);
            return;
        }
        showContentView();
        ArrayList<Fragment> fragments = new ArrayList<>();
        for (int i = 0; i < questions.size(); i++) {
            ExamAnalysisFragment fragment = new ExamAnalysisFragment();
            Bundle bundle = new Bundle();
            // Total and position count only kept questions, so in marking mode they follow the
            // filtered list, not the paper.
            bundle.putInt(Constant.EXAM_TOTAL_NUM, questions.size());
            bundle.putInt(Constant.EXAM_NOW_NUM, i + 1);
            bundle.putSerializable(Constant.EXAM_DATA, questions.get(i));
            bundle.putBoolean(Constant.EXAM_EVAL_KEY, isEval);
            fragment.setArguments(bundle);
            fragments.add(fragment);
        }
        viewPager.setAdapter(new QuestionPagerAdapter(getSupportFragmentManager(), fragments));
        // questionIndex is matched against the kept list, and 1 or an out-of-range value leaves
        // the pager on its first page. Example: 4 with 6 fragments opens item 3.
        if (questionIndex > 1 && questionIndex <= fragments.size()) {
            viewPager.setCurrentItem(questionIndex - 1, false);
        }
    }

    private void onActionClick() {
        if (!isEval) {
            openReport();
        } else if (!invalidScores.isEmpty()) {
            showShortToast("您输入的分值错误,请检查重新输入");
        } else {
            mPresenter.examMark(String.valueOf(recordId));
        }
    }

    private void openReport() {
        Bundle bundle = new Bundle();
        bundle.putInt(Constant.EXAM_RECORD_ID, recordId);
        bundle.putInt(Constant.EXAM_TYPE_KEY, examType);
        bundle.putBoolean(Constant.ANALYSIS_TO_REPORT, true);
        startActivity(ExamExerciseReportActivity.class, bundle);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvalScore(ExamEvalMsg msg) {
        // Each score goes to the presenter at once as four strings, so the submit button sends
        // only the record id.
        mPresenter.examMarkScore(String.valueOf(msg.questionId), String.valueOf(msg.type), String.valueOf(msg.index), String.valueOf(msg.self_score));
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onScoreState(Message message) {
        // Keys pair arg1 with arg2, so the same pair added twice is stored once, and a single 124
        // clears it.
        String key = message.arg1 + ":" + message.arg2;
        if (message.what == 123) {
            invalidScores.add(key);
        } else if (message.what == 124) {
            invalidScores.remove(key);
            // Example: with "5:0", "7:0" and "5:2" stored, a 124 carrying 0 and 0 removes "5:0"
            // and "7:0" but keeps "5:2".
            if (message.arg1 == 0 && message.arg2 == 0) {
                // ExamAnalysisFragment's Message 124 carries no question index: it clears its page's entry.
                invalidScores.removeIf(k -> k.endsWith(":0"));
            }
        }
    }

    /** The marking was handed in. */
    @Override
    public void showDataSuccess(PublicEntity data) {
        // The report is opened before finish, so this screen leaves the back stack and going back
        // from the report does not return here.
        openReport();
        finish();
    }

    @Override
    public void showDataError(String msg) {
        showShortToast(msg);
    }

    @Override
    public void unRegisterSomething() {
        unRegisterSomething(this);
    }
}
