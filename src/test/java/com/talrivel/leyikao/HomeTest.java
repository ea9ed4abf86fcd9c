/*
 * Robolectric tests for the home tab fragment, the news list and detail screens, and the daily
 * check-in screens, all served by the in-process backend. Each test opens a screen through the
 * TestSupport helpers and waits with idleUntil for the asynchronous answers. It then taps views
 * and checks the next started activity, its intent extras, toasts, or records changed in the
 * backend store. The store is reloaded before every test, so a test may edit it freely, before or
 * after opening a screen. The static home, fragment and find helpers are package-visible so other
 * tests can reuse them.
 */
package com.talrivel.leyikao;

import static com.talrivel.leyikao.TestSupport.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.talrivel.leyikao.activity.CheckInActivity;
import com.talrivel.leyikao.activity.DateCheckInActivity;
import com.talrivel.leyikao.activity.InformationDetailsActivity;
import com.talrivel.leyikao.activity.InformationListActivity;
import com.talrivel.leyikao.main.StudyNewFragment;
import com.talrivel.leyikao.util.Constant;
import com.talrivel.leyikao.util.PreferencesUtils;
import com.talrivel.leyikao.widget.VerticalTextview;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.time.LocalDate;
import java.util.concurrent.atomic.AtomicInteger;

import backend.Backend;

/** Home tab, news and daily check-in (C01-C05, L01, L02, M01, M02). */
@RunWith(RobolectricTestRunner.class)
public class HomeTest {
    /**
     * Backend for the current test; tests seed its store before opening a screen and read it
     * afterwards to check what the screens sent.
     */
    private Backend backend;

    @Before
    public void setUp() {
        backend = TestSupport.backend();
        // Reloading puts the store back to its seed data, so records added or edited by an earlier
        // test cannot change what this one sees.
        backend.store.reload();
    }

    @After
    public void tearDown() {
        closeAll();
    }

    /** The home tab in a host screen, once its course sections, banner and headlines have arrived. */
    static FragmentActivity home() {
        // The host activity holds a new StudyNewFragment; the data for it arrives asynchronously,
        // so callers get the activity back only after the wait below.
        FragmentActivity host = host(new StudyNewFragment());
        VerticalTextview ticker = host.findViewById(R.id.broadcast_tv);
        // Waits up to 10000 ms for three separately loaded parts: a known course row in the
        // section list, an adapter on the banner's pager, and non-empty ticker text. If any part
        // is still missing, assertTrue fails here, so every caller of home can rely on all three.
        assertTrue(idleUntil(() -> rowOf(host.findViewById(R.id.view_main), "初级会计实务精讲(免费)") >= 0
                && find(host.findViewById(R.id.banner), ViewPager.class).getAdapter() != null
                && ticker.getCurrentText().length() > 0, 10000));
        return host;
    }

    static StudyNewFragment fragment(FragmentActivity host) {
        // Relies on the home fragment being the first, and only, fragment that the host's manager
        // lists.
        return (StudyNewFragment) host.getSupportFragmentManager().getFragments().get(0);
    }

    /** Taps the banner page at position (its view as the banner builds it). */
    private static void tapBanner(Activity host, int position) {
        ViewPager pager = find(host.findViewById(R.id.banner), ViewPager.class);
        ((View) pager.getAdapter().instantiateItem(pager, position)).performClick();
        TestSupport.idle();
    }

