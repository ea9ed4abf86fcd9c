/*
 * Exercises course playback under Robolectric: the detail page's video player, the audio,
 * document, PDF and live screens it hands off to, the play records it writes to the backend store,
 * and downloads played offline. The tests borrow CourseTest's detail, enrol, pick and popupShows
 * helpers. They also use its static backend, which setUp replaces and reloads before each test.
 * Time is simulated: the media shadow reports every source as ready, and elapse advances the main
 * looper so players reach their ends and record thresholds without real waiting. Screens a step
 * would launch are caught with next or started and opened explicitly.
 */
package com.talrivel.leyikao;

import static com.talrivel.leyikao.CourseTest.detail;
import static com.talrivel.leyikao.CourseTest.enrol;
import static com.talrivel.leyikao.CourseTest.pick;
import static com.talrivel.leyikao.CourseTest.popupShows;
import static com.talrivel.leyikao.TestSupport.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.ActivityManager;
import android.content.ComponentName;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;

import com.baijiahulian.live.ui.activity.LiveRoomActivity;
import com.github.barteksc.pdfviewer.PDFView;
import com.google.gson.JsonObject;
import com.shuyu.gsyvideoplayer.video.StandardGSYVideoPlayer;
import com.talrivel.leyikao.activity.AudioLocalPlayActivity;
import com.talrivel.leyikao.activity.AudioPlayActivity;
import com.talrivel.leyikao.activity.CourseDetailActivity;
import com.talrivel.leyikao.activity.DocDetailActivity;
import com.talrivel.leyikao.activity.DownloadSelectActivity;
import com.talrivel.leyikao.activity.LocalVideoPlayActivity;
import com.talrivel.leyikao.activity.LoginActivity;
import com.talrivel.leyikao.activity.MyPlayHisToryAct;
import com.talrivel.leyikao.activity.PDFViewActivity;
import com.talrivel.leyikao.activity.PutQuestionActivity;
import com.talrivel.leyikao.exam.acticity.ExamBeginAcitivity;
import com.talrivel.leyikao.fragment.DownloadFragment;
import com.talrivel.leyikao.model.DownloadModel;
import com.talrivel.leyikao.service.LocalAudioPlayService;
import com.talrivel.leyikao.util.Constant;
import com.talrivel.leyikao.widget.SampleControlVideo;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer;

import java.io.File;
import java.util.Collections;
import java.time.Duration;

/** Playback, study records, handouts, downloads and offline play (E01-E08, G01-G04). */
@RunWith(RobolectricTestRunner.class)
public class PlayTest {

    @Before
    public void setUp() {
        // The backend lives in CourseTest's static field, not in a field of this class, so every
        // store check below reads CourseTest.backend.store.
        CourseTest.backend = TestSupport.backend();
        CourseTest.backend.store.reload();
        // The media shadow plays any source for a minute.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(60000, 0));
    }

    @After
    public void tearDown() {
        // JUnit runs @After even after a failure, so cleanup always precedes the next test.
        closeAll();
    }

    static SampleControlVideo player(CourseDetailActivity a) {
        return a.findViewById(R.id.detail_player);
    }

    static boolean playing(StandardGSYVideoPlayer p, String title) {
        // True only while the player is in the playing state and its title is exactly the section
        // name; a paused player or another section gives false.
        return p.getCurrentState() == StandardGSYVideoPlayer.CURRENT_STATE_PLAYING && title.equals(p.getTitleTextView().getText().toString());
    }

    /** Runs the main looper's clock forward (a video ends after five minutes). */
    static void elapse(long seconds) {
        // idleFor runs every main-looper task due within the span, so timers and progress
        // callbacks fire as if that much time had passed.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(seconds));
    }

