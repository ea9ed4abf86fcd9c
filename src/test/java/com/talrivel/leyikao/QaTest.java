/*
 * Robolectric tests for the teacher list, a teacher's page, asking free and paid questions,
 * reading and replying to answers, paying to watch a question, and the My Questions tabs. The
 * store is reloaded before each test. The helpers open a screen and block until a known row or
 * text appears, so later lookups find loaded views. Payments are simulated by adding a SUCCESS
 * order straight to the store, after which the screens and API calls are expected to treat the
 * question as paid or watched.
 */
package com.talrivel.leyikao;

import static com.talrivel.leyikao.TestSupport.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.talrivel.leyikao.activity.ExpertDetailActivity;
import com.talrivel.leyikao.activity.LoginActivity;
import com.talrivel.leyikao.activity.MyQuestionActivity;
import com.talrivel.leyikao.activity.PutQuestionActivity;
import com.talrivel.leyikao.activity.QuestionDetailActivity;
import com.talrivel.leyikao.activity.SubmitOrderActivity;
import com.talrivel.leyikao.activity.TeacherActivity;
import com.talrivel.leyikao.activity.TeacherListAct;
import com.talrivel.leyikao.constant.Address;
import com.talrivel.leyikao.fragment.ClassAllListFragment;
import com.talrivel.leyikao.util.Constant;
import com.talrivel.leyikao.util.RetrofitUtil;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import backend.Backend;

/** Teachers and questions: list, detail, ask, answers, pay to see, my questions (K01-K06). */
@RunWith(RobolectricTestRunner.class)
public class QaTest {
    /**
     * Backend whose store the tests seed with orders and check for saved questions and replies.
     */
    private Backend backend;

    @Before
    public void setUp() {
        backend = TestSupport.backend();
        backend.store.reload();
    }

    @After
    public void tearDown() {
        closeAll();
    }

    /** The teacher list, opened from the class tab's "名师" entry. */
    private TeacherListAct teachers() {
        // The teacher list is reached from ClassAllListFragment, hosted in an activity by host(),
        // via its class_all_teacher entry.
        FragmentActivity host = host(new ClassAllListFragment());
        click(host, R.id.class_all_teacher);
        TeacherListAct t = open(next(host));
        // The result is unused. The call stops the helper from returning before a known teacher's
        // row is in the list.
        rowView(t, R.id.chexper_rec, "王老师");
        return t;
    }

    /** A teacher's page, opened by tapping the teacher's row. */
    private ExpertDetailActivity expert(String name, String expected) {
        TeacherListAct t = teachers();
        rowView(t, R.id.chexper_rec, name).performClick();
        ExpertDetailActivity e = open(next(t));
        // Waits for a row with the expected text on the teacher's page. That is a question for a
        // question teacher and a course for a course teacher.
        rowView(e, R.id.expert_detail_recyclerView, expected);
        return e;
    }

    private QuestionDetailActivity question(int id) {
        Intent i = new Intent(RuntimeEnvironment.getApplication(), QuestionDetailActivity.class).putExtra(Constant.QUESTIONID_KEY, id);
        QuestionDetailActivity q = open(QuestionDetailActivity.class, i);
        // Always waits for question 1's text, so this helper fits only id 1, which is the only id
        // the tests pass.
        assertTrue(idleUntil(() -> TestSupport.shows(q, "借贷记账法的记账规则是什么?"), 5000));
        return q;
    }

    /** What the test stands for: a third-party payment of an order of this type for the question. */
    private void paid(int userId, String type, int questionId) {
        // Writes an order with status SUCCESS, type and questionId directly into the store, as a
        // completed payment would.
        JsonObject o = new JsonObject();
        o.addProperty("userId", userId);
        o.addProperty("status", "SUCCESS");
        o.addProperty("orderType", type);
        o.addProperty("questionId", questionId);
        backend.store.add("orders", o);
    }

    @Test
    public void k01_browseTeachers() {
        TeacherListAct t = teachers();
        // A free teacher's button reads as free asking, while a paid teacher's shows the ¥9.9
        // price.
        assertEquals("免费提问", ((TextView) rowView(t, R.id.chexper_rec, "王老师").findViewById(R.id.exper_ask)).getText().toString());
        assertEquals("¥9.9 提问", ((TextView) rowView(t, R.id.chexper_rec, "赵老师").findViewById(R.id.exper_ask)).getText().toString());
        rowView(t, R.id.chexper_rec, "李老师").findViewById(R.id.exper_ask).performClick();
        Intent detail = next(t);
        assertEquals(ExpertDetailActivity.class.getName(), detail.getComponent().getClassName());
        // This teacher's ask button opens the teacher page with IS_QUESTION 0.
        assertEquals(0, detail.getIntExtra(Constant.IS_QUESTION, -1));
        rowView(t, R.id.chexper_rec, "王老师").findViewById(R.id.exper_ask).performClick();
        // When not logged in, tapping ask goes to the login screen.
        assertEquals(LoginActivity.class.getName(), started(t));
        TestSupport.login();
        MyQuestionActivity my = open(MyQuestionActivity.class, null);
        // Once logged in with no questions, My Questions shows the ask action, which opens the
        // teacher list.
        assertTrue(idleUntil(() -> TestSupport.shows(my, "去提问"), 5000));
        my.findViewById(R.id.my_list_action).performClick();
        TeacherActivity ta = open(next(my));
        assertTrue(idleUntil(() -> TestSupport.shows(ta, "赵老师"), 5000));
    }

