/*
 * Robolectric tests for the me tab and the screens it leads to: profile editing, password, phone
 * and email changes, third-party bindings, logout, account cancellation, settings, the update
 * download, feedback and messages. Each test logs in or stays a guest through TestSupport and then
 * drives the screens. It checks toasts, popups, started activities and the records the in-process
 * backend store holds afterwards. Validation steps are tested in the order the screens check them,
 * each failing input followed by the next one. meTab, sendCode and loginCall come from the
 * statically imported AccountTest and TestSupport helpers.
 */
package com.talrivel.leyikao;

import static com.talrivel.leyikao.AccountTest.*;
import static com.talrivel.leyikao.TestSupport.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.google.gson.JsonObject;
import com.talrivel.leyikao.activity.*;
import com.talrivel.leyikao.service.UpdateService;
import com.talrivel.leyikao.util.Constant;
import com.talrivel.leyikao.util.PreferencesUtils;

import org.junit.*;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.nio.file.Files;

import backend.Backend;

/** Me tab, personal centre, settings, messages, feedback, version (B01-B06, A10, A11, P01-P04). */
@RunWith(RobolectricTestRunner.class)
public class MeTest {
    /**
     * Backend for the current test; its store is both seeded and inspected by the tests.
     */
    private Backend backend;

    @Before
    public void setUp() {
        backend = TestSupport.backend();
        // Reloading the store gives every test the same seed users, messages, versions and
        // bindings, whatever earlier tests changed.
        backend.store.reload();
    }

    @After
    public void tearDown() {
        closeAll();
    }

    /** Taps the confirm button of the popup on show. */
    private static void popupOk(int id) {
        // Clicks the view with this id in the popup currently shown, then idles so the request and
        // screen update it causes finish before the next check.
        popup().findViewById(id).performClick();
        TestSupport.idle();
    }

    private static <A extends Activity> A openFor(Class<A> cls, String key, String value) {
        // Opens cls with a single string extra under key.
        return open(cls, new Intent(RuntimeEnvironment.getApplication(), cls).putExtra(key, value));
    }

    @Test
    public void b01_profileHeaderAndMenu() throws Exception {
        FragmentActivity guest = meTab("未登录");
        assertEquals("立即登录,发现更多", text(guest, R.id.me_sign_text));
        clickLater(guest, R.id.me_my_course);
        assertEquals(LoginActivity.class.getName(), started(guest));
        TestSupport.login();
        // With agentSwitch set to OFF in the store, the promotion entry shows a not-available
        // popup instead of opening a screen.
        backend.store.find("config", "key", "agentSwitch").addProperty("value", "OFF");
        FragmentActivity me = meTab("学员小林");
        assertEquals("每天进步一点点", text(me, R.id.me_sign_text));
        clickLater(me, R.id.me_my_msg);
        assertEquals(MyMsgActivity.class.getName(), started(me));
        clickLater(me, R.id.me_my_popularize);
        assertTrue(TestSupport.texts(popup()).contains("推广功能暂未开放,敬请期待"));
    }