    @Test
    public void e01_freeAndAuditionSectionsPlayPaidOnesAskToBuy() {
        CourseDetailActivity guest = detail(1, Constant.VIDEO);
        // A guest tapping play is sent to LoginActivity instead of playing.
        player(guest).getCenterPlay().performClick();
        assertEquals(LoginActivity.class.getName(), started(guest));

        TestSupport.login();
        CourseDetailActivity a = detail(1, Constant.VIDEO);
        player(a).getCenterPlay().performClick();
        assertTrue(idleUntil(() -> playing(player(a), "第一节 会计的概念"), 5000));

        CourseDetailActivity paid = detail(2, Constant.VIDEO);
        // An audition section of paid course 2 plays, but a regular section opens the 立即购买 popup
        // and writes no play sign for its catalog 13.
        pick(paid, "第一节 法律基础(试听)");
        assertTrue(idleUntil(() -> playing(player(paid), "第一节 法律基础(试听)"), 5000));
        pick(paid, "第二节 法律关系");
        assertTrue(idleUntil(() -> popupShows("立即购买"), 5000));
        assertNull(CourseTest.backend.store.find("playSigns", "catalogId", 13));
    }

    @Test
    public void e01_aCourseWithoutSectionsHasNothingToPlay() {
        // Course 99 is added with an empty catalogList, so the page shows the no-catalogue message
        // and tapping play only shows a toast.
        JsonObject empty = new JsonObject();
        empty.addProperty("id", 99);
        empty.addProperty("courseName", "空课程");
        empty.addProperty("courseTypeKey", "VIDEO");
        empty.addProperty("realPrice", 0);
        empty.add("catalogList", new com.google.gson.JsonArray());
        CourseTest.backend.store.add("courses", empty);
        TestSupport.login();
        CourseDetailActivity a = open(new Intent(RuntimeEnvironment.getApplication(), CourseDetailActivity.class)
                .putExtra(Constant.COURSEID, 99).putExtra(Constant.COURSE_TYPE_KEY, Constant.VIDEO));
        assertTrue(idleUntil(() -> TestSupport.shows(a, "该课程没有有效的目录"), 5000));
        player(a).getCenterPlay().performClick();
        toast("没有有效的课程!");
    }

    @Test
    public void e02_e03_nextSectionAndStudyRecords() {
        TestSupport.login();
        // Enrolling first lets the finished section be recorded and the course move to its next
        // section.
        enrol(1);
        CourseDetailActivity a = detail(1, Constant.VIDEO);
        player(a).getCenterPlay().performClick();
        assertTrue(idleUntil(() -> playing(player(a), "第一节 会计的概念"), 5000));
        // 5 × 60 + 2 = 302 seconds of simulated time, two seconds past the five-minute mark.
        elapse(5 * 60 + 2);
        // The played section is recorded finished; the next one is an exercise only.
        assertTrue(idleUntil(() -> CourseTest.backend.store.find("playRecords", "catalogId", 2) != null, 5000));
        JsonObject rec = CourseTest.backend.store.find("playRecords", "catalogId", 2);
        assertEquals("1", rec.get("finish").getAsString());
        assertTrue(rec.get("studyTime").getAsInt() > 30);
        // The following section is an exercise, so its popup opens ExamBeginAcitivity with course
        // 1, the Course flag set and catalog 3.
        assertTrue(idleUntil(() -> popupShows("去练习"), 5000));
        popup().findViewById(R.id.pop_goto_exam_btn).performClick();
        Intent exam = next(a);
        assertEquals(ExamBeginAcitivity.class.getName(), exam.getComponent().getClassName());
        assertEquals(1, exam.getIntExtra(Constant.COURSEID, 0));
        assertTrue(exam.getBooleanExtra("Course", false));
        assertEquals(3, exam.getIntExtra(Constant.CATALOG_ID, 0));
        // The play history reads the record back.
        MyPlayHisToryAct history = open(MyPlayHisToryAct.class, null);
        RecyclerView list = history.findViewById(R.id.rec_plau);
        assertTrue(idleUntil(() -> rowOf(list, "第一节 会计的概念") >= 0, 5000));
    }

    @Test
    public void e03_switchingAfter30sLeavesAnUnfinishedRecord() {
        TestSupport.login();
        CourseDetailActivity a = detail(1, Constant.VIDEO);
        pick(a, "第一节 会计的概念");
        assertTrue(idleUntil(() -> playing(player(a), "第一节 会计的概念"), 5000));
        // Forty simulated seconds passes the 30-second mark, so switching sections writes a record
        // with finish "0" and at least 40 seconds of study time.
        elapse(40);
        pick(a, "第二节 记账凭证");
        assertTrue(idleUntil(() -> CourseTest.backend.store.find("playRecords", "finish", "0") != null, 5000));
        JsonObject rec = CourseTest.backend.store.find("playRecords", "finish", "0");
        assertEquals(1, rec.get("courseId").getAsInt());
        assertTrue(rec.get("studyTime").getAsInt() >= 40);
    }

