package com.talrivel.leyikao;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.github.barteksc.pdfviewer.PDFView;
import com.talrivel.leyikao.activity.GuideActivity;
import com.talrivel.leyikao.activity.MainActivity;
import com.talrivel.leyikao.activity.PDFViewActivity;
import com.talrivel.leyikao.activity.SplashActivity;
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
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

import backend.Backend;

/** A01 the first launch and the main screen; E06 the PDF handout; D11 sharing from BottomDialog. */
@RunWith(RobolectricTestRunner.class)
public class StartTest {
    private Backend backend;

    @Before
    public void setUp() {
        backend = TestSupport.backend();
    }

    @After
    public void tearDown() {
        TestSupport.closeAll();
    }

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
        assertTrue(protocol.isShowing());
        protocol.findViewById(R.id.protocol_yes).performClick();
        assertTrue(PreferencesUtils.getBoolean(splash, "hasShowProtocol", false));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(3000));
        Intent guideIntent = shadowOf(splash).getNextStartedActivity();
        assertEquals(GuideActivity.class.getName(), guideIntent.getComponent().getClassName());
        assertTrue(splash.isFinishing());

        GuideActivity guide = TestSupport.open(guideIntent);
        RecyclerView pages = guide.findViewById(R.id.splash_viewPager);
        assertEquals(3, pages.getAdapter().getItemCount());
        pages.scrollToPosition(2);
        TestSupport.idle();
        View enter = pages.getLayoutManager().findViewByPosition(2).findViewById(R.id.tv_into);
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
    public void laterLaunchOpensMainAndDecliningFinishes() {
        SplashActivity declined = Robolectric.buildActivity(SplashActivity.class).setup().get();
        ShadowDialog.getLatestDialog().findViewById(R.id.protocol_no).performClick();
        assertTrue(declined.isFinishing());
        assertFalse(PreferencesUtils.getBoolean(declined, "hasShowProtocol", false));

        PreferencesUtils.putBoolean(declined, "hasShowProtocol", true);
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
        EventBus.getDefault().postSticky(message);
        TestSupport.idle();
        assertTrue(shownTab(main) instanceof ExamMainNewFragment);

        TestSupport.login();
        main.showLogoutDialog();
        android.app.Dialog dialog = ShadowDialog.getLatestDialog();
        assertNotNull(dialog);
        ((android.support.v7.app.AlertDialog) dialog).getButton(android.content.DialogInterface.BUTTON_POSITIVE).performClick();
        TestSupport.idle();
        assertEquals(Constant.USERDEFAULTID, PreferencesUtils.getInt(main, Constant.USERIDKEY, Constant.USERDEFAULTID));
        assertEquals("com.talrivel.leyikao.activity.LoginActivity", shadowOf(main).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void pdfHandoutLoadsOrSaysLoadFailed() {
        PDFViewActivity pdf = TestSupport.open(ctx -> PDFViewActivity.start(ctx, backend.fileUrl("homework_handout1.pdf"), "讲义"));
        PDFView view = pdf.findViewById(R.id.pdfView);
        assertTrue(TestSupport.idleUntil(() -> view.getPageCount() == 1, 5000));
        assertTrue(TestSupport.shows(pdf, "讲义"));

        TestSupport.open(ctx -> PDFViewActivity.start(ctx, backend.fileUrl("no_such.pdf"), "讲义"));
        assertTrue(TestSupport.idleUntil(() -> "加载失败".equals(ShadowToast.getTextOfLatestToast()), 5000));
    }

    @Test
    public void shareFromBottomDialogReportsSuccess() {
        Activity host = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        new BottomDialog(backend.url + "share", "课程", "简介", "").show(host, BottomDialog.NORMAL);
        ShadowDialog.getLatestDialog().findViewById(R.id.qq).performClick();
        assertTrue(TestSupport.idleUntil(() -> "分享成功".equals(ShadowToast.getTextOfLatestToast()), 3000));
    }
}
