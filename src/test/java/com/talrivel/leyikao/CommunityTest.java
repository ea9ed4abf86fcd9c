/*
 * Exercises the community screens against the in-process backend: the class tab, class pages,
 * topics with likes, comments and replies, reports, shares, invite cards, publishing and the
 * my-topics pager. setUp reloads the backend store, so members, topics, replies and reports that
 * one test adds do not reach the next. The helpers open each screen with the extras its calling
 * screen would pass, then require the first server answers to be on screen before returning. Tests
 * that call TestSupport.login act as a user; the others expect actions that need a user to start
 * LoginActivity. ShadowGallery replaces MediaStore's insertImage for the invite-card test and
 * records the files it is given.
 */
package com.talrivel.leyikao;

import static com.talrivel.leyikao.TestSupport.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.provider.MediaStore;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;

import com.google.gson.JsonObject;
import com.othershe.nicedialog.BaseNiceDialog;
import com.talrivel.leyikao.activity.CourseDetailActivity;
import com.talrivel.leyikao.activity.LoginActivity;
import com.talrivel.leyikao.activity.MyTopicActivity;
import com.talrivel.leyikao.community.ClassAllCommentActivity;
import com.talrivel.leyikao.community.ClassDetailsActivity;
import com.talrivel.leyikao.community.ClassInviteCardActivity;
import com.talrivel.leyikao.community.ClassScreenShotActivity;
import com.talrivel.leyikao.community.PublishTopicActivity;
import com.talrivel.leyikao.community.TopicDetailsActivity;
import com.talrivel.leyikao.fragment.ClassAllListFragment;
import com.talrivel.leyikao.util.Constant;
import com.talrivel.leyikao.util.RetrofitUtil;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

import backend.Backend;
import cn.bingoogolapple.photopicker.activity.BGAPhotoPreviewActivity;

/** Community: classes, topics, comments, reports, sharing, my topics (J01-J10). */
@RunWith(RobolectricTestRunner.class)
public class CommunityTest {
    /**
     * The shared backend from TestSupport; tests read its store to check what the screens sent.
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

    /** MainActivity's class tab, in a host screen. */
    private FragmentActivity classTab() {
        // The list fragment needs an activity around it, so it is placed in a host screen instead
        // of being started by an intent.
        return host(new ClassAllListFragment());
    }

    /** The class screen, opened as the class tab opens it. */
    private ClassDetailsActivity classPage(int id, String name) {
        // The class id travels as a String extra, not an int, together with the class name that
        // the wait below looks for.
        Intent i = new Intent(RuntimeEnvironment.getApplication(), ClassDetailsActivity.class)
                .putExtra(Constant.CLASS_ID_KEY, String.valueOf(id)).putExtra(Constant.CLASS_NAME, name);
        ClassDetailsActivity a = open(ClassDetailsActivity.class, i);
        // the layout's own "加入班级" stands until the class's answer sets the header and the button
        assertTrue(idleUntil(() -> TestSupport.shows(a, name) && TestSupport.shows(a, "个话题"), 5000));
        return a;
    }

    /** A topic, opened as the class screen opens it. */
    private TopicDetailsActivity topic(int id, String title) {
        Intent i = new Intent(RuntimeEnvironment.getApplication(), TopicDetailsActivity.class)
                .putExtra(Constant.CLASS_ID_KEY, "2").putExtra(Constant.TOPIC_ID, String.valueOf(id));
        TopicDetailsActivity a = open(TopicDetailsActivity.class, i);
        // Requiring the given comment row first and then a non-empty comment count means both the
        // comment list and the topic have loaded before a test taps anything.
        rowView(a, R.id.topic_comment_list_view, title);
        assertTrue(idleUntil(() -> !text(a, R.id.topic_comment_num).isEmpty(), 5000));   // the topic's own request
        return a;
    }

    /** Types into the NiceDialog comment box the screen opened and sends. */
    private void sendInBox(FragmentActivity a, String content) {
        // Idling first lets the dialog fragment that the last click added be committed before the
        // fragment manager is searched.
        TestSupport.idle();
        BaseNiceDialog box = null;
        // If several NiceDialog fragments are present, the last one in the manager's list is used.
        for (Fragment f : a.getSupportFragmentManager().getFragments()) if (f instanceof BaseNiceDialog) box = (BaseNiceDialog) f;
        assertNotNull(box);
        ((EditText) box.getView().findViewById(R.id.edit_input)).setText(content);
        box.getView().findViewById(R.id.send_cotense).performClick();
        // The idle after sending lets the comment request finish and its toast appear before the
        // caller checks it.
        TestSupport.idle();
    }

