/*
 * Covers the course screens against the shared backend: list with paging, sort, filter and subject
 * popup, search, the detail action label, the package catalogue, section ratings, paged comments,
 * sharing and advice. setUp reloads the store so the expected counts, prices and labels come from
 * the seed data. detail closes every open screen before opening a course and returns only once the
 * action label and catalogue are filled. The other helpers tap catalogue rows, add enrolments to
 * the store, check the newest popup and read a list's data rows. The backend field is static so
 * those static helpers can use it.
 */
package com.talrivel.leyikao;

import static com.talrivel.leyikao.TestSupport.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.widget.PopupWindow;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.SeekBar;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.JsonObject;
import com.talrivel.leyikao.activity.AdvisoryActivity;
import com.talrivel.leyikao.activity.CourseDetailActivity;
import com.talrivel.leyikao.activity.CourseListActivity;
import com.talrivel.leyikao.activity.FeedBackActivity;
import com.talrivel.leyikao.activity.LoginActivity;
import com.talrivel.leyikao.activity.SearchCourseActivity;
import com.talrivel.leyikao.entity.CourseListEntity;
import com.talrivel.leyikao.fragment.CourseDetailFeedbackFragment;
import com.talrivel.leyikao.util.Constant;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.List;

import backend.Backend;

/** Courses: list, search, detail, catalogue, comments, share, advice (D01-D03, D08-D12). */
@RunWith(RobolectricTestRunner.class)
public class CourseTest {
    static Backend backend;

    @Before
    public void setUp() {
        backend = TestSupport.backend();
        backend.store.reload();
    }

    @After
    public void tearDown() {
        closeAll();
    }

    /**
     * Opens a course as the lists do and waits for its intro and catalogue. The screens opened
     * before are closed first: the course screen's tabs share sticky events, as one screen at a time.
     */
    static CourseDetailActivity detail(int courseId, String type) {
        closeAll();
        Intent i = new Intent(RuntimeEnvironment.getApplication(), CourseDetailActivity.class)
                .putExtra(Constant.COURSEID, courseId).putExtra(Constant.COURSE_TYPE_KEY, type);
        CourseDetailActivity a = open(i);
        // All three must hold within the 8000 limit: the go_play label has text, the catalogue
        // list exists, and it has at least one item.
        assertTrue(idleUntil(() -> text(a, R.id.go_play).length() > 0 && dir(a) != null && dir(a).getAdapter().getItemCount() > 0, 8000));
        return a;
    }

    static RecyclerView dir(Activity a) {
        return a.findViewById(R.id.course_detail_directory_recyclerView);
    }

    /** Taps the catalogue row showing name. */
    static void pick(Activity a, String name) {
        // rowOf gives -1 for a missing row; the assertion carries the name as its message, so a
        // failure says which section was not found.
        int row = rowOf(dir(a), name);
        assertTrue(name, row >= 0);
        clickRow(dir(a), row);
    }

    static void enrol(int courseId) {
        JsonObject h = new JsonObject();
        h.addProperty("userId", 1);
        h.addProperty("courseId", courseId);
        // For course 2 this adds a row with orderNo "T2" and status 1, owned by user 1.
        h.addProperty("orderNo", "T" + courseId);
        h.addProperty("status", 1);
        backend.store.add("userCourses", h);
    }

    @SuppressWarnings("unchecked")
    static boolean popupShows(String text) {
        PopupWindow p = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        return p != null && p.isShowing() && TestSupport.texts(p.getContentView()).contains(text);
    }

    static List<CourseListEntity.EntityBean.ListBean> rows(RecyclerView list) {
        // The unchecked cast holds only while the list's adapter is a BaseQuickAdapter of ListBean
        // rows; getData returns the adapter's data rows, not views.
        return ((BaseQuickAdapter<CourseListEntity.EntityBean.ListBean, ?>) list.getAdapter()).getData();
    }

