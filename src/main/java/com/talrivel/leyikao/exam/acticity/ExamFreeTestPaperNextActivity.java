/*
 * Second step of free paper assembly, opened by ExamFreeTestPaperActivity with a
 * CustomQuestionEntity in the intent. The entity's composition code picks the layout. Code 1 shows
 * a list of question types loaded by the presenter, with per-type counts held by
 * ExamFreeTestAdapter. Code 2 shows a seek bar that writes a single total count into the entity.
 * On the begin click the chosen counts are checked, the entity is serialized to JSON and sent to
 * the presenter, and showExam closes both setup screens and opens the exam.
 */
package com.talrivel.leyikao.exam.acticity;

import android.support.v7.widget.CardView;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.talrivel.leyikao.R;
import com.talrivel.leyikao.base.AppManager;
import com.talrivel.leyikao.base.BaseActivity;
import com.talrivel.leyikao.exam.adapter.ExamFreeTestAdapter;
import com.talrivel.leyikao.exam.contract.ExamFreeNextContract;
import com.talrivel.leyikao.exam.entity.CreateCustomExamEntity;
import com.talrivel.leyikao.exam.entity.CustomQuestionEntity;
import com.talrivel.leyikao.exam.entity.QuestionType;
import com.talrivel.leyikao.exam.presenter.ExamFreeNextPresenter;
import com.talrivel.leyikao.util.Constant;
import com.talrivel.leyikao.util.ToastUtil;

/**
 * Use：自由组卷第二步
 */

public class ExamFreeTestPaperNextActivity extends BaseActivity<ExamFreeNextPresenter, QuestionType> implements ExamFreeNextContract.View {

    @BindView(R.id.free_exam_RecyclerView)
    RecyclerView freeExamRecyclerView;
    @BindView(R.id.exam_totalNum)
    TextView examTotalNum;
    @BindView(R.id.exam_totalNum_seek)
    SeekBar examTotalNumSeek;
    @BindView(R.id.free_card_view)
    CardView freeCardView;

    private ExamFreeTestAdapter examFreeTestAdapter;
    /**
     * Received from the first step and changed here, by the seek bar listener or by the begin
     * click, before it is serialized.
     */
    private CustomQuestionEntity questionEntity;
    private ExamFreeNextPresenter examFreeNextPresenter;
    /**
     * Composition code read from the entity: 1 for custom type counts, 2 for a random total. The
     * first step never opens this screen with code 3.
     */
    private int value;

    @Override
    protected View injectTarget() {
        return findViewById(R.id.free_state_view);
    }

    @Override
    public int getLayoutId() {
        return R.layout.act_exam_free_testpaper_next;
    }

    @Override
    public ExamFreeNextPresenter getPresenter() {
        // The instance is also kept in this field because initView calls attachView and
        // getExamQuestionType through it.
        examFreeNextPresenter = new ExamFreeNextPresenter(this);
        return examFreeNextPresenter;
    }