    @Test
    public void j01_browseSearchAndJoinAClass() {
        // The keyword search must remove the unmatched seeded class from the list before the
        // matching row is used; rowOf returning -1 means the row is gone.
        FragmentActivity tab = classTab();
        RecyclerView rv = list(tab, R.id.class_all_list);
        rowView(tab, R.id.class_all_list, "初级会计备考1班");
        ((EditText) tab.findViewById(R.id.class_all_search_edt)).setText("交流群");
        click(tab, R.id.class_all_search_btn);
        assertTrue(idleUntil(() -> rowOf(rv, "初级会计备考1班") == -1, 5000));
        rowView(tab, R.id.class_all_list, "会计学习交流群");
        rowView(tab, R.id.class_all_list, "会计学习交流群").findViewById(R.id.class_item_join).performClick();
        // The first join tap, made as a guest, must start LoginActivity; after TestSupport.login
        // the same button joins.
        assertEquals(LoginActivity.class.getName(), started(tab));
        TestSupport.login();
        rowView(tab, R.id.class_all_list, "会计学习交流群").findViewById(R.id.class_item_join).performClick();
        toast("加入成功");
        // The join leaves exactly one classMembers row for class 6; tapping the row then opens the
        // class page with "6" as its id.
        assertEquals(1, backend.store.findAll("classMembers", "classId", 6).size());
        rowView(tab, R.id.class_all_list, "会计学习交流群").performClick();
        assertEquals("6", next(tab).getStringExtra(Constant.CLASS_ID_KEY));
    }

    @Test
    public void j01_offlineAndFailingServerMessages() {
        FragmentActivity tab = classTab();
        rowView(tab, R.id.class_all_list, "初级会计备考1班");
        ConnectivityManager cm = (ConnectivityManager) tab.getSystemService(Context.CONNECTIVITY_SERVICE);
        // The live network info is kept so it can be put back. While it is null, the search tap
        // must show the no-connection toast.
        NetworkInfo online = cm.getActiveNetworkInfo();
        shadowOf(cm).setActiveNetworkInfo(null);
        click(tab, R.id.class_all_search_btn);
        toast("没有网络连接!请检查网络");
        shadowOf(cm).setActiveNetworkInfo(online);
        // Nothing listens on port 1 of the local host. RetrofitUtil.reset follows the property
        // change so the next request uses that address, and the second search must fail with the
        // network-data error toast.
        System.setProperty(Backend.URL_PROPERTY, "http://127.0.0.1:1/");
        RetrofitUtil.reset();
        click(tab, R.id.class_all_search_btn);
        toast("网络数据异常");
    }

    @Test
    public void j02_seeAClassItsTopicsAndPictures() {
        FragmentActivity tab = classTab();
        rowView(tab, R.id.class_all_list, "建造师备考交流群").performClick();
        ClassDetailsActivity a = open(next(tab));
        // The header for this class reads two members and two topics from the seed data.
        assertTrue(idleUntil(() -> TestSupport.shows(a, "已加入2个学员，共2个话题"), 5000));
        assertTrue(TestSupport.shows(a, "李老师"));
        assertEquals("加入班级", text(a, R.id.add_tv));
        rowView(a, R.id.class_details_list, "一建备考经验分享").performClick();
        assertEquals("1", next(a).getStringExtra(Constant.TOPIC_ID));
        // This topic cannot be read by a guest: the tap shows the login-needed toast and starts
        // LoginActivity.
        rowView(a, R.id.class_details_list, "法规哪一章最难?").performClick();
        toast("该话题需要登陆后浏览");
        assertEquals(LoginActivity.class.getName(), started(a));
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        ClassDetailsActivity c3 = classPage(3, "建设工程法规冲刺班");
        ViewGroup photos = rowView(c3, R.id.class_details_list, "冲刺阶段的时间安排").findViewById(R.id.topic_item_photos);
        // The second picture of the topic's photo row is tapped, with storage write permission
        // already granted, and must start the photo preview.
        photos.getChildAt(1).performClick();
        assertEquals(BGAPhotoPreviewActivity.class.getName(), started(c3));
    }

    @Test
    public void j02_closedClassesRefuseJoining() {
        TestSupport.login();
        click(classPage(5, "财务管理结课班"), R.id.add_class);
        // The two closed classes answer with toasts that differ only by a trailing space, so each
        // expected text keeps it exactly.
        toast("该班级已停班 ");
        click(classPage(4, "2023经济法交流班"), R.id.add_class);
        toast("该班级已停班");
    }

