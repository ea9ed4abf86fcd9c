/*
 * Robolectric tests for the report, self-marking, explanation and homework screens, run against
 * the in-process backend reached through RetrofitUtil.getDemoApi(). Setup and teardown go through
 * an ExamAnswerTest instance, so the static backend and its helpers (newRecord, record, has,
 * until) are prepared the same way as in that class. A test usually creates a record, stores
 * answers and hands it in through the API just as the answering screen would. It then opens a
 * screen with an Intent built by screen and checks views, toasts, started intents and the stored
 * record.
 */
package com.talrivel.leyikao;

import static com.talrivel.leyikao.ExamAnswerTest.backend;
import static com.talrivel.leyikao.ExamAnswerTest.has;
import static com.talrivel.leyikao.ExamAnswerTest.newRecord;
import static com.talrivel.leyikao.ExamAnswerTest.record;
import static com.talrivel.leyikao.ExamAnswerTest.until;
import static com.talrivel.leyikao.TestSupport.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.EditText;

import com.google.gson.JsonObject;
import com.talrivel.leyikao.activity.MyHomeworkActivity;
import com.talrivel.leyikao.constant.Address;
import com.talrivel.leyikao.exam.acticity.ExamAnalysisActivity;
import com.talrivel.leyikao.exam.acticity.ExamExerciseReportActivity;
import com.talrivel.leyikao.exam.acticity.SelfEvaluationActivity;
import com.talrivel.leyikao.util.Constant;
import com.talrivel.leyikao.util.RetrofitUtil;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.net.URLEncoder;

/** The report and retry (H09), self-marking (H10), explanations (H11), homework (I01-I04). */
@RunWith(RobolectricTestRunner.class)
public class ExamReportTest {
    /**
     * Used only for its setUp and tearDown; the statically imported helpers work on the state it
     * prepares.
     */
    private final ExamAnswerTest base = new ExamAnswerTest();

    @Before
    public void setUp() {
        base.setUp();
    }

    @After
    public void tearDown() {
        base.tearDown();
    }

    /** Keeps an answer as the answering screen sends it. */
    static void answer(int recordId, int index, String json) throws Exception {
        // Keeps the last answer row of this record whose orderlyIndex equals index; with no match
        // row stays null and the test fails on row.get below.
        JsonObject row = null;
        for (JsonObject a : backend.store.findAll("answers", "examRecordId", recordId)) {
            if (a.get("orderlyIndex").getAsInt() == index) row = a;
        }
        // The answer JSON is URL-encoded as UTF-8 before sending; blockingFirst waits for the
        // response so the stored answer exists before the next step.
        assertTrue(RetrofitUtil.getDemoApi().saveQuestionRecord(Address.AUTHORIZATION_CODE, "", "", "1", String.valueOf(recordId),
                row.get("id").getAsString(), URLEncoder.encode(json, "utf-8")).blockingFirst().isSuccess());
    }

    /**
     * Hands the record in with Constant.EXAM_FINISH and the elapsed seconds; the report later
     * shows them as mm:ss (95 gives 01:35).
     */
    static void handIn(int recordId, int seconds) {
        assertTrue(RetrofitUtil.getDemoApi().saveExamRecord(Address.AUTHORIZATION_CODE, "", "", "1", String.valueOf(recordId),
                String.valueOf(seconds), Constant.EXAM_FINISH).blockingFirst().isSuccess());
    }

    /**
     * Carries the record id and exam type, the two extras the report, analysis and self-evaluation
     * screens are opened with here.
     */
    static Intent screen(Class<?> cls, int recordId, int type) {
        return new Intent(RuntimeEnvironment.getApplication(), cls).putExtra(Constant.EXAM_RECORD_ID, recordId).putExtra(Constant.EXAM_TYPE_KEY, type);
    }

    /**
     * Waits for the pager and its adapter, jumps to item i without animation, then returns the
     * view of the fragment the adapter gives for i once it is shown.
     */
    static View page(Activity a, int i) {
        until(() -> a.findViewById(R.id.analysis_viewpager) != null && ((ViewPager) a.findViewById(R.id.analysis_viewpager)).getAdapter() != null);
        ViewPager pager = a.findViewById(R.id.analysis_viewpager);
        pager.setCurrentItem(i, false);
        // Waits with ExamAnswerTest.later(200) before the page's view is read.
        ExamAnswerTest.later(200);
        View v = ((android.support.v4.app.FragmentPagerAdapter) pager.getAdapter()).getItem(i).getView();
        until(v::isShown);
        return v;
    }

