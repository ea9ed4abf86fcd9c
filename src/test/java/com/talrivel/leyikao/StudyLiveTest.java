/*
 * Tests the study tab, the my-courses list, play history, the live course list, the live course
 * detail screen and the open lives of a day, all against Backend data. hold inserts userCourses
 * records to give a user courses. live opens LiveDetailNewAct for a course and waits until its
 * catalogue view exists. tab then picks one detail tab's view by fragment class. Most assertions
 * wait with idleUntil, because results arrive on the main looper. Each test starts from a reloaded
 * store, and tearDown destroys the opened screens.
 */
package com.talrivel.leyikao;

import static com.talrivel.leyikao.TestSupport.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import com.baijiahulian.live.ui.activity.LiveRoomActivity;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.JsonObject;
import com.talrivel.leyikao.activity.HistoryLiveActivity;
import com.talrivel.leyikao.activity.MyCourseAct;
import com.talrivel.leyikao.activity.MyPlayHisToryAct;
import com.talrivel.leyikao.fragment.CourseDetailFeedbackFragment;
import com.talrivel.leyikao.fragment.MyCourseFragment;
import com.talrivel.leyikao.fragment.StudyFragment;
import com.talrivel.leyikao.main.LiveDetailNewAct;
import com.talrivel.leyikao.main.LiveDetailNewCatalogFrg;
import com.talrivel.leyikao.main.LiveDetailNewDescFrg;
import com.talrivel.leyikao.main.LiveListNewAct;
import com.talrivel.leyikao.util.Constant;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import backend.Backend;

/** Study tab, my courses, play history, live courses and open lives (C06, C07, F01-F05). */
@RunWith(RobolectricTestRunner.class)
public class StudyLiveTest {
    /**
     * Set in setUp and used by hold and the store lookups that check what the app wrote.
     */
    private Backend backend;

    @Before
    public void setUp() {
        backend = TestSupport.backend();
        // Reloading here makes the records added by hold or by the app in one test invisible to
        // the next.
        backend.store.reload();
    }

    @After
    public void tearDown() {
        // closeAll destroys every screen opened through TestSupport and drops sticky EventBus
        // events.
        closeAll();
    }

    /**
     * Adds a userCourses record with status 1 and orderNo "LYTEST" plus the course id. For
     * example, hold(1, 2) stores orderNo "LYTEST2", which c06 later reads back from the course
     * intent.
     */
    private void hold(int userId, int courseId) {
        JsonObject h = new JsonObject();
        h.addProperty("userId", userId);
        h.addProperty("courseId", courseId);
        h.addProperty("orderNo", "LYTEST" + courseId);
        h.addProperty("status", 1);
        backend.store.add("userCourses", h);
    }

    private static LiveDetailNewAct live(int courseId) {
        LiveDetailNewAct a = open(new Intent(RuntimeEnvironment.getApplication(), LiveDetailNewAct.class).putExtra(Constant.COURSEID, courseId));
        // The test waits up to 10 s until rcl_live_catalog is in the view tree, so the catalogue
        // tab's view exists before tests look inside the tabs.
        assertTrue(idleUntil(() -> a.findViewById(R.id.rcl_live_catalog) != null, 10000));
        return a;
    }