    @Test
    public void e06_handoutOpensInThePdfViewerOnceBought() {
        CourseDetailActivity guest = detail(2, Constant.VIDEO);
        pick(guest, "本章讲义");
        // A guest choosing the handout only goes to login; the null check below shows no further
        // activity was started.
        assertEquals(LoginActivity.class.getName(), started(guest));
        assertNull(shadowOf(guest).getNextStartedActivity());
        TestSupport.login();
        pick(detail(2, Constant.VIDEO), "本章讲义");
        assertTrue(idleUntil(() -> popupShows("立即购买"), 5000));
        // Within the 2000 limit no second popup appears beside the 立即购买 one.
        assertFalse(idleUntil(() -> ExamAnswerTest.popups().size() > 1, 2000));
        enrol(2);
        CourseDetailActivity bought = detail(2, Constant.VIDEO);
        pick(bought, "本章讲义");
        Intent pdf = next(bought);
        assertEquals(PDFViewActivity.class.getName(), pdf.getComponent().getClassName());
        assertEquals("本章讲义", pdf.getStringExtra("PDF_NAME"));
        PDFView view = open(pdf).findViewById(R.id.pdfView);
        // The handout loads in the PDF viewer with its two pages.
        assertTrue(idleUntil(() -> view.getPageCount() == 2, 5000));
    }

    @Test
    public void e02_theLastChapterEndsTheCourse() {
        TestSupport.login();
        enrol(3);
        CourseDetailActivity a = detail(3, Constant.VIDEO);
        player(a).getCenterPlay().performClick();
        // Course 3 has two chapters: the first one's end starts the second, and the second one's
        // end shows the course-finished toast.
        assertTrue(idleUntil(() -> playing(player(a), "第一章 存货"), 5000));
        elapse(5 * 60 + 2);
        assertTrue(idleUntil(() -> playing(player(a), "第二章 固定资产"), 5000));
        elapse(5 * 60 + 2);
        toast("该课程播放完毕!");
    }

    @Test
    public void e04_audioSectionAndBackToVideo() {
        TestSupport.login();
        CourseDetailActivity a = detail(1, Constant.VIDEO);
        // An audio section does not play in the page's video player; it opens AudioPlayActivity.
        pick(a, "第二节 会计要素(音频)");
        Intent i = next(a);
        assertEquals(AudioPlayActivity.class.getName(), i.getComponent().getClassName());
        AudioPlayActivity audio = open(i);
        assertEquals("第二节 会计要素(音频)", text(audio, R.id.audioplay_courseName));
        assertTrue(idleUntil(() -> audio.findViewById(R.id.audio_pause).isShown(), 5000));
        click(audio, R.id.audio_pause);
        assertTrue(audio.findViewById(R.id.audio_play).isShown());
        // Tapping the list-loop button switches the screen to single-loop mode.
        click(audio, R.id.audioplay_list_loop);
        assertTrue(audio.findViewById(R.id.audioplay_single_loop).isShown());
        // The next section is an article with no audio, so the screen moves to it and shows a
        // toast.
        click(audio, R.id.audio_play_next);
        assertTrue(idleUntil(() -> "第一节 原始凭证".equals(text(audio, R.id.audioplay_courseName)), 5000));
        toast("该小节没有可以播放的音频内容");

        // A playing video switches to audio and back, keeping its place.
        pick(a, "第一节 会计的概念");
        assertTrue(idleUntil(() -> playing(player(a), "第一节 会计的概念"), 5000));
        elapse(5);
        // The change-audio button starts AudioPlayActivity for a result, so the intent is read
        // from the shadow's for-result queue.
        player(a).getChangeAudioBtn().performClick();
        Intent sw = shadowOf(a).getNextStartedActivityForResult().intent;
        assertEquals(Constant.VIDEO, sw.getStringExtra(Constant.COURSE_TYPE_KEY));
        AudioPlayActivity back = open(sw);
        click(back, R.id.audio_play_back_to_videoplay);
        // Going back to video sets result code 604 and passes catalog 2, the section that was
        // playing, so the page can resume it.
        assertEquals(604, shadowOf(back).getResultCode());
        assertEquals(2, shadowOf(back).getResultIntent().getIntExtra(Constant.CATALOG_ID, 0));
    }

