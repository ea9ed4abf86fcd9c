/*
 * Screen shown after a self-evaluated exam. initData closes the exam-taking screen, attaches
 * itself to the presenter and requests the report for the record id from the intent. The presenter
 * returns the result to showDataSuccess, which stores it. The go-to-evaluation button opens
 * ExamAnalysisActivity in evaluation mode only once that result has arrived. Until then, each
 * press shows a toast and requests the report again.
 */
package com.talrivel.leyikao.exam.acticity;

import android.os.Bundle;
import android.view.View;

import butterknife.OnClick;

import com.talrivel.leyikao.R;
import com.talrivel.leyikao.base.AppManager;
import com.talrivel.leyikao.base.BaseActivity;
import com.talrivel.leyikao.exam.contract.ExamReportContract;
import com.talrivel.leyikao.exam.entity.CreateCustomExamEntity;
import com.talrivel.leyikao.exam.entity.SelfEvaluationEntity;
import com.talrivel.leyikao.exam.presenter.ExamReportPresenter;
import com.talrivel.leyikao.util.Constant;
import com.zzhoujay.richtext.RichText;

/**
 * 自评测试界面
 */
public class SelfEvaluationActivity extends
        BaseActivity<ExamReportPresenter, SelfEvaluationEntity> implements ExamReportContract.View {

    private int recordId;
    private int examType;
    /**
     * Assigned only in getPresenter, so getPresenter must run before initData, which uses it right
     * away.
     */
    private ExamReportPresenter examReportPresenter;
    /**
     * Stays null until the first successful report load, and onViewClicked uses it only as a ready
     * flag.
     */
    private SelfEvaluationEntity datas;

    @Override
    protected View injectTarget() {
        return findViewById(R.id.activity_self_evaluation);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_self_evaluation;
    }

    @Override
    public void applyResult() {

    }

    @Override
    public void setAdapter() {

    }

    @Override
    protected void initData() {
        AppManager.getAppManager().finishActivity(ExamBeginAcitivity.class);
        examReportPresenter.attachView(this, this);
        RichText.initCacheDir(this);
        // A missing extra gives -1, so the report request then sends the string "-1".
        recordId = getIntent().getIntExtra(Constant.EXAM_RECORD_ID, -1);
        examType = getIntent().getIntExtra(Constant.EXAM_TYPE_KEY, 0);
        examReportPresenter.getExamReport(String.valueOf(recordId));
    }

    @Override
    protected void reloadActivity() {
    }

    @Override
    public ExamReportPresenter getPresenter() {
        examReportPresenter = new ExamReportPresenter(this);
        return examReportPresenter;
    }

    @Override
    public void showDataSuccess(SelfEvaluationEntity datas) {
        // A later successful load replaces the earlier value, and the button only checks that this
        // is non-null.
        this.datas = datas;
    }

    @Override
    public void showDataError(String error) {
        // A failed load leaves datas unchanged, so the button keeps retrying until a success
        // arrives.
        showShortToast(error);
    }

    @Override
    public void showExam(CreateCustomExamEntity entity) {

    }

    @OnClick(R.id.exam_goto_eval)
    public void onViewClicked() {
        if (datas != null) {
            Bundle bundle = new Bundle();
            bundle.putInt(Constant.EXAM_TYPE_KEY, examType);
            bundle.putBoolean(Constant.EXAM_EVAL_KEY, true);
            bundle.putInt(Constant.EXAM_RECORD_ID, recordId);
            // Passes the same record id and exam type on, with the evaluation flag set to true for
            // the analysis screen.
            startActivity(ExamAnalysisActivity.class, bundle);
            // Closes this screen so that going back from the analysis screen does not return here.
            finish();
        } else {
            showShortToast("无法获取服务器的答题数据,请您稍后重试!");
            // Retries the same request that initData made, and a success is picked up by the next
            // press.
            examReportPresenter.getExamReport(String.valueOf(recordId));
        }
    }
}
