/*
 * Runs Robolectric tests that drive the account screens by typing into fields and tapping views.
 * They check the toast shown, the next activity started, the stored preferences, and the records
 * in the Backend store. setUp reloads the store before each test, so changes one test makes to
 * users, bindings, sessions or subjects do not leak into the next, and tearDown closes the opened
 * screens. The helpers read SMS codes back from the store, and loginCall goes straight to the
 * login API to confirm what a screen left on the server.
 */
package com.talrivel.leyikao;

import static com.talrivel.leyikao.TestSupport.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.support.v7.widget.RecyclerView;
import android.view.*;
import android.widget.*;

import com.google.gson.JsonObject;
import com.talrivel.leyikao.activity.*;
import com.talrivel.leyikao.entity.PublicEntity;
import com.talrivel.leyikao.util.Constant;
import com.talrivel.leyikao.util.PreferencesUtils;
import com.talrivel.leyikao.util.RetrofitUtil;

import org.greenrobot.eventbus.EventBus;
import org.junit.*;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.*;

import backend.Backend;

/** Account jobs A03-A09 and B07 through the app's screens, against the backend stand-in. */
@RunWith(RobolectricTestRunner.class)
public class AccountTest {
    private Backend backend;

    @Before
    public void setUp() {
        // Each test mutates store collections, so reloading restores the seeded data every time.
        backend = TestSupport.backend();
        backend.store.reload();
    }

    @After
    public void tearDown() {
        closeAll();
    }

    /** Taps a get-code button, waits for the server's answer and returns the code it kept. */
    static String sendCode(Backend b, Activity a, int id, String target) {
        // Waits for the sent-code toast naming the target before reading the store, so the code is
        // already recorded.
        click(a, id);
        toast("验证码已发送至" + target);
        return code(b, target);
    }

    static String code(Backend b, String target) {
        // Takes the last record for the target, so after repeated sends the newest code is
        // returned; with none, the assertion fails.
        List<JsonObject> codes = b.store.findAll("smsCodes", "target", target);
        assertFalse("no code for " + target, codes.isEmpty());
        return codes.get(codes.size() - 1).get("code").getAsString();
    }

    static int prefInt(String key) {
        return PreferencesUtils.getInt(RuntimeEnvironment.getApplication(), key);
    }

    static PublicEntity loginCall(String account, String pwd) {
        // Skips the UI; blockingFirst waits for the first response of the call.
        return RetrofitUtil.getDemoApi().gotoLogin("k", "", "", account, pwd, null).blockingFirst();
    }

    @Test
    public void a03_loginWithAccountAndPassword() {
        LoginActivity a = open(LoginActivity.class, null);
        // Empty fields are rejected with a toast before any request is made.
        click(a, R.id.login_tv);
        toast("账号或密码不能为空");
        type(a, R.id.login_account_edt, TestSupport.USER);
        type(a, R.id.login_pwd_edt, "bad");
        click(a, R.id.login_tv);
        toast("登录失败:密码错误");
        // Removes the active network through the Robolectric shadow to reach the no-network toast,
        // then puts back the saved one for the real login.
        ConnectivityManager cm = (ConnectivityManager) a.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo online = cm.getActiveNetworkInfo();
        shadowOf(cm).setActiveNetworkInfo(null);
        click(a, R.id.login_tv);
        toast("无网络连接!请检查网络!");
        shadowOf(cm).setActiveNetworkInfo(online);
        type(a, R.id.login_pwd_edt, TestSupport.PASSWORD);
        click(a, R.id.login_tv);
        assertEquals(MainActivity.class.getName(), started(a));
        // The seeded USER account has id 1.
        assertEquals(1, prefInt(Constant.USERIDKEY));
        String token = PreferencesUtils.getString(a, Constant.USER_LOGIN_TOKEN);
        // The stored login token must name a session that exists on the server.
        assertNotNull(backend.store.find("sessions", "sessionId", token));
    }

