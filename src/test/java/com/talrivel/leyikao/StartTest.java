/*
 * Drives the app's launch and main-screen flows under Robolectric against the local Backend: the
 * splash protocol dialog, the guide pages, the main screen's tabs, logging in and returning to
 * home, sticky EventBus messages that switch tabs, the logout dialog, loading the PDF handout and
 * sharing from BottomDialog. setUp starts the backend and reloads its store before every test.
 * tearDown destroys the screens kept in TestSupport.OPENED and removes sticky events, so one
 * test's leftovers cannot act in the next. Screens built directly with Robolectric.buildActivity
 * are not in OPENED unless a test adds them, as the login test does.
 */
package com.talrivel.leyikao;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Looper;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.github.barteksc.pdfviewer.PDFView;
import com.talrivel.leyikao.activity.GuideActivity;
import com.talrivel.leyikao.activity.LoginActivity;
import com.talrivel.leyikao.activity.MainActivity;
import com.talrivel.leyikao.activity.PDFViewActivity;
import com.talrivel.leyikao.activity.SplashActivity;
import com.talrivel.leyikao.fragment.StudyFragment;
import com.talrivel.leyikao.main.ExamMainNewFragment;
import com.talrivel.leyikao.main.StudyNewFragment;
import com.talrivel.leyikao.util.Constant;
import com.talrivel.leyikao.util.PreferencesUtils;
import com.talrivel.leyikao.widget.BottomDialog;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.concurrent.CountDownLatch;

import backend.Backend;

/** A01 the first launch and the main screen (C06, G01 through it); E06 the PDF handout; D11 sharing from BottomDialog. */
@RunWith(RobolectricTestRunner.class)
public class StartTest {
    /**
     * Tests build file and share URLs from it and register request handlers on it, as the late-PDF
     * case does.
     */
    private Backend backend;

    @Before
    public void setUp() {
        // Also resets RetrofitUtil, so the app's client talks to this backend.
        backend = TestSupport.backend();
        // Reloading the store drops records an earlier test added, such as enrolments or logins.
        backend.store.reload();
    }

    @After
    public void tearDown() {
        // Without this, a sticky Message posted in one test could still be delivered to a main
        // screen in the next.
        TestSupport.closeAll();
    }