    /** H09: score, right count and time from the kept answers; retry by type; a cell opens its explanation. */
    @Test
    public void reportRetryAndExplanations() throws Exception {
        // Two of the record's questions get answers, so the report's right count of 1 and the time
        // of 01:35 (95 s) come from these two answers and handIn.
        int id = newRecord(6, 2);
        answer(id, 1, "{\"type\":1,\"answerOptList\":[\"B\"]}");
        answer(id, 2, "{\"type\":1,\"answerOptList\":[\"A\"]}");
        handIn(id, 95);
        Activity report = open(screen(ExamExerciseReportActivity.class, id, 2));
        until(() -> TestSupport.shows(report, "2/10"));
        assertTrue(TestSupport.shows(report, "33.0"));
        assertTrue(TestSupport.shows(report, "01:35"));
        assertEquals("1", ((android.widget.TextView) report.findViewById(R.id.exam_report_right_count)).getText().toString());
        assertTrue(TestSupport.shows(report, "流动资产的分类"));

        // The retry button creates a new record; it must be for the same paper (examId 6) and have
        // status 1, like a record not yet handed in.
        click(report, R.id.exam_report_fifteen);
        until(() -> shadowOf(report).peekNextStartedActivity() != null);
        Intent again = shadowOf(report).getNextStartedActivity();
        JsonObject retry = record(again.getIntExtra("examRecordId", 0));
        assertEquals(6, retry.get("examId").getAsInt());
        assertEquals(1, retry.get("status").getAsInt());

        android.support.v7.widget.RecyclerView grid = report.findViewById(R.id.gridView);
        // Grid positions start at 0 and question indexes at 1, so the cell at position 1 opens
        // question 2.
        grid.findViewHolderForAdapterPosition(1).itemView.performClick();
        Intent explain = shadowOf(report).getNextStartedActivity();
        assertEquals(2, explain.getIntExtra(Constant.EXAM_QUESTION_INDEX, 0));

        // H11: the explanations of the multiple choice and of the fill-in with its video
        Activity analysis = open(explain);
        // Page 1 holds question 2, the multiple choice; page 2 holds the fill-in question with the
        // video.
        View multi = page(analysis, 1);
        assertTrue(has(multi, "A,B,C"));
        assertTrue(has(multi, "入库后的仓储费用应计入当期损益,不计入存货成本。"));
        View fill = page(analysis, 2);
        com.talrivel.leyikao.widget.SampleControlVideo video = fill.findViewById(R.id.video_view);
        assertEquals(View.VISIBLE, video.getVisibility());
        // Starting playback must hide the centre play button.
        video.getCenterPlay().performClick();
        assertEquals(View.GONE, video.getCenterPlay().getVisibility());
        assertTrue(has(fill, "空1：A"));
        // The action button on the explanations leads back to the report screen.
        click(analysis, R.id.analysis_action);
        assertEquals(ExamExerciseReportActivity.class.getName(), shadowOf(analysis).getNextStartedActivity().getComponent().getClassName());
    }

    /** H10: a written answer self-marked within its full marks; handing the marking in updates the report. */
    @Test
    public void selfMarking() throws Exception {
        // Question 3 gets a written answer (typeValue 3); handing in leaves marking at 1 until it
        // is self-marked.
        int id = newRecord(4, 2);
        answer(id, 1, "{\"type\":1,\"answerOptList\":[\"A\"]}");
        answer(id, 3, "{\"type\":1,\"typeValue\":3,\"specialAnswer\":\"不应高估资产\"}");
        handIn(id, 60);
        assertEquals(1, record(id).get("marking").getAsInt());
        // Record 9999 does not exist: opening shows a toast and the evaluate button then only
        // toasts instead of starting a screen.
        Activity missing = open(screen(SelfEvaluationActivity.class, 9999, 2));
        toast("考试记录不存在");
        click(missing, R.id.exam_goto_eval);
        assertEquals("无法获取服务器的答题数据,请您稍后重试!", toast());
        Activity intro = open(screen(SelfEvaluationActivity.class, id, 2));
        // Clicks again on each poll, because the answer data arrives by a request and an earlier
        // click may start nothing.
        until(() -> {
            click(intro, R.id.exam_goto_eval);
            return shadowOf(intro).peekNextStartedActivity() != null;
        });
        Intent evalIntent = shadowOf(intro).getNextStartedActivity();
        assertTrue(evalIntent.getBooleanExtra(Constant.EXAM_EVAL_KEY, false));
        ExamAnalysisActivity eval = open(evalIntent);
        View p = page(eval, 0);
        // Only the written answer is put up for marking, so the total is 1.
        assertEquals(1, eval.getTotalQuestion());
        assertTrue(has(p, "不应高估资产"));
        EditText score = (EditText) find(p, null);
        // 12 is beyond the answer's full marks: a toast appears and handing in leaves marking at
        // 1.
        score.setText("12");
        assertEquals("您输入的分值错误,请检查重新输入", toast());
        click(eval, R.id.analysis_action);
        assertEquals(1, record(id).get("marking").getAsInt());
        score.setText("8");
        // Waits until the typed 8 has been saved as markScore on the third answer row, so the
        // hand-in sees it.
        until(() -> backend.store.find("answers", "examRecordId", id) != null
                && backend.store.findAll("answers", "examRecordId", id).get(2).has("markScore"));
        click(eval, R.id.analysis_action);
        until(eval::isFinishing);
        assertTrue(shadowOf(eval).getNextStartedActivity().getBooleanExtra(Constant.ANALYSIS_TO_REPORT, false));
        assertEquals(2, record(id).get("marking").getAsInt());
        assertEquals(10, record(id).get("userScore").getAsInt());
    }

