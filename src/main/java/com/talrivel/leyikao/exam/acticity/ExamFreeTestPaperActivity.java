/*
 * Collects the first step of a free exam paper: a name, one question source, an answer time and
 * one question composition mode. The row click handlers keep each group to at most one checked
 * box. On the next-step click, checkAndSendData validates the inputs and getParameterJson writes
 * them into the shared questionEntity. The unlimited mode serializes that entity to JSON and asks
 * the presenter to create the exam at once, while the random and custom modes pass the entity to
 * ExamFreeTestPaperNextActivity for more settings. A non-empty custom extra instead offers,
 * through GroupExamRecordPop, to start an exam from that saved JSON string, and showExam opens the
 * exam when the presenter replies.
 */
package com.talrivel.leyikao.exam.acticity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.talrivel.leyikao.R;
import com.talrivel.leyikao.base.BaseActivity;
import com.talrivel.leyikao.entity.UserSubjectBean;
import com.talrivel.leyikao.exam.contract.ExamFreeRecordContract;
import com.talrivel.leyikao.exam.entity.CreateCustomExamEntity;
import com.talrivel.leyikao.exam.entity.CustomQuestionEntity;
import com.talrivel.leyikao.exam.entity.GroupExamRecordEntity;
import com.talrivel.leyikao.exam.presenter.ExamFreeRecordPresenter;
import com.talrivel.leyikao.util.Constant;
import com.talrivel.leyikao.util.StringUtils;
import com.talrivel.leyikao.widget.GroupExamRecordPop;

/**
 * Use：自由组卷第一步
 */