    /**
     * The main screen's tabs share the main_fragment container, and only the current one is not
     * hidden. The first such fragment is returned, or null when every fragment there is hidden.
     */
    private static Fragment shownTab(MainActivity main) {
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (f.getId() == R.id.main_fragment && !f.isHidden()) return f;
        }
        return null;
    }

    @Test
    public void firstLaunchGoesThroughProtocolAndGuideToHome() {
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        Dialog protocol = ShadowDialog.getLatestDialog();
        // The protocol dialog appears on a launch where hasShowProtocol has not been stored.
        assertTrue(protocol.isShowing());
        protocol.findViewById(R.id.protocol_yes).performClick();
        assertTrue(PreferencesUtils.getBoolean(splash, "hasShowProtocol", false));
        // idleFor advances the main looper's clock by 3000 ms, so work the splash posted with a
        // delay of up to that runs before the started intent is read.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(3000));
        Intent guideIntent = shadowOf(splash).getNextStartedActivity();
        assertEquals(GuideActivity.class.getName(), guideIntent.getComponent().getClassName());
        assertTrue(splash.isFinishing());

        GuideActivity guide = TestSupport.open(guideIntent);
        RecyclerView pages = guide.findViewById(R.id.splash_viewPager);
        assertEquals(3, pages.getAdapter().getItemCount());
        // Idling after the scroll lays out page 2; otherwise findViewByPosition(2) can return
        // null.
        pages.scrollToPosition(2);
        TestSupport.idle();
        View enter = pages.getLayoutManager().findViewByPosition(2).findViewById(R.id.tv_into);
        // The tv_into button on the last of the three pages is the way into the main screen.
        assertEquals(View.VISIBLE, enter.getVisibility());
        enter.performClick();
        Intent mainIntent = shadowOf(guide).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), mainIntent.getComponent().getClassName());

        MainActivity main = TestSupport.open(mainIntent);
        assertTrue(shownTab(main) instanceof StudyNewFragment);
        main.findViewById(R.id.main_three_lin).performClick();
        TestSupport.idle();
        assertTrue(shownTab(main) instanceof ExamMainNewFragment);
    }

    @Test
    public void loggingInFromMeReturnsToTheOneMainScreenAndItsStudyTab() throws Exception {
        // CourseTest.enrol is handed this test's backend through CourseTest's static field before
        // it is called.
        CourseTest.backend = backend;
        CourseTest.enrol(1);
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        // This screen was built without TestSupport.open, so it is added to OPENED by hand to be
        // destroyed in tearDown.
        TestSupport.OPENED.add(controller);
        MainActivity main = controller.get();
        TestSupport.click(main, R.id.main_five_lin);
        // While nobody is logged in, the Me tab's header shows "未登录". The test waits up to 5 s for
        // it.
        assertTrue(TestSupport.idleUntil(() -> "未登录".equals(TestSupport.text(main, R.id.me_nickName)), 5000));
        // clickLater sleeps 510 ms first, because the previous click on main_five_lin falls within
        // the 500 ms window in which such listeners drop clicks.
        TestSupport.clickLater(main, R.id.me_personal_center);
        LoginActivity login = TestSupport.open(TestSupport.next(main));
        TestSupport.type(login, R.id.login_account_edt, TestSupport.USER);
        TestSupport.type(login, R.id.login_pwd_edt, TestSupport.PASSWORD);
        TestSupport.click(login, R.id.login_tv);
        Intent again = TestSupport.next(login);
        // singleTask: the system hands the intent to the main screen that is open, which starts on home
        assertEquals(ActivityInfo.LAUNCH_SINGLE_TASK, main.getPackageManager().getActivityInfo(again.getComponent(), 0).launchMode);
        // newIntent delivers the intent to this same MainActivity instance, so shownTab can check
        // that it is back on StudyNewFragment.
        controller.newIntent(again);
        TestSupport.idle();
        assertTrue(shownTab(main) instanceof StudyNewFragment);
        TestSupport.click(main, R.id.main_two_lin);
        assertTrue(shownTab(main) instanceof StudyFragment);
        // The course enrolled in setUp's step shows in the my-courses list once its data has been
        // loaded.
        assertTrue(TestSupport.idleUntil(() -> TestSupport.rowOf(main.findViewById(R.id.mycourse_recycler), "初级会计实务精讲(免费)") >= 0, 5000));
        assertTrue(TestSupport.shows(main, "我的课程"));
        // 查看下载 (sticky Message 111) opens the study tab's downloads page, and is then dropped
        TestSupport.click(main, R.id.main_one_lin);
        Message message = new Message();
        message.what = 111;
        EventBus.getDefault().postSticky(message);
        // idleFor is used rather than idle, so anything the event handler posts with a delay of up
        // to 400 ms also runs.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(400));
        assertTrue(shownTab(main) instanceof StudyFragment);
        assertEquals(1, ((ViewPager) main.findViewById(R.id.study_viewpager)).getCurrentItem());
        // Once it has been handled, the Message is no longer held as a sticky event.
        assertNull(EventBus.getDefault().getStickyEvent(Message.class));
    }

    @Test
    public void laterLaunchOpensMainAndDecliningFinishes() {
        SplashActivity declined = Robolectric.buildActivity(SplashActivity.class).setup().get();
        ShadowDialog.getLatestDialog().findViewById(R.id.protocol_no).performClick();
        assertTrue(declined.isFinishing());
        // Declining finishes the splash and leaves hasShowProtocol unset, so the dialog is shown
        // again on the next launch.
        assertFalse(PreferencesUtils.getBoolean(declined, "hasShowProtocol", false));

        PreferencesUtils.putBoolean(declined, "hasShowProtocol", true);
        // With the protocol accepted and FIRSTINSTALL false, the splash skips the guide and starts
        // MainActivity directly after the 3000 ms wait.
        PreferencesUtils.putBoolean(declined, Constant.FIRSTINSTALL, false);
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(3000));
        assertEquals(MainActivity.class.getName(), shadowOf(splash).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void myExamMessageOpensExamTabAndLogoutDialogAsksToLogIn() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        Message message = new Message();
        message.what = 112;
        // A sticky Message with what 112 makes the main screen show ExamMainNewFragment.
        EventBus.getDefault().postSticky(message);
        TestSupport.idle();
        assertTrue(shownTab(main) instanceof ExamMainNewFragment);

        TestSupport.login();
        main.showLogoutDialog();
        android.app.Dialog dialog = ShadowDialog.getLatestDialog();
        assertNotNull(dialog);
        ((android.support.v7.app.AlertDialog) dialog).getButton(android.content.DialogInterface.BUTTON_POSITIVE).performClick();
        TestSupport.idle();
        // getInt falls back to USERDEFAULTID, so this holds whether logging out removes the user
        // id or stores the default.
        assertEquals(Constant.USERDEFAULTID, PreferencesUtils.getInt(main, Constant.USERIDKEY, Constant.USERDEFAULTID));
        assertEquals("com.talrivel.leyikao.activity.LoginActivity", shadowOf(main).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void pdfHandoutLoadsOrSaysLoadFailed() {
        // open(starter) opens a plain host Activity, lets PDFViewActivity.start launch from it,
        // and then sets up the started intent. The seeded handout has one page.
        PDFViewActivity pdf = TestSupport.open(ctx -> PDFViewActivity.start(ctx, backend.fileUrl("homework_handout1.pdf"), "讲义"));
        PDFView view = pdf.findViewById(R.id.pdfView);
        assertTrue(TestSupport.idleUntil(() -> view.getPageCount() == 1, 5000));
        assertTrue(TestSupport.shows(pdf, "讲义"));

        TestSupport.open(ctx -> PDFViewActivity.start(ctx, backend.fileUrl("no_such.pdf"), "讲义"));
        // A URL the backend has no file for shows the "加载失败" toast within 5 s.
        assertTrue(TestSupport.idleUntil(() -> "加载失败".equals(ShadowToast.getTextOfLatestToast()), 5000));

        // Closed before the handout arrives: nothing is loaded and no failure is shown.
        CountDownLatch arrive = new CountDownLatch(1);
        // The handler blocks on the latch, so the file is served only after countDown, by which
        // time the screen is already destroyed.
        backend.on("files/late.pdf", r -> {
            arrive.await();
            return backend.store.files.get("homework_handout1.pdf");
        });
        TestSupport.open(ctx -> PDFViewActivity.start(ctx, backend.fileUrl("late.pdf"), "讲义"));
        TestSupport.closeAll();
        // This clears the earlier "加载失败" toast, so a latest toast of null means nothing was shown
        // after closing. idleUntil then returns false after 2 s.
        ShadowToast.reset();
        arrive.countDown();
        assertFalse(TestSupport.idleUntil(() -> ShadowToast.getTextOfLatestToast() != null, 2000));
    }

    @Test
    public void shareFromBottomDialogReportsSuccess() {
        Activity host = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        // BottomDialog is given the backend's share URL. A plain AppCompatActivity hosts it, and
        // tapping qq should end in the "分享成功" toast.
        new BottomDialog(backend.url + "share", "课程", "简介", "").show(host, BottomDialog.NORMAL);
        ShadowDialog.getLatestDialog().findViewById(R.id.qq).performClick();
        assertTrue(TestSupport.idleUntil(() -> "分享成功".equals(ShadowToast.getTextOfLatestToast()), 3000));
    }
}