    @Test
    public void b02_editProfile() throws Exception {
        TestSupport.login();
        FragmentActivity me = meTab("学员小林");
        clickLater(me, R.id.me_personal_center);
        Intent toCentre = next(me);
        PersonalCenterActivity a = open(toCentre);
        assertEquals("林晓", text(a, R.id.personal_user_realName));
        click(a, R.id.personal_sex_layout);
        popupOk(R.id.change_sex_girl);
        assertTrue(idleUntil(() -> "女".equals(text(a, R.id.personal_user_sex)), 5000));
        // Picking the female option saves sex as 2 on user 1 in the store.
        assertEquals(2, backend.store.find("users", "id", 1).get("sex").getAsInt());
        click(a, R.id.personal_nickNameLayout);
        Intent toChange = next(a);
        ChangeUserInfoActivity c = open(toChange);
        // An empty nickname is refused with a toast before any save is made.
        type(c, R.id.change_nickName, "");
        click(c, R.id.change_userInfo_btn);
        toast("昵称不能为空");
        type(c, R.id.change_nickName, "小林同学");
        click(c, R.id.change_userInfo_btn);
        toast("保存成功");
        // Robolectric does not return results between screens on its own, so the change screen's
        // result intent is handed back to the personal centre by hand.
        shadowOf(a).receiveResult(toChange, Activity.RESULT_OK, shadowOf(c).getResultIntent());
        assertEquals("小林同学", text(a, R.id.personal_user_nickname));
        // avatar: the picked image goes up as multipart and its URL is kept
        File img = File.createTempFile("avatar", ".png");
        Files.write(img.toPath(), new byte[]{1, 2, 3, 4});
        click(a, R.id.personal_change_avator);
        Intent pick = next(a);
        // The picker's result is faked with a file URI for a 4-byte temporary image.
        shadowOf(a).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(img)));
        toast("头像修改成功");
        String url = backend.store.find("users", "id", 1).get("avatar").getAsString();
        // The store's files map, keyed by the last path segment of the saved avatar URL, must hold
        // exactly the four bytes that were picked.
        assertArrayEquals(new byte[]{1, 2, 3, 4}, backend.store.files.get(url.substring(url.lastIndexOf('/') + 1)));
        // Returning OK from the personal centre makes the me tab show the new nickname.
        shadowOf(me).receiveResult(toCentre, Activity.RESULT_OK, null);
        assertTrue(idleUntil(() -> "小林同学".equals(text(me, R.id.me_nickName)), 5000));
    }

    @Test
    public void b03_changePassword() {
        TestSupport.login();
        ChangeUserInfoActivity c = openFor(ChangeUserInfoActivity.class, ChangeUserInfoActivity.CHANGE_TYPE, ChangeUserInfoActivity.TYPE_PASSWORD);
        type(c, R.id.change_old_pwd, "wrong");
        type(c, R.id.change_input_newpwd, "n1");
        type(c, R.id.change_input_newpwd_again, "n2");
        click(c, R.id.change_userInfo_btn);
        // A mismatch between the two new passwords is reported before the old password is checked.
        toast("两次输入密码不一致");
        type(c, R.id.change_input_newpwd_again, "n1");
        click(c, R.id.change_userInfo_btn);
        toast("原密码错误");
        type(c, R.id.change_old_pwd, TestSupport.PASSWORD);
        click(c, R.id.change_userInfo_btn);
        toast("密码修改成功");
        // After the change, login with the new password "n1" returns 1.
        assertEquals(1, TestSupport.login(TestSupport.USER, "n1"));
    }

    @Test
    public void b04_changePhone() {
        TestSupport.login();
        Intent i = new Intent(RuntimeEnvironment.getApplication(), BindingPersonalActivity.class)
                .putExtra(Constant.CHANGE_USERINFO_KEY, Constant.CHANGE_USERINFO_PHONENUM).putExtra(Constant.USERMOBILENUM_KEY, TestSupport.USER);
        BindingPersonalActivity a = open(BindingPersonalActivity.class, i);
        // First step: a code sent to the current number confirms it, and the title then changes to
        // the new-number step.
        type(a, R.id.change_phone_verification_edt, AccountTest.sendCode(backend, a, R.id.change_phoneNum_getVerfication, TestSupport.USER));
        click(a, R.id.change_userInfo_btn);
        assertTrue(idleUntil(() -> "绑定新手机号".equals(text(a, R.id.change_user_title_tv)), 5000));
        type(a, R.id.change_phoneNum_edt, "13955556666");
        // Second step: the new number needs its own code; the store's mobile is updated, and login
        // with the new number returns 1.
        type(a, R.id.change_phone_verification_edt, AccountTest.sendCode(backend, a, R.id.change_phoneNum_getVerfication, "13955556666"));
        click(a, R.id.change_userInfo_btn);
        toast("手机号修改成功");
        assertEquals("13955556666", backend.store.find("users", "id", 1).get("mobile").getAsString());
        assertEquals(1, TestSupport.login("13955556666", TestSupport.PASSWORD));
    }

    @Test
    public void b05_bindEmail() {
        // Uses the second seed user, whose email is then checked as user 2 in the store.
        TestSupport.login("13800000002", "654321");
        BindingPersonalActivity a = openFor(BindingPersonalActivity.class, Constant.CHANGE_USERINFO_KEY, Constant.BINDING_USERINFO_EMAIL);
        type(a, R.id.change_email_edt, "not-an-email");
        click(a, R.id.change_email_getVerfication);
        // The email format is checked when a code is requested, so no code is sent to an invalid
        // address.
        toast("邮箱格式不正确");
        type(a, R.id.change_email_edt, "two@example.com");
        type(a, R.id.change_email_verification_edt, AccountTest.sendCode(backend, a, R.id.change_email_getVerfication, "two@example.com"));
        click(a, R.id.change_userInfo_btn);
        toast("邮箱绑定成功");
        assertEquals("two@example.com", backend.store.find("users", "id", 2).get("email").getAsString());
    }

    @Test
    public void b06_bindAndUnbindPlatforms() {
        TestSupport.login();
        BindingActivity a = open(BindingActivity.class, null);
        assertTrue(idleUntil(() -> "QQ用户".equals(text(a, R.id.qq_binding)), 5000));
        // At the start QQ is bound and WeChat is not.
        assertEquals("绑定", text(a, R.id.wechat_binding));
        click(a, R.id.binding_wechat);
        popupOk(R.id.pop_ok);
        toast("绑定成功");
        assertEquals("Wechat用户", text(a, R.id.wechat_binding));
        // Binding WeChat creates an appBindings record for user "1".
        assertEquals("1", backend.store.find("appBindings", "appId", "wechat_unionid").get("userId").getAsString());
        click(a, R.id.binding_qq);
        popupOk(R.id.pop_ok);
        // Confirming an unbind with an empty password field is refused; the second attempt enters
        // the password in the popup before confirming.
        toast("请输入密码");
        click(a, R.id.binding_qq);
        ((android.widget.EditText) popup().findViewById(R.id.pop_pwd_edt)).setText(TestSupport.PASSWORD);
        popupOk(R.id.pop_ok);
        toast("解绑成功");
        assertEquals("绑定", text(a, R.id.qq_binding));
        // Unbinding removes the QQ record, so find returns null.
        assertEquals(null, backend.store.find("appBindings", "appId", "qq_unionid"));
    }

    @Test
    public void a10_logout() {
        TestSupport.login();
        // The me tab is opened before logout so that its header can be checked for the guest texts
        // after it.
        FragmentActivity me = meTab("学员小林");
        SysSettingActivity s = open(SysSettingActivity.class, null);
        click(s, R.id.sys_out_login_btn);
        popupOk(R.id.pop_ok);
        // Logout puts the default user id back in preferences and empties the login token.
        assertEquals(Constant.USERDEFAULTID, prefInt(Constant.USERIDKEY));
        assertEquals("", PreferencesUtils.getString(s, Constant.USER_LOGIN_TOKEN));
        assertEquals("未登录", text(me, R.id.me_nickName));
        assertEquals("立即登录,发现更多", text(me, R.id.me_sign_text));
    }

    @Test
    public void a11_cancelAccount() {
        TestSupport.login();
        LoginOutActivity a = TestSupport.open(LoginOutActivity::start);
        click(a, R.id.tv_login_out);
        // Checks run in order: account empty, password empty, then a confirmation popup before the
        // request is sent.
        toast("账号不能为空");
        type(a, R.id.et_account, TestSupport.USER);
        click(a, R.id.tv_login_out);
        toast("密码不能为空");
        type(a, R.id.et_pwd, "bad");
        click(a, R.id.tv_login_out);
        popupOk(R.id.pop_ok);
        toast("账号或密码错误");
        type(a, R.id.et_pwd, TestSupport.PASSWORD);
        // The corrected password is confirmed in the popup again, and the account is then
        // cancelled.
        popupOk(R.id.pop_ok);
        toast("注销成功");
        assertEquals(Constant.USERDEFAULTID, prefInt(Constant.USERIDKEY));
        // A later login for the cancelled account fails with the account-not-found message.
        assertEquals("账号不存在", AccountTest.loginCall(TestSupport.USER, TestSupport.PASSWORD).getMessage());
    }

    @Test
    public void p01_settings() throws Exception {
        File cached = new File(RuntimeEnvironment.getApplication().getCacheDir(), "c.bin");
        // 2048 bytes in the cache directory show as 2.00KB, that is 2048 / 1024.
        Files.write(cached.toPath(), new byte[2048]);
        SysSettingActivity s = open(SysSettingActivity.class, null);
        assertEquals("2.00KB", text(s, R.id.sys_sdcard_space));
        android.widget.CheckBox wifi = s.findViewById(R.id.sys_only_wifi_switch);
        // The wifi-only box starts checked; after the click it is unchecked and the ONLY_WIFI
        // preference reads true.
        assertTrue(wifi.isChecked());
        click(s, R.id.sys_only_wifi_switch);
        assertTrue(PreferencesUtils.getBoolean(s, Constant.ONLY_WIFI));
        assertFalse(wifi.isChecked());
        click(s, R.id.sys_clear_cache_btn);
        popupOk(R.id.pop_ok);
        // Clearing the cache after confirmation deletes the file written above.
        assertFalse(cached.exists());
        click(s, R.id.sys_about_btn);
        SysAboutActivity about = open(next(s));
        assertEquals("版本号 1.0", text(about, R.id.sys_about_version));
    }

    @Test
    public void p02_newVersionDownload() throws Exception {
        SysSettingActivity s = open(SysSettingActivity.class, null);
        // The version check answers later; the seed data's newer version 1.1.0 marks the row as
        // having a new version.
        assertTrue(idleUntil(() -> "有新版本".equals(text(s, R.id.version_dis)), 5000));
        assertEquals("1.1.0", text(s, R.id.local_versionNum));
        click(s, R.id.sys_apk_update);
        popupOk(R.id.pop_ok);
        Intent service = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
        // Confirming the update starts UpdateService with the backend's URL for the 1.1.0 package.
        assertEquals(backend.fileUrl("leyikao_1.1.0.apk"), service.getStringExtra("downloadUrl"));
        // Robolectric only records started services, so the service is built and given the
        // recorded intent by hand.
        Robolectric.buildService(UpdateService.class, service).create().startCommand(0, 1);
        File apk = UpdateService.apkFile(RuntimeEnvironment.getApplication());
        assertTrue(idleUntil(apk::exists, 5000));
        // The downloaded file must contain the package body served by the backend.
        assertEquals("LEYIKAO-APK-1.1.0", new String(Files.readAllBytes(apk.toPath()), "UTF-8"));
        // the package is then handed to the system's installer
        assertTrue(idleUntil(() -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null, 5000));
        Intent install = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, install.getAction());
        assertEquals("content", install.getData().getScheme());
        // The installer gets a content URI with read permission granted, and its bytes can be read
        // back through the content resolver.
        assertTrue((install.getFlags() & Intent.FLAG_GRANT_READ_URI_PERMISSION) != 0);
        try (java.io.InputStream in = RuntimeEnvironment.getApplication().getContentResolver().openInputStream(install.getData())) {
            assertEquals("LEYIKAO-APK-1.1.0", new String(in.readAllBytes(), "UTF-8"));
        }
        assertEquals("application/vnd.android.package-archive", install.getType());
        // no newer version: the installed one is shown and the row does nothing
        backend.store.list("versions").removeIf(v -> v.get("id").getAsInt() == 2);
        SysSettingActivity s2 = open(SysSettingActivity.class, null);
        assertTrue(idleUntil(() -> "1.0".equals(text(s2, R.id.local_versionNum)), 5000));
        assertEquals("当前版本", text(s2, R.id.version_dis));
        assertEquals(View.GONE, s2.findViewById(R.id.has_new_apk).getVisibility());
    }

    @Test
    public void p03_feedback() {
        TestSupport.login();
        SysFeedBackActivity a = open(SysFeedBackActivity.class, null);
        click(a, R.id.sys_feedback_submit);
        // Empty feedback is refused before anything is stored.
        toast("请输入反馈内容");
        type(a, R.id.sys_feedback_content, "希望增加夜间模式");
        type(a, R.id.sys_feedback_contact, "xl@example.com");
        click(a, R.id.sys_feedback_submit);
        toast("提交成功,感谢您的反馈");
        JsonObject f = backend.store.list("feedbacks").get(0);
        assertEquals("希望增加夜间模式", f.get("context").getAsString());
        assertEquals("xl@example.com", f.get("feedBackEmail").getAsString());
        // The stored feedback keeps the text under context, the contact under feedBackEmail, and
        // the logged-in user's id.
        assertEquals(1, f.get("userId").getAsInt());
    }

    @Test
    public void p04_messages() {
        TestSupport.login();
        MyMsgActivity a = open(MyMsgActivity.class, null);
        RecyclerView rv = a.findViewById(R.id.msg_recyclerView);
        // Messages load asynchronously; once loaded, row 0 and row 2 hold the two seed titles
        // checked here.
        assertTrue(idleUntil(() -> rowOf(rv, "考试提醒") == 0, 5000));
        assertEquals(2, rowOf(rv, "欢迎加入"));
        clickRow(rv, 0);
        // Opening row 0 sets message 3's status to 1 in the store.
        assertTrue(idleUntil(() -> backend.store.find("messages", "id", 3).get("status").getAsInt() == 1, 5000));
        click(a, R.id.msg_edit_btn);
        click(a, R.id.msg_all_btn);
        click(a, R.id.msg_del);
        toast("删除成功");
        // Edit mode, select all and delete remove every message of user 1 from the store, and the
        // list empties after that.
        assertTrue(backend.store.findAll("messages", "userId", 1).isEmpty());
        assertTrue(idleUntil(() -> rv.getAdapter().getItemCount() == 0, 5000));
    }
}