    @Test
    public void j03_joinAClassThroughItsCourseOrFree() {
        TestSupport.login();
        ClassDetailsActivity a = classPage(1, "初级会计备考1班");
        // joinClassPop is a private field read by reflection; once it is set, the class answer
        // that builds the join popup has arrived and the button can be tapped.
        assertTrue(idleUntil(() -> ReflectionHelpers.getField(a, "joinClassPop") != null, 5000));
        click(a, R.id.add_class);
        assertTrue(idleUntil(() -> shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow() != null, 5000));
        View pop = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        // Without the class's course, the popup offers free signup; confirming opens the course
        // detail screen with "1" as the id extra.
        assertTrue(TestSupport.texts(pop).contains("免费报名"));
        pop.findViewById(R.id.pop_ok).performClick();
        Intent course = next(a);
        assertEquals(CourseDetailActivity.class.getName(), course.getComponent().getClassName());
        assertEquals("1", course.getStringExtra(Constant.CLASS_ID_KEY));
        // A userCourses row for user 1 and course 1 makes the second tap join at once, after which
        // the button label switches to "发表话题".
        JsonObject enrolled = new JsonObject();
        enrolled.addProperty("userId", 1);
        enrolled.addProperty("courseId", 1);
        backend.store.add("userCourses", enrolled);
        click(a, R.id.add_class);
        toast("加入成功");
        assertEquals("发表话题", text(a, R.id.add_tv));
    }

    /** The system gallery, as far as the invite card uses it: records the file it is given. */
    @Implements(MediaStore.Images.Media.class)
    public static class ShadowGallery {
        /**
         * Paths passed to insertImage, in call order; the list is static.
         */
        static final List<String> SAVED = new ArrayList<>();

        @Implementation
        protected static String insertImage(ContentResolver cr, String imagePath, String name, String description) {
            // The returned URI carries the list size, so the first save gives ".../media/1", the
            // second ".../media/2", and so on.
            SAVED.add(imagePath);
            return "content://media/external/images/media/" + SAVED.size();
        }
    }

    @Test
    @Config(shadows = ShadowGallery.class)
    public void j04_inviteWithAClassCardAndSaveIt() {
        TestSupport.login();
        ClassDetailsActivity a = classPage(2, "建造师备考交流群");
        click(a, R.id.class_detail_share);
        // The share sheet is the newest dialog; its invite_card entry must start the card screen
        // with a URL ending in "share/class/2".
        Dialog sheet = ShadowDialog.getLatestDialog();
        sheet.findViewById(R.id.invite_card).performClick();
        Intent card = next(a);
        assertTrue(card.getStringExtra(Constant.URL).endsWith("share/class/2"));
        ClassInviteCardActivity c = open(card);
        assertEquals("建造师备考交流群", text(c, R.id.class_name));
        ImageView qr = c.findViewById(R.id.QR_code);
        // The QR code must already be drawn before the long press; the saved file must be
        // non-empty, which shows the card was written out as an image.
        assertNotNull(qr.getDrawable());
        qr.performLongClick();
        toast("保存成功！");
        assertTrue(new File(ShadowGallery.SAVED.get(0)).length() > 0);
    }

