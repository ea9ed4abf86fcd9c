/*
 * Robolectric tests that log in as the promoter account and drive the promotion centre, income,
 * settlement bill, account binding and early settlement screens. They check the shown texts
 * against data seeded in the backend store, and they check the store after each action. The
 * helpers wait for a known text before any assertion runs, because the screens fill in only after
 * their backend calls return. Several figures depend on each other: the ¥44.70 total, the ¥4.90
 * settled bill and the ¥39.8 still open are all read from the same seeded income lines.
 */
package com.talrivel.leyikao;

import static com.talrivel.leyikao.TestSupport.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.google.gson.JsonObject;
import com.talrivel.leyikao.activity.CourseDetailActivity;
import com.talrivel.leyikao.activity.PreSettlementAccountActivity;
import com.talrivel.leyikao.activity.PromotionCenterActivity;
import com.talrivel.leyikao.activity.RuleActivity;
import com.talrivel.leyikao.activity.SettlementAccountActivity;
import com.talrivel.leyikao.activity.TotalIncomeActivity;
import com.talrivel.leyikao.activity.WeChatBindingActivity;
import com.talrivel.leyikao.adapter.PropeCenterAdapter;
import com.talrivel.leyikao.constant.Address;
import com.talrivel.leyikao.util.Constant;
import com.talrivel.leyikao.util.RetrofitUtil;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import backend.Backend;
import backend.OrderApi;

/** Promotion, income and settlement (N01-N07); promoter 301 invited users 302 (a sub-promoter) and 303. */
@RunWith(RobolectricTestRunner.class)
public class PromotionTest {
    /**
     * Backend from TestSupport.backend(). Tests read its store to check what the app wrote, and
     * change it directly to set up cases that no screen offers.
     */
    private Backend backend;

    @Before
    public void setUp() {
        backend = TestSupport.backend();
        // Runs before every test, so each test starts from the store's loaded data rather than
        // from what an earlier test wrote, such as the inviter change and paid order in n04 or the
        // new bill in n07.
        backend.store.reload();
    }

    @After
    public void tearDown() {
        closeAll();
    }

    private static void promoter() {
        // Logs in as the promoter that the class comment numbers 301. n03 and n06 check that id in
        // an intent extra and in the store.
        TestSupport.login("13800000301", "123456");
    }

    /** Taps a Me tab entry (it ignores taps within 500 ms of the last) and returns the screen it starts. */
    private static String meTap(Activity me, int id) throws InterruptedException {
        // started returns the launched activity's class name, which n01 compares with getName().
        // clickLater is used because of the tap guard in the comment above.
        clickLater(me, id);
        return started(me);
    }

    private static <A extends Activity> A loaded(A a, int id, String expected) {
        // Polls for up to 5000 ms until the view shows exactly the expected text, so the checks
        // that follow see backend data rather than the empty layout. On timeout the message shows
        // what was shown instead.
        assertTrue(expected + " but " + text(a, id), idleUntil(() -> expected.equals(text(a, id)), 5000));
        return a;
    }

    private static void shareToWechat() {
        // Clears earlier toasts so that the toast check below matches this share. n02 shares
        // twice, and the second check must not pass on the first share's toast.
        ShadowToast.reset();
        ShadowDialog.getLatestDialog().findViewById(R.id.wechat).performClick();
        toast("分享成功");
    }

    private static TotalIncomeActivity income() {
        // Opens with no intent and waits for the promoter's seeded total of ¥44.70. n04 to n06 all
        // start from this loaded screen.
        return loaded(open(TotalIncomeActivity.class, null), R.id.total_income_price, "¥44.70");
    }

    @Test
    public void n01_applyToBecomeAPromoterAndReachTheCentre() throws Exception {
        TestSupport.login("13800000002", "654321");
        FragmentActivity me = meTab("13800000002");
        // Waits longer than the Me tab's 500 ms guard so that the plain click on the next line is
        // not ignored.
        Thread.sleep(510);
        click(me, R.id.me_my_popularize);
        // Before the application, the menu entry opens the apply screen. It is ready once
        // regesit_count shows 2.
        Activity pre = loaded(open(next(me)), R.id.regesit_count, "2");
        click(pre, R.id.regesit_imeadtly);
        assertTrue(idleUntil(pre::isFinishing, 5000));
        // Applying finishes the screen and sets userType to 1 for user 2 in the store.
        assertEquals(1, backend.store.find("users", "id", 2).get("userType").getAsInt());
        promoter();
        FragmentActivity agent = meTab("推广员小周");
        // For a promoter the same entry opens the promotion centre instead of the apply screen.
        // meTap uses clickLater, so two taps in a row are both handled.
        assertEquals(PromotionCenterActivity.class.getName(), meTap(agent, R.id.me_my_popularize));
        assertEquals(TotalIncomeActivity.class.getName(), meTap(agent, R.id.me_my_income));
    }