public class ExamFreeTestPaperActivity extends BaseActivity<ExamFreeRecordPresenter, GroupExamRecordEntity>
        implements ExamFreeRecordContract.View, GroupExamRecordPop.OnRecordClickListener {
    @BindView(R.id.free_exam_name)
    EditText freeExamName;
    @BindView(R.id.from_error)
    CheckBox fromError;
    @BindView(R.id.from_never_do)
    CheckBox fromNeverDo;
    @BindView(R.id.from_nothing)
    CheckBox fromNothing;
    @BindView(R.id.free_exam_time)
    EditText freeExamTime;
    @BindView(R.id.question_type_unlimit)
    CheckBox questionTypeUnlimit;
    @BindView(R.id.question_type_random)
    CheckBox questionTypeRandom;
    @BindView(R.id.question_custom)
    CheckBox questionCustom;
    @BindView(R.id.freedom_next_step)
    TextView freedomNextStep;
    /**
     * Filled by getParameterJson on every next-step click that passes validation; the same
     * instance is reused, so each click overwrites the earlier fields and replaces the compose
     * bean.
     */
    private CustomQuestionEntity questionEntity;
    private GroupExamRecordPop groupExamRecordPop;
    /**
     * JSON rules string from the launching intent; when non-empty, a popup offers to start an exam
     * from it directly.
     */
    private String custom;
    /**
     * Subject ids sent with the paper, taken from the intent, or from the presenter's user-subject
     * reply when the intent carries none.
     */
    private String subjectIds;

    /**
     * Either extra may be null or empty: an empty custom skips the popup, and empty subjectIds
     * makes initView ask the presenter for the user's subjects.
     */
    public static void start(Context context, String subjectIds, String custom) {
        Intent intent = new Intent(context, ExamFreeTestPaperActivity.class);
        intent.putExtra("subjectIds", subjectIds);
        intent.putExtra("custom", custom);
        context.startActivity(intent);
    }

    @Override
    public int getLayoutId() {
        return R.layout.act_exam_free_testpaper;
    }

    @Override
    public ExamFreeRecordPresenter getPresenter() {
        return new ExamFreeRecordPresenter(this);
    }

    @Override
    protected void initView() {
        mPresenter.attachView(this, this);
        questionEntity = new CustomQuestionEntity();
        // The defaults give each group one checked box, error questions as the source and
        // unlimited composition, so the button starts with the start-exam label.
        fromError.setChecked(true);
        questionTypeUnlimit.setChecked(true);
        freedomNextStep.setText(getResources().getString(R.string.exam_start_paper));
        groupExamRecordPop = new GroupExamRecordPop(this);
        groupExamRecordPop.setOnRecordClickListener(this);
        custom = getIntent().getStringExtra("custom");
        subjectIds = getIntent().getStringExtra("subjectIds");
        // The popup is shown only for a saved rules string, and its click handler onRecordClick
        // sends that string unchanged.
        if (!TextUtils.isEmpty(custom)) {
            groupExamRecordPop.showPopupWindow();
        }
        // Without subject ids from the caller they are requested from the presenter, and
        // showUserSubject fills the field when the reply arrives.
        if (TextUtils.isEmpty(subjectIds)) {
            mPresenter.getUserSubjectData();
        }
    }

    @Override
    public void showUserSubject(UserSubjectBean userSubjectBean) {
        // Replaces subjectIds with the account's subjects; this is requested only when the intent
        // carried none.
        subjectIds = userSubjectBean.getEntity().getSubjectIds();

    }

    @Override
    public void setAdapter() {

    }

    @Override
    protected void initData() {

    }

    @Override
    protected View injectTarget() {
        return findViewById(R.id.exam_custom_stateView);
    }

    @Override
    public void applyResult() {

    }

    @Override
    protected void reloadActivity() {

    }

    @Override
    public void showDataSuccess(GroupExamRecordEntity data) {

    }

    @Override
    public void showDataError(String msg) {
        showShortToast(msg);
    }

    /**
     * Each group of three rows acts like a radio group that can also be cleared. Tapping the
     * checked row unchecks it, and tapping another row checks it and clears the other two.
     * checkAndSendData later rejects a group left with nothing checked.
     */
    @OnClick({R.id.freedom_back, R.id.freedom_next_step, R.id.from_error_ll, R.id.from_never_do_ll, R.id.from_nothing_ll, R.id.question_type_unlimit_ll, R.id.question_type_random_ll, R.id.question_custom_ll})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.freedom_back:
                finish();
                break;
            case R.id.freedom_next_step:
                checkAndSendData();
                break;
            case R.id.from_error_ll:
                if (fromError.isChecked()) {
                    fromError.setChecked(false);
                } else {
                    fromError.setChecked(true);
                    fromNeverDo.setChecked(false);
                    fromNothing.setChecked(false);
                }
                break;
            case R.id.from_never_do_ll:
                if (fromNeverDo.isChecked()) {
                    fromNeverDo.setChecked(false);
                } else {
                    fromNeverDo.setChecked(true);
                    fromError.setChecked(false);
                    fromNothing.setChecked(false);
                }
                break;
            case R.id.from_nothing_ll:
                if (fromNothing.isChecked()) {
                    fromNothing.setChecked(false);
                } else {
                    fromNothing.setChecked(true);
                    fromError.setChecked(false);
                    fromNeverDo.setChecked(false);
                }
                break;
            // The button label follows the composition choice. Only a checked unlimited option
            // shows the start label, because only that mode creates the exam from this screen.
            // Every other state, including nothing checked, shows the next-step label.
            case R.id.question_type_unlimit_ll:
                if (questionTypeUnlimit.isChecked()) {
                    questionTypeUnlimit.setChecked(false);
                    freedomNextStep.setText(getResources().getString(R.string.exam_free_paper_next));
                } else {
                    questionTypeUnlimit.setChecked(true);
                    questionTypeRandom.setChecked(false);
                    questionCustom.setChecked(false);
                    freedomNextStep.setText(getResources().getString(R.string.exam_start_paper));
                }
                break;
            case R.id.question_type_random_ll:
                if (questionTypeRandom.isChecked()) {
                    questionTypeRandom.setChecked(false);
                    freedomNextStep.setText(getResources().getString(R.string.exam_free_paper_next));
                } else {
                    questionTypeRandom.setChecked(true);
                    questionTypeUnlimit.setChecked(false);
                    questionCustom.setChecked(false);
                    freedomNextStep.setText(getResources().getString(R.string.exam_free_paper_next));
                }
                break;
            case R.id.question_custom_ll:
                if (questionCustom.isChecked()) {
                    questionCustom.setChecked(false);
                    freedomNextStep.setText(getResources().getString(R.string.exam_free_paper_next));
                } else {
                    questionCustom.setChecked(true);
                    questionTypeUnlimit.setChecked(false);
                    questionTypeRandom.setChecked(false);
                    freedomNextStep.setText(getResources().getString(R.string.exam_free_paper_next));
                }
                break;
        }
    }

    /**
     * Checks run in screen order and return at the first failure with a toast, so each click shows
     * at most one message.
     */
    private void checkAndSendData() {
        String examName = freeExamName.getText().toString().trim();
        if (TextUtils.isEmpty(examName)) {
            showShortToast("试卷名称不能为空!");
            return;
        }
        // The length comes from StringUtils.signTextLength rather than String.length, and any
        // result above 20 is rejected.
        double examName_length = StringUtils.signTextLength(examName);
        if (examName_length > 20) {
            showShortToast("试卷名称不能超过20字");
            return;
        }

        if (!fromError.isChecked() && !fromNeverDo.isChecked() && !fromNothing.isChecked()) {
            showShortToast("试卷来源必须选择一项!");
            return;
        }
        // The click handlers keep at most one box checked, so exactly one assignment takes effect
        // here. For example, with only never-done checked the result is source 2. If several were
        // checked, the last matching line would win.
        int source = 0;
        source = fromError.isChecked() ? 1 : source;
        source = fromNeverDo.isChecked() ? 2 : source;
        source = fromNothing.isChecked() ? 3 : source;

        String examTime = freeExamTime.getText().toString().trim();
        if (TextUtils.isEmpty(examTime)) {
            showShortToast("请设置答题时间!");
            return;
        }
        // The accepted range is 0 to 180 inclusive, so 0 passes and 181 is rejected.
        int time = Integer.parseInt(examTime);
        if (time < 0 || time > 180) {
            showShortToast("请设置正确的答题时间!");
            return;
        }

        if (!questionTypeUnlimit.isChecked() && !questionTypeRandom.isChecked() && !questionCustom.isChecked()) {
            showShortToast("题型与题量必须选择一项!");
            return;
        }
        // Composition code: 1 custom, 2 random, 3 unlimited. The code picks the branch below and
        // the layout that ExamFreeTestPaperNextActivity shows.
        int value = 0;
        value = questionCustom.isChecked() ? 1 : value;
        value = questionTypeRandom.isChecked() ? 2 : value;
        value = questionTypeUnlimit.isChecked() ? 3 : value;

        // Unlimited needs no further settings, so the serialized rules go straight to the
        // presenter, whose reply arrives in showExam.
        if (value == 3) {
            String json = getParameterJson(examName, source, subjectIds, time, value);
            Log.i("wtf", "自由组卷规则Json：" + json);
            mPresenter.startExamFreeCustom(json);
        } else {
            // The returned JSON is not used here. The call fills questionEntity, which is then
            // handed to the second step as a Serializable extra.
            getParameterJson(examName, source, subjectIds, time, value);
            Bundle bundle = new Bundle();
            bundle.putSerializable(Constant.EXAM_GROUP_KEY, questionEntity);
            startActivity(ExamFreeTestPaperNextActivity.class, bundle);
        }
    }

    /**
     * Stores every argument in questionEntity as a string and replaces the compose bean with a
     * fresh one that holds only the composition code, then serializes the whole entity with Gson.
     * For example, source 2, time 60 and value 2 become "2", "60" and a compose value of "2".
     */
    private String getParameterJson(String examName, int source, String subjectIds, int time, int value) {
        questionEntity.setExamName(examName);
        questionEntity.setSubject(subjectIds);
        questionEntity.setSource(String.valueOf(source));
        questionEntity.setAnswerTime(String.valueOf(time));
        CustomQuestionEntity.ComposeBean composeBean = new CustomQuestionEntity.ComposeBean();
        composeBean.setValue(String.valueOf(value));
        questionEntity.setCompose(composeBean);
        Gson gson = new Gson();
        return gson.toJson(questionEntity);
    }

    /**
     * Starts an exam from the saved rules string exactly as passed in the intent; the form on
     * screen is not read or validated.
     */
    @Override
    public void onRecordClick() {
        mPresenter.startExamFreeCustom(custom);
        groupExamRecordPop.dismiss();
    }

    /**
     * Reached from both the next-step path and the popup path. Finishing keeps this setup screen
     * from sitting behind the exam in the back stack.
     */
    @Override
    public void showExam(CreateCustomExamEntity data) {
        ExamBeginAcitivity.start(this, data.getEntity());
        finish();
    }
}