    @Test
    public void k02_viewATeacherWithQuestionsOrCourses() {
        TestSupport.login();
        ExpertDetailActivity e = expert("王老师", "借贷记账法的记账规则是什么?");
        // The page shows the question list, its count (2) and free asking.
        assertTrue(TestSupport.shows(e, "问题列表") && TestSupport.shows(e, "(2)") && TestSupport.shows(e, "免费提问"));
        // A question that belongs to another teacher is not in this teacher's list.
        assertEquals(-1, rowOf(list(e, R.id.expert_detail_recyclerView), "我只有晚上有时间,该怎么安排备考?"));
        assertEquals("¥1.0 围观", ((TextView) rowView(e, R.id.expert_detail_recyclerView, "借贷记账法的记账规则是什么?").findViewById(R.id.question_look)).getText().toString());
        ExpertDetailActivity c = expert("李老师", "经济法基础冲刺班");
        // A course teacher's page lists courses instead, 5 of them.
        assertTrue(TestSupport.shows(c, "课程列表") && TestSupport.shows(c, "(5)"));
    }

    @Test
    public void k03_askFreeOrPaid() {
        TestSupport.login();
        ExpertDetailActivity e = expert("王老师", "借贷记账法的记账规则是什么?");
        click(e, R.id.expert_detail_pay_ask);
        PutQuestionActivity p = open(next(e));
        RadioGroup types = p.findViewById(R.id.put_types);
        // Waits for the 4 category buttons, which arrive from the backend.
        assertTrue(idleUntil(() -> types.getChildCount() == 4, 5000));
        click(p, R.id.put_submit);
        // Validation order: the category is checked before the content, so each empty field is
        // reported in turn.
        toast("请选择问题分类");
        ((RadioButton) types.getChildAt(1)).setChecked(true);
        click(p, R.id.put_submit);
        toast("请输入问题内容");
        ((EditText) p.findViewById(R.id.put_content)).setText("合同的要约可以撤回吗?");
        click(p, R.id.put_submit);
        toast("提问成功");
        assertTrue(p.isFinishing());
        JsonObject q = backend.store.find("askQuestions", "context", "合同的要约可以撤回吗?");
        // The second category button, index 1, is saved as typeId 2.
        assertEquals(2, q.get("typeId").getAsInt());

        // Teacher 3 charges for questions, so the submit button shows the ¥9.9 price and
        // submitting leads to an order.
        Intent i = new Intent(RuntimeEnvironment.getApplication(), PutQuestionActivity.class).putExtra(Constant.TEACHERID_KEY, 3);
        PutQuestionActivity paid = open(PutQuestionActivity.class, i);
        assertTrue(idleUntil(() -> "提交并支付 ¥9.9".equals(text(paid, R.id.put_submit)), 5000));
        ((RadioButton) ((RadioGroup) paid.findViewById(R.id.put_types)).getChildAt(0)).setChecked(true);
        ((EditText) paid.findViewById(R.id.put_content)).setText("现金流量表怎么编?");
        click(paid, R.id.put_submit);
        Intent order = next(paid);
        assertEquals(SubmitOrderActivity.class.getName(), order.getComponent().getClassName());
        assertEquals(Constant.ORDER_QUESTION, order.getStringExtra(Constant.ORDER_TYPE_KEY));
        // The order screen receives the new question's id with type ORDER_QUESTION.
        int id = order.getIntExtra(Constant.QUESTIONID_KEY, 0);
        // The unpaid question is not counted in the teacher's list. After a SUCCESS QUESTION order
        // for it, the count becomes 1.
        assertEquals(0, teacherQuestions("3"));
        paid(1, "QUESTION", id);
        assertEquals(1, teacherQuestions("3"));
    }

    private int teacherQuestions(String teacherId) {
        // Counts a teacher's questions through the demo API, reading getTotal() from the first
        // response.
        return RetrofitUtil.getDemoApi().getExperQuestionListData(Address.AUTHORIZATION_CODE, "", "", teacherId, "2", "1")
                .blockingFirst().getEntity().getTotal();
    }

