/*
 * Tests the exam answering screen against the backend's exam API. Each test creates an exam record
 * in the store, opens it as the app does, waits for the paper and then the answer card, and checks
 * answers, hand-in results and refusals on screen and in the store. setUp reloads the store and
 * logs in. tearDown closes screens and removes every popup window, because popups are found by
 * reflection on the window manager, not through an activity. Answer taps go through kept, which
 * waits for the stored answers to change so concurrent saves cannot race. The helpers are static
 * so ExamReportTest can reuse them.
 */
package com.talrivel.leyikao;

import static com.talrivel.leyikao.TestSupport.click;
import static com.talrivel.leyikao.TestSupport.closeAll;
import static com.talrivel.leyikao.TestSupport.find;
import static com.talrivel.leyikao.TestSupport.open;
import static com.talrivel.leyikao.TestSupport.toast;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import com.google.gson.JsonObject;
import com.talrivel.leyikao.exam.acticity.ErrorCorrectionActivity;
import com.talrivel.leyikao.exam.acticity.ExamBeginAcitivity;
import com.talrivel.leyikao.exam.acticity.ExamSettingActivity;
import com.talrivel.leyikao.util.Constant;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.nio.file.Files;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import backend.Backend;
import backend.ExamApi;

/** Answering an exam (H06), the in-class exercise (H07), show-answers and error reports (H08). */
@RunWith(RobolectricTestRunner.class)
public class ExamAnswerTest {
    static Backend backend;

    @Before
    public void setUp() {
        backend = TestSupport.backend();
        backend.store.reload();
        TestSupport.login();
    }

    @After
    public void tearDown() {
        closeAll();
        popups(true);
    }

    // ---- helpers shared with ExamReportTest ----

    /** The activity the screen started last, opened. */
    static <A extends Activity> A next(Activity from) {
        // getNextStartedActivity removes the intent it returns, so a second call yields the start
        // after it, or null.
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertNotNull("nothing was started", intent);
        return open(intent);
    }

    static void until(BooleanSupplier cond) {
        assertTrue("timed out", TestSupport.idleUntil(cond, 8000));
    }

    static void later(long ms) {
        // Advances the paused main looper's clock by ms, running tasks that fall due in that span;
        // countdowns move forward this way.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
    }

    static JsonObject record(int id) {
        return backend.store.find("examRecords", "id", id);
    }

    static int newRecord(int paperId, int type) {
        // Creates the record for user "1" with the given paper and type and returns its id from
        // the created row.
        return ExamApi.newRecord(backend.store, "1", paperId, type, 1).get("id").getAsInt();
    }

    /** The windows of the shown popups; close: remove them all. */
    @SuppressWarnings("unchecked")
    static List<View> popups(boolean close) {
        try {
            // WindowManagerGlobal is hidden platform API; its mViews list holds the root view of
            // every attached window, and a popup window's root is a PopupDecorView, matched here
            // by class name.
            Class<?> wmg = Class.forName("android.view.WindowManagerGlobal");
            Object g = wmg.getMethod("getInstance").invoke(null);
            java.lang.reflect.Field f = wmg.getDeclaredField("mViews");
            f.setAccessible(true);
            List<View> out = new ArrayList<>();
            // The list is copied before the loop because removeView changes it during iteration.
            for (View v : new ArrayList<>((List<View>) f.get(g))) {
                if (!v.getClass().getName().contains("PopupDecorView")) continue;
                // When closing, every popup root is removed immediately and the returned list
                // stays empty; otherwise only the roots currently shown are collected.
                if (close) wmg.getMethod("removeView", View.class, boolean.class).invoke(g, v, true);
                else if (v.isShown()) out.add(v);
            }
            return out;
        } catch (ReflectiveOperationException e) {
            // A reflection failure fails the test instead of looking like an empty set of popups.
            throw new AssertionError(e);
        }
    }

    static List<View> popups() {
        return popups(false);
    }

    static String popupText() {
        StringBuilder sb = new StringBuilder();
        // Each popup's texts are joined by newlines into one string, for contains checks and
        // failure messages.
        for (View v : popups()) sb.append(String.join("\n", TestSupport.texts(v))).append('\n');
        return sb.toString();
    }

    static void clickPopup(String text) {
        for (View v : popups()) {
            // Popups are searched in window-list order, and only the first one holding the text is
            // tapped.
            View t = find(v, text);
            if (t != null) {
                t.performClick();
                TestSupport.idle();
                return;
            }
        }
        throw new AssertionError("no popup button " + text + " in " + popupText());
    }

    static boolean has(View v, String text) {
        return String.join("\n", TestSupport.texts(v)).contains(text);
    }