    @SuppressWarnings("unchecked")
    static <V> V find(View v, Class<V> type) {
        // Depth-first search that checks the view itself first and then each child in order,
        // returning the first match. It returns null when nothing in the tree matches; for a leaf
        // that is not a ViewGroup the loop condition is false at once.
        if (type.isInstance(v)) return (V) v;
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            V found = find(((ViewGroup) v).getChildAt(i), type);
            if (found != null) return found;
        }
        return null;
    }

    @Test
    public void c01_homeSectionsBannerHeadlinesRefresh() {
        FragmentActivity host = home();
        RecyclerView sections = host.findViewById(R.id.view_main);
        // Each label must appear as a row in the section list; rowOf returns a negative value when
        // it finds no row, and the label is the failure message.
        for (String s : new String[]{"护士资格考试", "健康管理师", "冲刺串讲班", "推荐套餐", "初级会计全科套餐", "免费"}) {
            assertTrue(s, rowOf(sections, s) >= 0);
        }
        // The seed data gives the banner four pages, and tapBanner in the next test uses positions
        // 0 to 3.
        assertEquals(4, find(host.findViewById(R.id.banner), ViewPager.class).getAdapter().getCount());
        VerticalTextview ticker = host.findViewById(R.id.broadcast_tv);
        // Waits for the first headline before the clock is advanced, so the 3000 ms step below
        // starts from a known text.
        assertTrue(idleUntil(() -> "职称评审条件变化解读".equals(ticker.getCurrentText().toString()), 10000));
        // each turn (3 s) shows the next headline
        shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(3000));
        assertEquals("考前一周冲刺建议", ticker.getCurrentText().toString());
        // The current ticker view must actually be on screen, not just hold the next text.
        assertTrue(ticker.getCurrentView().isShown());
        // pull to refresh reads the store again
        backend.store.find("homeSections", "key", "irpCourseList").add("courseIds", new JsonArray());
        // Emptying the courseIds of the irpCourseList section and then calling the refresh
        // callback directly, with a null layout, makes its row vanish only if refreshing fetches
        // the sections again.
        fragment(host).onBGARefreshLayoutBeginRefreshing(null);
        assertTrue(idleUntil(() -> rowOf(sections, "推荐套餐") < 0, 10000));
    }

    @Test
    public void c02_bannerHeadlineAndRowsOpenTheirScreens() {
        // Changing banner 4's sort before the tab loads changes the banner order that positions 0
        // to 3 below depend on.
        backend.store.find("banners", "id", 4).addProperty("sort", 0);
        FragmentActivity host = home();
        tapBanner(host, 0);
        // Position 0 must start nothing; getNextStartedActivity returns null when no start was
        // recorded.
        assertNull("redirect type 0 opens nothing", shadowOf(host).getNextStartedActivity());
        tapBanner(host, 1);
        Intent live = next(host);
        assertTrue(live.getComponent().getClassName().endsWith("LiveDetailNewAct"));
        // The live screen receives the banner's course id 601 under Constant.COURSEID; 0 is only
        // the default used if the extra is missing.
        assertEquals(601, live.getIntExtra(Constant.COURSEID, 0));
        tapBanner(host, 2);
        assertTrue(started(host).endsWith("CourseDetailActivity"));
        tapBanner(host, 3);
        assertTrue(started(host).endsWith("AdvisoryActivity"));
        host.findViewById(R.id.broadcast_tv).performClick();
        Intent info = next(host);
        assertEquals(InformationDetailsActivity.class.getName(), info.getComponent().getClassName());
        // Tapping the ticker opens the headline on show, which here carries article id 12.
        assertEquals(12, info.getIntExtra("articleId", 0));
        RecyclerView sections = host.findViewById(R.id.view_main);
        clickRow(sections, rowOf(sections, "经济法基础冲刺班"));
        Intent course = next(host);
        assertTrue(course.getComponent().getClassName().endsWith("CourseDetailActivity"));
        // A course row opens the course detail screen with that course's id, 2 in the seed data.
        assertEquals(2, course.getIntExtra(Constant.COURSEID, 0));
        // findViewHolderForAdapterPosition returns null for a row that is not laid out, so this
        // relies on the first section being on screen.
        sections.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.course_more).performClick();
        assertTrue(started(host).endsWith("CourseListActivity"));
    }

    @Test
    public void c03_quickEntryGridIsLoginGated() {
        FragmentActivity guest = home();
        RecyclerView grid = guest.findViewById(R.id.rec_type);
        assertTrue(rowOf(grid, "错题练习") >= 0);
        // The video course entry opens its list for a guest, while the wrong-answer entry below
        // sends a guest to login instead.
        clickRow(grid, rowOf(grid, "视频课程"));
        assertTrue(started(guest).endsWith("CourseListActivity"));
        clickRow(grid, rowOf(grid, "错题练习"));
        assertTrue(started(guest).endsWith("LoginActivity"));
        TestSupport.login();
        // Marking user 1 as isClass in the store after login makes the homework entry appear in a
        // newly opened home tab; the wait covers that entry arriving later than the rest of the
        // grid.
        backend.store.find("users", "id", 1).addProperty("isClass", true);
        FragmentActivity user = home();
        RecyclerView classGrid = user.findViewById(R.id.rec_type);
        assertTrue(idleUntil(() -> rowOf(classGrid, "我的作业") >= 0, 10000));
        clickRow(classGrid, rowOf(classGrid, "我的作业"));
        assertTrue(started(user).endsWith("MyHomeworkActivity"));
    }

    @Test
    public void c04_lastPlayedBarResumesAndCloses() {
        TestSupport.login();
        JsonObject rec = new JsonObject();
        rec.addProperty("userId", 1);
        rec.addProperty("courseId", 1);
        rec.addProperty("buyCourseId", 1);
        rec.addProperty("catalogId", 2);
        // studyTime is stored as a string of seconds; the resume intent below carries it in
        // milliseconds, 3723 × 1000 = 3723000.
        rec.addProperty("studyTime", "3723");
        rec.addProperty("updateTime", "2024-06-01 10:00:00");
        backend.store.add("playRecords", rec);
        FragmentActivity host = home();
        // The last-played bar appears only after its own answer, so the title and name checks wait
        // for it to become visible.
        assertTrue(idleUntil(() -> host.findViewById(R.id.last_history_lin).getVisibility() == View.VISIBLE, 10000));
        assertEquals("初级会计实务精讲(免费)", text(host, R.id.last_history_title));
        assertEquals("第一节 会计的概念", text(host, R.id.last_history_name));
        click(host, R.id.last_history_toStudy);
        Intent i = next(host);
        // Resuming passes the record's catalogId 2 to the player.
        assertEquals(2, i.getIntExtra("catalogId", 0));
        assertEquals(3723000L, i.getLongExtra(Constant.COURSE_PLAY_HISTORY_TIME, 0));
        click(host, R.id.cancel_icon);
        assertEquals(View.GONE, host.findViewById(R.id.last_history_lin).getVisibility());
        // Closing the bar hides it and stores true under Constant.LASTHITORY.
        assertTrue(PreferencesUtils.getBoolean(host, Constant.LASTHITORY, false));
    }

    @Test
    public void c05_topBarMessagesCheckInSearch() {
        FragmentActivity guest = home();
        // For a guest, messages and check-in both lead to login, while search opens without it.
        click(guest, R.id.public_title_right);
        assertTrue(started(guest).endsWith("LoginActivity"));
        click(guest, R.id.public_title_checkIn);
        assertTrue(started(guest).endsWith("LoginActivity"));
        click(guest, R.id.btn_search);
        assertTrue(started(guest).endsWith("SearchCourseActivity"));
        TestSupport.login();
        FragmentActivity user = home();
        click(user, R.id.public_title_right);
        assertTrue(started(user).endsWith("MyMsgActivity"));
        click(user, R.id.public_title_checkIn);
        // Once logged in, the check-in entry opens DateCheckInActivity itself and not the login
        // screen.
        assertEquals(DateCheckInActivity.class.getName(), started(user));
    }

    @Test
    public void l01_newsListByTypeWithPages() {
        InformationListActivity a = open(InformationListActivity.class, null);
        RecyclerView list = a.findViewById(R.id.rec_datalist), types = a.findViewById(R.id.rec_typelist);
        // The first page holds ten articles, with the newest headline in row 0.
        assertTrue(idleUntil(() -> list.getAdapter().getItemCount() == 10, 10000));
        assertEquals(0, rowOf(list, "职称评审条件变化解读"));
        // The type list starts with the all-types entry at row 0; the policy type is at row 3.
        assertTrue(rowOf(types, "全部") == 0 && rowOf(types, "政策解读") == 3);
        // Loading more returns true while another page exists; the second page adds two articles,
        // for 12 in all.
        assertTrue(a.onBGARefreshLayoutBeginLoadingMore(null));
        assertTrue(idleUntil(() -> list.getAdapter().getItemCount() == 12, 10000));
        // With both pages loaded, the callback returns false and starts no further load.
        assertFalse("two pages only", a.onBGARefreshLayoutBeginLoadingMore(null));
        clickRow(types, 3);
        // Tapping type 3 replaces the list with that type's three articles.
        assertTrue(idleUntil(() -> list.getAdapter().getItemCount() == 3, 10000));
        clickRow(list, rowOf(list, "会计人员继续教育新规"));
        // Opening a row passes its article id (8) to the detail screen; the store's pageCounts
        // record keyed "6" must then show a count of 1.
        assertEquals(8, next(a).getIntExtra("articleId", 0));
        assertEquals(1, backend.store.find("pageCounts", "key", "6").get("count").getAsInt());
        JsonObject empty = new JsonObject();
        empty.addProperty("id", 4);
        empty.addProperty("typeName", "空类型");
        // A type with no articles is added after the first screen has loaded its types, so a
        // second screen is opened to pick it up at row 4.
        backend.store.add("articleTypes", empty);
        InformationListActivity b = open(InformationListActivity.class, null);
        RecyclerView types2 = b.findViewById(R.id.rec_typelist), list2 = b.findViewById(R.id.rec_datalist);
        assertTrue(idleUntil(() -> rowOf(types2, "空类型") == 4 && list2.getAdapter().getItemCount() == 10, 10000));   // page 1 of all first
        clickRow(types2, 4);
        // Choosing the empty type shows the no-articles message instead of a list.
        assertTrue(idleUntil(() -> TestSupport.shows(b, "暂无此类型资讯"), 10000));
    }

    @Test
    public void l02_articleRecommendationsShare() {
        InformationDetailsActivity a = open(new Intent(RuntimeEnvironment.getApplication(), InformationDetailsActivity.class).putExtra("articleId", 3));
        assertTrue(idleUntil(() -> "经济法基础高频考点梳理".equals(text(a, R.id.tv_title)), 10000));
        // The view count on screen must match the clickNum the store holds after the article is
        // opened, 31 here.
        assertEquals("31浏览", text(a, R.id.tv_count));
        assertEquals(31, backend.store.find("articles", "id", 3).get("clickNum").getAsInt());
        assertTrue(TestSupport.shows(a, "高频考点"));
        RecyclerView rec = a.findViewById(R.id.rcl);
        // The recommendation list gets its adapter and three rows in a separate answer from the
        // article.
        assertTrue(idleUntil(() -> rec.getAdapter() != null && rec.getAdapter().getItemCount() == 3, 10000));
        clickRow(rec, rowOf(rec, "考前一周冲刺建议"));
        // Tapping a recommendation opens that article, id 11, in a new detail screen.
        assertEquals(11, next(a).getIntExtra("articleId", 0));
        click(a, R.id.btn_share);
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        InformationDetailsActivity missing = open(new Intent(RuntimeEnvironment.getApplication(), InformationDetailsActivity.class).putExtra("articleId", 999));
        // Dialog history is cleared after the unknown article 999 opens, so any dialog found below
        // must come from the share tap.
        ShadowDialog.reset();
        click(missing, R.id.info_share);
        assertNull("share is ignored before the article loads", ShadowDialog.getLatestDialog());
    }

    @Test
    public void m01_checkInOncePerDay() {
        TestSupport.login();
        // Keeps the route's original handler, so the counting wrapper can pass each request on to
        // it and be replaced by it again afterwards.
        Backend.Handler save = backend.route("api/user/saveSignIn");
        AtomicInteger saves = new AtomicInteger();
        backend.on("api/user/saveSignIn", r -> {
            saves.incrementAndGet();
            return save.handle(r);
        });
        DateCheckInActivity a = open(DateCheckInActivity.class, null);
        // Opening the screen checks in on its own; the button text turns to checked-in and the
        // explanation page is started.
        assertTrue(idleUntil(() -> "已签到".equals(text(a, R.id.checkIn_days_checkIn)), 10000));
        assertEquals(CheckInActivity.class.getName(), started(a));
        // the days and the record come in their own answers
        assertTrue(idleUntil(() -> "1".equals(text(a, R.id.checkIn_days_counts)), 10000));
        assertTrue(idleUntil(() -> "累计签到1天".equals(text(a, R.id.checkIn_days_all_record)), 10000));
        // one check-in a visit: the month reloaded after it does not check in again
        assertFalse(idleUntil(() -> saves.get() > 1, 1500));
        backend.on("api/user/saveSignIn", save);
        JsonObject today = backend.store.find("signIns", "userId", 1);
        // The stored record's signDate must equal today's ISO date from LocalDate.now().
        assertEquals(LocalDate.now().toString(), today.get("signDate").getAsString());
        // a second visit: refused check-in, "已经签到过", no explanation page, still one record
        DateCheckInActivity again = open(DateCheckInActivity.class, null);
        assertTrue(idleUntil(() -> "已签到".equals(text(again, R.id.checkIn_days_checkIn)), 10000));
        TestSupport.idle();
        // A refused check-in starts no explanation page.
        assertNull(shadowOf(again).getNextStartedActivity());
        assertEquals(1, backend.store.findAll("signIns", "userId", 1).size());
        ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        // With no active network, opening the screen shows the no-connection toast.
        shadowOf(cm).setActiveNetworkInfo(null);
        open(DateCheckInActivity.class, null);
        toast("没有网络连接,请检查网络!");
    }

    @Test
    public void m02_checkInExplanationCloses() {
        CheckInActivity a = open(CheckInActivity.class, null);
        click(a, R.id.check_in_know);
        // The acknowledge button closes the explanation screen.
        assertTrue(a.isFinishing());
    }
}