    @Test
    public void a04_thirdPartyLogin() {
        LoginActivity b = open(LoginActivity.class, null);
        click(b, R.id.login_wechat_tv);   // WeChat is unknown: bind a phone first
        Intent bind = next(b);
        assertEquals(LoginBindingPhoneActivity.class.getName(), bind.getComponent().getClassName());
        assertEquals("firstLogin", bind.getStringExtra("firstLogin"));
        assertEquals("WEIXIN", bind.getStringExtra("thirdType"));
        // once bound elsewhere, the ThirdLoginEvent makes the login screen try again
        JsonObject binding = new JsonObject();
        binding.addProperty("userId", 2);
        binding.addProperty("appType", "WEIXIN");
        binding.addProperty("appId", "wechat_unionid");
        backend.store.list("appBindings").add(binding);
        EventBus.getDefault().post(new com.talrivel.leyikao.entity.ThirdLoginEvent("firstLogin"));
        assertEquals(MainActivity.class.getName(), started(b));
        assertEquals(2, prefInt(Constant.USERIDKEY));
        LoginActivity a = open(LoginActivity.class, null);
        click(a, R.id.login_qq_tv);   // QQ is bound to user 1 in the seed: straight in
        assertEquals(MainActivity.class.getName(), started(a));
        assertEquals(1, prefInt(Constant.USERIDKEY));
    }

    /** WeChat first login up to the phone binding screen, with the number typed and its code sent. */
    private Activity[] wechatToPhone(String phone) {
        LoginActivity login = open(LoginActivity.class, null);
        click(login, R.id.login_wechat_tv);
        Activity bind = open(next(login));
        type(bind, R.id.change_phoneNum_edt, phone);
        type(bind, R.id.change_phone_verification_edt, sendCode(backend, bind, R.id.change_phoneNum_getVerfication, phone));
        return new Activity[]{login, bind};
    }

    @Test
    public void a05_firstLoginBindsPhone() {
        Activity[] s = wechatToPhone(TestSupport.USER);   // the phone of user 1
        // Overwrites the correct code that the helper typed, to get the wrong-code toast first.
        type(s[1], R.id.change_phone_verification_edt, "000000x");
        click(s[1], R.id.change_userInfo_btn);
        toast("验证码错误");
        // Reads the stored code again because the field was overwritten.
        type(s[1], R.id.change_phone_verification_edt, code(backend, TestSupport.USER));
        click(s[1], R.id.change_userInfo_btn);
        // bound to user 1; the login screen retries and logs in
        assertEquals(MainActivity.class.getName(), started(s[0]));
        assertEquals(1, prefInt(Constant.USERIDKEY));
        // The user id is stored as a number; getAsString turns 1 into "1".
        assertEquals("1", backend.store.find("appBindings", "appId", "wechat_unionid").get("userId").getAsString());
        assertTrue(s[1].isFinishing());
    }

    @Test
    public void a06_setPasswordAfterThirdPartyLogin() {
        Activity[] s = wechatToPhone("13911110000");   // a new number: a new account
        // The helper has already typed a valid code, so this tap goes through.
        click(s[1], R.id.change_userInfo_btn);
        Intent next = next(s[1]);
        assertEquals(LoginSetPwdActivity.class.getName(), next.getComponent().getClassName());
        LoginSetPwdActivity pwd = open(next);
        // Checks run in this order: empty password, empty confirmation, then mismatch.
        click(pwd, R.id.change_userInfo_btn);
        toast("请输入密码");
        type(pwd, R.id.change_phoneNum_edt, "abc123");
        click(pwd, R.id.change_userInfo_btn);
        toast("请确认密码");
        type(pwd, R.id.change_phone_verification_edt, "abc124");
        click(pwd, R.id.change_userInfo_btn);
        toast("两次输入密码不一致");
        type(pwd, R.id.change_phone_verification_edt, "abc123");
        click(pwd, R.id.change_userInfo_btn);
        assertEquals(MainActivity.class.getName(), started(pwd));
        JsonObject u = backend.store.find("users", "mobile", "13911110000");
        assertEquals("abc123", u.get("password").getAsString());
        // A new account created through WeChat gets this default nickname.
        assertEquals("Wechat用户", u.get("nickname").getAsString());
        assertTrue(loginCall("13911110000", "abc123").isSuccess());
    }