    /** Opens an exam record as the app does. */
    static ExamBeginAcitivity startExam(int recordId) {
        // A plain Activity serves as the caller so the app's own ExamBeginAcitivity.start builds
        // the intent; next then opens what it started.
        Activity host = open(Activity.class, null);
        ExamBeginAcitivity.start(host, recordId, 1);
        return next(host);
    }

    /** Opens an exam record and waits for its questions. */
    static ExamBeginAcitivity openExam(int recordId) {
        ExamBeginAcitivity a = startExam(recordId);
        waitLoaded(a);
        return a;
    }

    static void waitLoaded(ExamBeginAcitivity a) {
        // Waits for the pager and its adapter, then idles so the first pages attach.
        until(() -> a.findViewById(R.id.exam_viewpager) != null && ((ViewPager) a.findViewById(R.id.exam_viewpager)).getAdapter() != null);
        TestSupport.idle();
    }

    /** Answers, 交卷 and the card wait for the answer card, which loads after the paper. */
    static void cardLoaded(ExamBeginAcitivity a) {
        until(() -> org.robolectric.util.ReflectionHelpers.getField(a, "examCardPop") != null);
    }

    /** The page of question i (0-based), shown. */
    static View page(ExamBeginAcitivity a, int i) {
        ViewPager pager = a.findViewById(R.id.exam_viewpager);
        // Jumping without smooth scrolling and then advancing 200 ms lets the pager attach the
        // page before its view is checked.
        pager.setCurrentItem(i, false);
        later(200);
        Fragment f = (Fragment) ((android.support.v4.app.FragmentPagerAdapter) pager.getAdapter()).getItem(i);
        until(() -> f.getView() != null && f.getView().isShown());
        return f.getView();
    }

    /** Taps the list rows showing these texts. */
    static void choose(View page, String... options) {
        for (String option : options) {
            View row = find(page, option);
            assertNotNull("no " + option + " in " + TestSupport.texts(page), row);
            while (!(row.getParent() instanceof RecyclerView)) row = (View) row.getParent();
            row.performClick();
            // Each tap gets 150 ms before the next, so its save is sent before the next change.
            later(150);
        }
    }

    /** Runs the tap once the answers it changes are kept: each tap saves the whole answer, and saves sent at once may land out of order. */
    static void kept(int id, Runnable tap) {
        // The whole stored answer set of the record is compared as text, so any change counts; if
        // a tap stores nothing new, the wait fails after 8000.
        String before = backend.store.findAll("answers", "examRecordId", id).toString();
        tap.run();
        until(() -> !backend.store.findAll("answers", "examRecordId", id).toString().equals(before));
    }

    /** Picks a fill-in blank's answer in the choice dialog. */
    static void pickBlank(ExamBeginAcitivity a, View page, int blank, String answer) {
        // Blanks are labelled from 1, so blank 0 is found by "1," and blank 1 by "2,"; the edit
        // box beside that label opens the choice dialog tagged "dialog".
        View edit = ((ViewGroup) find(page, (blank + 1) + ",").getParent()).findViewById(R.id.exam_fill_edit);
        edit.performClick();
        TestSupport.idle();
        DialogFragment d = (DialogFragment) a.getSupportFragmentManager().findFragmentByTag("dialog");
        click(d.getView(), answer);
    }

    // ---- jobs ----

    /** H06: every kind of question answered and kept, the card filled, handing in scores the keys. */
    @Test
    public void answersEveryKindAndHandsIn() {
        int id = newRecord(1, 1);
        ExamBeginAcitivity a = openExam(id);
        cardLoaded(a);
        assertTrue(TestSupport.shows(a, "2023年初级会计实务真题(节选)"));
        View p = page(a, 0);
        assertTrue(has(p, "单选题"));
        // Paper 1 has six pages in order: single choice, true/false, multiple choice with three
        // picks, two fill-in blanks, a written answer and a composite question with three picks.
        kept(id, () -> choose(p, "应收账款"));
        kept(id, () -> choose(page(a, 1), "正确"));
        for (String option : new String[]{"购买价款", "入库前的挑选整理费", "运输途中的合理损耗"}) {
            kept(id, () -> choose(page(a, 2), option));
        }
        View fill = page(a, 3);
        kept(id, () -> pickBlank(a, fill, 0, "A"));
        kept(id, () -> pickBlank(a, fill, 1, "C"));
        kept(id, () -> ((EditText) find(page(a, 4), null)).setText("不应高估资产或者收益"));
        View composite = page(a, 5);
        for (String option : new String[]{"10", "增值税进项税额可以抵扣", "原材料属于存货"}) {
            kept(id, () -> choose(composite, option));
        }
        // Six stored answers carrying opt, text or subs means one answer was kept for each of the
        // six pages.
        until(() -> backend.store.findAll("answers", "examRecordId", id).stream().filter(x -> x.has("opt") || x.has("text") || x.has("subs")).count() == 6);
        JsonObject single = backend.store.find("answers", "examRecordId", id);
        // The single-choice answer is stored as the option letter, so "应收账款" was option B.
        assertEquals("[\"B\"]", single.get("opt").toString());

        click(a, R.id.exam_question_card);
        assertTrue(popupText().contains("答题卡"));
        // The answer card opens as a popup and is closed before handing in.
        clickPopup("关闭");
        click(a, R.id.exam_put_question);
        assertTrue(popupText().contains("确定要交卷吗?"));
        clickPopup("交卷");
        until(() -> shadowOf(a).peekNextStartedActivity() != null);
        Intent eval = shadowOf(a).getNextStartedActivity();
        assertEquals("com.talrivel.leyikao.exam.acticity.SelfEvaluationActivity", eval.getComponent().getClassName());
        assertEquals(id, eval.getIntExtra(Constant.EXAM_RECORD_ID, 0));
        JsonObject rec = record(id);
        // After hand-in the record has status 2, marking 1, a score of 18 and 5 right answers, and
        // the self-evaluation screen is started for it.
        assertEquals(2, rec.get("status").getAsInt());
        assertEquals(1, rec.get("marking").getAsInt());
        assertEquals(18, rec.get("userScore").getAsInt());
        assertEquals(5, rec.get("rightNum").getAsInt());
    }