    @Test
    public void j05_publishATopicWithAPicture() throws Exception {
        TestSupport.login();
        ClassDetailsActivity a = classPage(2, "建造师备考交流群");
        assertEquals("发表话题", text(a, R.id.add_tv));
        click(a, R.id.add_class);
        PublishTopicActivity p = open(next(a));
        // Sending with no title must be refused with the title prompt before anything else is
        // checked.
        click(p, R.id.publish_send);
        toast("请输入话题标题");
        click(p, R.id.publish_add_img);
        // The picker intent is answered with a file URI to a three-byte file in the cache
        // directory, in the shape of a gallery result.
        Intent pick = next(p);
        File img = new File(p.getCacheDir(), "pick.png");
        Files.write(img.toPath(), new byte[]{1, 2, 3});
        shadowOf(p).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(img)));
        ((EditText) p.findViewById(R.id.publish_title)).setText("新话题");
        ((EditText) p.findViewById(R.id.publish_content)).setText("大家好");
        click(p, R.id.publish_send);
        toast("发表成功");
        assertTrue(p.isFinishing());
        JsonObject t = backend.store.find("topics", "title", "新话题");
        // The stored topicImages value must contain "files/", so the picked picture reached the
        // store with the topic.
        assertTrue(t.get("topicImages").getAsString().contains("files/"));
        // onRestart is called by reflection so the class page reloads as it would on return from
        // the publish screen, and the new topic's row must then show.
        ReflectionHelpers.callInstanceMethod(a, "onRestart");
        rowView(a, R.id.class_details_list, "新话题");
    }

    @Test
    public void j06_readLikeCommentAndReply() {
        TestSupport.login();
        TopicDetailsActivity a = topic(1, "感谢分享,很有用!");
        // The seed gives topic 1 three comments. One like raises the like count to 2, and one
        // comment raises the comment count to 4.
        assertEquals("3", text(a, R.id.topic_comment_num));
        click(a, R.id.topic_like_num);
        toast("点赞成功");
        assertEquals("2", text(a, R.id.topic_like_num));
        click(a, R.id.topic_comment_num);
        // A comment of only a space is refused with the same prompt as an empty one.
        sendInBox(a, " ");
        toast("请输入评论内容！");
        click(a, R.id.topic_comment_num);
        sendInBox(a, "写得好");
        toast("评论成功");
        assertEquals("4", text(a, R.id.topic_comment_num));
        rowView(a, R.id.topic_comment_list_view, "写得好");
        rowView(a, R.id.topic_comment_list_view, "感谢分享,很有用!").findViewById(R.id.comment_item_reply).performClick();
        // Toasts are cleared before the reply, so the next check can only match the reply's own
        // success toast and not the comment's earlier one.
        ShadowToast.reset();
        sendInBox(a, "回复一下");
        toast("评论成功");
        // The reply is stored with rootId 1, the comment whose reply button was tapped.
        assertEquals(1, backend.store.findAll("topicReplies", "content", "回复一下").get(0).get("rootId").getAsInt());
    }

    @Test
    public void j07_reportATopic() {
        TopicDetailsActivity guest = topic(1, "感谢分享,很有用!");
        click(guest, R.id.report);
        // As a guest, the report button only leads to login; a fresh topic screen is opened after
        // logging in.
        assertEquals(LoginActivity.class.getName(), started(guest));
        TestSupport.login();
        TopicDetailsActivity a = topic(1, "感谢分享,很有用!");
        click(a, R.id.report);
        // The report popup's first reason is tapped, and the stored report must have type "1".
        shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.report_reason_1).performClick();
        toast("举报成功,我们会尽快处理");
        assertEquals("1", backend.store.list("topicReports").get(0).get("type").getAsString());
    }

    @Test
    public void j08_shareATopicOrItsLongPicture() {
        TestSupport.login();
        TopicDetailsActivity a = topic(1, "感谢分享,很有用!");
        click(a, R.id.topic_share_num);
        // The wechat entry of the share sheet must end with the share-success toast.
        ShadowDialog.getLatestDialog().findViewById(R.id.wechat).performClick();
        toast("分享成功");
        click(a, R.id.topic_share_num);
        ShadowDialog.getLatestDialog().findViewById(R.id.invite_card).performClick();
        ClassScreenShotActivity s = open(next(a));
        assertEquals("一建备考经验分享", text(s, R.id.shot_title));
        click(s, R.id.shot_save);
        toast("保存成功！");
        // Toasts are cleared between saving and sharing so the second check sees only the share's
        // toast.
        ShadowToast.reset();
        click(s, R.id.shot_share);
        toast("分享成功");
    }

    @Test
    public void j09_seeAllRepliesAndReply() {
        TestSupport.login();
        TopicDetailsActivity a = topic(1, "感谢分享,很有用!");
        rowView(a, R.id.topic_comment_list_view, "感谢分享,很有用!").findViewById(R.id.comment_item_all).performClick();
        ClassAllCommentActivity c = open(next(a));
        assertEquals("感谢分享,很有用!", text(c, R.id.root_content));
        rowView(c, R.id.all_comment_list, "一起加油。");
        // Sending with an empty reply box is refused before any text is typed.
        click(c, R.id.reply_send);
        toast("请输入评论内容！");
        ((EditText) c.findViewById(R.id.reply_input)).setText("我也来说两句");
        click(c, R.id.reply_send);
        toast("评论成功");
        rowView(c, R.id.all_comment_list, "我也来说两句");
        JsonObject r = backend.store.find("topicReplies", "content", "我也来说两句");
        // A reply written on the all-replies screen is stored under rootId 1, the comment that
        // screen was opened for.
        assertEquals(1, r.get("rootId").getAsInt());
    }

    @Test
    public void j10_myTopicsInThreeTabs() {
        TestSupport.login();
        MyTopicActivity a = open(MyTopicActivity.class, null);
        ViewPager pager = a.findViewById(R.id.my_topic_view_pager);
        // The three tabs are checked in turn: two show one seeded topic each, and the third shows
        // the empty-list text for this user.
        assertTrue(idleUntil(() -> TestSupport.shows(a, "法规哪一章最难?"), 5000));
        pager.setCurrentItem(1);
        assertTrue(idleUntil(() -> TestSupport.shows(a, "一建备考经验分享"), 5000));
        pager.setCurrentItem(2);
        assertTrue(idleUntil(() -> TestSupport.shows(a, "还没有话题"), 5000));
    }
}
