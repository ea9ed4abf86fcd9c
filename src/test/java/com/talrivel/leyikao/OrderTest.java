/*
 * Drives the ordering, payment, wallet, coupon and membership screens under Robolectric against an
 * in-process backend, then checks both what the screens show and what the backend store recorded.
 * Each test logs in, opens an activity with the extras its caller would send, and waits for
 * asynchronous loading with idleUntil. It then taps views and reads orders, balances, coupons and
 * course records back from backend.store. setUp reloads the store before every test, so each one
 * starts from the same seed data, such as the 300 balance of user 1 that o01 asserts. WeChat and
 * Alipay orders are completed by calling OrderApi.markPaid on the store directly.
 */
package com.talrivel.leyikao;

import static com.talrivel.leyikao.TestSupport.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.widget.EditText;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.talrivel.leyikao.activity.ActivationCourseActivity;
import com.talrivel.leyikao.activity.CouponActivity;
import com.talrivel.leyikao.activity.CourseDetailActivity;
import com.talrivel.leyikao.activity.MyAccountActivity;
import com.talrivel.leyikao.activity.MyMemberActivity;
import com.talrivel.leyikao.activity.MyOrderActivity;
import com.talrivel.leyikao.activity.OpenMemberActivity;
import com.talrivel.leyikao.activity.SubmitOrderActivity;
import com.talrivel.leyikao.util.BundleFactory;
import com.talrivel.leyikao.util.Constant;
import com.talrivel.leyikao.util.RetrofitUtil;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.time.LocalDate;

import backend.Backend;
import backend.CourseApi;
import backend.OrderApi;

/** Enrol, buy and pay, orders, package activation, wallet, coupons, gift cards, membership (D04-D07, D13, O01-O05). */
@RunWith(RobolectricTestRunner.class)
public class OrderTest {
    /**
     * Backend whose store every assertion reads; setUp assigns it again before each test.
     */
    private Backend backend;

    @Before
    public void setUp() {
        // Reloading restores the seed data, so a balance lowered by one test (300 to 121 in d05)
        // does not carry into the next.
        backend = TestSupport.backend();
        backend.store.reload();
    }

    @After
    public void tearDown() {
        // JUnit runs @After even when the test fails, so the shared cleanup always happens before
        // the next test.
        closeAll();
    }

    /**
     * Explicit intent on the Robolectric application context, used wherever a screen is opened
     * with extras.
     */
    private static Intent intent(Class<?> cls) {
        return new Intent(RuntimeEnvironment.getApplication(), cls);
    }

    /** SubmitOrderActivity for a course, as the course page opens it. */
    private static SubmitOrderActivity buy(int courseId) {
        // ORDER_TYPE_KEY set to ORDER_COURSE together with the course id makes the screen load a
        // course order, not a membership or recharge.
        SubmitOrderActivity a = open(SubmitOrderActivity.class, intent(SubmitOrderActivity.class).putExtras(BundleFactory.builder()
                .putData(Constant.COURSEID, courseId).putData(Constant.ORDER_TYPE_KEY, Constant.ORDER_COURSE).end()));
        // The third price field stays empty until the order details arrive, so waiting for text
        // there means loading has finished; the assertion fails if it never fills within the
        // limit.
        assertTrue(idleUntil(() -> !text(a, R.id.commodity_price_3).isEmpty(), 5000));
        return a;
    }

    /**
     * Returns the first of the user's orders whose numeric field equals id, or null if none does;
     * orders without that field are skipped so get is never called on a missing key.
     */
    private JsonObject order(String userId, String field, int id) {
        for (JsonObject o : backend.store.findAll("orders", "userId", userId)) {
            if (o.has(field) && o.get(field).getAsInt() == id) return o;
        }
        return null;
    }

    private double balance(int userId) {
        return backend.store.find("balances", "userId", userId).get("balance").getAsDouble();
    }

    /**
     * The go_play label is what the detail page shows for the course's state, so waiting for it
     * both confirms loading and checks that state.
     */
    private static CourseDetailActivity course(int courseId, String label) {
        CourseDetailActivity a = open(CourseDetailActivity.class, intent(CourseDetailActivity.class)
                .putExtra(Constant.COURSEID, courseId).putExtra(Constant.COURSE_TYPE_KEY, Constant.VIDEO));
        assertTrue(idleUntil(() -> label.equals(text(a, R.id.go_play)), 5000));
        return a;
    }

