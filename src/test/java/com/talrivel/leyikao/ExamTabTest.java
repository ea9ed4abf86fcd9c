/*
 * Robolectric tests for the exam tab and the screens it opens: knowledge-point practice, wrong
 * questions, free papers, past papers and history. Each test reloads the backend store and logs
 * in, seeds records with answeredRecord where needed, opens a screen and drives it with clicks. It
 * then checks toasts, shown texts, started Intents and the records the screen's requests wrote
 * into backend.store. Requests finish asynchronously, so settle runs the main looper in short
 * steps and until polls a condition for up to 8 seconds. Started intents are read with started,
 * which consumes them, so each check sees only what the last action started.
 */
package com.talrivel.leyikao;

import static com.talrivel.leyikao.TestSupport.closeAll;
import static com.talrivel.leyikao.TestSupport.find;
import static com.talrivel.leyikao.TestSupport.popup;
import static com.talrivel.leyikao.TestSupport.shows;
import static com.talrivel.leyikao.TestSupport.toast;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.SeekBar;
import android.widget.TextView;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.talrivel.leyikao.activity.LoginActivity;
import com.talrivel.leyikao.activity.MainActivity;
import com.talrivel.leyikao.activity.SubmitOrderActivity;
import com.talrivel.leyikao.api.DemoApi;
import com.talrivel.leyikao.constant.Address;
import com.talrivel.leyikao.exam.acticity.ExamAnalysisActivity;
import com.talrivel.leyikao.exam.acticity.ExamBeginAcitivity;
import com.talrivel.leyikao.exam.acticity.ExamErrorTestActivity;
import com.talrivel.leyikao.exam.acticity.ExamFreeTestPaperActivity;
import com.talrivel.leyikao.exam.acticity.ExamFreeTestPaperNextActivity;
import com.talrivel.leyikao.exam.acticity.ExamMyHistoryActivity;
import com.talrivel.leyikao.exam.acticity.ExamPointsActivity;
import com.talrivel.leyikao.exam.acticity.ExamPracticeActivity;
import com.talrivel.leyikao.exam.acticity.ExamRealTopicTestActivity;
import com.talrivel.leyikao.util.Constant;
import com.talrivel.leyikao.util.PreferencesUtils;
import com.talrivel.leyikao.util.RetrofitUtil;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

import java.time.Duration;
import java.util.List;
import java.util.function.BooleanSupplier;
import java.util.function.Consumer;

import backend.Backend;
import backend.ExamApi;

/** The exam tab (H01), point practice (H02), wrong questions (H03), free papers (H04), past papers (H05), history (H12). */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h1600dp")
public class ExamTabTest {
    /**
     * The subject path passed to the screens; H01 waits until it comes back unchanged as
     * subjectIds.
     */
    private static final String PATH = "1,11,111";
    private Backend backend;

    @Before
    public void setUp() {
        // The store is reloaded before login so each test starts from the store's initial data,
        // without records left by other tests.
        backend = TestSupport.backend();
        backend.store.reload();
        TestSupport.login();
    }

    @After
    public void tearDown() {
        // Closes the activities TestSupport opened so they do not carry over into the next test.
        closeAll();
    }

    // ---- helpers ----

    private static <A extends Activity> A open(Intent intent) {
        // Settles after opening so the screen's first layout and posted work have run.
        A a = TestSupport.open(intent);
        settle();
        return a;
    }

    /** Opens the screen the starter starts from a host activity, as the app's callers do. */
    private static <A extends Activity> A open(Consumer<Activity> starter) {
        A a = TestSupport.open(starter);
        settle();
        return a;
    }