    @Test
    public void d01_browseFilterSortAndPage() {
        // The row count and highest realPrice are taken from the store before the screen opens, so
        // the checks follow whatever the seed holds; the highest price is copied to a final local
        // for the lambdas.
        int total = backend.store.list("courses").size();
        double top = 0;
        for (JsonObject c : backend.store.list("courses")) top = Math.max(top, c.get("realPrice").getAsDouble());
        final double highest = top;
        CourseListActivity a = open(CourseListActivity.class, null);
        // The list is back in place once the first page has come.
        assertTrue(idleUntil(() -> a.findViewById(R.id.courseList_recyclerView) != null, 5000));
        RecyclerView list = a.findViewById(R.id.courseList_recyclerView);
        // The first page holds 10 rows, and a single load-more call must bring in every remaining
        // course.
        assertEquals(10, rows(list).size());
        a.onBGARefreshLayoutBeginLoadingMore(a.findViewById(R.id.courseList_refresh));
        assertTrue(idleUntil(() -> rows(list).size() == total, 5000));

        click(a, R.id.sort_layout);
        // The price-descending entry must put the highest-priced course first and change the sort
        // label.
        popup().findViewById(R.id.pop_sort_price_desc).performClick();
        assertTrue(idleUntil(() -> rows(list).get(0).getRealPrice() == highest, 5000));
        assertEquals("价格降序", text(a, R.id.sort_text));

        click(a, R.id.filter_layout);
        RadioGroup types = popup().findViewById(R.id.pop_filter_type_group);
        // The filter's radio buttons are matched by their label rather than by position, so their
        // order does not matter.
        for (int i = 0; i < types.getChildCount(); i++) {
            if ("套餐课".equals(((RadioButton) types.getChildAt(i)).getText().toString())) types.check(types.getChildAt(i).getId());
        }
        popup().findViewById(R.id.pop_filter_ok).performClick();
        assertTrue(idleUntil(() -> rows(list).size() == 1, 5000));
        assertEquals("初级会计全科套餐", rows(list).get(0).getCourseName());

        // The subject popup: "全部分类" of the first exam (会计考试) keeps its packages only.
        assertTrue(idleUntil(() -> { click(a, R.id.classification_layout); return shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().isShowing(); }, 5000));
        RecyclerView right = popup().findViewById(R.id.right_recycler_view);
        BaseQuickAdapter subjects = (BaseQuickAdapter) right.getAdapter();
        // The subject adapter's listener is called directly for position 0 with a null view
        // instead of tapping a row.
        subjects.getOnItemClickListener().onItemClick(subjects, null, 0);
        assertTrue(idleUntil(() -> rows(list).size() == 1, 5000));

        clickRow(list, 0);
        Intent detail = next(a);
        // The one remaining row is the package, which must open the detail screen with course id 4
        // and the PACKAGE type.
        assertEquals(4, detail.getIntExtra(Constant.COURSEID, 0));
        assertEquals(Constant.PACKAGE, detail.getStringExtra(Constant.COURSE_TYPE_KEY));
    }

    @Test
    public void d02_searchNarrowsByName() {
        SearchCourseActivity a = open(SearchCourseActivity.class, null);
        RecyclerView list = a.findViewById(R.id.search_course_recyclerView);
        type(a, R.id.search_course_edit, "经济法");
        click(a, R.id.search_course_btn);
        assertTrue(idleUntil(() -> rows(list).size() == 2, 5000));
        assertTrue(TestSupport.shows(a, "经济法基础冲刺班"));
        // A search also records its keyword in the history flow layout.
        assertTrue(TestSupport.texts(a.findViewById(R.id.search_course_flowlayout)).contains("经济法"));
        // An empty keyword lists every course, a page at a time.
        type(a, R.id.search_course_edit, "");
        click(a, R.id.search_course_btn);
        // Ten rows means only the first page of all courses has loaded.
        assertTrue(idleUntil(() -> rows(list).size() == 10, 5000));
        type(a, R.id.search_course_edit, "没有这门课");
        click(a, R.id.search_course_btn);
        assertTrue(idleUntil(() -> TestSupport.shows(a, "没有相应的课程,请稍后再来"), 5000));
    }

    @Test
    public void d03_detailLabelFollowsTheCourse() {
        // Each detail call closes the screen before it. The label moves from free signup for a
        // guest, to a price for a paid course, to the member text for course 3, and to "立即学习" once
        // course 2 is enrolled.
        CourseDetailActivity guest = detail(1, Constant.VIDEO);
        assertEquals("免费报名", text(guest, R.id.go_play));
        TestSupport.login();
        CourseDetailActivity paid = detail(2, Constant.VIDEO);
        assertEquals("¥199.0立即报名", text(paid, R.id.go_play));
        assertEquals("经济法基础冲刺班", text(paid, R.id.course_detail_course_name));
        assertEquals("80人在学", text(paid, R.id.course_detail_howmany_learn));
        assertTrue(text(paid, R.id.course_detail_brief_content).contains("冲刺班覆盖总论与劳动合同"));
        assertEquals("会员课程，开通学习", text(detail(3, Constant.VIDEO), R.id.go_play));
        // The enrolment is added to the store only after the earlier screen loaded; reopening
        // course 2 shows the label following it.
        enrol(2);
        assertEquals("立即学习", text(detail(2, Constant.VIDEO), R.id.go_play));
    }

    @Test
    public void d08_catalogueSwitchesPackageCoursesAndSaysWhatIsMissing() {
        TestSupport.login();
        CourseDetailActivity a = detail(4, Constant.PACKAGE);
        // Package 4 opens on its first course; "previous" there toasts, "next" moves to the second
        // course, and "next" again toasts, so the package holds two courses.
        assertEquals("初级会计实务精讲(免费)", text(a, R.id.dir_courseName));
        click(a, R.id.dir_title_last);
        toast("已经是第一个课程!");
        click(a, R.id.dir_title_next);
        assertEquals("经济法基础冲刺班", text(a, R.id.dir_courseName));
        assertTrue(rowOf(dir(a), "第二节 法律关系") >= 0);
        // The arrow views and their text views are separate tap targets, and both are exercised.
        click(a, R.id.dir_title_next_tv);
        toast("已经是最后一个课程!");
        click(a, R.id.dir_title_last_tv);
        pick(a, "第三节 凭证的保管");
        // This section exists in the catalogue but has no content, so picking it only toasts.
        toast("该节未上传任何内容");
    }

