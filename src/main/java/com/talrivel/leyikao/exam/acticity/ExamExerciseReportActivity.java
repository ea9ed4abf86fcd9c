/*
 * Shows the result of one finished practice or exam record. initData reads a record id and an exam
 * type from the launching intent and asks the presenter for the report. When the presenter calls
 * showDataSuccess, the screen fills a progress ring, the score and accuracy labels, a list of
 * knowledge points and a six-column grid of per-question results. The exam type is kept in a field
 * and decides which score labels appear and where the retry buttons lead. recordId is shared by
 * reload, retry and the analysis screens, and tapping a grid cell or the view-parse row opens
 * ExamAnalysisActivity for that record and closes this screen.
 */
package com.talrivel.leyikao.exam.acticity;

import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.talrivel.leyikao.R;
import com.talrivel.leyikao.base.AppManager;
import com.talrivel.leyikao.base.BaseActivity;
import com.talrivel.leyikao.exam.adapter.ExamReportAdapter;
import com.talrivel.leyikao.exam.contract.ExamReportContract;
import com.talrivel.leyikao.exam.entity.CreateCustomExamEntity;
import com.talrivel.leyikao.exam.entity.ExamReportQuestionEntity;
import com.talrivel.leyikao.exam.entity.SelfEvaluationEntity;
import com.talrivel.leyikao.exam.presenter.ExamReportPresenter;
import com.talrivel.leyikao.exam.view.CompletedView;
import com.talrivel.leyikao.util.Constant;
import com.talrivel.leyikao.util.TimeUtils;
import com.zzhoujay.richtext.RichText;

import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * 练习报告
 */

public class ExamExerciseReportActivity extends BaseActivity<ExamReportPresenter, SelfEvaluationEntity> implements ExamReportContract.View, BaseQuickAdapter.OnItemClickListener {


    @BindView(R.id.tasks_view)
    CompletedView tasksView;
    @BindView(R.id.exam_report_percent)
    TextView examReportPercent;
    @BindView(R.id.exam_report_time)
    TextView examReportTime;
    @BindView(R.id.exam_report_right_count)
    TextView examReportRightCount;
    @BindView(R.id.gridView)
    RecyclerView examReportRecyclerView;
    @BindView(R.id.exam_report_sites)
    TextView examReportSites;
    @BindView(R.id.exam_report_again_tv)
    TextView examReportAgainTv;
    @BindView(R.id.exam_report_titleName)
    TextView examReportTitleName;
    @BindView(R.id.exam_exam_flag)
    TextView examExamFlag;
    @BindView(R.id.exam_percent_flag)
    TextView examPercentFlag;
    @BindView(R.id.exam_report_user_score)
    TextView examReportUserScore;
    @BindView(R.id.exam_report_user_score_layout)
    LinearLayout examReportUserScoreLayout;
    /**
     * Set by getPresenter and used by initView, initData and reloadActivity without a null check,
     * so getPresenter must run before them.
     */
    private ExamReportPresenter examReportPresenter;
    /**
     * Holds -1 when the intent has no EXAM_RECORD_ID; it is sent as a string to getExamReport and
     * startAgainExam and copied into every analysis bundle.
     */
    private int recordId;
    private boolean isAnalysisFrom;
    /**
     * Only 1, 2, 3 and 4 change the layout or the retry target; any other value keeps the layout
     * defaults and makes exam_report_fifteen do nothing.
     */
    private int examType;
    @BindView(R.id.ll_bottom)
    LinearLayout llBottom;
    @BindView(R.id.ll_look_parse)
    LinearLayout llLookParse;

    @Override
    public int getLayoutId() {
        return R.layout.act_exam_exercise_report;
    }

    @Override
    public void setAdapter() {

    }

    @Override
    protected View injectTarget() {
        // The base class gets the view with id exam_report_stateView as its injection target.
        return (View) findViewById(R.id.exam_report_stateView);
    }

    @Override
    protected void reloadActivity() {
        // After a successful load, recordId is the id from the returned record rather than the
        // intent value.
        examReportPresenter.getExamReport(String.valueOf(recordId));
    }