    /** The view of the details (0), catalogue (1) or comments (2) tab. */
    private static View tab(LiveDetailNewAct a, int index) {
        // The index picks the class from this three-element array, so any index outside 0 to 2
        // throws ArrayIndexOutOfBoundsException. The view of the first attached fragment of that
        // class is returned.
        Class<?> type = new Class<?>[]{LiveDetailNewDescFrg.class, LiveDetailNewCatalogFrg.class, CourseDetailFeedbackFragment.class}[index];
        for (Fragment f : a.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(f)) return f.getView();
        }
        throw new AssertionError("no tab " + index);
    }

    @Test
    public void c06_studyTabPagesAndWeekCalendar() {
        FragmentActivity host = host(new StudyFragment());
        ViewPager pager = host.findViewById(R.id.study_viewpager);
        assertEquals(2, pager.getAdapter().getCount());
        assertEquals("我的课程", pager.getAdapter().getPageTitle(0));
        // Child 1 of weekCalendar holds the day views, and tapping day index 3 opens
        // HistoryLiveActivity with Month and Day extras.
        ViewGroup days = (ViewGroup) ((ViewGroup) host.findViewById(R.id.weekCalendar)).getChildAt(1);
        days.getChildAt(3).performClick();
        Intent i = next(host);
        assertEquals(HistoryLiveActivity.class.getName(), i.getComponent().getClassName());
        assertTrue(i.getIntExtra("Month", 0) >= 1 && i.getIntExtra("Day", 0) >= 1);
        // MyCourseAct is opened with a plain intent and must also show the "我的课程" title.
        assertTrue(TestSupport.shows(open(MyCourseAct.class, null), "我的课程"));
    }

    @Test
    public void c06_myCoursesOrRecommendations() {
        // Users 900, 901 and 902 hold course 601, while the guest viewing the list holds nothing.
        for (int n = 0; n < 3; n++) hold(900 + n, 601);
        FragmentActivity guest = host(new MyCourseFragment());
        RecyclerView list = guest.findViewById(R.id.mycourse_recycler);
        // For the guest, the live course 601 shows at row 1 of the list, under the "猜你喜欢" heading.
        assertTrue(idleUntil(() -> rowOf(list, "护士资格考试直播公开课") == 1, 10000));
        assertTrue(TestSupport.shows(guest, "猜你喜欢"));
        // video and live courses only: a package or audio course has no page to open from here
        assertEquals(-1, rowOf(list, "初级会计全科套餐"));
        assertEquals(-1, rowOf(list, "财务管理音频课"));
        clickRow(list, 1);
        assertEquals(LiveDetailNewAct.class.getName(), started(guest));
        TestSupport.login();
        FragmentActivity noCourse = host(new MyCourseFragment());
        RecyclerView rec = noCourse.findViewById(R.id.mycourse_recycler);
        // A logged-in user who holds no course still gets the recommendation list.
        assertTrue("no course: recommendations", idleUntil(() -> rowOf(rec, "护士资格考试直播公开课") == 1, 10000));
        // Course 9999 later shows as "无效课程", course 2 is the video course "经济法基础冲刺班", and 601 is
        // the live course.
        hold(1, 9999);
        hold(1, 2);
        hold(1, 601);
        FragmentActivity mine = host(new MyCourseFragment());
        RecyclerView my = mine.findViewById(R.id.mycourse_recycler);
        // Once the user holds 601, it is the user's own first row, so the test can tap row 0.
        assertTrue(idleUntil(() -> rowOf(my, "护士资格考试直播公开课") == 0, 10000));
        clickRow(my, 0);
        assertEquals(LiveDetailNewAct.class.getName(), started(mine));
        clickRow(my, rowOf(my, "经济法基础冲刺班"));
        Intent course = next(mine);
        assertTrue(course.getComponent().getClassName().endsWith("CourseDetailActivity"));
        // The order number is the one hold(1, 2) stored, that is "LYTEST" followed by 2.
        assertEquals("LYTEST2", course.getStringExtra(Constant.ORDER_NUM_KEY));
        clickRow(my, rowOf(my, "无效课程"));
        // Tapping the record for course 9999 starts nothing and shows this toast.
        toast("该课程为无效课程!");
    }

    @Test
    public void c07_playHistoryResumes() {
        TestSupport.login();
        // Each row is {courseId, catalogId, studyTime in seconds}. The course-1 record carries the
        // later updateTime and is expected at row 0.
        for (int[] r : new int[][]{{1, 2, 65}, {9999, 1, 5}}) {
            JsonObject rec = new JsonObject();
            rec.addProperty("userId", 1);
            rec.addProperty("courseId", r[0]);
            rec.addProperty("buyCourseId", r[0]);
            rec.addProperty("catalogId", r[1]);
            // studyTime is stored as a string. 65 seconds comes back as 65000 ms in the
            // COURSE_PLAY_HISTORY_TIME extra.
            rec.addProperty("studyTime", String.valueOf(r[2]));
            rec.addProperty("updateTime", r[0] == 1 ? "2024-06-02 10:00:00" : "2024-06-01 10:00:00");
            backend.store.add("playRecords", rec);
        }
        MyPlayHisToryAct a = open(MyPlayHisToryAct.class, null);
        assertEquals("学习记录", text(a, R.id.toolbar_public_title));
        RecyclerView list = a.findViewById(R.id.rec_plau);
        assertTrue(idleUntil(() -> rowOf(list, "第一节 会计的概念") == 0, 10000));
        list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.history_to_study).performClick();
        Intent i = next(a);
        assertEquals(1, i.getIntExtra(Constant.COURSEID, 0));
        assertEquals(65000L, i.getLongExtra(Constant.COURSE_PLAY_HISTORY_TIME, 0));
        list.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.history_to_study).performClick();
        // Row 1 is the record for course 9999, which the screen rejects with this toast.
        toast("记录数据异常");
    }

    @Test
    public void f01_liveListSortsAndOpens() {
        LiveListNewAct a = open(LiveListNewAct.class, null);
        RecyclerView list = a.findViewById(R.id.rec_live);
        assertTrue(idleUntil(() -> rowOf(list, "一级建造师直播班") == 0, 10000));
        // Course 601 is free, so a "免费" label appears in the list.
        assertTrue(rowOf(list, "免费") >= 0);
        // Sort 4 labels itself "价格升序" and puts the free 601 first. Sort 3 restores the order with
        // "一级建造师直播班" at row 0.
        a.onSortClick(4);
        assertTrue(idleUntil(() -> rowOf(list, "护士资格考试直播公开课") == 0, 10000));
        assertEquals("价格升序", text(a, R.id.sort_text));
        a.onSortClick(3);
        assertTrue(idleUntil(() -> rowOf(list, "一级建造师直播班") == 0, 10000));
        clickRow(list, 1);
        // Under sort 3, row 1 is course 601, and its id travels in the "courseId" extra.
        assertEquals(601, next(a).getIntExtra("courseId", 0));
        // the subjects of the course list's popup; one chosen filters the list
        click(a, R.id.classification_layout);
        // The popup is the application's latest PopupWindow. Its right_recycler_view lists the
        // subjects.
        RecyclerView subjects = popup().findViewById(R.id.right_recycler_view);
        assertTrue(TestSupport.texts(popup()).contains("初级会计职称"));
        clickRow(subjects, rowOf(subjects, "初级会计实务"));
        // Choosing "初级会计实务" leaves exactly one row, course 601.
        assertTrue(idleUntil(() -> list.getAdapter().getItemCount() == 1 && rowOf(list, "护士资格考试直播公开课") == 0, 10000));
        assertEquals("初级会计实务", text(a, R.id.classification_text));
        // Asking for more after the one-row result returns true and toasts "没有更多课程".
        assertTrue(a.onBGARefreshLayoutBeginLoadingMore(null));
        toast("没有更多课程");
    }

    @Test
    public void f02_applyFreeOrPaid() {
        LiveDetailNewAct guest = live(601);
        assertEquals("护士资格考试直播公开课", text(guest, R.id.live_detail_name));
        assertEquals("免费报名", text(guest, R.id.tv_apply_price));
        click(guest, R.id.ll_apply);
        Intent login = next(guest);
        assertTrue(login.getComponent().getClassName().endsWith("LoginActivity"));
        // A guest's tap on apply starts LoginActivity with TO_LOGIN_TYPE 2.
        assertEquals(2, login.getIntExtra(Constant.TO_LOGIN_TYPE, 0));
        TestSupport.login();
        LiveDetailNewAct user = live(601);
        // The teacher list in the details tab shows "赵老师" first once the course's details have
        // loaded.
        assertTrue(idleUntil(() -> rowOf(tab(user, 0).findViewById(R.id.rcl_teacher), "赵老师") == 0, 10000));
        click(user, R.id.ll_apply);
        toast("报名成功");
        assertTrue(idleUntil(() -> tab(user, 0).findViewById(R.id.ll_top).getVisibility() == View.VISIBLE, 10000));
        // A successful free application writes a userCourses record for 601 to the backend, and
        // ll_top in the details tab becomes visible.
        assertNotNull(backend.store.find("userCourses", "courseId", 601));
        LiveDetailNewAct paid = live(6);
        click(paid, R.id.ll_apply);
        Intent order = next(paid);
        assertTrue(order.getComponent().getClassName().endsWith("SubmitOrderActivity"));
        // Course 6 is paid, so applying opens SubmitOrderActivity for course 6 instead of
        // enrolling.
        assertEquals(6, order.getIntExtra(Constant.COURSEID, 0));
    }

    @Test
    public void f03_catalogueEntersLiveRoomOrAsksToBuy() {
        TestSupport.login();
        LiveDetailNewAct a = live(601);
        click(a, R.id.rb_tab_catalog);
        RecyclerView cat = tab(a, 1).findViewById(R.id.rcl_live_catalog);
        assertTrue(idleUntil(() -> rowOf(cat, "直播:呼吸系统") == 2, 10000));
        // Row 0 is a replay, row 2 ("直播:呼吸系统") is live now, and row 3 has not started.
        assertTrue(rowOf(cat, "看回放") == 0 && rowOf(cat, "正在直播") == 2 && rowOf(cat, "未开始") == 3);
        clickRow(cat, 2);
        Intent room = next(a);
        assertEquals(LiveRoomActivity.class.getName(), room.getComponent().getClassName());
        assertEquals("LIVE-6013-STUDENT", room.getStringExtra(LiveRoomActivity.EXTRA_CODE));
        // Entering a lesson also records its catalogue id on the activity. Here that is 6013,
        // matching the room code "LIVE-6013-STUDENT".
        assertEquals(6013, a.catalogId);
        clickRow(cat, 0);
        // A replay row also enters the live room, with its own lesson's code.
        assertEquals("LIVE-6011-STUDENT", next(a).getStringExtra(LiveRoomActivity.EXTRA_CODE));
        LiveDetailNewAct paid = live(6);
        click(paid, R.id.rb_tab_catalog);
        RecyclerView cat6 = tab(paid, 1).findViewById(R.id.rcl_live_catalog);
        assertTrue(idleUntil(() -> rowOf(cat6, "直播:资金时间价值") == 1, 10000));
        clickRow(cat6, 1);
        // For the unbought course 6, tapping a lesson toasts instead of starting a room.
        toast("您还未购买该课程");
    }

    @Test
    public void f04_commentShareConsult() {
        LiveDetailNewAct guest = live(601);
        tab(guest, 2).findViewById(R.id.rb_share).performClick();
        // Sharing from the comments tab as a guest sends the user to LoginActivity.
        assertTrue(started(guest).endsWith("LoginActivity"));
        TestSupport.login();
        LiveDetailNewAct a = live(601);
        // The comments and catalogue tabs each carry their own rb_feedback, rb_share and
        // rb_consult buttons.
        View comments = tab(a, 2), catalog = tab(a, 1);
        assertEquals(View.VISIBLE, comments.findViewById(R.id.ll_top).getVisibility());
        assertEquals(View.GONE, comments.findViewById(R.id.include_ll_below).getVisibility());
        catalog.findViewById(R.id.rb_feedback).performClick();
        // With no chapter chosen, feedback is refused with a toast.
        toast("请选择章节后再评价!");
        // Setting catalogId directly picks chapter 6013 without entering a room, and the feedback
        // intent then carries it as CATALOG_ID.
        a.catalogId = 6013;
        comments.findViewById(R.id.rb_feedback).performClick();
        Intent fb = next(a);
        assertTrue(fb.getComponent().getClassName().endsWith("FeedBackActivity"));
        assertEquals(6013, fb.getIntExtra(Constant.CATALOG_ID, 0));
        catalog.findViewById(R.id.rb_consult).performClick();
        assertTrue(started(a).endsWith("AdvisoryActivity"));
        catalog.findViewById(R.id.rb_share).performClick();
        // A logged-in user's share shows a dialog instead of opening the login screen.
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        LiveDetailNewAct noConsult = live(6);
        tab(noConsult, 1).findViewById(R.id.rb_consult).performClick();
        // Course 6 offers no consultation, so tapping consult only toasts.
        toast("暂时没有咨询");
    }

    @Test
    public void f05_openLivesOfADay() {
        TestSupport.login();
        // The Year, Month and Day extras choose the day whose open lives are listed.
        HistoryLiveActivity a = open(new Intent(RuntimeEnvironment.getApplication(), HistoryLiveActivity.class)
                .putExtra("Year", 2024).putExtra("Month", 6).putExtra("Day", 18));
        RecyclerView list = a.findViewById(R.id.history_recyclerview);
        // "儿科护理精讲" at row 3 means at least four rows are laid out before the taps below.
        assertTrue(idleUntil(() -> rowOf(list, "儿科护理精讲") == 3, 10000));
        assertTrue(idleUntil(() -> !((BaseQuickAdapter<?, ?>) list.getAdapter()).isLoading(), 10000));   // the next page's answer first
        clickRow(list, rowOf(list, "内科护理答疑"));
        toast("预约成功");
        // After booking, "内科护理答疑" shows "已预约" at row 1, and the backend holds an openBespeaks
        // record with openId 2.
        assertTrue(idleUntil(() -> rowOf(list, "已预约") == 1, 10000));
        assertNotNull(backend.store.find("openBespeaks", "openId", 2));
        clickRow(list, 1);
        // Row 1 is booked but not started, row 0 is not booked, and row 3 has ended. Each of these
        // shows only a toast.
        toast("已报名，等待直播开始");
        clickRow(list, 0);
        toast("对不起，您没有预约无法观看");
        clickRow(list, 3);
        toast("已结束");
        clickRow(list, 2);
        // Row 2 is the one that enters the live room, with code "OPEN-3-STUDENT".
        assertEquals("OPEN-3-STUDENT", next(a).getStringExtra(LiveRoomActivity.EXTRA_CODE));
    }
}