    @Test
    public void e05_e08_articleAndLiveSections() {
        TestSupport.login();
        CourseDetailActivity a = detail(1, Constant.VIDEO);
        pick(a, "第一节 原始凭证");
        DocDetailActivity doc = open(next(a));
        assertTrue(TestSupport.shows(doc, "原始凭证是在经济业务发生时取得或填制的凭证。"));
        assertTrue(TestSupport.shows(doc, "第一节 原始凭证"));

        enrol(2);
        CourseDetailActivity live = detail(2, Constant.VIDEO);
        pick(live, "直播:劳动合同精讲");
        // The live section passes the room code from the store to LiveRoomActivity.
        assertEquals("LIVE-16-STUDENT", next(live).getStringExtra(LiveRoomActivity.EXTRA_CODE));
    }

    @Test
    public void e07_askTheTeacherFromThePlayer() {
        TestSupport.login();
        enrol(1);
        enrol(2);
        CourseDetailActivity noQuestions = detail(2, Constant.VIDEO);
        SampleControlVideo small = player(noQuestions);
        // The ask button stays hidden in the small player and shows only after switching to full
        // screen.
        assertFalse(small.getVideoAnswerBtn().isShown());
        // 提问 shows in the full-screen player only
        small.getFullscreenButton().performClick();
        assertTrue(small.getVideoAnswerBtn().isShown());
        small.getVideoAnswerBtn().performClick();
        // Course 2's teacher does not allow questions, so only a toast appears; course 1's player
        // opens PutQuestionActivity with teacher 1.
        toast("当前课程讲师不允许提问");
        CourseDetailActivity a = detail(1, Constant.VIDEO);
        player(a).getFullscreenButton().performClick();
        player(a).getVideoAnswerBtn().performClick();
        Intent ask = next(a);
        assertEquals(PutQuestionActivity.class.getName(), ask.getComponent().getClassName());
        assertEquals(1, ask.getIntExtra(Constant.TEACHERID_KEY, 0));
    }

    /** Downloads through the catalogue's download button; returns the selection screen. */
    static DownloadSelectActivity downloads(int courseId) {
        CourseDetailActivity a = detail(courseId, Constant.VIDEO);
        // The catalogue's download button opens DownloadSelectActivity, which is opened here and
        // returned.
        click(a, R.id.course_detail_directory_download_rbt);
        return open(next(a));
    }