    @Test
    public void d04_enrolFreeCourseAndMemberCourse() {
        TestSupport.login();
        click(course(1, "免费报名"), R.id.go_play);
        toast("报名成功，快去加入班级吧");
        // The free course gains a buy record as soon as enrolment succeeds.
        assertNotNull(CourseApi.buyRecord(backend.store, "1", 1));
        CourseDetailActivity member = course(3, "会员课程，开通学习");
        click(member, R.id.go_play);
        // A member course only forwards to OpenMemberActivity, and the null record below shows
        // nothing was enrolled.
        assertEquals(OpenMemberActivity.class.getName(), started(member));
        assertNull(CourseApi.buyRecord(backend.store, "1", 3));
    }

    @Test
    public void d05_buyCourseWithCouponFromTheBalance() {
        TestSupport.login();
        SubmitOrderActivity a = buy(2);
        assertEquals("经济法基础冲刺班", text(a, R.id.commodity_name));
        // The seed data gives user 1 exactly one coupon usable for course 2.
        assertEquals("1张可用", text(a, R.id.has_coupon));
        // a first 立即支付 by WeChat leaves an order unpaid; the coupon chosen after it applies to what is paid
        click(a, R.id.pay_wechat_btn);
        click(a, R.id.pay_now_btn);
        toast("订单未支付,可在我的订单中继续支付");
        // Robolectric does not deliver activity results by itself, so the coupon screen's result
        // is handed back to the order screen with receiveResult.
        click(a, R.id.pay_coupon_btn);
        Intent toCoupons = next(a);
        Activity coupons = open(toCoupons);
        clickRow(coupons.findViewById(R.id.mycoupon_recycler), 0);
        shadowOf(a).receiveResult(toCoupons, shadowOf(coupons).getResultCode(), shadowOf(coupons).getResultIntent());
        // 179.0 is the price after the chosen coupon, and it is the amount later taken from the
        // balance.
        assertTrue(idleUntil(() -> "179.0".equals(text(a, R.id.commodity_price_3)), 5000));
        click(a, R.id.pay_account_btn);
        click(a, R.id.pay_now_btn);
        toast("支付成功");
        java.util.List<JsonObject> made = backend.store.findAll("orders", "courseId", 2);
        // The newest order for course 2 is the one just paid; the WeChat attempt above left an
        // earlier unpaid one.
        JsonObject o = made.get(made.size() - 1);
        assertEquals("SUCCESS", o.get("status").getAsString());
        assertEquals(179.0, o.get("realPrice").getAsDouble(), 0.001);
        // 300 seed balance minus 179 paid = 121.
        assertEquals(121.0, balance(1), 0.001);
        // Status 2 on the used coupon CP20NEW shows the coupon was spent.
        assertEquals(2, backend.store.find("userCoupons", "code", "CP20NEW").get("status").getAsInt());
        assertNotNull(CourseApi.buyRecord(backend.store, "1", 2));
    }

    /** Alipay and WeChat have no payment service here: the order stays unpaid and the course locked. */
    @Test
    public void d05_thirdPartyPaymentLeavesTheOrderUnpaid() {
        TestSupport.login();
        SubmitOrderActivity a = buy(7);
        click(a, R.id.pay_wechat_btn);
        click(a, R.id.pay_now_btn);
        toast("订单未支付,可在我的订单中继续支付");
        JsonObject o = order("1", "courseId", 7);
        assertEquals("INIT", o.get("status").getAsString());
        assertNull(CourseApi.buyRecord(backend.store, "1", 7));
        // Marking the order paid by WeChat in the store is what unlocks course 7.
        OrderApi.markPaid(backend.store, o, "WEIXIN");
        assertNotNull(CourseApi.buyRecord(backend.store, "1", 7));
        // With the balance cut to 10, an account payment for course 9 is refused with the recharge
        // toast.
        backend.store.find("balances", "userId", 1).addProperty("balance", 10);
        SubmitOrderActivity poor = buy(9);
        click(poor, R.id.pay_account_btn);
        click(poor, R.id.pay_now_btn);
        toast("账户余额不足,请先充值");
    }