    @Test
    public void d09_d10_rateASectionThenItIsListed() {
        TestSupport.login();
        CourseDetailActivity a = detail(1, Constant.VIDEO);
        // Rating before any section is picked is refused with a toast.
        click(a, R.id.course_detail_directory_feedback_rbt);
        toast("请选择章节后再评价");
        pick(a, "第二节 记账凭证");
        click(a, R.id.course_detail_directory_feedback_rbt);
        Intent i = next(a);
        assertEquals(FeedBackActivity.class.getName(), i.getComponent().getClassName());
        FeedBackActivity f = open(i);
        ((SeekBar) f.findViewById(R.id.quality_seekBar)).setProgress(20);
        ((SeekBar) f.findViewById(R.id.teacher_talk_seekBar)).setProgress(50);
        ((SeekBar) f.findViewById(R.id.complex_seekBar)).setProgress(90);
        type(f, R.id.replay_edit, "  例题很实用  ");
        click(f, R.id.replay_put_btn);
        assertTrue(idleUntil(f::isFinishing, 5000));
        // The lookup uses the text without its spaces, so the padded input must have been trimmed
        // before it was stored.
        JsonObject c = backend.store.find("comments", "comment", "例题很实用");
        assertNotNull(c);
        assertEquals("1 3 5 7", c.get("quality") + " " + c.get("teach") + " " + c.get("feel") + " " + c.get("catalogId"));
        // The comments tab reloads for the chosen section: the seeded one and the new one.
        RecyclerView list = a.findViewById(R.id.all_feedback_recyclerView);
        assertTrue(idleUntil(() -> rowOf(list, "例题很实用") >= 0, 5000));
        assertTrue(rowOf(list, "记账凭证部分再多举例就好了。") >= 0);
        // The count shown beside the comments is "(2)": the seeded comment plus the new one.
        assertTrue(TestSupport.texts(list).contains("(2)"));
    }

    @Test
    public void d10_commentsArePaged() {
        // Twelve comments go to course 5, section 32; createTime grows with n, so n = 0 is the
        // oldest of them.
        for (int n = 0; n < 12; n++) {
            JsonObject c = new JsonObject();
            c.addProperty("userId", 2);
            c.addProperty("courseId", 5);
            c.addProperty("catalogId", 32);
            c.addProperty("quality", 5);
            c.addProperty("teach", 5);
            c.addProperty("feel", 5);
            c.addProperty("comment", "评价" + n);
            c.addProperty("createTime", "2024-04-" + (10 + n) + " 10:00:00");
            backend.store.add("comments", c);
        }
        CourseDetailActivity a = detail(5, "AUDIO");
        RecyclerView list = a.findViewById(R.id.all_feedback_recyclerView);
        // Eleven items are one header plus a page of ten comments; after loading more, 13 is the
        // header plus all twelve.
        assertTrue(idleUntil(() -> list.getAdapter().getItemCount() == 11, 5000));  // header + 10
        assertTrue(TestSupport.texts(list).contains("(12)"));
        for (android.support.v4.app.Fragment f : a.getSupportFragmentManager().getFragments()) {
            // Load-more is triggered on the feedback fragment itself, with a null layout argument.
            if (f instanceof CourseDetailFeedbackFragment) ((CourseDetailFeedbackFragment) f).onBGARefreshLayoutBeginLoadingMore(null);
        }
        assertTrue(idleUntil(() -> list.getAdapter().getItemCount() == 13, 5000));
        // "评价0", the oldest, is checked for only after the second page has come.
        assertTrue(rowOf(list, "评价0") >= 0);
    }

    @Test
    public void d11_d12_shareAndAdviceFromTheTabs() {
        CourseDetailActivity guest = detail(2, Constant.VIDEO);
        click(guest, R.id.course_detail_directory_share_rbt);
        // As a guest the share button starts login; after logging in, the same button shows a
        // dialog.
        assertEquals(LoginActivity.class.getName(), started(guest));
        TestSupport.login();
        CourseDetailActivity a = detail(2, Constant.VIDEO);
        click(a, R.id.course_detail_directory_share_rbt);
        assertTrue(idleUntil(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing(), 5000));
        ShadowDialog.getLatestDialog().dismiss();
        // The advisory button is looked up inside include_ll_below rather than over the whole
        // screen.
        a.findViewById(R.id.include_ll_below).findViewById(R.id.course_detail_directory_advisory).performClick();
        Intent advice = next(a);
        assertEquals(AdvisoryActivity.class.getName(), advice.getComponent().getClassName());
        // For course 2 the advice intent carries the backend URL plus "advisory/2"; course 1
        // starts nothing and toasts "暂时没有咨询".
        assertEquals(backend.url + "advisory/2", advice.getStringExtra("WEB_URL"));
        CourseDetailActivity free = detail(1, Constant.VIDEO);
        click(free, R.id.course_detail_directory_advisory);
        toast("暂时没有咨询");
    }
}