    @Test
    public void n02_promotionCentreSharesCoursesAndInvites() {
        promoter();
        // The centre shows the same ¥44.70 total that the income screen shows in n04.
        PromotionCenterActivity a = loaded(open(PromotionCenterActivity.class, null), R.id.total_income, "¥44.70");
        assertEquals("2", text(a, R.id.client_num));
        assertEquals("3", text(a, R.id.popularize_order));
        assertEquals("1", text(a, R.id.popularize_user));
        RecyclerView rv = filledList(a, R.id.popularize_recyclerView);
        assertEquals(10, rv.getAdapter().getItemCount());
        // Each course's share link begins with Address.SHARE_KEY followed by SK301, which ties a
        // share to promoter 301.
        assertTrue(((PropeCenterAdapter) rv.getAdapter()).getData().get(0).getShareUrl().startsWith(Address.SHARE_KEY + "SK301"));
        rowOf(rv, "");
        rv.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.pro_share_btn).performClick();
        shareToWechat();
        click(a, R.id.invite_friends_btn);
        shareToWechat();
        click(a, R.id.rule_tv);
        Intent rule = next(a);
        assertEquals(RuleActivity.class.getName(), rule.getComponent().getClassName());
        // The rule text must state the 10% rate that the n04 income lines are built on.
        assertTrue(text(open(rule), R.id.rule_content).contains("10%"));
        // a promoted course row opens that course
        clickRow(rv, rowOf(rv, "经济法基础冲刺班"));
        Intent course = next(a);
        assertEquals(CourseDetailActivity.class.getName(), course.getComponent().getClassName());
        // The course row passes its course id, 2, as the COURSEID extra.
        assertEquals(2, course.getIntExtra(Constant.COURSEID, 0));
    }

    @Test
    public void n03_subPromoters() {
        promoter();
        // Waits on popularize_user, the sub-promoter count of 1, because the button below reads
        // data that arrives with it.
        PromotionCenterActivity a = loaded(open(PromotionCenterActivity.class, null), R.id.popularize_user, "1");
        click(a, R.id.popularize_user_btn);
        Intent sub = next(a);
        // The sub-promoter list is opened with this promoter's own id, 301, as AGENTID.
        assertEquals(301, sub.getIntExtra(Constant.AGENTID, 0));
        Activity list = loaded(open(sub), R.id.lower_promotion_member_num, "(1)");
        assertTrue(rowOf(filledList(list, R.id.lower_promotion_member_recyclerView), "学员小吴") >= 0);
    }

    /** Income lines come from paid orders of invited users: 10% to the promoter, 2% to the promoter above. */
    @Test
    public void n04_totalIncomeAndItsLines() {
        promoter();
        TotalIncomeActivity a = income();
        // Seeded totals are 3 orders, billing cycle 1 and settlement day 30, and 3 income lines
        // are expected, at least one of them already settled.
        assertEquals("3", text(a, R.id.total_order_num));
        assertEquals("1", text(a, R.id.cumulative_billing_cycle));
        assertEquals("30", text(a, R.id.settlement_day));
        RecyclerView rv = filledList(a, R.id.total_income_recyclerView);
        assertEquals(3, rv.getAdapter().getItemCount());
        assertTrue(rowOf(rv, "已结算") >= 0);
        // User 2 is made an invitee of 302, who in turn was invited by 301. A purchase by user 2
        // then pays 302 directly and 301 as the promoter above.
        backend.store.find("users", "id", 2).addProperty("inviterId", 302);
        // Creates a course order through the demo API and marks it paid with ALIPAY in the store,
        // which is what creates the new income lines.
        String orderNo = RetrofitUtil.getDemoApi().createAppOrder("k", "", "", "2", "COURSE", "10-COURSE-1", null, null)
                .blockingFirst().getEntity().getOrderNo();
        OrderApi.markPaid(backend.store, backend.store.find("orders", "orderNo", orderNo), "ALIPAY");
        // 302's line of 6.9 is 10% of a 69 price. The same order gives 301 2%, that is 1.38, so
        // 301's total moves from 44.70 to 46.08.
        assertEquals(6.9, backend.store.find("incomes", "agentId", 302).get("price").getAsDouble(), 0.001);
        loaded(open(TotalIncomeActivity.class, null), R.id.total_income_price, "¥46.08");
    }

    @Test
    public void n05_settlementBillsAndTheirLines() {
        promoter();
        TotalIncomeActivity a = income();
        click(a, R.id.settlement_blling_btn);
        // Exactly one settlement cycle exists so far, with +4.90 in row 0.
        Activity bills = loaded(open(next(a)), R.id.total_cycle, "共(1)期");
        RecyclerView rv = filledList(bills, R.id.settlemnent_recyclerView);
        assertEquals(0, rowOf(rv, "+4.90"));
        clickRow(rv, 0);
        Activity bill = loaded(open(next(bills)), R.id.settlement_total_income, "¥4.90");
        // The bill's description ends with its cycle number, 1. Its first line names the buyer and
        // the course.
        assertTrue(text(bill, R.id.settlement_des).endsWith("结算周期1期"));
        assertEquals(0, rowOf(filledList(bill, R.id.settlemnent_detail_recyclerView), "学员小郑 购买 初级会计实务真题串讲"));
    }

    @Test
    public void n06_bindAWechatWithdrawalAccount() {
        promoter();
        TotalIncomeActivity a = income();
        click(a, R.id.apply_settlement_btn);
        PreSettlementAccountActivity pre = open(next(a));
        // The bind button becomes visible only after the account lookup returns, so the test waits
        // before tapping it.
        assertTrue(idleUntil(() -> pre.findViewById(R.id.settlement_binding_wechat).getVisibility() == View.VISIBLE, 5000));
        click(pre, R.id.settlement_binding_wechat);
        WeChatBindingActivity bind = open(next(pre));
        assertEquals("微信", text(bind, R.id.accountType_name));
        click(bind, R.id.binding_ok);
        // Submitting with no account entered raises the account prompt toast and stays on the
        // screen.
        toast("请输入账号");
        type(bind, R.id.binding_mobile_num, "周明");
        // The account is typed with surrounding spaces. The store check below expects it saved
        // trimmed.
        type(bind, R.id.binding_other_num, " wx_zhouming ");
        click(bind, R.id.binding_ok);
        toast("绑定成功");
        assertTrue(bind.isFinishing());
        JsonObject acc = backend.store.find("agentAccounts", "agentId", 301);
        assertEquals("wx_zhouming", acc.get("account").getAsString());
        // accountType 2 is what this WeChat binding screen stores.
        assertEquals(2, acc.get("accountType").getAsInt());
    }

    /** Early settlement: without a bound account the user binds one first; then the open income becomes a bill. */
    @Test
    public void n07_earlySettlementToTheBoundAccount() {
        promoter();
        // Opens with AGENTID 301 set directly, instead of going through the income screen as n06
        // does.
        Intent toPre = new Intent(RuntimeEnvironment.getApplication(), PreSettlementAccountActivity.class).putExtra(Constant.AGENTID, 301);
        PreSettlementAccountActivity unbound = open(PreSettlementAccountActivity.class, toPre);
        assertTrue(idleUntil(() -> unbound.findViewById(R.id.settlement_binding_wechat).getVisibility() == View.VISIBLE, 5000));
        click(unbound, R.id.use_wechat_btn);
        // With no bound account, choosing WeChat leads to the binding screen rather than to
        // settlement.
        assertEquals(WeChatBindingActivity.class.getName(), started(unbound));
        // Binds the account through the API with type 2, matching what n06's screen stores.
        RetrofitUtil.getDemoApi().saveOrUpdateAccount("k", "", "", "301", "wx_zhouming", "2", "周明").blockingFirst();
        PreSettlementAccountActivity pre = open(PreSettlementAccountActivity.class, toPre);
        // Reopened with an account on file, the screen shows the change-binding entry instead.
        assertTrue(idleUntil(() -> pre.findViewById(R.id.settlement_change_binding_wechat).getVisibility() == View.VISIBLE, 5000));
        click(pre, R.id.use_wechat_btn);
        Intent toSettle = next(pre);
        // The open amount is the total minus the settled bill: 44.70 − 4.90 = 39.8.
        SettlementAccountActivity s = loaded(open(toSettle), R.id.settlement_price, "¥39.8");
        assertEquals("wx_zhouming", text(s, R.id.wechat_account_name));
        click(s, R.id.settlement_conform);
        toast("申请结算成功");
        // The request creates bill cycle 2 after the seeded cycle 1, with balancePrice 39.8, and
        // marks income 3 with status 1.
        JsonObject bill = backend.store.find("settlements", "cycleNum", 2);
        assertEquals(39.8, bill.get("balancePrice").getAsDouble(), 0.001);
        assertEquals(1, backend.store.find("incomes", "id", 3).get("status").getAsInt());
        // A second request with the same intent finds nothing left and gets the no-income toast.
        click(open(toSettle), R.id.settlement_conform);
        toast("暂无可结算的收益");
    }
}