    /**
     * Consumes the next started intent, so a later call sees only what was started after it; fails
     * when nothing was started.
     */
    private static Intent started(Activity from) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertNotNull("nothing was started", intent);
        return intent;
    }

    /** What the screen starts once its request has come back. */
    private static Intent startedLater(Activity from) {
        // Peek does not consume, so started can still take the intent afterwards.
        until(() -> shadowOf(from).peekNextStartedActivity() != null);
        return started(from);
    }

    /**
     * Five 20 ms steps advance the main looper by 100 ms, running tasks posted or delayed within
     * that span.
     */
    private static void settle() {
        for (int i = 0; i < 5; i++) shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
    }

    /**
     * The deadline is 8000 ms of real time; the 10 ms sleep lets background request threads
     * progress, and the final settle runs what the met condition set off.
     */
    private static void until(BooleanSupplier cond) {
        long end = System.currentTimeMillis() + 8000;
        while (!cond.getAsBoolean()) {
            assertTrue("timed out", System.currentTimeMillis() < end);
            settle();
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        settle();
    }

    /**
     * A null view fails here with a clear assertion instead of deeper in the test.
     */
    private static void click(View v) {
        assertNotNull(v);
        v.performClick();
        settle();
    }

    /** The view with this text in the list row that shows rowText. */
    private static View inRow(Activity a, int listId, String rowText, String text) {
        RecyclerView list = a.findViewById(listId);
        for (int i = 0; i < list.getChildCount(); i++) {
            View row = list.getChildAt(i);
            if (find(row, rowText) != null && find(row, text) != null) return find(row, text);
        }
        throw new AssertionError("no row " + rowText + " with " + text + " in " + TestSupport.texts(list));
    }

    /**
     * -1 marks a missing extra, since the ids the tests expect are positive.
     */
    private static int intExtra(Intent i, String key) {
        return i.getIntExtra(key, -1);
    }

    private JsonObject record(int id) {
        return backend.store.find("examRecords", "id", id);
    }

    /** A record of user 1 for the paper; answers[i] = the options given to question i (null: not answered). */
    private JsonObject answeredRecord(int paperId, int type, int status, int marking, String... answers) {
        JsonObject rec = ExamApi.newRecord(backend.store, "1", paperId, type, 1);
        List<JsonObject> list = backend.store.findAll("answers", "examRecordId", rec.get("id").getAsInt());
        for (int i = 0; i < answers.length; i++) {
            if (answers[i] == null) continue;
            JsonArray opt = new JsonArray();
            opt.add(answers[i]);
            list.get(i).add("opt", opt);
        }
        rec.addProperty("status", status);
        rec.addProperty("marking", marking);
        return rec;
    }

    private static DemoApi api() {
        return RetrofitUtil.getDemoApi();
    }

    // ---- H01 ----

    @Test
    public void h01_dashboardShowsTheUsersFiguresAndOpensTheEntries() {
        // One finished, marked record on paper 1 with two answers; the dashboard figures checked
        // below come from it.
        answeredRecord(1, 1, 2, 2, "B", "B");
        MainActivity main = open(new Intent(RuntimeEnvironment.getApplication(), MainActivity.class));
        // main_three_lin switches to the exam tab.
        click(main.findViewById(R.id.main_three_lin));
        TextView total = main.findViewById(R.id.exam_totalNum);
        until(() -> "2".equals(total.getText().toString()));
        assertEquals("1", ((TextView) main.findViewById(R.id.exam_paperNum)).getText().toString());
        assertEquals("50", ((TextView) main.findViewById(R.id.exam_right_percent)).getText().toString());
        assertEquals("2", ((TextView) main.findViewById(R.id.exam_score)).getText().toString());
        assertEquals("1", ((TextView) main.findViewById(R.id.num)).getText().toString());
        Intent[] next = new Intent[1];
        // Each attempt consumes the started intent, so the loop ends on a fresh one carrying PATH.
        until(() -> { // the subject ids arrive by their own request
            click(main.findViewById(R.id.wrong_test));
            next[0] = started(main);
            return PATH.equals(next[0].getStringExtra("subjectIds"));
        });
        assertEquals(ExamErrorTestActivity.class.getName(), next[0].getComponent().getClassName());
        click(main.findViewById(R.id.exam_time));
        assertEquals(ExamMyHistoryActivity.class.getName(), started(main).getComponent().getClassName());
    }

    @Test
    public void h01_aGuestIsSentToLogIn() {
        // Storing the default user id makes the app treat the user as a guest: the entries lead to
        // login and the total stays 0.
        PreferencesUtils.putInt(RuntimeEnvironment.getApplication(), Constant.USERIDKEY, Constant.USERDEFAULTID);
        MainActivity main = open(new Intent(RuntimeEnvironment.getApplication(), MainActivity.class));
        click(main.findViewById(R.id.main_three_lin));
        click(main.findViewById(R.id.test_sites));
        assertEquals(LoginActivity.class.getName(), started(main).getComponent().getClassName());
        assertEquals("0", ((TextView) main.findViewById(R.id.exam_totalNum)).getText().toString());
    }

    // ---- H02 ----

    @Test
    public void h02_practiseAKnowledgePoint() {
        // Only the subject of PATH is listed, with 0 of its 10 questions answered.
        ExamPointsActivity points = open(c -> ExamPointsActivity.start(c, PATH));
        until(() -> shows(points, "初级会计实务"));
        assertTrue(shows(points, "已答0/10"));
        assertFalse(shows(points, "经济法基础"));
        click(((RecyclerView) points.findViewById(R.id.exam_sites_recyclerView)).getChildAt(0));
        Intent next = started(points);
        assertEquals("1", next.getStringExtra("loresetId"));
        assertEquals(PATH, next.getStringExtra("subjectId"));

        ExamPracticeActivity practice = open(next);
        // The last opened controller is the practice screen's; pausing and resuming it later makes
        // the list reload.
        ActivityController<?> controller = TestSupport.OPENED.get(TestSupport.OPENED.size() - 1);
        until(() -> shows(practice, "货币资金"));
        // A point with no questions only toasts and starts nothing.
        click(inRow(practice, R.id.exam_sites_recyclerView, "第四章 所有者权益", "去答题"));
        assertEquals("该考点下没有试题", toast());
        click(inRow(practice, R.id.exam_sites_recyclerView, "货币资金", "去答题"));
        Intent exam = startedLater(practice);
        assertEquals(ExamBeginAcitivity.class.getName(), exam.getComponent().getClassName());
        // A point exercise is type 2 and holds the two questions of point 12.
        JsonObject rec = record(intExtra(exam, "examRecordId"));
        assertEquals(2, rec.get("type").getAsInt());
        assertEquals(12, rec.get("pointId").getAsInt());
        assertEquals(2, rec.get("questionCount").getAsInt());

        // answered one of two right and handed in: back on the list the point offers its explanations
        JsonArray opt = new JsonArray();
        opt.add("A");
        backend.store.findAll("answers", "examRecordId", rec.get("id").getAsInt()).get(0).add("opt", opt);
        rec.addProperty("status", 2);
        rec.addProperty("marking", 2);
        controller.pause().resume();
        until(() -> shows(practice, "查看解析"));
        assertNotNull(inRow(practice, R.id.exam_sites_recyclerView, "货币资金", "已答1/2"));
        assertNotNull(inRow(practice, R.id.exam_sites_recyclerView, "货币资金", "正确率50.0%"));
        click(inRow(practice, R.id.exam_sites_recyclerView, "货币资金", "查看解析"));
        Intent analysis = started(practice);
        assertEquals(ExamAnalysisActivity.class.getName(), analysis.getComponent().getClassName());
        assertEquals(rec.get("id").getAsInt(), intExtra(analysis, Constant.EXAM_RECORD_ID));
        // The default is true, so this passes only if the extra is present and false: explanations
        // open outside evaluation mode.
        assertFalse(analysis.getBooleanExtra(Constant.EXAM_EVAL_KEY, true));
    }

    // ---- H03 ----

    @Test
    public void h03_wrongQuestionsMakeThePaper_noneShowsTheEmptyView() {
        // Without any records there are no wrong questions, so the empty message shows.
        ExamErrorTestActivity none = open(c -> ExamErrorTestActivity.start(c, PATH));
        until(() -> shows(none, "您还没有错题,继续加油!"));

        // Both answers are A on paper 1; the wrong-question paper made next holds only question 1,
        // as type 3 with questionCount 1.
        answeredRecord(1, 1, 2, 2, "A", "A");
        ExamErrorTestActivity some = open(c -> ExamErrorTestActivity.start(c, PATH));
        Intent exam = startedLater(some);
        JsonObject rec = record(intExtra(exam, "examRecordId"));
        assertEquals(3, rec.get("type").getAsInt());
        assertEquals(1, rec.get("questionCount").getAsInt());
        assertEquals("[1]", backend.store.find("papers", "id", rec.get("examId").getAsInt()).get("questionIds").toString());
        // The screen finishes itself once it has started the exam.
        assertTrue(some.isFinishing());
    }

    // ---- H04 ----

    private ExamFreeTestPaperActivity freePaper(String custom) {
        return open(c -> ExamFreeTestPaperActivity.start(c, PATH, custom));
    }

    @Test
    public void h04_freePaperChecksItsFormAndStartsWithAllQuestions_thenResumesItsRules() {
        // The checks come in order: empty name, name over 20 characters (the test name has 21), no
        // source chosen, no time, a time out of range (200), then 30 is accepted.
        ExamFreeTestPaperActivity form = freePaper(null);
        EditText name = form.findViewById(R.id.free_exam_name);
        EditText time = form.findViewById(R.id.free_exam_time);
        click(form.findViewById(R.id.freedom_next_step));
        assertEquals("试卷名称不能为空!", toast());
        name.setText("一二三四五六七八九十一二三四五六七八九十一");
        click(form.findViewById(R.id.freedom_next_step));
        assertEquals("试卷名称不能超过20字", toast());
        name.setText("我的练习");
        click(form.findViewById(R.id.from_error_ll));
        click(form.findViewById(R.id.freedom_next_step));
        assertEquals("试卷来源必须选择一项!", toast());
        click(form.findViewById(R.id.from_nothing_ll));
        click(form.findViewById(R.id.freedom_next_step));
        assertEquals("请设置答题时间!", toast());
        time.setText("200");
        click(form.findViewById(R.id.freedom_next_step));
        assertEquals("请设置正确的答题时间!", toast());
        time.setText("30");
        click(form.findViewById(R.id.freedom_next_step));
        // A free paper is type 4; with all questions it holds 10, and the form's name is kept in
        // custom.
        JsonObject rec = record(intExtra(startedLater(form), "examRecordId"));
        assertEquals(4, rec.get("type").getAsInt());
        assertEquals(10, rec.get("questionCount").getAsInt());
        assertEquals(30, rec.get("answerTime").getAsInt());
        assertTrue(rec.get("custom").getAsString().contains("我的练习"));

        // Opening with the last custom value offers a popup; choosing to reuse it makes a paper
        // with the same custom value and 10 questions.
        ExamFreeTestPaperActivity again = freePaper(rec.get("custom").getAsString());
        click(find(popup(), "按上次组卷"));
        JsonObject second = record(intExtra(startedLater(again), "examRecordId"));
        assertEquals(rec.get("custom").getAsString(), second.get("custom").getAsString());
        assertEquals(10, second.get("questionCount").getAsInt());
    }

    @Test
    public void h04_chosenTypesAndCountsMakeThePaper() {
        // A time of 0 passes the form here; choosing custom question types turns the button into
        // 下一步 and leads to the type screen.
        ExamFreeTestPaperActivity form = freePaper(null);
        ((EditText) form.findViewById(R.id.free_exam_name)).setText("单选专练");
        ((EditText) form.findViewById(R.id.free_exam_time)).setText("0");
        click(form.findViewById(R.id.from_nothing_ll));
        click(form.findViewById(R.id.question_custom_ll));
        assertEquals("下一步", ((TextView) form.findViewById(R.id.freedom_next_step)).getText().toString());
        click(form.findViewById(R.id.freedom_next_step));
        ExamFreeTestPaperNextActivity next = open(started(form));
        until(() -> shows(next, "单选题"));
        // The single-choice row offers 3 questions; starting with none chosen only toasts.
        assertNotNull(inRow(next, R.id.free_exam_RecyclerView, "单选题", "3"));
        click(next.findViewById(R.id.freedom_begin_exam));
        assertEquals("请多添加几道试题", toast());
        RecyclerView types = next.findViewById(R.id.free_exam_RecyclerView);
        SeekBar single = types.getChildAt(0).findViewById(R.id.free_question_totalNum_seek);
        single.setProgress(2);
        // setProgress does not call onStopTrackingTouch, so the listener is called by hand to take
        // the chosen count of 2.
        shadowOf(single).getOnSeekBarChangeListener().onStopTrackingTouch(single);
        click(next.findViewById(R.id.freedom_begin_exam));
        JsonObject rec = record(intExtra(startedLater(next), "examRecordId"));
        assertEquals(2, rec.get("questionCount").getAsInt());
        assertEquals(2, rec.get("mode").getAsInt());
        // Each question of the made paper must be single choice.
        for (JsonObject a : backend.store.findAll("answers", "examRecordId", rec.get("id").getAsInt())) {
            JsonObject q = backend.store.find("questions", "id", a.get("questionId").getAsInt());
            assertEquals("单选题", q.get("templateName").getAsString());
        }
    }

    // ---- H05 ----

    @Test
    public void h05_pastPapers_buyTheOneThatIsPaid_joinAndStartAFreeOne_bySubject() {
        ExamRealTopicTestActivity list = open(c -> c.startActivity(new Intent(c, ExamRealTopicTestActivity.class)));
        until(() -> shows(list, "2022年初级会计实务真题(完整版)"));
        int real = R.id.exam_real_recyclerView;
        // Paper 2 is paid: its button starts an order for it instead of the exam.
        click(inRow(list, real, "2022年初级会计实务真题(完整版)", "购买"));
        Intent order = started(list);
        assertEquals(SubmitOrderActivity.class.getName(), order.getComponent().getClassName());
        assertEquals(2, intExtra(order, Constant.EXAM_TRUE_ID));
        assertEquals(Constant.ORDER_EXAM, order.getStringExtra(Constant.ORDER_TYPE_KEY));
        // the paid paper stays closed to a user without a paid order
        assertEquals(Constant.EXAM_NO_BUY, api().startTrueExam(Address.AUTHORIZATION_CODE, "", "", "1", "2").blockingFirst().getMessage());

        // A free paper first needs sign-up; after the toast its button becomes 开始考试 and starts
        // paper 1 as a type 1 record.
        click(inRow(list, real, "2023年初级会计实务真题(节选)", "免费报名"));
        until(() -> "报名成功！".equals(toast()));
        until(() -> shows(list, "开始考试"));
        click(inRow(list, real, "2023年初级会计实务真题(节选)", "开始考试"));
        Intent exam = startedLater(list);
        assertEquals(1, intExtra(exam, "paperId"));
        JsonObject rec = record(intExtra(exam, "examRecordId"));
        assertEquals(1, rec.get("type").getAsInt());
        assertEquals(1, rec.get("examId").getAsInt());

        // Choosing a subject in the popup lists only that subject's papers and shows the subject
        // as the filter's label.
        click(list.findViewById(R.id.exam_real_classify));
        click(find(popup(), "经济法基础"));
        until(() -> shows(list, "2021年经济法基础真题(节选)"));
        assertFalse(shows(list, "2023年初级会计实务真题(节选)"));
        assertEquals("经济法基础", ((TextView) list.findViewById(R.id.exam_real_classify)).getText().toString());
    }

    // ---- H12 ----

    @Test
    public void h12_historyByTypeAndOrder_continueRedoExplainMark() {
        // Three records: a finished, marked past paper; a point practice in progress (status 1);
        // and a wrong-question paper on the same paper 6 waiting for self-marking (marking 1).
        JsonObject real = answeredRecord(1, 1, 2, 2, "B");
        JsonObject point = answeredRecord(6, 2, 1, 0);
        JsonObject wrong = answeredRecord(6, 3, 2, 1, "B");
        ExamMyHistoryActivity history = open(c -> c.startActivity(new Intent(c, ExamMyHistoryActivity.class)));
        int listId = R.id.exam_history_recyclerView;
        until(() -> shows(history, "会计要素专项练习"));
        // Redoing makes a new record for the same paper with status 1.
        click(inRow(history, listId, "2023年初级会计实务真题(节选)", "再考一次"));
        JsonObject redo = record(intExtra(startedLater(history), "examRecordId"));
        assertEquals(real.get("examId").getAsInt(), redo.get("examId").getAsInt());
        assertEquals(1, redo.get("status").getAsInt());

        click(inRow(history, listId, "2023年初级会计实务真题(节选)", "查看解析"));
        Intent analysis = started(history);
        assertEquals(real.get("id").getAsInt(), intExtra(analysis, Constant.EXAM_RECORD_ID));
        assertFalse(analysis.getBooleanExtra(Constant.EXAM_EVAL_KEY, true));
        // Both paper 6 records show the same title; inRow picks the row that also has the button,
        // so 继续答题 finds the point record and 去自评 the wrong-question one.
        click(inRow(history, listId, "会计要素专项练习", "继续答题"));
        assertEquals(point.get("id").getAsInt(), intExtra(started(history), "examRecordId"));
        click(inRow(history, listId, "会计要素专项练习", "去自评"));
        Intent eval = started(history);
        assertEquals(wrong.get("id").getAsInt(), intExtra(eval, Constant.EXAM_RECORD_ID));
        assertTrue(eval.getBooleanExtra(Constant.EXAM_EVAL_KEY, false));

        // Filtering by 错题练习 hides the past paper but keeps the wrong-question record with its 去自评
        // button.
        click(history.findViewById(R.id.exam_history_type_layout));
        click(find(popup(), "错题练习"));
        until(() -> !shows(history, "2023年初级会计实务真题(节选)"));
        assertEquals("错题练习", ((TextView) history.findViewById(R.id.exam_history_type_tv)).getText().toString());
        assertNotNull(inRow(history, listId, "会计要素专项练习", "去自评"));
        click(history.findViewById(R.id.exam_history_order_layout));
        click(find(popup(), "分数降序"));
        assertEquals("分数降序", ((TextView) history.findViewById(R.id.exam_history_order_tv)).getText().toString());
        // the sorted list comes back before the next filter is asked for (answers may cross otherwise)
        until(() -> ((RecyclerView) history.findViewById(listId)).getAdapter().getItemCount() > 0);
        click(history.findViewById(R.id.exam_history_type_layout));
        // No 自由组卷 records exist, so the empty message shows.
        click(find(popup(), "自由组卷"));
        until(() -> shows(history, "没有考试记录,先去做几套题吧!"));
    }
}