    /**
     * Walks up from the title's view until an ancestor holds R.id.tv_start and returns that
     * button; the title must be on screen.
     */
    static View rowButton(View list, String title) {
        View row = find(list, title);
        while (row.findViewById(R.id.tv_start) == null) row = (View) row.getParent();
        return row.findViewById(R.id.tv_start);
    }

    /** I01-I04: homework by state, its date and state checks, a handout, a handed-in paper's self-marking. */
    @Test
    @Config(qualifiers = "w360dp-h1600dp")
    public void homework() {
        Activity a = open(new Intent(RuntimeEnvironment.getApplication(), MyHomeworkActivity.class));
        until(() -> TestSupport.shows(a, "第一章 讲义"));
        for (String t : new String[]{"第一章 课后作业", "第二章 单元测验", "期中练习", "补充练习"}) assertTrue(TestSupport.shows(a, t));
        assertEquals(4, backend.store.findAll("examRecords", "userId", 1).size());
        View root = a.getWindow().getDecorView();
        // Rows not yet started, ended or disabled only toast and start nothing.
        rowButton(root, "第二章 单元测验").performClick();
        assertEquals("作业未开始", toast());
        rowButton(root, "期中练习").performClick();
        assertEquals("作业已结束", toast());
        rowButton(root, "补充练习").performClick();
        assertEquals("作业已禁用", toast());
        // The handout row starts a viewer with the PDF's URL in PDF_URL instead of an exam.
        rowButton(root, "第一章 讲义").performClick();
        Intent pdf = shadowOf(a).getNextStartedActivity();
        assertTrue(pdf.getStringExtra("PDF_URL").endsWith("files/homework_handout1.pdf"));
        rowButton(root, "第一章 课后作业").performClick();
        int id = shadowOf(a).getNextStartedActivity().getIntExtra("examRecordId", 0);
        assertEquals(1, record(id).get("homeworkId").getAsInt());

        // answer throws a checked exception and this test declares none, so it is rethrown as an
        // AssertionError.
        try {
            answer(id, 3, "{\"type\":1,\"typeValue\":3,\"specialAnswer\":\"谨慎\"}");
        } catch (Exception e) {
            throw new AssertionError(e);
        }
        handIn(id, 30);
        // Tab 2 lists finished homework; the handed-in paper must show there as 已完成.
        ViewPager pager = a.findViewById(R.id.my_view_pager);
        pager.setCurrentItem(2, false);
        View done = ((android.support.v4.app.FragmentStatePagerAdapter) pager.getAdapter()).getItem(2).getView();
        until(() -> find(done, "第一章 课后作业") != null);
        assertTrue(has(done, "已完成"));
        // A finished paper with a written answer opens the analysis screen in evaluation mode for
        // that same record.
        rowButton(done, "第一章 课后作业").performClick();
        until(() -> shadowOf(a).peekNextStartedActivity() != null);
        Intent eval = shadowOf(a).getNextStartedActivity();
        assertEquals(ExamAnalysisActivity.class.getName(), eval.getComponent().getClassName());
        assertTrue(eval.getBooleanExtra(Constant.EXAM_EVAL_KEY, false));
        assertEquals(id, eval.getIntExtra(Constant.EXAM_RECORD_ID, 0));
    }
}