    /** H06: the countdown runs out and hands in with the whole time (a teacher-marked paper); pausing keeps it for later. */
    @Test
    public void timeUpHandsInAndPauseLeaves() {
        int id = newRecord(5, 5);
        // With 1798 seconds already used, the time runs out about two seconds in, so the 3000 ms
        // advance reaches the time-up popup; examTime is then stored as the whole 1800.
        record(id).addProperty("examTime", 1798);
        ExamBeginAcitivity a = openExam(id);
        later(3000);
        assertTrue(popupText().contains("考试时间到"));
        clickPopup("交卷");
        until(() -> shadowOf(a).peekNextStartedActivity() != null);
        assertEquals("com.talrivel.leyikao.exam.acticity.BackstageReviewActivity", shadowOf(a).getNextStartedActivity().getComponent().getClassName());
        assertEquals(1800, record(id).get("examTime").getAsInt());
        // Paper 5 is teacher-marked: its record gets marking 3 and the hand-in leads to the
        // backstage review screen.
        assertEquals(3, record(id).get("marking").getAsInt());

        int id2 = newRecord(1, 1);
        ExamBeginAcitivity b = openExam(id2);
        cardLoaded(b);
        click(b, R.id.exam_put_question);
        // Handing in with unanswered questions first asks to continue; five seconds later the
        // pause popup leaves the exam, keeping status 1 and at least 5 seconds of examTime.
        assertTrue(popupText().contains("还有题目未作答"));
        clickPopup("继续答题");
        later(5000);
        click(b, R.id.exam_true_answer_time);
        assertTrue(popupText().contains("休息一下"));
        clickPopup("下次再做");
        until(b::isFinishing);
        assertEquals(1, record(id2).get("status").getAsInt());
        assertTrue(record(id2).get("examTime").getAsInt() >= 5);
    }

    /** H06 checks: card not loaded yet, a handed-in paper, an unpaid paper, no login. */
    @Test
    public void refusals() throws Exception {
        // The card endpoint is made to fail; the finally block calls ExamApi's private static
        // register by reflection so the real handlers are back for the rest of this test.
        backend.on("api/exam/load/loadExamRecordCard", r -> Backend.fail("答题卡加载失败"));
        try {
            ExamBeginAcitivity a = openExam(newRecord(1, 1));
            toast("答题卡加载失败");
            click(a, R.id.exam_put_question);
            // With no card loaded, handing in is refused with the general request-failure toast.
            assertEquals("数据请求失败,请稍后再试!", toast());
        } finally {
            java.lang.reflect.Method register = ExamApi.class.getDeclaredMethod("register", Backend.class);
            register.setAccessible(true);
            register.invoke(null, backend);
        }

        int done = newRecord(6, 2);
        // The stored record is marked handed in after creation; the first answer is then refused
        // with the completed-paper toast and the screen closes.
        record(done).addProperty("status", 2);
        ExamBeginAcitivity b = openExam(done);
        cardLoaded(b);
        choose(page(b, 0), "应收账款");
        until(() -> "试卷已完成考试，提交失败".equals(toast()));
        assertTrue(b.isFinishing());

        ExamBeginAcitivity c = startExam(newRecord(2, 1));
        // Paper 2 is not bought: the popup shows EXAM_NO_BUY, and confirming starts the order
        // screen with EXAM_TRUE_ID 1.
        until(() -> popupText().contains(Constant.EXAM_NO_BUY));
        clickPopup("确定");
        Intent buy = shadowOf(c).getNextStartedActivity();
        assertEquals("com.talrivel.leyikao.activity.SubmitOrderActivity", buy.getComponent().getClassName());
        assertEquals(1, buy.getIntExtra(Constant.EXAM_TRUE_ID, 0));

        // Storing USERDEFAULTID as the user id leaves the screen without a user, so it shows
        // EXAM_NO_LOGIN and confirming starts login; setUp logs in again for the next test.
        com.talrivel.leyikao.util.PreferencesUtils.putInt(RuntimeEnvironment.getApplication(), Constant.USERIDKEY, Constant.USERDEFAULTID);
        ExamBeginAcitivity d = startExam(newRecord(1, 1));
        until(() -> popupText().contains(Constant.EXAM_NO_LOGIN));
        clickPopup("确定");
        assertEquals("com.talrivel.leyikao.activity.LoginActivity", shadowOf(d).getNextStartedActivity().getComponent().getClassName());
    }