    @Override
    protected void initView() {
        examFreeNextPresenter.attachView(this, this);
        freeExamRecyclerView.setHasFixedSize(true);
        freeExamRecyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        // The first step always puts this extra, with a compose bean whose value holds the
        // composition code.
        questionEntity = (CustomQuestionEntity) getIntent().getSerializableExtra(Constant.EXAM_GROUP_KEY);

        value = Integer.parseInt(questionEntity.getCompose().getValue());
        switch (value) {
            case 1:
                freeCardView.setVisibility(View.GONE);
                freeExamRecyclerView.setVisibility(View.VISIBLE);
                // The list stays empty until showDataSuccess installs the adapter, so the begin
                // click treats a null adapter as no questions chosen.
                examFreeNextPresenter.getExamQuestionType();
                break;
            case 2:
                freeCardView.setVisibility(View.VISIBLE);
                freeExamRecyclerView.setVisibility(View.GONE);
                // The progress and stop callbacks both copy the seek bar into the label and the
                // compose number, so the begin check on the label text agrees with the number
                // sent. For example, dragging to 30 sets both to "30".
                examTotalNumSeek.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
                    @Override
                    public void onProgressChanged(SeekBar seekBar, int i, boolean b) {
                        examTotalNum.setText(String.valueOf(seekBar.getProgress()));
                        questionEntity.getCompose().setNumber(String.valueOf(seekBar.getProgress()));
                    }

                    @Override
                    public void onStartTrackingTouch(SeekBar seekBar) {

                    }

                    @Override
                    public void onStopTrackingTouch(SeekBar seekBar) {
                        examTotalNum.setText(String.valueOf(seekBar.getProgress()));
                        questionEntity.getCompose().setNumber(String.valueOf(seekBar.getProgress()));
                    }
                });
                break;
            default:
                break;
        }
    }

    @Override
    public void setAdapter() {

    }

    @Override
    protected void initData() {

    }

    @Override
    protected void reloadActivity() {

    }

    @Override
    public void applyResult() {

    }

    @Override
    public void showDataSuccess(QuestionType questionType) {
        Log.i("wtf", "size:" + questionType.getEntity().size());
        // A new adapter is built for each reply, replacing any earlier one along with the counts
        // it held.
        examFreeTestAdapter = new ExamFreeTestAdapter(R.layout.item_free_test, questionType.getEntity(), freeExamRecyclerView);
        freeExamRecyclerView.setAdapter(examFreeTestAdapter);
    }

    @Override
    public void showDataError(String msg) {
        ToastUtil.show(msg, Toast.LENGTH_SHORT);
    }

    @OnClick({R.id.freedom_back, R.id.freedom_begin_exam})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.freedom_back:
                finish();
                break;
            case R.id.freedom_begin_exam:
                // Custom mode needs at least one type with a non-zero count. zeroNumber counts the
                // types whose number is the string "0", and if it equals the list size nothing was
                // chosen. For example, counts "0", "0", "5" give zeroNumber 2 of 3, which passes.
                if (value == 1) {
                    if (examFreeTestAdapter == null) {
                        ToastUtil.showLong("请多添加几道试题");
                        break;
                    }
                    int number = examFreeTestAdapter.getTypeList().size();
                    int zeroNumber = 0;
                    for (int i = 0; i < number; i++) {
                        if (examFreeTestAdapter.getTypeList().get(i).getNumber().equals(String.valueOf("0"))) {
                            zeroNumber++;
                        }
                    }
                    if (zeroNumber == examFreeTestAdapter.getTypeList().size()) {
                        ToastUtil.showLong("请多添加几道试题");
                        break;
                    }
                    // The adapter's per-type entries are copied into the compose bean only here,
                    // so counts edited after an earlier failed click are picked up.
                    questionEntity.getCompose().setType(examFreeTestAdapter.getTypeList());
                } else {
                    // Random mode is checked through the label text, which the seek bar listener
                    // keeps equal to the chosen total.
                    if (examTotalNum.getText().toString().equals("0")) {
                        ToastUtil.showLong("请多添加几道试题");
                        return;
                    }
                }
                startBeginExam();
                break;
        }
    }

    /**
     * Serializes the entity with the compose fields the chosen mode filled and asks the presenter
     * to create the exam; the reply arrives in showExam.
     */
    private void startBeginExam() {
        Gson gson = new Gson();
        String json = gson.toJson(questionEntity);
        Log.i("wtf", "自由组卷规则Json：" + json);
        mPresenter.startExamFreeCustom(json);
    }

    @Override
    public void showExam(CreateCustomExamEntity questionListEntity) {
        // The first step is still open under this screen, so it is closed through AppManager
        // before the exam opens, and going back from the exam skips both setup screens.
        AppManager.getAppManager().finishActivity(ExamFreeTestPaperActivity.class);
        ExamBeginAcitivity.start(this, questionListEntity.getEntity());
        finish();
    }

}