    @Test
    public void a07_chooseSubjectAfterFirstLogin() {
        // Flags user 2 so that login leads to the subject screen instead of the main screen.
        backend.store.find("users", "id", 2).addProperty("needSubject", true);
        LoginActivity login = open(LoginActivity.class, null);
        type(login, R.id.login_account_edt, "13800000002");
        type(login, R.id.login_pwd_edt, "654321");
        click(login, R.id.login_tv);
        Intent next = next(login);
        assertEquals(SubjectSelectActivity.class.getName(), next.getComponent().getClassName());
        SubjectSelectActivity a = open(next);
        RecyclerView rv = a.findViewById(R.id.subject_select_recycler);
        // Waits until the two top-level rows have loaded.
        assertTrue(idleUntil(() -> rv.getAdapter().getItemCount() == 2, 5000));
        click(a, R.id.subject_select_save);
        toast("请选择专业");
        clickRow(rv, 1);   // 建造师考试 opens
        clickRow(rv, 3);   // 二级建造师: a major without subjects
        assertTrue(TestSupport.shows(a, "二级建造师"));
        click(a, R.id.subject_select_save);
        assertEquals(MainActivity.class.getName(), started(a));
        assertEquals(2, prefInt(Constant.USERIDKEY));
        JsonObject us = backend.store.find("userSubjects", "userId", 2);
        // Only the chosen major's id, 22, is saved.
        assertEquals("22", us.get("childIds").getAsString());
        // After choosing, login no longer returns a status, so there is no redirect to subjects.
        assertTrue(loginCall("13800000002", "654321").getStatus() == null);
    }

    @Test
    public void a08_register() throws Exception {
        RegisterAccountActivity a = open(RegisterAccountActivity.class, null);
        click(a, R.id.register_success_tv);
        toast("请输入手机号");
        type(a, R.id.register_account_edt, TestSupport.USER);
        // A number that is already registered is rejected when the code is requested.
        click(a, R.id.register_getVerfication);
        toast("该手机号已注册");
        String phone = "13922223333";
        type(a, R.id.register_account_edt, phone);
        type(a, R.id.register_verification_edt, sendCode(backend, a, R.id.register_getVerfication, phone));
        type(a, R.id.register_pwd_edt, "pw2024");
        clickLater(a, R.id.register_success_tv);
        toast("请阅读并同意用户协议");
        ((CheckBox) a.findViewById(R.id.register_yes_ckb)).setChecked(true);
        clickLater(a, R.id.register_success_tv);
        assertEquals(SubjectSelectActivity.class.getName(), started(a));
        JsonObject u = backend.store.find("users", "mobile", phone);
        assertEquals("pw2024", u.get("password").getAsString());
        assertNotNull(backend.store.find("sessions", "sessionId", PreferencesUtils.getString(a, Constant.SESSIONID)));
        PublicEntity e = loginCall(phone, "pw2024");
        assertTrue(e.isSuccess());
        // A freshly registered account still logs in with status SUBJECT, since no subject has
        // been chosen.
        assertEquals("SUBJECT", e.getStatus());
    }

    @Test
    public void a09_resetForgottenPassword() {
        LoginActivity login = open(LoginActivity.class, null);
        click(login, R.id.login_forget_pwd_tv);
        ForgetPwdActivity a = open(next(login));
        type(a, R.id.forget_phone_edt, TestSupport.USER);
        String code = sendCode(backend, a, R.id.forget_get_code, TestSupport.USER);
        // A one-character code is wrong and keeps the first step showing.
        type(a, R.id.forget_code_edt, "1");
        click(a, R.id.forget_next);
        toast("验证码错误");
        type(a, R.id.forget_code_edt, code);
        click(a, R.id.forget_next);
        // A correct code reveals the second step with the submit button.
        assertTrue(idleUntil(() -> a.findViewById(R.id.forget_submit).isShown(), 5000));
        type(a, R.id.forget_new_pwd_edt, "newpw1");
        type(a, R.id.forget_confirm_pwd_edt, "newpw2");
        click(a, R.id.forget_submit);
        toast("两次输入密码不一致");
        type(a, R.id.forget_confirm_pwd_edt, "newpw1");
        click(a, R.id.forget_submit);
        assertTrue(idleUntil(() -> a.findViewById(R.id.forget_to_login).isShown(), 5000));
        // The new password works and the old one is now refused.
        assertTrue(loginCall(TestSupport.USER, "newpw1").isSuccess());
        assertEquals("密码错误", loginCall(TestSupport.USER, TestSupport.PASSWORD).getMessage());
        // Back on the finished screen closes it.
        a.onBackPressed();
        assertTrue(a.isFinishing());
    }