    @Test
    public void k04_readAnswersLikeReplyAndFollowUp() {
        // Logs in as user 302, who can see question 1's answers without paying.
        TestSupport.login("13800000302", "123456");
        QuestionDetailActivity q = question(1);
        TextView children = rowView(q, R.id.question_answer_list, "有借必有贷,借贷必相等。").findViewById(R.id.question_detail_child_list);
        Spanned sp = (Spanned) children.getText();
        ClickableSpan[] spans = sp.getSpans(0, sp.length(), ClickableSpan.class);
        // The last clickable span in an answer's child list opens a dialog, which must show the
        // reply thread's text.
        spans[spans.length - 1].onClick(children);
        assertTrue(idleUntil(() -> ShadowDialog.getLatestDialog() != null
                && TestSupport.texts(ShadowDialog.getLatestDialog().getWindow().getDecorView()).toString().contains("对,负债类相反。"), 5000));
        click(q, R.id.question_like);
        toast("点赞成功");
        // After a like, the button reads as liked with a count of 1.
        assertTrue(idleUntil(() -> "已赞 1".equals(text(q, R.id.question_like)), 5000));
        // Replying via an answer's level-1 reply button saves the reply with parentId 1, that
        // answer's id.
        rowView(q, R.id.question_answer_list, "有借必有贷,借贷必相等。").findViewById(R.id.replay_level_1).performClick();
        ((EditText) q.findViewById(R.id.question_input)).setText("再请教一下");
        click(q, R.id.question_send);
        toast("回复成功");
        assertEquals(1, backend.store.find("questionReplies", "replyContext", "再请教一下").get("parentId").getAsInt());
        // each success reloads the question; the next step waits for this reload
        assertTrue(idleUntil(() -> ((com.talrivel.leyikao.adapter.QuestionDetailAdapter) list(q, R.id.question_answer_list).getAdapter()).getData().stream()
                .anyMatch(r -> r.getChildList() != null && r.getChildList().stream().anyMatch(c -> "再请教一下".equals(c.getReplyContext()))), 5000));
        ((EditText) q.findViewById(R.id.question_input)).setText("能举个例子吗?");
        // question_again sends the input as a follow-up, which then shows with the follow-up
        // prefix.
        click(q, R.id.question_again);
        toast("追问成功");
        assertTrue(idleUntil(() -> TestSupport.shows(q, "追问: 能举个例子吗?"), 5000));
    }

    @Test
    public void k05_payToSeeAnotherUsersQuestion() {
        TestSupport.login();
        ExpertDetailActivity e = expert("王老师", "借贷记账法的记账规则是什么?");
        rowView(e, R.id.expert_detail_recyclerView, "借贷记账法的记账规则是什么?").findViewById(R.id.question_look).performClick();
        Intent order = next(e);
        assertEquals(SubmitOrderActivity.class.getName(), order.getComponent().getClassName());
        // Tapping watch on another user's question opens an order of type ORDER_ATTEND for
        // question 1.
        assertEquals(Constant.ORDER_ATTEND, order.getStringExtra(Constant.ORDER_TYPE_KEY));
        assertEquals(1, order.getIntExtra(Constant.QUESTIONID_KEY, 0));
        QuestionDetailActivity locked = question(1);
        assertTrue(TestSupport.shows(locked, "¥1.0 围观后查看回答"));
        // Before paying, the detail shows the ¥1.0 watch prompt and hides the answer. The API also
        // refuses a reply with the watch-first message.
        assertEquals(-1, rowOf(list(locked, R.id.question_answer_list), "有借必有贷,借贷必相等。"));
        assertEquals("围观后才能回复", RetrofitUtil.getDemoApi().comment("k", "", "", "1", "1", "想看答案", null, null).blockingFirst().getMessage());
        // A SUCCESS ATTEND order for user 1 unlocks the answer and adds user 1 to the watcher
        // line.
        paid(1, "ATTEND", 1);
        QuestionDetailActivity q = question(1);
        rowView(q, R.id.question_answer_list, "有借必有贷,借贷必相等。");
        assertTrue(idleUntil(() -> TestSupport.shows(q, "1人围观: 学员小林"), 5000));
        ExpertDetailActivity again = expert("王老师", "查看");
        rowView(again, R.id.expert_detail_recyclerView, "借贷记账法的记账规则是什么?").findViewById(R.id.question_look).performClick();
        // Once watched, the teacher page shows the view label, and tapping it opens the question
        // directly instead of an order.
        assertEquals(QuestionDetailActivity.class.getName(), started(again));
    }

    @Test
    public void k06_myQuestionsInFourTabs() {
        TestSupport.login("13800000302", "123456");
        // User 302 pays to watch question 2, so that question shows up in tab 2 below.
        paid(302, "ATTEND", 2);
        MyQuestionActivity my = open(MyQuestionActivity.class, null);
        ViewPager pager = my.findViewById(R.id.qa_viewpager);
        assertTrue(idleUntil(() -> TestSupport.shows(my, "借贷记账法的记账规则是什么?"), 5000));
        // Tabs are switched with setCurrentItem, and each switch waits for that tab's own data.
        // Tab 3 shows its empty state.
        pager.setCurrentItem(2);
        assertTrue(idleUntil(() -> TestSupport.shows(my, "会计要素有哪几个?分别属于哪张报表?"), 5000));
        pager.setCurrentItem(3);
        assertTrue(idleUntil(() -> TestSupport.shows(my, "还没有问答"), 5000));
    }
}
