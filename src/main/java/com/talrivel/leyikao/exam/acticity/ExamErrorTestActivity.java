package com.talrivel.leyikao.exam.acticity;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.talrivel.leyikao.R;
import com.talrivel.leyikao.base.BaseActivity;
import com.talrivel.leyikao.exam.contract.ExamErrorTestContract;
import com.talrivel.leyikao.exam.entity.CreateCustomExamEntity;
import com.talrivel.leyikao.exam.entity.QuestionContentEntity;
import com.talrivel.leyikao.exam.presenter.ExamErrorTestPresenter;

/**
 * 错题练习: builds a paper of the user's wrong questions in the given subjects and opens it; with no
 * wrong questions the empty view shows the server's message. Tapping the error view asks again.
 */
public class ExamErrorTestActivity extends BaseActivity<ExamErrorTestPresenter, QuestionContentEntity> implements ExamErrorTestContract.View {
    /** Answering mode of the paper: practice (the clock counts up). */
    private static final String MODE_PRACTICE = "2";
    private String subjectIds;

    public static void start(Context context, String subjectIds) {
        Intent intent = new Intent(context, ExamErrorTestActivity.class);
        intent.putExtra("subjectIds", subjectIds);
        context.startActivity(intent);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_exam_error_test;
    }

    @Override
    public ExamErrorTestPresenter getPresenter() {
        return new ExamErrorTestPresenter(this);
    }

    @Override
    protected View injectTarget() {
        return findViewById(R.id.exam_error_state_view);
    }

    @Override
    protected void initView() {
        mPresenter.attachView(this, this);
        ((TextView) findViewById(R.id.exam_error_title)).setText("错题练习");
        findViewById(R.id.exam_error_back).setOnClickListener(v -> finish());
        subjectIds = getIntent().getStringExtra("subjectIds");
    }

    @Override
    protected void initData() {
        mPresenter.startErrorExam(MODE_PRACTICE, subjectIds);
    }

    @Override
    protected void reloadActivity() {
        mPresenter.startErrorExam(MODE_PRACTICE, subjectIds);
    }

    @Override
    public void showErrorExam(CreateCustomExamEntity entity) {
        ExamBeginAcitivity.start(this, entity.getEntity());
        finish();
    }
}