    @Test
    public void d06_payAnUnpaidOrderAgain() {
        TestSupport.login();
        MyOrderActivity orders = open(MyOrderActivity.class, null);
        RecyclerView rv = filledList(orders, R.id.my_order_recyclerView);
        // An order that contains a book cannot be paid in the app and only shows a toast.
        clickRow(rv, rowOf(rv, "二级建造师实务精讲\n二级建造师实务教材"));
        toast("订单中包含图书商品，请前往PC官网查看");
        clickRow(rv, rowOf(rv, "2022年初级会计实务真题(完整版)"));
        SubmitOrderActivity again = open(next(orders));
        // The reopened unpaid order costs 30.0; paying it from the balance leaves 300 − 30 = 270.
        assertTrue(idleUntil(() -> "30.0".equals(text(again, R.id.commodity_price_3)), 5000));
        click(again, R.id.pay_account_btn);
        click(again, R.id.pay_now_btn);
        toast("支付成功");
        // Order 4 is the order behind the row tapped above.
        assertTrue(backend.store.find("orders", "id", 4).get("paid").getAsBoolean());
        assertEquals(270.0, balance(1), 0.001);
    }

    @Test
    public void d07_activateTheCoursesOfABoughtPackage() {
        TestSupport.login("13800000303", "123456");
        // ORDER_NUM 3 and course 4 identify the bought package whose courses are listed for
        // activation.
        ActivationCourseActivity a = open(ActivationCourseActivity.class, intent(ActivationCourseActivity.class)
                .putExtra(Constant.ORDER_NUM, 3).putExtra(Constant.COURSE_NAME, "初级会计全科套餐").putExtra(Constant.COURSEID, 4));
        RecyclerView rv = filledList(a, R.id.activation_recyclerView);
        click(a, R.id.activation_btn);
        // Activation with no course selected is refused before any request.
        toast("请选择要激活的课程");
        // Selecting rows 0 and 1 activates courses 1 and 2, which gain buy records for user 303,
        // and marks userCourses entry 3 with status 1.
        clickRow(rv, 0);
        clickRow(rv, 1);
        click(a, R.id.activation_btn);
        toast("激活成功");
        assertEquals(1, backend.store.find("userCourses", "id", 3).get("status").getAsInt());
        assertNotNull(CourseApi.buyRecord(backend.store, "303", 1));
        assertNotNull(CourseApi.buyRecord(backend.store, "303", 2));
    }

    @Test
    public void d13_openAMembership() {
        TestSupport.login();
        OpenMemberActivity a = open(OpenMemberActivity.class, null);
        RecyclerView rv = filledList(a, R.id.member_list_recyclerView);
        click(a, R.id.open_now);
        toast("请选择要开通的会员");
        clickRow(rv, 0);
        click(a, R.id.open_now);
        SubmitOrderActivity pay = open(next(a));
        assertTrue(idleUntil(() -> "月度会员".equals(text(pay, R.id.commodity_name)), 5000));
        click(pay, R.id.pay_account_btn);
        click(pay, R.id.pay_now_btn);
        toast("支付成功");
        // A monthly membership ends 30 days after today, compared as yyyy-MM-dd text from
        // LocalDate.toString.
        assertEquals(LocalDate.now().plusDays(30).toString(), backend.store.find("userMembers", "userId", 1).get("endTime").getAsString());
        // With the membership active, the member course that forwarded elsewhere in d04 now enrols
        // directly.
        click(course(3, "会员课程，开通学习"), R.id.go_play);
        toast("报名成功，快去加入班级吧");
    }

    @Test
    public void o01_balanceAndItsHistory() {
        TestSupport.login();
        MyAccountActivity a = open(MyAccountActivity.class, null);
        RecyclerView rv = filledList(a, R.id.my_account_recyclerView);
        assertEquals("300.0", text(a, R.id.my_banlance));
        assertTrue(rowOf(rv, "账户充值") >= 0);
    }