    /** H07: the in-class exercise of a section, handed in below the pass line. */
    @Test
    public void inClassExercise() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ExamBeginAcitivity.class)
                .putExtra(Constant.COURSEID, 1).putExtra(Constant.CATALOG_ID, 3).putExtra(Constant.PACKCOURSE_ID, -1).putExtra("Course", true);
        ExamBeginAcitivity a = open(intent);
        waitLoaded(a);
        assertTrue(TestSupport.shows(a, "随堂练习"));
        int id = org.robolectric.util.ReflectionHelpers.getField(a, "recordId");
        cardLoaded(a);
        kept(id, () -> choose(page(a, 0), "应收账款"));
        kept(id, () -> choose(page(a, 1), "错误"));
        click(a, R.id.exam_put_question);
        clickPopup("交卷");
        // The result popup gives the pass line of 60% against the 25% reached, says the standard
        // was not met, and confirming closes the screen.
        until(() -> popupText().contains("设定得分率：60%，你的得分率：25%"));
        assertTrue(popupText().contains("未达到通过标准"));
        clickPopup("确定");
        assertTrue(a.isFinishing());

        // A copy of the same intent with section 99 opens an exercise for a section that has none.
        Intent none = new Intent(intent).putExtra(Constant.CATALOG_ID, 99);
        open(none);
        until(() -> popupText().contains("该小节暂无随堂练习"));
    }

    /** H08: turning on answers shows the keys; a wrong question is reported with text and a picture. */
    @Test
    public void showAnswersAndReportError() throws Exception {
        ExamBeginAcitivity a = openExam(newRecord(1, 1));
        click(a, R.id.exam_setting);
        Intent settingIntent = shadowOf(a).getNextStartedActivity();
        ExamSettingActivity setting = open(settingIntent);
        ((android.widget.CheckBox) setting.findViewById(R.id.exam_set_answerbox)).setChecked(true);
        click(setting, R.id.exam_setting_back);
        // The setting screen was opened on its own, so its result code and intent are handed back
        // to the exam screen by hand.
        shadowOf(a).receiveResult(settingIntent, shadowOf(setting).getResultCode(), shadowOf(setting).getResultIntent());
        later(100);
        View p = page(a, 0);
        assertTrue(has(p, "正确答案："));
        // With answers shown, the first page displays the key label and option B.
        assertTrue(has(p, "B"));

        click(a, R.id.exam_change_answer);
        ErrorCorrectionActivity report = next(a);
        click(report, R.id.error_correction_submit);
        // Submitting an empty report is refused before a picture is added.
        until(() -> "请填写纠错内容".equals(toast()));
        File picture = File.createTempFile("wrong", ".jpg");
        Files.write(picture.toPath(), new byte[]{1, 2, 3});
        click(report, R.id.error_correction_add_image);
        // The image picker's intent is answered with a three-byte temporary file, and the screen
        // must then count one added picture.
        shadowOf(report).receiveResult(shadowOf(report).getNextStartedActivity(), Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picture)));
        until(() -> TestSupport.shows(report, "已添加1张图片"));
        ((EditText) report.findViewById(R.id.error_correction_content)).setText("选项B的表述有误");
        click(report, R.id.error_correction_submit);
        until(report::isFinishing);
        // The stored report for question 1 keeps the typed text and exactly one image.
        JsonObject stored = backend.store.find("errorReports", "questionId", 1);
        assertEquals("选项B的表述有误", stored.get("content").getAsString());
        assertEquals(1, stored.getAsJsonArray("images").size());
        // Sticky events posted by these screens are removed so they do not reach screens in later
        // tests.
        EventBus.getDefault().removeAllStickyEvents();
    }
}
