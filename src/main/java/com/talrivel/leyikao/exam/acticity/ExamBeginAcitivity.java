/*
 * Runs one exam or in-course practice session: it loads the record details, pulls every page of
 * questions into fragments shown in a ViewPager, builds the answer card popup, and keeps a
 * per-second clock that counts down in mode 1 and counts up otherwise. Answer events arriving over
 * EventBus update the matching AnswerBean and card cell, and each change is then serialized,
 * URL-encoded and saved for that one question. questionsList, fragments and answerList grow in the
 * same order, so one pager position indexes all three. The clock is stopped before popups open and
 * restarted by dismiss listeners, continue clicks or onRestart; finishing or leaving converts time
 * to seconds and saves the record.
 */
package com.talrivel.leyikao.exam.acticity;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.talrivel.leyikao.R;
import com.talrivel.leyikao.activity.LoginActivity;
import com.talrivel.leyikao.activity.SubmitOrderActivity;
import com.talrivel.leyikao.base.BaseActivity;
import com.talrivel.leyikao.entity.ExamForCourseEntity;
import com.talrivel.leyikao.entity.PublicEntity;
import com.talrivel.leyikao.exam.adapter.QuestionPagerAdapter;
import com.talrivel.leyikao.exam.contract.ExamBeginContract;
import com.talrivel.leyikao.exam.entity.AnswerBean;
import com.talrivel.leyikao.exam.entity.ExamCardEntity;
import com.talrivel.leyikao.exam.entity.ExamCardEntity2;
import com.talrivel.leyikao.exam.entity.ExamCardSection;
import com.talrivel.leyikao.exam.entity.ExamNormalAnswerMessage;
import com.talrivel.leyikao.exam.entity.ExamQuestionEntity;
import com.talrivel.leyikao.exam.entity.ExamQusDetailsEntity;
import com.talrivel.leyikao.exam.entity.ExamSubAnswerMessage;
import com.talrivel.leyikao.exam.fragment.ExamContentFragment;
import com.talrivel.leyikao.exam.presenter.ExamBeginPresenter;
import com.talrivel.leyikao.util.Constant;
import com.talrivel.leyikao.util.TimeUtils;
import com.talrivel.leyikao.widget.CourseExamPop;
import com.talrivel.leyikao.widget.CourseExamSuccessPop;
import com.talrivel.leyikao.widget.ExamCardPop;
import com.talrivel.leyikao.widget.ExamErrorPop;
import com.talrivel.leyikao.widget.ExamExitPop;
import com.talrivel.leyikao.widget.ExamFinishPop;
import com.talrivel.leyikao.widget.ExamPausePop;
import com.talrivel.leyikao.widget.ExamTimeFinishPop;
import com.talrivel.leyikao.widget.ExamUnFinishPop;
import com.zzhoujay.richtext.RichText;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import razerdp.basepopup.BasePopupWindow;

/**
 * Description :开始考试
 */