    /** Recharge: amount popup, order, confirm; no payment service pays it, so the balance stays. */
    @Test
    public void o02_rechargeTheBalance() {
        TestSupport.login();
        MyAccountActivity account = open(MyAccountActivity.class, null);
        click(account, R.id.recharge);
        // The amount picker is a PopupWindow, not an activity, so the test reaches it through the
        // application shadow and taps the 100 option.
        shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.recharge_100).performClick();
        Activity recharge = open(next(account));
        assertTrue(idleUntil(() -> "100.0".equals(text(recharge, R.id.commodity_price)), 5000));
        click(recharge, R.id.pay_now_btn);
        Activity sure = open(next(recharge));
        // Alipay is the pay type the confirmation screen shows for this recharge.
        assertEquals("支付宝支付", text(sure, R.id.sure_order_pay_type));
        click(sure, R.id.sure_pay_btn);
        toast("订单未支付,可在我的订单中继续支付");
        assertEquals("未支付", text(sure, R.id.sure_order_status));
        // The order is looked up by the order number the confirmation screen shows.
        JsonObject o = backend.store.find("orders", "orderNo", text(sure, R.id.sure_order_no));
        assertEquals("INIT", o.get("status").getAsString());
        assertEquals(300.0, balance(1), 0.001);
        OrderApi.markPaid(backend.store, o, "ALIPAY");
        // Paying the recharge order adds its amount: 300 + 100 = 400.
        assertEquals(400.0, balance(1), 0.001);
    }

    @Test
    public void o03o04_couponsAndGiftCards() {
        TestSupport.login();
        CouponActivity a = open(CouponActivity.class, null);
        // CouponActivity hosts two fragments, coupons first and gift cards second; both must exist
        // before they are taken by index.
        assertTrue(idleUntil(() -> a.getSupportFragmentManager().getFragments().size() == 2, 5000));
        Fragment coupons = a.getSupportFragmentManager().getFragments().get(0);
        RecyclerView rv = coupons.getView().findViewById(R.id.coupon_recyclerView);
        // The seed data lists 2 coupons and 3 gift cards for user 1.
        assertTrue(idleUntil(() -> rv.getAdapter().getItemCount() == 2, 5000));
        Fragment cards = a.getSupportFragmentManager().getFragments().get(1);
        RecyclerView cardList = cards.getView().findViewById(R.id.gift_recyclerView);
        assertTrue(idleUntil(() -> cardList.getAdapter().getItemCount() == 3, 5000));
        activate(cardList, "GC10086", "0000");
        toast("卡号或密码错误");
        activate(cardList, "GC10086", "8866");
        toast("激活成功");
        // The correct password credits the card: 300 + 100 = 400, and card 1's useType becomes 2.
        assertEquals(400.0, balance(1), 0.001);
        assertEquals(2, backend.store.find("giftCards", "id", 1).get("useType").getAsInt());

        // A course card with a single course shows it; its other two course lines stay empty.
        backend.store.add("giftCards", new Gson().fromJson("{userId:1,cardType:2,code:GC20002,codePwd:'7788',useType:1,courseIds:[1]}", JsonObject.class));
        CouponActivity again = open(CouponActivity.class, null);
        assertTrue(idleUntil(() -> again.getSupportFragmentManager().getFragments().size() == 2, 5000));
        RecyclerView againCards = again.getSupportFragmentManager().getFragments().get(1).getView().findViewById(R.id.gift_recyclerView);
        assertTrue(idleUntil(() -> rowOf(againCards, "初级会计实务精讲(免费)") >= 0, 5000));
    }

    /** Taps the first card's activation button (card GC10086) and enters code and password. */
    private static void activate(RecyclerView cards, String code, String pwd) {
        // Taps the activation button in the row that shows 立即激活.
        cards.findViewHolderForAdapterPosition(rowOf(cards, "立即激活")).itemView.findViewById(R.id.gift_activation_btn).performClick();
        // The activation form is the latest AlertDialog; its two text fields take the card code
        // and the password.
        AlertDialog d = (AlertDialog) ShadowDialog.getLatestDialog();
        ((EditText) d.findViewById(R.id.gift_code_edt)).setText(code);
        ((EditText) d.findViewById(R.id.gift_pwd_edt)).setText(pwd);
        d.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Idling lets the backend reply and its toast arrive before the caller checks them.
        TestSupport.idle();
    }

    @Test
    public void o05_myMembershipAndItsRecords() {
        TestSupport.login();
        MyMemberActivity none = open(MyMemberActivity.class, null);
        assertTrue(idleUntil(() -> "您还不是会员".equals(text(none, R.id.my_member_state)), 5000));
        // blockingFirst waits for the demo API's single response, so the membership order exists
        // in the store before markPaid pays it without going through the UI.
        String orderNo = RetrofitUtil.getDemoApi().createAppOrder("k", "", "", "1", "MEMBER", "2-MEMBER-1", null, null)
                .blockingFirst().getEntity().getOrderNo();
        OrderApi.markPaid(backend.store, backend.store.find("orders", "orderNo", orderNo), "ALIPAY");
        MyMemberActivity a = open(MyMemberActivity.class, intent(MyMemberActivity.class).putExtra(Constant.USER_NAME_KEY, "学员小林"));
        assertTrue(idleUntil(() -> text(a, R.id.my_member_state).startsWith("年度会员 有效期至"), 5000));
        // With a membership active, the open button reads 续费会员 instead of offering a first
        // purchase.
        assertEquals("续费会员", text(a, R.id.my_member_open));
        assertTrue(rowOf(filledList(a, R.id.my_member_record_recyclerView), "年度会员") >= 0);
    }
}