    @Test
    public void a12_anEndedSessionAsksToLogInAgain() {
        TestSupport.login();
        MainActivity main = open(MainActivity.class, null);
        // Opens the fifth tab and waits for the user's name to load, proving the session works.
        click(main, R.id.main_five_lin);
        assertTrue(idleUntil(() -> TestSupport.shows(main, "学员小林"), 5000));
        // the same account logs in on another phone: this phone's session ends
        assertTrue(RetrofitUtil.getDemoApi().gotoLogin(com.talrivel.leyikao.constant.Address.AUTHORIZATION_CODE, "", "", USER, PASSWORD, null).blockingFirst().isSuccess());
        // Leaving the tab and coming back makes a new request with the now-ended session.
        click(main, R.id.main_one_lin);
        click(main, R.id.main_five_lin);
        assertTrue(idleUntil(() -> org.robolectric.shadows.ShadowDialog.getLatestDialog() != null, 5000));
        android.support.v7.app.AlertDialog dialog = (android.support.v7.app.AlertDialog) org.robolectric.shadows.ShadowDialog.getLatestDialog();
        assertTrue(texts(dialog.getWindow().getDecorView()).contains("登录已失效,请重新登录"));
        dialog.getButton(android.content.DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        // Confirming the dialog resets the stored user id to the default, and the login screen is
        // started next.
        assertEquals(Constant.USERDEFAULTID, prefInt(Constant.USERIDKEY));
        LoginActivity login = open(next(main));
        type(login, R.id.login_account_edt, USER);
        type(login, R.id.login_pwd_edt, PASSWORD);
        click(login, R.id.login_tv);
        assertEquals(MainActivity.class.getName(), started(login));
    }

    @Test
    public void b07_studySubjects() {
        TestSupport.login();
        LearningActivity a = open(LearningActivity.class, null);
        RecyclerView mine = a.findViewById(R.id.learning_my_subjects), attach = a.findViewById(R.id.learning_attach_subjects);
        assertTrue(idleUntil(() -> rowOf(attach, "一级建造师") >= 0, 5000));
        // The current subject sits first in the learner's list.
        assertEquals(0, rowOf(mine, "初级会计职称"));
        clickRow(attach, rowOf(attach, "一级建造师"));
        toast("添加成功");
        assertTrue(idleUntil(() -> rowOf(mine, "一级建造师") >= 0, 5000));
        // The added major's id, 21, is now in learningIds.
        assertTrue(backend.store.find("userSubjects", "userId", 1).getAsJsonArray("learningIds").toString().contains("21"));
        // 添加 on a subject row under a major adds that subject; the row then shows it added
        org.robolectric.shadows.ShadowToast.reset();
        rowView(a, R.id.learning_attach_subjects, "财务管理").findViewById(R.id.add_child_subject).performClick();
        toast("添加成功");
        assertTrue(idleUntil(() -> texts(rowView(a, R.id.learning_attach_subjects, "财务管理")).contains("已添加"), 5000));
        assertTrue(backend.store.find("userSubjects", "userId", 1).getAsJsonArray("learningIds").toString().contains("122"));
        // 更多科目: another subject of the tree becomes the current one
        SubjectChangeActivity c = TestSupport.open(ctx -> SubjectChangeActivity.start(ctx, "1,11,111", "111", "初级会计实务"));
        assertEquals("当前科目:初级会计实务", text(c, R.id.subject_select_title));
        RecyclerView rv = c.findViewById(R.id.subject_select_recycler);
        assertTrue(idleUntil(() -> rv.getAdapter().getItemCount() == 2, 5000));
        clickRow(rv, 0);   // 会计考试
        clickRow(rv, 1);   // 初级会计职称
        clickRow(rv, rowOf(rv, "经济法基础"));
        click(c, R.id.subject_select_save);
        toast("保存成功");
        // The picked subject's id, 112, replaces the current one in threeIds.
        assertEquals("112", backend.store.find("userSubjects", "userId", 1).get("threeIds").getAsString());
    }
}