    @Test
    public void g01_g02_g04_downloadThenPlayOffline() {
        TestSupport.login();
        DownloadSelectActivity paid = downloads(2);
        RecyclerView paidRows = paid.findViewById(R.id.download_select_list);
        clickRow(paidRows, rowOf(paidRows, "    第二节 法律关系"));
        click(paid, R.id.download_select_start);
        // Course 2 is not bought, so no play code is issued and nothing is stored for its catalog
        // 13.
        toast("获取课程播放码异常:您还未购买该课程");
        assertNull(DownloadModel.find(2, 13));

        DownloadSelectActivity s = downloads(1);
        RecyclerView rows = s.findViewById(R.id.download_select_list);
        // Course 1 offers three rows; selecting all downloads catalogs 2, 4 and 7, and the longer
        // 8000 limit gives all three downloads time to finish.
        assertEquals(3, rows.getAdapter().getItemCount());
        click(s, R.id.download_select_all);
        click(s, R.id.download_select_start);
        assertTrue(idleUntil(() -> DownloadModel.find(1, 2) != null && DownloadModel.find(1, 4) != null && DownloadModel.find(1, 7) != null, 8000));
        // A non-empty file shows the download wrote real content to disk, not just a record.
        assertTrue(new File(DownloadModel.find(1, 4).path).length() > 0);
        assertTrue(idleUntil(() -> rowOf(rows, "已下载") >= 0, 5000));

        // The study tab's downloads page: the course, its sections, then video or audio.
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        DownloadFragment f = new DownloadFragment();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, f).commitNow();
        RecyclerView courses = f.getView().findViewById(R.id.download_course_list);
        clickRow(courses, rowOf(courses, "初级会计实务精讲(免费)"));
        RecyclerView sections = f.getView().findViewById(R.id.download_dir_list);
        assertTrue(idleUntil(() -> rowOf(sections, "    第二节 会计要素(音频)") >= 0, 5000));
        clickRow(sections, rowOf(sections, "    第二节 记账凭证"));
        // The popup offers video or audio; choosing video opens LocalVideoPlayActivity, which
        // plays the downloaded section.
        popup().findViewById(R.id.change_play_video).performClick();
        LocalVideoPlayActivity video = open(next(host));
        assertTrue(idleUntil(() -> playing(video.findViewById(R.id.local_video_player), "第二节 记账凭证"), 5000));
        clickRow(sections, rowOf(sections, "    第二节 会计要素(音频)"));
        popup().findViewById(R.id.change_play_audio).performClick();
        Intent audio = next(host);
        assertEquals(AudioLocalPlayActivity.class.getName(), audio.getComponent().getClassName());
        // Parent index 1 and catalog 4's file path show the audio screen receives the downloaded
        // audio section.
        assertEquals(1, audio.getIntExtra(Constant.PARENT_INDEX, -1));
        assertEquals(DownloadModel.find(1, 4).path, audio.getStringExtra(Constant.COURSE_URL_KEY));
        g03_offlineAudio(audio);
    }

    /** G03: the downloaded audio plays through the service: pause, loop, playlist, next. */
    private void g03_offlineAudio(Intent intent) {
        // Robolectric does not bind real services, so the created service's binder is registered
        // for its component and bindService returns it.
        LocalAudioPlayService service = Robolectric.buildService(LocalAudioPlayService.class).create().get();
        shadowOf(RuntimeEnvironment.getApplication()).setComponentNameAndServiceForBindService(
                new ComponentName(RuntimeEnvironment.getApplication(), LocalAudioPlayService.class), service.onBind(intent));
        AudioLocalPlayActivity a = open(intent);
        assertEquals("第二节 会计要素(音频)", text(a, R.id.audioplay_courseName));
        elapse(2);
        assertTrue(idleUntil(() -> a.findViewById(R.id.audio_pause).isShown(), 5000));
        click(a, R.id.audio_pause);
        assertTrue(a.findViewById(R.id.audio_play).isShown());
        click(a, R.id.audioplay_loop);
        assertTrue(a.findViewById(R.id.audioplay_single_loop).isShown());
        // After the audio section comes 第二节 记账凭证; one more step finds no further downloaded
        // section and shows a toast.
        click(a, R.id.audio_play_next);
        assertEquals("第二节 记账凭证", text(a, R.id.audioplay_courseName));
        click(a, R.id.audio_play_next);
        toast("没有可以播放的课程");
        click(a, R.id.audio_play_directory);
        assertTrue(TestSupport.texts(popup()).contains("第一节 会计的概念"));
        // Deleting catalog 2's file and choosing it from the playlist gives the damaged-file toast
        // rather than playback.
        new File(DownloadModel.find(1, 2).path).delete();
        RecyclerView list = popup().findViewById(R.id.audio_dir_recycler);
        clickRow(list, rowOf(list, "第一节 会计的概念"));
        toast("该下载文件已经损坏,请重新下载!");

        // Opened again while the service still runs: the screen binds to it and plays.
        ActivityManager.RunningServiceInfo running = new ActivityManager.RunningServiceInfo();
        running.service = new ComponentName(RuntimeEnvironment.getApplication(), LocalAudioPlayService.class);
        shadowOf(a.getSystemService(ActivityManager.class)).setServices(Collections.singletonList(running));
        AudioLocalPlayActivity again = open(intent);
        elapse(2);
        assertTrue(idleUntil(() -> again.findViewById(R.id.audio_pause).isShown(), 5000));
    }
}