public class ExamBeginAcitivity extends BaseActivity<ExamBeginPresenter, ExamQusDetailsEntity> implements
        ExamBeginContract.View, ExamCardPop.OnCardItemClickLister, ExamPausePop.OnIsContinueClickListener,
        ExamFinishPop.OnExamFinishClickListener, ExamUnFinishPop.OnExamUnFinishClickListener, ExamExitPop.OnExamExitClickListener,
        ExamTimeFinishPop.OnExamTimeFinishClickListener, ExamErrorPop.OnExamErrorClickListener {

    @BindView(R.id.exam_titleName)
    TextView examTitleName;
    @BindView(R.id.exam_answer_time)
    TextView examAnswerTime;
    /**
     * Countdown label; it only receives text while visible, which changeSettingUI arranges for
     * exam types 1 and 4.
     */
    @BindView(R.id.exam_true_answer_time)
    TextView examTrueAnswerTime;
    /**
     * Error-report button, visible only while answers are being shown (see showAnswer).
     */
    @BindView(R.id.exam_change_answer)
    LinearLayout examChangeAnswer;
    @BindView(R.id.exam_viewpager)
    ViewPager examViewpager;
    @BindView(R.id.exam_bottom_btn)
    LinearLayout bottomBtn;
    @BindView(R.id.exam_setting)
    ImageView examSetting;
    /**
     * Exam type from the record details; passed with Id to every question page request.
     */
    private int type;
    /**
     * Record id from the details response; the same value is also stored in recordId.
     */
    private int Id;
    /**
     * Milliseconds elapsed on the count-up clock, starting from zero rather than a clock time;
     * reset in unRegisterSomething.
     */
    private long startTime = 0L;
    /**
     * 1 selects the countdown clock on message 26 and any other value the count-up clock on
     * message 25, though the resume paths in applyResult, onRestart and onPause only act on 1 and
     * 2.
     */
    private int mode;

    private int paperId;
    private int examRecordId;
    private ExamFinishPop examFinishPop;
    private ExamUnFinishPop examUnFinishPop;
    private ExamExitPop examExitPop;
    private ExamErrorPop examErrorPop;
    private ExamBeginPresenter examBeginPresenter;
    /**
     * Remaining countdown time in milliseconds; each tick takes one second off.
     */
    private long answerTimeMillis;
    /**
     * Milliseconds counted during this session on the countdown clock; added to examTimeMillis
     * when the record is saved.
     */
    private long trueAnswerTime;
    /**
     * Allotted time in minutes, as the 60 * 1000 factor in showDataSuccess implies.
     */
    private int answerTime;
    /**
     * Text of the last error response; onExamErrorClick compares it against known constants to
     * pick the next screen.
     */
    private String examErrorMessage;
    /**
     * Time already spent on the record, multiplied by 1000 in showDataSuccess and divided back
     * when seconds are reported.
     */
    private long examTimeMillis;
    private ExamTimeFinishPop examTimeFinishPop;
    /**
     * Kept in step with fragments and answerList: entry i of each belongs to pager position i.
     */
    private List<ExamQuestionEntity.EntityBean.ListBean> questionsList;
    private List<AnswerBean> answerList;
    /**
     * Drives both clocks: message 25 ticks the count-up clock and 26 the countdown. Each tick
     * schedules the next one a second later, so removing the pending message is how the clock is
     * paused.
     */
    @SuppressLint("HandlerLeak")
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 25:
                    updateExamTime();
                    break;
                case 26:
                    updateTrueExamTime();
                    break;
            }
        }
    };
    /**
     * Request code for the settings screen; onActivityResult only acts on this code paired with
     * result code 802.
     */
    private int REQUESTCODE = 801;
    private boolean isShowAnswer;
    private int questionCount;
    private ArrayList<Fragment> fragments;
    /**
     * 1-based page of questions to request; setExamQuestion increments it until the last page is
     * loaded.
     */
    private int currentPage = 1;
    private ExamPausePop examPausePop;
    /**
     * Record id sent with every save and passed to the report screens.
     */
    private int recordId;
    private int examType;
    private boolean isCourse;
    private int courseId;
    private int catalogId;
    private int packCourseId;
    /**
     * Restarts the clock when a popup it is attached to closes, removing the pending tick first so
     * only one chain of ticks runs. For exam types 2 and 3 it returns early and the clock stays
     * stopped.
     */
    private BasePopupWindow.OnDismissListener onDismissListener = new BasePopupWindow.OnDismissListener() {
        @Override
        public void onDismiss() {
            if (examType == 2 || examType == 3) {
                return;
            }
            if (mode == 1) {
                handler.removeMessages(26);
                updateTrueExamTime();
            } else {
                handler.removeMessages(25);
                updateExamTime();
            }

        }
    };
    /**
     * Created only once card data arrives; until then submit and settings show a toast and the
     * card button does nothing.
     */
    private ExamCardPop examCardPop;

    /**
     * Resumes the clock for mode 1 or 2, clearing any pending tick of that clock before the direct
     * update so only one tick chain runs.
     */
    @Override
    public void applyResult() {
        if (handler != null && mode == 1) {
            handler.removeMessages(26);
            updateTrueExamTime();
        } else if (handler != null && mode == 2) {
            handler.removeMessages(25);
            updateExamTime();
        }
    }

    @Override
    protected View injectTarget() {
        return findViewById(R.id.exam_stateView);
    }

    /**
     * Retries the start request with the record id stored under Constant.EXAM_RECORD_ID, or -1
     * when that extra is absent.
     */
    @Override
    protected void reloadActivity() {
        int examRecordId = getIntent().getIntExtra(Constant.EXAM_RECORD_ID, -1);
        examBeginPresenter.startExam(String.valueOf(examRecordId));
    }

    /**
     * Launches for a plain exam record; without the "Course" extra, initData takes the startExam
     * path.
     */
    public static void start(Context context, int examRecordId) {
        Intent intent = new Intent(context, ExamBeginAcitivity.class);
        intent.putExtra("examRecordId", examRecordId);
        context.startActivity(intent);
    }

    /**
     * Same as the single-id overload but also passes paperId, which gotoBuy later sends to the
     * order screen.
     */
    public static void start(Context context, int examRecordId, int paperId) {
        Intent intent = new Intent(context, ExamBeginAcitivity.class);
        intent.putExtra("examRecordId", examRecordId);
        intent.putExtra("paperId", paperId);
        context.startActivity(intent);
    }

    /**
     * Registers for answer events once, attaches the presenter and creates all popups up front.
     * The pause popup's first time text is whatever the timer label shows at this moment.
     */
    @Override
    protected void initView() {
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        examBeginPresenter.attachView(this, this);
        examPausePop = new ExamPausePop(ExamBeginAcitivity.this, examAnswerTime.getText().toString());
        examFinishPop = new ExamFinishPop(ExamBeginAcitivity.this);
        examFinishPop.setOnDismissListener(onDismissListener);
        examUnFinishPop = new ExamUnFinishPop(ExamBeginAcitivity.this);
        examExitPop = new ExamExitPop(ExamBeginAcitivity.this);
        examErrorPop = new ExamErrorPop(this);
        examErrorPop.setOnExamErrorClickListener(this);
        examTimeFinishPop = new ExamTimeFinishPop(this);
        examTimeFinishPop.setOnExamTimeFinishClickListener(this);

        // The finish, exit, unfinish and pause popups restart the clock when dismissed; the error
        // and time-up popups get no dismiss listener, so the clock stays stopped after them.
        examExitPop.setOnDismissListener(onDismissListener);
        examExitPop.setOnExamExitClickListener(this);
        examUnFinishPop.setOnDismissListener(onDismissListener);
        examUnFinishPop.setOnExamUnFinishClickListener(this);
        examFinishPop.setOnExamFinishClickListener(this);
        examPausePop.setOnIsContinueClickListener(this);
        examPausePop.setOnDismissListener(onDismissListener);
    }

    /**
     * Creates the presenter and keeps it in examBeginPresenter, the field initView and initData
     * call through.
     */
    @Override
    public ExamBeginPresenter getPresenter() {
        examBeginPresenter = new ExamBeginPresenter(this);
        return examBeginPresenter;
    }

    @Override
    public int getLayoutId() {
        return R.layout.act_exam_begin;
    }

    /**
     * Reads launch extras, with -1 marking absent course ids, then chooses the first request:
     * course practice calls getCourseExam, passing null for the pack id when it is -1; anything
     * else calls startExam with the record id, 0 when missing. The lists and shared Message are
     * created before any response can fill them.
     */
    @Override
    protected void initData() {
        examRecordId = getIntent().getIntExtra("examRecordId", 0);//考试记录id
        paperId = getIntent().getIntExtra("paperId", 0);//试卷id
        getIntent().getStringExtra(Constant.COURSE_NAME);
        courseId = getIntent().getIntExtra(Constant.COURSEID, -1);
        catalogId = getIntent().getIntExtra(Constant.CATALOG_ID, -1);
        packCourseId = getIntent().getIntExtra(Constant.PACKCOURSE_ID, -1);
        isCourse = getIntent().getBooleanExtra("Course", false);
        message = new Message();
        questionsList = new ArrayList<>();
        answerList = new ArrayList<>();
        fragments = new ArrayList<>();
        if (isCourse) {
            examTitleName.setText("随堂练习");
            if (packCourseId != -1) {
                examBeginPresenter.getCourseExam(String.valueOf(courseId), String.valueOf(packCourseId), String.valueOf(catalogId));
            } else {
                examBeginPresenter.getCourseExam(String.valueOf(courseId), null, String.valueOf(catalogId));
            }
        } else {
            examBeginPresenter.startExam(String.valueOf(examRecordId));
        }
    }

    /**
     * Hides the settings button and count-up label and shows the countdown label so
     * updateTrueExamTime writes into it.
     */
    private void changeSettingUI() {
        examSetting.setVisibility(View.GONE);
        examAnswerTime.setVisibility(View.GONE);
        examTrueAnswerTime.setVisibility(View.VISIBLE);
    }

    /**
     * Handles the record details: requests page 1 of the questions and the answer card, sets the
     * title for the exam type, then starts the clock chosen by mode.
     */
    @Override
    public void showDataSuccess(ExamQusDetailsEntity examQusDetailsEntity) {
        type = examQusDetailsEntity.getEntity().getType();
        Id = examQusDetailsEntity.getEntity().getId();

        showLoadingView();
        examBeginPresenter.getExamQuestion(type, Id, currentPage);
        examBeginPresenter.getExamCard(Id);

        mode = examQusDetailsEntity.getEntity().getMode();
        examType = examQusDetailsEntity.getEntity().getType();
        switch (examType) {
            case 1:
            case 4:
                changeSettingUI();
                examTitleName.setText(examQusDetailsEntity.getEntity().getName());
                break;
            case 2:
                break;
            case 3:
                examTitleName.setText("错题练习");
                break;
            case 5:
                break;
        }
        // Example for mode 1: answerTime 90 and examTime 600 give examTimeMillis 600000 and
        // answerTimeMillis 90 * 60000 - 600000 = 4800000, that is 80 minutes left.
        if (mode == 1) {
            answerTime = examQusDetailsEntity.getEntity().getAnswerTime();
            examTimeMillis = examQusDetailsEntity.getEntity().getExamTime() * 1000;
            answerTimeMillis = answerTime * 1000 * 60 - examTimeMillis;
            // Clearing the pending tick before the direct call keeps a reloaded record from
            // starting a second tick chain.
            handler.removeMessages(26);
            updateTrueExamTime();
        } else {
            handler.removeMessages(25);
            updateExamTime();
        }
        questionCount = examQusDetailsEntity.getEntity().getQuestionCount();
        recordId = examQusDetailsEntity.getEntity().getId();
    }

    /**
     * Flattens the layered card data into one list: a header section per template followed by one
     * item per card holding its orderly index and answered flag. Two templates with 3 and 2 cards
     * give 2 + 5 = 7 entries. A new popup replaces the old one on each call.
     */
    @Override
    public void setExamCard(ExamCardEntity2 examCardEntity2) {
        ArrayList<ExamCardSection> list = new ArrayList<>();
        int size = examCardEntity2.getEntity().getLayeredCardDataList().size();
        for (int i = 0; i < size; i++) {
            list.add(new ExamCardSection(true, examCardEntity2.getEntity().getLayeredCardDataList().get(i).getTemplateName()));
            int size1 = examCardEntity2.getEntity().getLayeredCardDataList().get(i).getCardList().size();
            for (int j = 0; j < size1; j++) {
                list.add(new ExamCardSection(new ExamCardEntity(examCardEntity2.getEntity().getLayeredCardDataList().get(i).getCardList().get(j).getOrderlyIndex(), examCardEntity2.getEntity().getLayeredCardDataList().get(i).getCardList().get(j).isAnswer())));
            }
        }
        examCardPop = new ExamCardPop(this, list);
        examCardPop.setOnCardItemClickListener(this);
    }

    /**
     * Appends one page. For each question it adds the entity, a fragment whose arguments carry the
     * total count, the running number and the question, and an AnswerBean seeded from the saved
     * user answer. The adapter is only set after the last page, so the pager stays empty while
     * pages load.
     */
    @Override
    public void setExamQuestion(ExamQuestionEntity examQuestionEntity) {
        for (int i = 0; i < examQuestionEntity.getEntity().getList().size(); i++) {
            questionsList.add(examQuestionEntity.getEntity().getList().get(i));
            // index keeps counting across pages and is bumped before use, so numbers start at 1
            // and a second page after 20 questions starts at 21.
            index++;
            ExamQuestionEntity.EntityBean.ListBean listBeanX = examQuestionEntity.getEntity().getList().get(i);
            ExamQuestionEntity.EntityBean.ListBean.UserAnswerJsonBean userAnswerJson = examQuestionEntity.getEntity().getList().get(i).getUserAnswerJson();
            ExamContentFragment examContentFragment = new ExamContentFragment();
            Bundle bundle = new Bundle();
            bundle.putInt(Constant.EXAM_TOTAL_NUM, questionCount);
            bundle.putInt(Constant.EXAM_NOW_NUM, index);
            bundle.putSerializable(Constant.EXAM_DATA, listBeanX);
            examContentFragment.setArguments(bundle);
            fragments.add(examContentFragment);
            // Type 1 is a single question whose stored field depends on typeValue; any other type
            // is treated as having sub-questions.
            int type1 = userAnswerJson.getType();
            AnswerBean answerBean = new AnswerBean();
            if (type1 == 1) {
                answerBean.setType(1);
                answerBean.setTypeValue(userAnswerJson.getTypeValue());
                // typeValues 1, 2, 6 and 7 copy the option list, 3, 4, 8 and 9 the special answer
                // and 5 the blank list; any other value leaves only type and typeValue set.
                switch (userAnswerJson.getTypeValue()) {
                    case 1:
                    case 2:
                    case 6:
                    case 7:
                        answerBean.setAnswerOptList(userAnswerJson.getAnswerOptList());
                        break;
                    case 3:
                    case 4:
                    case 8:
                    case 9:
                        answerBean.setSpecialAnswer(userAnswerJson.getUserSpecialAnswer());
                        break;
                    case 5:
                        answerBean.setAnswerBlankList(userAnswerJson.getAnswerBlankList());
                        break;
                }
            } else {
                answerBean.setType(2);
                List<AnswerBean.SubAnswerListBean> subAnswerList = new ArrayList<>();
                int size1 = userAnswerJson.getSubAnswerList().size();
                for (int k = 0; k < size1; k++) {
                    // Each sub entry gets its typeValue, a 1-based index k + 1 and type 1.
                    AnswerBean.SubAnswerListBean subAnswerListBean = new AnswerBean.SubAnswerListBean();
                    subAnswerListBean.setTypeValue(userAnswerJson.getSubAnswerList().get(k).getTypeValue());
                    subAnswerListBean.setIndex(k + 1);
                    subAnswerListBean.setType(1);
                    switch (userAnswerJson.getSubAnswerList().get(k).getTypeValue()) {
                        case 1:
                        case 2:
                        case 6:
                        case 7:
                            answerBean.setAnswerOptList(userAnswerJson.getAnswerOptList());
                            break;
                        case 3:
                        case 4:
                        case 8:
                        case 9:
                            answerBean.setSpecialAnswer(userAnswerJson.getUserSpecialAnswer());
                            break;
                        case 5:
                            answerBean.setAnswerBlankList(userAnswerJson.getAnswerBlankList());
                            break;
                    }

                    subAnswerList.add(subAnswerListBean);
                }
                answerBean.setSubAnswerList(subAnswerList);
            }
            answerList.add(answerBean);
        }
        // Pages load one after another: while currentPage is below the page count the next page is
        // requested and this method runs again. With 3 pages it requests pages 2 and 3 and builds
        // the adapter on the third call; a count of 0 or 1 goes straight to the adapter.
        if (currentPage < examQuestionEntity.getEntity().getPages()) {
            currentPage++;
            examBeginPresenter.getExamQuestion(type, Id, currentPage);
        } else {
            showContentView();
            QuestionPagerAdapter questionPagerAdapter = new QuestionPagerAdapter(getSupportFragmentManager(), fragments);
            examViewpager.setAdapter(questionPagerAdapter);
        }

    }

    /**
     * Countdown tick: shows the remaining time, moves one second from remaining to elapsed and
     * schedules the next tick. Every call, including the direct ones made when resuming, consumes
     * one second. Once remaining reaches zero or below, the tick just scheduled is removed and the
     * time-up popup is shown with the clock stopped.
     */
    private void updateTrueExamTime() {
        Log.i("wtf", "考试倒计时：" + TimeUtils.formateDuration(answerTimeMillis));
        examAnswerTime.setText(TimeUtils.formateDuration(answerTimeMillis));
        if (examTrueAnswerTime.getVisibility() == View.VISIBLE) {
            examTrueAnswerTime.setText(TimeUtils.formateDuration(answerTimeMillis));
        }
        answerTimeMillis = answerTimeMillis - 1000L;
        trueAnswerTime = trueAnswerTime + 1000L;
        handler.sendEmptyMessageDelayed(26, 1000);
        if (answerTimeMillis <= 0) {
            handler.removeMessages(26);
            examTimeFinishPop.showPopupWindow();
        }
    }

    /**
     * Count-up tick: shows the elapsed time before adding a second, so the label trails startTime
     * by one second.
     */
    private void updateExamTime() {
        examAnswerTime.setText(TimeUtils.formateDuration(startTime));
        startTime = startTime + 1000;
        handler.sendEmptyMessageDelayed(25, 1000);
    }


    /**
     * Running question number across all loaded pages; only used for fragment arguments.
     */
    int index = 0;

    /**
     * Shows every error as a toast; only the exact already-submitted message also closes the
     * screen.
     */
    @Override
    public void showDataError(String message) {
        showShortToast(message);
        if (message.equals("试卷已完成考试，提交失败")) {
            finish();
        }
    }

    /**
     * One Message reused for every show-answer broadcast; its what and obj are overwritten before
     * each post.
     */
    private Message message;

    /**
     * 收到通知-保存无子题的答案
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void getNormalAnswer(ExamNormalAnswerMessage message) {
        // Handles an answer to a question without sub-questions. position indexes questionsList,
        // answerList and, as position + 1, the 1-based card, so it must name a loaded question.
        // The card cell counts as answered when either the single answer or the multi list is
        // non-empty.
        int position = message.position;
        int type = questionsList.get(position).getExamQuestion().getTemplateContent().getType();
        String answer = message.answer;
        List<String> multi = message.multi;
        // Template types 1, 2 and 6 move to the next question after 100 ms, except on the last
        // one.
        if (type == 1 || type == 2 || type == 6) {
            if (position < fragments.size() - 1) {
                new Handler().postDelayed(() -> examViewpager.setCurrentItem(position + 1), 100);
            }
        }


        if (TextUtils.isEmpty(answer) && multi.size() <= 0) {
            //取消某一个选项
            examCardPop.updateCard(position + 1, false);
        } else {
            //注：至少有一个选项被选中 添加某一个选项
            examCardPop.updateCard(position + 1, true);
        }
        AnswerBean answerBean = answerList.get(position);
        answerBean.setType(1);
        // The template type picks which field holds the answer. Types 3, 4, 8 and 9 are mixed: the
        // message's own type then decides and ends up as typeValue, so a template of type 3
        // answered with message type 5 stores the blank list with typeValue 5.
        switch (type) {
            case 1:
            case 2:
            case 6:
                List<String> list = new ArrayList<>();
                list.add(answer);
                answerBean.setAnswerOptList(list);
                break;
            case 3:
            case 4:
            case 8:
            case 9:
                answerBean.setTypeValue(type);
                answerBean.setSubAnswerList(null);
                switch (message.type) {
                    case 1:
                    case 2:
                    case 6:
                        answerBean.setTypeValue(message.type);
                        List<String> list1 = new ArrayList<>();
                        list1.add(answer);
                        answerBean.setAnswerOptList(list1);
                        break;
                    case 3:
                    case 4:
                    case 8:
                    case 9:
                        answerBean.setTypeValue(message.type);
                        answerBean.setAnswerBlankList(null);
                        answerBean.setAnswerOptList(null);
                        answerBean.setSpecialAnswer(answer);
                        break;
                    case 5:
                        answerBean.setTypeValue(message.type);
                        answerBean.setAnswerBlankList(message.multi);
                        break;
                    case 7:
                        answerBean.setTypeValue(message.type);
                        answerBean.setAnswerOptList(message.multi);
                        break;
                }

                break;
            case 5:
                answerBean.setAnswerBlankList(multi);
                break;
            case 7:
                answerBean.setAnswerOptList(multi);
                break;

        }
        // The JSON is URL-encoded as UTF-8 before saving; if encoding throws, the answer is only
        // logged and no save request is made.
        Gson gson = new Gson();
        String json = gson.toJson(answerBean);
        try {
            String newJson = URLEncoder.encode(json, "utf-8");
            Log.i("wtf", "无子题answerJson:" + json);
            mPresenter.saveQuestionRecord(String.valueOf(message.examRecordId), String.valueOf(message.questionId), newJson);
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
            Log.i("wtf", "转UTF-8失败" + json);

        }

    }

    /**
     * 收到通知-获取子题
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void getSubAnswer(ExamSubAnswerMessage message) {
        // Handles an answer to one sub-question. The bean becomes type 2 with the parent template
        // type, and its sub-answer list is replaced by a fresh list holding only this entry, so
        // each save carries just the sub-question named by message.index. Message types other than
        // 1, 2, 5, 6 and 7 send the entry with only index, type and typeValue.
        int position = message.position;
        questionsList.get(position).getExamQuestion().getId();
        int type = questionsList.get(position).getExamQuestion().getTemplateContent().getType();
        if (TextUtils.isEmpty(message.answer) && message.multi.size() <= 0) {
            //取消某一个选项
            examCardPop.updateCard(position + 1, false);
        } else {
            //注：至少有一个选项被选中 添加某一个选项
            examCardPop.updateCard(position + 1, true);
        }
        AnswerBean answerBean = answerList.get(position);
        answerBean.setType(2);
        answerBean.setTypeValue(type);
        List<AnswerBean.SubAnswerListBean> subAnswerList = new ArrayList<>();
        AnswerBean.SubAnswerListBean subAnswerListBean = new AnswerBean.SubAnswerListBean();
        subAnswerListBean.setIndex(message.index);
        subAnswerListBean.setType(1);
        subAnswerListBean.setTypeValue(message.type);
        switch (message.type) {
            case 1:
            case 2:
            case 6:
                List<String> list = new ArrayList<>();
                list.add(message.answer);
                subAnswerListBean.setAnswerOptList(list);
                break;
            case 5:
                subAnswerListBean.setAnswerBlankList(message.multi);
                break;
            case 7:
                subAnswerListBean.setAnswerOptList(message.multi);
                break;
        }

        subAnswerList.add(subAnswerListBean);
        answerBean.setSubAnswerList(subAnswerList);
        Gson gson = new Gson();
        String json = gson.toJson(answerBean);
        try {
            String newJson = URLEncoder.encode(json, "utf-8");
            Log.i("wtf", "有子题answerJson:" + json);
            mPresenter.saveQuestionRecord(String.valueOf(message.examRecordId), String.valueOf(message.questionId), newJson);
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
            Log.i("wtf", "转UTF-8失败" + json);

        }
    }

    /**
     * Teardown: stops answer events, resets the count-up total, drops every pending tick of both
     * clocks and clears RichText state.
     */
    @Override
    public void unRegisterSomething() {
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        startTime = 0L;
        if (handler != null)
            handler.removeCallbacksAndMessages(null);
        RichText.clear(this);
        RichText.recycle();
    }

    /*----------------------生命周期管理-----------------------*/
    @Override
    protected void onRestart() {
        // Resumes the clock when the screen comes back; only modes 1 and 2 restart here.
        super.onRestart();
        if (handler != null && mode == 1) {
            handler.removeMessages(26);
            updateTrueExamTime();
        } else if (handler != null && mode == 2) {
            handler.removeMessages(25);
            updateExamTime();
        }
    }

    /**
     * Pauses by dropping the pending tick; the clock values stay in fields, so resuming continues
     * from them.
     */
    @Override
    protected void onPause() {
        super.onPause();
        if (handler != null && mode == 1) {
            handler.removeMessages(26);
        } else if (handler != null && mode == 2) {
            handler.removeMessages(25);
        }
    }


    @Override
    public void setAdapter() {

    }

    /**
     * Handles the settings screen result; only a change in the show-answer flag triggers a
     * refresh, and result 802 is expected to come with an Intent carrying that flag.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == 802 && requestCode == REQUESTCODE) {
            boolean showAnswer = data.getBooleanExtra(Constant.EXAM_SHOW_ANSWER, false);
            if (showAnswer != isShowAnswer) {
                isShowAnswer = showAnswer;
                showAnswer(isShowAnswer);
            }
        }
    }

    /**
     * Shows or hides the error-report button, passes the flag to every question fragment, then
     * posts the shared Message with what 101 and the flag as obj over EventBus.
     */
    private void showAnswer(boolean showAnswer) {
        if (showAnswer) {
            examChangeAnswer.setVisibility(View.VISIBLE);
            for (Fragment fragment : fragments) {
                ExamContentFragment examContentFragment = (ExamContentFragment) fragment;
                examContentFragment.setShowAnswer(showAnswer);
            }
            message.what = 101;
            message.obj = showAnswer;
            EventBus.getDefault().post(message);

        } else {
            examChangeAnswer.setVisibility(View.GONE);
            for (Fragment fragment : fragments) {
                ExamContentFragment examContentFragment = (ExamContentFragment) fragment;
                examContentFragment.setShowAnswer(showAnswer);
            }
            message.what = 101;
            message.obj = showAnswer;
            EventBus.getDefault().post(message);

        }
    }

    @OnClick({R.id.exam_question_card, R.id.exam_put_question, R.id.exam_answer_time, R.id.exam_true_answer_time, R.id.exam_back, R.id.exam_change_answer, R.id.exam_setting})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.exam_question_card:   //答题卡
                if (examCardPop != null) {
                    examCardPop.showPopupWindow(view);
                }
                break;
            case R.id.exam_put_question:    //交卷
                // Submitting needs the card, which decides between the unfinished and finished
                // confirmations; the clock is stopped before either appears and the dismiss
                // listener restarts it.
                if (examCardPop != null) {
                    if (mode == 1) {
                        handler.removeMessages(26);
                    } else if (mode == 2) {
                        handler.removeMessages(25);
                    }
                    if (examCardPop.isExitUnFinishQuestion()) {
                        examUnFinishPop.showPopupWindow();
                    } else {
                        examFinishPop.showPopupWindow();
                    }
                } else {
                    showShortToast("数据请求失败,请稍后再试!");
                }

                break;
            case R.id.exam_answer_time:
            case R.id.exam_true_answer_time:    //考试计时时间
                showPauseWindowPop();
                break;
            case R.id.exam_back:    //返回
                if (mode == 1) {
                    handler.removeMessages(26);
                } else if (mode == 2) {
                    handler.removeMessages(25);
                }
                if (examExitPop != null) {
                    examExitPop.showPopupWindow();
                } else {
                    finish();
                }
                break;
            case R.id.exam_change_answer:   //报错
                // The current pager item indexes questionsList, which shares its order with the
                // fragments.
                int currentItem = examViewpager.getCurrentItem();
                Bundle bundle = new Bundle();
                bundle.putInt(Constant.EXAM_QUESTION_ID_KEY, questionsList.get(currentItem).getQuestionId());
                startActivity(ErrorCorrectionActivity.class, bundle);
                break;
            case R.id.exam_setting:
                // The settings screen gets the current flag and answers through onActivityResult
                // with REQUESTCODE.
                if (examCardPop != null) {
                    Bundle bundle1 = new Bundle();
                    bundle1.putBoolean(Constant.EXAM_SHOW_ANSWER, isShowAnswer);
                    startActivityForResult(ExamSettingActivity.class, bundle1, REQUESTCODE);
                } else {
                    showShortToast("数据请求失败,请稍后再试!");
                }

                break;
        }
    }

    /**
     * Toggles the pause popup. Opening it stops the clock; mode 1 shows the elapsed session time
     * rather than the remaining time, mode 2 the count-up label text.
     */
    private void showPauseWindowPop() {
        if (examPausePop.isShowing()) {
            examPausePop.dismiss();
        } else {
            if (mode == 1) {
                handler.removeMessages(26);
                examPausePop.setPauseTime(TimeUtils.formateDuration(trueAnswerTime));
            } else if (mode == 2) {
                handler.removeMessages(25);
                examPausePop.setPauseTime(examAnswerTime.getText().toString());
            }
            examPausePop.showPopupWindow();
        }
    }


    /**
     * Back stops the clock and asks for confirmation through the exit popup; every key, back
     * included, returns false without calling the superclass.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (mode == 1) {
                handler.removeMessages(26);
            } else if (mode == 2) {
                handler.removeMessages(25);
            }
            if (examExitPop != null) {
                examExitPop.showPopupWindow();
            } else {
                finish();
            }
        }
        return false;
    }

    /**
     * Card positions are 1-based, so card 1 maps to pager item 0; the jump is not animated.
     */
    @Override
    public void onCardItemClick(int position) {
        examViewpager.setCurrentItem(position - 1, false);
    }

    /**
     * From the pause popup: continue resumes the clock, stop saves the record as unfinished or,
     * for course practice, submits the course exam.
     */
    @Override
    public void onIsContinueClick(boolean isContinue) {
        if (!isContinue) {
            if (mode == 1) {
                // Reported seconds add this session to the time already spent: trueAnswerTime
                // 120000 and examTimeMillis 600000 give 120 + 600 = 720.
                long paperTime = trueAnswerTime / 1000 + examTimeMillis / 1000;
                if (!isCourse) {
                    examBeginPresenter.saveExamRecord(String.valueOf(recordId), String.valueOf(paperTime), Constant.EXAM_UN_FINISH);
                } else {
                    examBeginPresenter.saveCourseExam(String.valueOf(courseId), String.valueOf(catalogId), String.valueOf(recordId));
                }
            } else {
                // The count-up clock reports only startTime, so 95000 ms gives 95 seconds.
                long paperTime = startTime / 1000;
                if (!isCourse) {
                    examBeginPresenter.saveExamRecord(String.valueOf(recordId), String.valueOf(paperTime), Constant.EXAM_UN_FINISH);
                } else {
                    examBeginPresenter.saveCourseExam(String.valueOf(courseId), String.valueOf(catalogId), String.valueOf(recordId));
                }
            }


        } else {
            if (handler != null && mode == 1) {
                handler.removeMessages(26);
                updateTrueExamTime();
            } else if (handler != null && mode == 2) {
                handler.removeMessages(25);
                updateExamTime();
            }

        }
    }

    /**
     * Status 1 closes the screen; otherwise the next screen is chosen by the marking flags:
     * pending review first, then self-evaluation, else the report, the latter two with record id
     * and exam type. This screen is not finished on that path.
     */
    @Override
    public void saveExamRecordSuccess(PublicEntity publicEntity) {
        if (publicEntity.getEntity().getStatus() == 1) {
            finish();
        } else {
            Bundle bundle = new Bundle();
            bundle.putInt(Constant.EXAM_RECORD_ID, recordId);
            bundle.putInt(Constant.EXAM_TYPE_KEY, examType);
            if (publicEntity.getEntity().getMarking() == 1) {
                startActivity(BackstageReviewActivity.class);
            } else if (publicEntity.getEntity().getMarked() == 1) {
                startActivity(SelfEvaluationActivity.class, bundle);
            } else {
                startActivity(ExamExerciseReportActivity.class, bundle);
            }
        }
    }

    /**
     * Shows the pass or fail popup for course practice with the set and achieved score
     * percentages; leaving either popup closes this screen.
     */
    @Override
    public void saveCourseExam(ExamForCourseEntity examForCourseEntity) {
        if (examForCourseEntity.isAdopt()) {
            CourseExamSuccessPop courseExamSuccessPop = new CourseExamSuccessPop(ExamBeginAcitivity.this);
            courseExamSuccessPop.setOnExamExitClickListener(new CourseExamSuccessPop.OnExamExitClickListener() {
                @Override
                public void onExamExitClick() {
                    finish();
                }
            });
            courseExamSuccessPop.setInfo("设定得分率：" + examForCourseEntity.getScorePercent() + "%，你的得分率：" + examForCourseEntity.getUserPercent() + "%");
            courseExamSuccessPop.showPopupWindow();
        } else {
            CourseExamPop courseExamPop = new CourseExamPop(ExamBeginAcitivity.this);
            courseExamPop.setOnExamExitClickListener(new CourseExamPop.OnExamExitClickListener() {
                @Override
                public void onExamExitClick() {
                    finish();
                }
            });
            courseExamPop.setInfo("设定得分率：" + examForCourseEntity.getScorePercent() + "%，你的得分率：" + examForCourseEntity.getUserPercent() + "%");
            courseExamPop.showPopupWindow();
        }

    }

    /**
     * Stores the error text for onExamErrorClick and shows it as the popup title.
     */
    @Override
    public void showExamErrorData(ExamQusDetailsEntity errorEntity) {
        examErrorMessage = errorEntity.getMessage();
        if (errorEntity.getEntity() == null) {
            examErrorPop.setErrorTitle(examErrorMessage);
        } else {
            examErrorPop.setErrorTitle(examErrorMessage);
        }
        examErrorPop.showPopupWindow();
    }

    /**
     * Confirms submission: saves with EXAM_FINISH using the same seconds rule as the pause popup,
     * then dismisses, and the dismiss listener restarts the clock unless the exam type is 2 or 3.
     */
    @Override
    public void onExamFinishClick() {
        if (mode == 1) {
            long paperTime = trueAnswerTime / 1000 + examTimeMillis / 1000;
            if (!isCourse) {
                examBeginPresenter.saveExamRecord(String.valueOf(recordId), String.valueOf(paperTime), Constant.EXAM_FINISH);
            } else {
                examBeginPresenter.saveCourseExam(String.valueOf(courseId), String.valueOf(catalogId), String.valueOf(recordId));
            }
        } else {
            long paperTime = startTime / 1000;
            if (!isCourse) {
                examBeginPresenter.saveExamRecord(String.valueOf(recordId), String.valueOf(paperTime), Constant.EXAM_FINISH);
            } else {
                examBeginPresenter.saveCourseExam(String.valueOf(courseId), String.valueOf(catalogId), String.valueOf(recordId));
            }
        }
        examFinishPop.dismiss();
    }

    /**
     * Submitting despite unanswered questions also saves with EXAM_FINISH; only the popup
     * dismissed differs from onExamFinishClick.
     */
    @Override
    public void onExamUnFinishClick() {
        if (mode == 1) {
            long paperTime = trueAnswerTime / 1000 + examTimeMillis / 1000;
            if (!isCourse) {
                examBeginPresenter.saveExamRecord(String.valueOf(recordId), String.valueOf(paperTime), Constant.EXAM_FINISH);
            } else {
                examBeginPresenter.saveCourseExam(String.valueOf(courseId), String.valueOf(catalogId), String.valueOf(recordId));
            }
        } else {
            long paperTime = startTime / 1000;
            if (!isCourse) {
                examBeginPresenter.saveExamRecord(String.valueOf(recordId), String.valueOf(paperTime), Constant.EXAM_FINISH);
            } else {
                examBeginPresenter.saveCourseExam(String.valueOf(courseId), String.valueOf(catalogId), String.valueOf(recordId));
            }
        }
        examUnFinishPop.dismiss();
    }

    /**
     * The continue callbacks only schedule the next tick a second later, without an immediate
     * update.
     */
    @Override
    public void onExamContinueClick() {
        if (mode == 1) {
            handler.sendEmptyMessageDelayed(26, 1000);
        } else {
            handler.sendEmptyMessageDelayed(25, 1000);
        }
    }

    @Override
    public void onExamDoneContinueClick() {
        if (mode == 1) {
            handler.sendEmptyMessageDelayed(26, 1000);
        } else {
            handler.sendEmptyMessageDelayed(25, 1000);
        }
    }

    @Override
    public void onExamExitContinueClick() {
        if (mode == 1) {
            handler.sendEmptyMessageDelayed(26, 1000);
        } else {
            handler.sendEmptyMessageDelayed(25, 1000);
        }
    }

    /**
     * Leaving saves the record with EXAM_UN_FINISH, with seconds computed as in onIsContinueClick.
     */
    @Override
    public void onExamExitClick() {
        if (mode == 1) {
            long paperTime = trueAnswerTime / 1000 + examTimeMillis / 1000;
            if (!isCourse) {
                examBeginPresenter.saveExamRecord(String.valueOf(recordId), String.valueOf(paperTime), Constant.EXAM_UN_FINISH);
            } else {
                examBeginPresenter.saveCourseExam(String.valueOf(courseId), String.valueOf(catalogId), String.valueOf(recordId));
            }
        } else {
            long paperTime = startTime / 1000;
            if (!isCourse) {
                examBeginPresenter.saveExamRecord(String.valueOf(recordId), String.valueOf(paperTime), Constant.EXAM_UN_FINISH);
            } else {
                examBeginPresenter.saveCourseExam(String.valueOf(courseId), String.valueOf(catalogId), String.valueOf(recordId));
            }
        }
        examExitPop.dismiss();
    }

    /**
     * When time runs out the full allotted time is reported in seconds, answerTime 90 giving 5400,
     * instead of the counted elapsed time.
     */
    @Override
    public void onExamTimeFinishClick() {
        if (isCourse) {
            examBeginPresenter.saveCourseExam(String.valueOf(courseId), String.valueOf(catalogId), String.valueOf(recordId));
        } else {
            examBeginPresenter.saveExamRecord(String.valueOf(recordId), String.valueOf(answerTime * 60), Constant.EXAM_FINISH);
        }
    }

    /**
     * Routes by the stored error text: not bought or buy again opens the order screen, not logged
     * in opens login, and every case closes this screen.
     */
    @Override
    public void onExamErrorClick() {
        if (examErrorMessage.equals(Constant.EXAM_NO_BUY)) {
            gotoBuy();
            finish();
        } else if (examErrorMessage.equals(Constant.EXAM_BUY_AGAIN)) {
            gotoBuy();
            finish();
        } else if (examErrorMessage.equals(Constant.EXAM_NO_LOGIN)) {
            startActivity(LoginActivity.class, bundleHere);
            finish();
        } else {
            finish();

        }
    }

    /**
     * Opens the order screen for this paper, with paperId from the launch intent or 0 when absent.
     */
    private void gotoBuy() {
        Bundle bundle = new Bundle();
        bundle.putInt(Constant.EXAM_TRUE_ID, paperId);
        bundle.putString(Constant.ORDER_TYPE_KEY, Constant.ORDER_EXAM);
        startActivity(SubmitOrderActivity.class, bundle);
    }

}