    @Override
    public ExamReportPresenter getPresenter() {
        // Each call builds a new presenter and replaces the stored one.
        examReportPresenter = new ExamReportPresenter(this);
        return examReportPresenter;
    }

    @Override
    protected void initView() {
        examReportPresenter.attachView(this, this);
        // The grid has six columns and cannot scroll either way, so 20 questions take four rows of
        // 6, 6, 6 and 2.
        GridLayoutManager manager = new GridLayoutManager(this, 6) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }

            @Override
            public boolean canScrollHorizontally() {
                return false;
            }
        };
        examReportRecyclerView.setLayoutManager(manager);
        // RichText's cache is set up here and released by RichText.recycle in unRegisterSomething.
        RichText.initCacheDir(this);
    }

    @Override
    protected void initData() {
        // Defaults to false when the extra is absent.
        isAnalysisFrom = getIntent().getBooleanExtra(Constant.ANALYSIS_TO_REPORT, false);
        // When coming from the analysis screen, the id goes straight from the intent to the
        // request. recordId keeps the same id for reload until showDataSuccess overwrites it.
        if (isAnalysisFrom) {
            recordId = getIntent().getIntExtra(Constant.EXAM_RECORD_ID, -1);
            examReportPresenter.getExamReport(String.valueOf(recordId));
        } else {
            recordId = getIntent().getIntExtra(Constant.EXAM_RECORD_ID, -1);
            // Asks AppManager to finish ExamBeginAcitivity before the report request is sent.
            AppManager.getAppManager().finishActivity(ExamBeginAcitivity.class);
            examReportPresenter.getExamReport(String.valueOf(recordId));
        }
        examType = getIntent().getIntExtra(Constant.EXAM_TYPE_KEY, 0);
        changeReportUI(examType);
    }

    /**
     * Type 1 relabels the title and retry text, shows "得分", and hides the percent flag and the
     * user-score row. Types 2 and 3 only show the user-score row, type 4 also changes the retry
     * text, and other types change nothing.
     */
    private void changeReportUI(int examType) {
        switch (examType) {
            case 1://真题
                examReportTitleName.setText(getString(R.string.exam_report));
                examReportAgainTv.setText(getString(R.string.exam_again));
                examExamFlag.setText("得分");
                examPercentFlag.setVisibility(View.GONE);
                examReportUserScoreLayout.setVisibility(View.GONE);
                break;
            case 2:
            case 3:
                examReportUserScoreLayout.setVisibility(View.VISIBLE);
                break;
            case 4://免费试卷
                examReportAgainTv.setText(getString(R.string.exam_again_free));
                examReportUserScoreLayout.setVisibility(View.VISIBLE);
                break;
        }
    }

    @Override
    public void showDataSuccess(SelfEvaluationEntity data) {
        // The response must carry entity, examRecord and cardData, since none of them is
        // null-checked here.
        SelfEvaluationEntity.EntityBean.ExamRecordBean examRecord = data.getEntity().getExamRecord();
        recordId = data.getEntity().getExamRecord().getId();
        // Type 1 shows the user score in the big label. Other types show the accuracy there and
        // put "userScore/score" in the score row, e.g. 72 and 100 give "72/100".
        if (examType == 1) {
            examReportPercent.setText(examRecord.getUserScore());
        } else {
            examReportPercent.setText(String.valueOf(examRecord.getAccuracy()));
            examReportUserScore.setText(MessageFormat.format("{0}/{1}", examRecord.getUserScore(), examRecord.getScore()));
        }
        // The int cast drops any fraction, so an accuracy of 87.6 sets the ring to 87.
        tasksView.setProgress((int) examRecord.getAccuracy());
        // examTime is scaled by 1000 before formatting, e.g. 95 becomes 95000.
        examReportTime.setText(TimeUtils.formateDuration(examRecord.getExamTime() * 1000));
        examReportRightCount.setText(String.valueOf(examRecord.getRightNum()));
        LinkedHashMap<String, String> pointMap = examRecord.getAllPointMap();
        // Only the map values are used, joined in insertion order with a newline after each, e.g.
        // values "x" and "y" give "x\ny\n". A null or empty map leaves the label unchanged.
        if (null != pointMap && !pointMap.isEmpty()) {
            StringBuilder sbPoints = new StringBuilder();
            for (Map.Entry<String, String> entry : pointMap.entrySet()) {
                sbPoints.append(entry.getValue());
                sbPoints.append("\n");
            }
            examReportSites.setText(sbPoints.toString());
        }
        // Each card keeps only its question score and user score, and list order equals grid
        // position, which onItemClick relies on.
        List<SelfEvaluationEntity.EntityBean.CardDataBean.CardDataListBean> cardDataList = data.getEntity().getCardData().getCardDataList();
        List<ExamReportQuestionEntity> contentList = new ArrayList<>();
        for (int i = 0; i < cardDataList.size(); i++) {
            ExamReportQuestionEntity reportEntity = new ExamReportQuestionEntity();
            reportEntity.setScore(cardDataList.get(i).getQuestionScore());
            reportEntity.setUserScore(cardDataList.get(i).getUserScore());
            contentList.add(reportEntity);
        }
        // Each successful load replaces the grid adapter with a new one.
        ExamReportAdapter reportAdapter = new ExamReportAdapter(R.layout.item_exam_report_option, contentList);
        reportAdapter.setOnItemClickListener(this);
        examReportRecyclerView.setAdapter(reportAdapter);
        // useType 2 hides the bottom bar and shows the view-parse row; every other value does the
        // reverse.
        if (examRecord.getUseType() == 2) {
            llBottom.setVisibility(View.GONE);
            llLookParse.setVisibility(View.VISIBLE);
        } else {
            llBottom.setVisibility(View.VISIBLE);
            llLookParse.setVisibility(View.GONE);
        }
    }

    @Override
    public void showDataError(String str) {
        showShortToast(str);
    }

    @Override
    public void unRegisterSomething() {
        RichText.recycle();
    }

    @Override
    public void applyResult() {

    }


    @OnClick({R.id.exam_report_back, R.id.exam_report_again, R.id.exam_report_fifteen, R.id.ll_look_parse})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.exam_report_again://exam_Again
                // The presenter answers a retry through showExam.
                mPresenter.startAgainExam(String.valueOf(recordId));
                break;
            case R.id.exam_report_back:
                finish();
                break;
            case R.id.exam_report_fifteen:
                examTypeClick();
                break;
            case R.id.ll_look_parse:
                // Carries the same extras as onItemClick except EXAM_QUESTION_INDEX.
                Bundle parseBundle = new Bundle();
                parseBundle.putInt(Constant.EXAM_TYPE_KEY, examType);
                parseBundle.putBoolean(Constant.HISTORY_TO_ANALYSIS, true);
                parseBundle.putInt(Constant.EXAM_RECORD_ID, recordId);
                parseBundle.putBoolean(Constant.EXAM_EVAL_KEY, false);
                startActivity(ExamAnalysisActivity.class, parseBundle);
                finish();
                break;
        }
    }

    /**
     * Types 1 and 4 open a paper list and close this screen. Types 2 and 3 retry the same record,
     * like exam_report_again, and other types are ignored.
     */
    private void examTypeClick() {
        switch (examType) {
            case 1:
                startActivity(ExamRealTopicTestActivity.class);
                finish();
                break;
            case 2:
            case 3:
                mPresenter.startAgainExam(String.valueOf(recordId));
                break;
            case 4:
                startActivity(ExamFreeTestPaperActivity.class);
                finish();
                break;
            default:
                break;
        }
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        Bundle bundle = new Bundle();
        bundle.putInt(Constant.EXAM_TYPE_KEY, examType);
        bundle.putBoolean(Constant.HISTORY_TO_ANALYSIS, true);
        bundle.putInt(Constant.EXAM_RECORD_ID, recordId);
        // Grid positions start at 0 and question indexes at 1, so tapping the third cell sends 3.
        bundle.putInt(Constant.EXAM_QUESTION_INDEX, position + 1);
        bundle.putBoolean(Constant.EXAM_EVAL_KEY, false);
        startActivity(ExamAnalysisActivity.class, bundle);
        finish();
    }

    @Override
    public void showExam(CreateCustomExamEntity examEntity) {
        // This screen stays open while ExamBeginAcitivity starts with the new exam entity.
        ExamBeginAcitivity.start(this, examEntity.getEntity());
    }
}
