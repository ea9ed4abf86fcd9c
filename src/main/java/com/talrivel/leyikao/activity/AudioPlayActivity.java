/*
 * Plays the audio of one catalogue entry of a course and steps through the others. initData reads
 * the course, directory, index map and start position from the intent, flattens the current
 * course's chapters and sections into units, finds the starting entry by catalog id, and plays the
 * given code directly. Every later entry goes through the presenter: playUnit rewrites dirMap and
 * calls checkPlay, checkPlaySuccess offers purchase, fetches a play code or refuses, and
 * onPlayCodeSuccess calls play. At most one MediaPlayer is held at a time; play and releasePlayer
 * replace it and stop the once-a-second progress task. Back to video returns dirMap, position,
 * name and catalog id with result 604.
 */
package com.talrivel.leyikao.activity;

import android.content.Intent;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.SeekBar;
import android.widget.TextView;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.talrivel.leyikao.R;
import com.talrivel.leyikao.base.BaseActivity;
import com.talrivel.leyikao.contract.CourseDirPlayContract;
import com.talrivel.leyikao.entity.CourseDetailEntity;
import com.talrivel.leyikao.entity.CourseDetailEntity.DirectoryEntity.EntityBean.CourseBean.CatalogListBean;
import com.talrivel.leyikao.entity.CourseDetailEntity.DirectoryEntity.EntityBean.CourseBean.CatalogListBean.SubCatalogListBean;
import com.talrivel.leyikao.entity.CourseDetailToOtherMessage;
import com.talrivel.leyikao.entity.DownloadedChildEntity;
import com.talrivel.leyikao.entity.DownloadedParentEntity;
import com.talrivel.leyikao.entity.PlayCodeInfoEntity;
import com.talrivel.leyikao.entity.PlayInfoEntity;
import com.talrivel.leyikao.presenter.CourseDirPlayPresenter;
import com.talrivel.leyikao.util.BundleFactory;
import com.talrivel.leyikao.util.Constant;
import com.talrivel.leyikao.util.GlideUtil;
import com.talrivel.leyikao.util.NSKUtils;
import com.talrivel.leyikao.util.TimeUtils;
import com.talrivel.leyikao.widget.AudioLocalPlayDirPop;
import com.talrivel.leyikao.widget.BottomDialog;
import com.talrivel.leyikao.widget.CoursePayPop;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Listens to a section: play and pause, previous and next section, single or list loop, the
 * catalogue, download, feedback, share, advisory; "back to video" hands the position back to the
 * course screen (result 604).
 */
public class AudioPlayActivity extends BaseActivity<CourseDirPlayPresenter, CourseDetailEntity> implements CourseDirPlayContract.View,
        SeekBar.OnSeekBarChangeListener, AudioLocalPlayDirPop.OnDirItemClickLister {
    private static final int RESULT_BACK_TO_VIDEO = 604;

    ImageView audioPlayTitleBack;
    TextView audioplayCourseName;
    ImageView audioplayCourseSimg;
    SeekBar audioSeekBar;
    TextView audioplayPlayingTime;
    TextView audioplayAllTime;
    ImageView audioPlay;
    ImageView audioPause;
    ImageView audioPlayLast;
    ImageView audioPlayNext;
    ImageView audioplaySingleLoop;
    ImageView audioplayListLoop;
    ImageView audioPlayDirectory;
    View courseDetailDirectoryLine;
    RadioButton courseDetailDirectoryDownloadRbt;
    RadioButton courseDetailDirectoryFeedbackRbt;
    RadioButton courseDetailDirectoryShareRbt;
    TextView audioPlayBackToVideoplay;
    View line;

    private CourseDirPlayPresenter presenter;
    private int courseId;
    private int catalogId;
    private String courseName;
    private String orderNo;
    private String webUrl;
    private CourseDetailEntity.DirectoryEntity directoryEntity;
    /**
     * Indexes of the current entry, keyed by the DIR_LEVEL constants. Level 1 picks the course in
     * directoryEntity, level 2 the chapter, and level 3 the section (-1 for a chapter itself); a
     * further flag says whether the entry is a chapter.
     */
    private HashMap<String, Integer> dirMap;
    private CourseDetailToOtherMessage shareMessage;
    /** Playable entries of the current course, in catalogue order. */
    private final List<Unit> units = new ArrayList<>();
    /**
     * Position of the playing entry in units. It stays -1 when the intent's catalog id matches no
     * entry, so "next" then starts at index 0 and "previous" reports the first entry.
     */
    private int unitIndex = -1;
    private MediaPlayer player;
    /**
     * Offset in milliseconds to seek to once the first audio is prepared.
     */
    private int startPosition;
    /**
     * When true, reaching the end replays the same audio instead of advancing.
     */
    private boolean singleLoop;
    private final Handler handler = new Handler();
    /**
     * Refreshes the seek bar and times every second, but reschedules itself only while the player
     * is playing. Pausing or completion therefore ends the loop until something posts it again.
     */
    private final Runnable progressTask = new Runnable() {
        @Override
        public void run() {
            if (player != null && player.isPlaying()) {
                showProgress(player.getCurrentPosition(), player.getDuration());
                handler.postDelayed(this, 1000);
            }
        }
    };

    /** A catalogue entry in play order; chapterIndex/sectionIndex address it in the course. */
    private static class Unit {
        int id;
        String name;
        int chapterIndex;
        int sectionIndex;
        /**
         * True only when the entry has material (materialId > 0); moveTo skips entries where it is
         * false.
         */
        boolean playable;
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_audio_play;
    }

    @Override
    public CourseDirPlayPresenter getPresenter() {
        presenter = new CourseDirPlayPresenter(this);
        return presenter;
    }

    @Override
    protected View injectTarget() {
        return null;
    }

    @Override
    protected void reloadActivity() {
    }

    @Override
    protected void initView() {
        presenter.attachView(this, this);
        audioSeekBar.setOnSeekBarChangeListener(this);
    }

    @SuppressWarnings("unchecked")
    @Override
    protected void initData() {
        Intent intent = getIntent();
        courseId = intent.getIntExtra(Constant.COURSEID, 0);
        catalogId = intent.getIntExtra(Constant.CATALOG_ID, 0);
        courseName = intent.getStringExtra(Constant.COURSE_NAME);
        orderNo = intent.getStringExtra(Constant.ORDER_NUM_KEY);
        webUrl = intent.getStringExtra("WEB_URL");
        startPosition = intent.getIntExtra(Constant.COURSE_CURRENT_DURATION_KEY, 0);
        directoryEntity = (CourseDetailEntity.DirectoryEntity) intent.getSerializableExtra(Constant.COURSE_DIR_DATA);
        // The map arrives as a Serializable, hence the unchecked cast. It may be null, and both
        // level1 and playUnit handle that case.
        dirMap = (HashMap<String, Integer>) intent.getSerializableExtra(Constant.DIR_INDEX_INFO);
        shareMessage = (CourseDetailToOtherMessage) intent.getSerializableExtra(Constant.SHARE_MESSAGE);
        // Only a video switched to audio can go back to its video.
        audioPlayBackToVideoplay.setVisibility(Constant.VIDEO.equals(intent.getStringExtra(Constant.COURSE_TYPE_KEY)) ? View.VISIBLE : View.GONE);
        GlideUtil.loadImage(this, intent.getStringExtra(Constant.COURSE_IMG_KEY), audioplayCourseSimg);
        audioplayCourseName.setText(courseName);
        buildUnits();
        // The loop does not break, so if an id occurs twice the last match wins.
        for (int i = 0; i < units.size(); i++) {
            if (units.get(i).id == catalogId) {
                unitIndex = i;
            }
        }
        // The first audio plays straight from the intent's code without a checkPlay round trip.
        play(intent.getStringExtra(Constant.COURSE_URL_KEY), startPosition);
    }

    /**
     * Course index from dirMap, or 0 when the map or its level-1 entry is missing.
     */
    private int level1() {
        return dirMap != null && dirMap.get(Constant.DIR_LEVEL_1) != null ? dirMap.get(Constant.DIR_LEVEL_1) : 0;
    }

    private CourseDetailEntity.DirectoryEntity.EntityBean.CourseBean currentCourse() {
        // Null when the directory is missing or the level-1 index is past its end, for example
        // index 2 with only two courses.
        if (directoryEntity == null || directoryEntity.getEntity() == null || directoryEntity.getEntity().size() <= level1()) {
            return null;
        }
        return directoryEntity.getEntity().get(level1()).getCourse();
    }

    /** A chapter counts by its sections when it has any, else by itself. */
    private void buildUnits() {
        units.clear();
        CourseDetailEntity.DirectoryEntity.EntityBean.CourseBean course = currentCourse();
        if (course == null || course.getCatalogList() == null) {
            return;
        }
        List<CatalogListBean> chapters = course.getCatalogList();
        for (int j = 0; j < chapters.size(); j++) {
            CatalogListBean chapter = chapters.get(j);
            // A chapter becomes a unit of its own when it has material or has no sections. Chapter
            // A with material and two sections yields A, A.1 and A.2, while chapter B without
            // material but with one section yields only B.1. A chapter with no sections and no
            // material is kept as a unit but marked not playable.
            if (chapter.getMaterialId() > 0 || chapter.getSubCatalogList() == null || chapter.getSubCatalogList().isEmpty()) {
                units.add(unit(chapter.getId(), chapter.getCatalogName(), j, -1, chapter.getMaterialId() > 0));
            }
            if (chapter.getSubCatalogList() != null) {
                for (int k = 0; k < chapter.getSubCatalogList().size(); k++) {
                    SubCatalogListBean section = chapter.getSubCatalogList().get(k);
                    units.add(unit(section.getId(), section.getCatalogName(), j, k, section.getMaterialId() > 0));
                }
            }
        }
    }

    private static Unit unit(int id, String name, int chapterIndex, int sectionIndex, boolean playable) {
        Unit unit = new Unit();
        unit.id = id;
        unit.name = name;
        unit.chapterIndex = chapterIndex;
        unit.sectionIndex = sectionIndex;
        unit.playable = playable;
        return unit;
    }

    /**
     * Always releases the previous player first, so an empty code leaves nothing playing. The code
     * is resolved through NSKUtils.resolve, and any failure while setting the source releases the
     * new player and shows a toast.
     */
    private void play(String playCode, int position) {
        releasePlayer();
        if (TextUtils.isEmpty(playCode)) {
            showShortToast("该小节没有可以播放的音频内容");
            return;
        }
        player = new MediaPlayer();
        try {
            player.setDataSource(NSKUtils.resolve(playCode));
        } catch (Exception e) {
            Log.e("AudioPlayActivity", "setDataSource: " + e.getMessage());
            releasePlayer();
            showShortToast("源文件解析错误,请稍后重试");
            return;
        }
        // prepareAsync returns at once, so seeking, starting and the progress loop all wait for
        // this callback. Removing callbacks before posting keeps only one progress loop running.
        player.setOnPreparedListener(mp -> {
            if (position > 0) {
                mp.seekTo(position);
            }
            mp.start();
            showPlaying(true);
            handler.removeCallbacks(progressTask);
            handler.post(progressTask);
        });
        // At the end the player either restarts the same audio at 0 or advances as the next button
        // does. Advancing may open the purchase popup or stop at the end of the list.
        player.setOnCompletionListener(mp -> {
            if (singleLoop) {
                mp.seekTo(0);
                mp.start();
                handler.post(progressTask);
            } else {
                showPlaying(false);
                moveTo(1);
            }
        });
        player.prepareAsync();
    }

    private void showPlaying(boolean playing) {
        audioPlay.setVisibility(playing ? View.GONE : View.VISIBLE);
        audioPause.setVisibility(playing ? View.VISIBLE : View.GONE);
    }

    private void showProgress(int current, int all) {
        // The bar's range is the duration in milliseconds, so its progress can be passed straight
        // to seekTo in onStopTrackingTouch.
        audioSeekBar.setMax(all);
        audioSeekBar.setProgress(current);
        audioplayPlayingTime.setText(TimeUtils.formateDuration(current));
        audioplayAllTime.setText(TimeUtils.formateDuration(all));
    }

    /** Steps to the previous (-1) or next (+1) playable entry and asks whether it may be played. */
    private void moveTo(int step) {
        // Skips entries that are not playable, moving in the step's direction; from index 1 with
        // step +1, unplayable entries 2 and 3 are passed over and 4 is chosen. Running past either
        // end only shows a toast, leaving unitIndex and playback unchanged.
        int index = unitIndex + step;
        while (index >= 0 && index < units.size() && !units.get(index).playable) {
            index += step;
        }
        if (index < 0) {
            showShortToast("已经是第一节了!");
        } else if (index >= units.size()) {
            showShortToast("该课程播放完毕!");
        } else {
            playUnit(index);
        }
    }

    /**
     * Marks the entry as current and rewrites dirMap before the server answers, creating the map
     * with course 0 when none came in the intent. The check then sends the previous unit's id, or
     * 0 for the first unit.
     */
    private void playUnit(int index) {
        Unit unit = units.get(index);
        unitIndex = index;
        if (dirMap == null) {
            dirMap = new HashMap<>();
            dirMap.put(Constant.DIR_LEVEL_1, 0);
        }
        dirMap.put(Constant.DIR_LEVEL_2, unit.chapterIndex);
        dirMap.put(Constant.DIR_LEVEL_3, unit.sectionIndex);
        dirMap.put(Constant.DIR_LEVEL_ISCATALOG, unit.sectionIndex < 0 ? Constant.ISCATALOG_YES : Constant.ISCATALOG_NO);
        int prevCatalogId = index == 0 ? 0 : units.get(index - 1).id;
        presenter.checkPlay(String.valueOf(currentCourse().getId()), String.valueOf(unit.id), String.valueOf(courseId), String.valueOf(prevCatalogId));
    }

    @Override
    public void checkPlaySuccess(PlayInfoEntity entity) {
        // Any non-zero needBuy opens the purchase popup, and value 2 only changes its title. With
        // zero, play or audition rights lead to fetching the play code with the returned sign;
        // otherwise a toast asks the user to finish the previous section first.
        int needBuy = entity.getEntity().getNeedBuy();
        if (needBuy != 0) {
            CoursePayPop payPop = new CoursePayPop(this);
            payPop.setOnPayClickListener(() -> startActivity(SubmitOrderActivity.class, BundleFactory.builder()
                    .putData(Constant.COURSEID, courseId)
                    .putData(Constant.ORDER_TYPE_KEY, Constant.ORDER_COURSE).end()));
            if (needBuy == 2) {
                payPop.setTitle("此课程观看有效期已到，请重新购买再次学习！");
            }
            payPop.showPopupWindow();
        } else if (entity.getEntity().isPlay() || entity.getEntity().isAudition()) {
            presenter.getVideoPlayCode(entity.getEntity().getSign());
        } else {
            showShortToast("请先完成上一节的学习");
        }
    }

    @Override
    public void onPlayCodeSuccess(PlayCodeInfoEntity entity) {
        // Catalog id and name follow the server's answer, so feedback, the playlist highlight and
        // the back-to-video result all refer to the entry now playing. When there is no material,
        // null is passed and play reports that there is nothing to play.
        catalogId = entity.getEntity().getId();
        courseName = entity.getEntity().getCatalogName();
        audioplayCourseName.setText(courseName);
        play(entity.getEntity().getMaterial() == null ? null : entity.getEntity().getMaterial().getPlayUrl(), 0);
    }

    @Override
    public void showCourseDirData(CourseDetailEntity.DirectoryEntity entities) {
    }

    @Override
    public void childOnResume() {
    }

    @Override
    public void showDataError(String msg) {
        showShortToast(msg);
    }

    /** The catalogue as the playlist popup shows it. */
    private ArrayList<MultiItemEntity> playlist() {
        ArrayList<MultiItemEntity> list = new ArrayList<>();
        CourseDetailEntity.DirectoryEntity.EntityBean.CourseBean course = currentCourse();
        if (course == null || course.getCatalogList() == null) {
            return list;
        }
        for (CatalogListBean chapter : course.getCatalogList()) {
            // Each row carries its position in units, which is -1 for a chapter that appears only
            // as a heading of its sections. The type key is passed only for entries that have
            // material.
            DownloadedParentEntity parent = new DownloadedParentEntity(chapter.getId(), chapter.getCatalogName(), indexOf(chapter.getId()),
                    chapter.getMaterialId() > 0 ? chapter.getMaterialTypeKey() : null);
            parent.setClick(chapter.getId() == catalogId);
            if (chapter.getSubCatalogList() != null) {
                for (SubCatalogListBean section : chapter.getSubCatalogList()) {
                    DownloadedChildEntity child = new DownloadedChildEntity(section.getId(), chapter.getId(), section.getCatalogName(),
                            indexOf(section.getId()), section.getMaterialId() > 0 ? section.getMaterialTypeKey() : null);
                    child.setClick(section.getId() == catalogId);
                    parent.addSubItem(child);
                }
            }
            list.add(parent);
        }
        return list;
    }

    /**
     * Linear search of units by catalog id; returns -1 when the id is absent.
     */
    private int indexOf(int id) {
        for (int i = 0; i < units.size(); i++) {
            if (units.get(i).id == id) {
                return i;
            }
        }
        return -1;
    }

    @Override
    public void onDirItemClick(boolean isParent, boolean isHasChild, int parentIndex, String title, String catalogId,
                               String parentCatalogId, String playUrl, boolean canPlay) {
        // parentIndex is the units position given to the row, so a heading row with -1 does
        // nothing.
        if (!canPlay) {
            showShortToast(isHasChild ? "该视频没有可以播放的音频内容" : "该节未上传任何内容");
        } else if (parentIndex >= 0) {
            playUnit(parentIndex);
        }
    }

    /**
     * Handles every button, dispatching on the view id. Play resumes the existing player without
     * preparing it again; pause acts only while playing but always shows the play button.
     */
    public void onViewClicked(View view) {
        Bundle bundle;
        switch (view.getId()) {
            case R.id.audio_play_title_back:
                finish();
                break;
            case R.id.audio_play:
                if (player != null) {
                    player.start();
                    showPlaying(true);
                    handler.post(progressTask);
                }
                break;
            case R.id.audio_pause:
                if (player != null && player.isPlaying()) {
                    player.pause();
                }
                showPlaying(false);
                break;
            case R.id.audio_play_last:
                moveTo(-1);
                break;
            case R.id.audio_play_next:
                moveTo(1);
                break;
            // Tapping one loop icon switches to the other mode and shows that mode's icon, so the
            // visible icon names the mode now in effect.
            case R.id.audioplay_list_loop:
                singleLoop = true;
                audioplayListLoop.setVisibility(View.GONE);
                audioplaySingleLoop.setVisibility(View.VISIBLE);
                break;
            case R.id.audioplay_single_loop:
                singleLoop = false;
                audioplaySingleLoop.setVisibility(View.GONE);
                audioplayListLoop.setVisibility(View.VISIBLE);
                break;
            case R.id.audio_play_directory:
                AudioLocalPlayDirPop dirPop = new AudioLocalPlayDirPop(this, playlist());
                dirPop.setOnDirItemClickLister(this);
                dirPop.showPopupWindow(line);
                break;
            // The download screen gets the whole directory and the current course index, not just
            // this course.
            case R.id.course_detail_directory_download_rbt:
                bundle = new Bundle();
                bundle.putSerializable(Constant.COURSE_DIR_DATA, directoryEntity);
                bundle.putInt(Constant.COURSE_DIR_INDEX, level1());
                bundle.putInt(Constant.COURSEID, courseId);
                bundle.putString(Constant.ORDER_NUM_KEY, orderNo);
                startActivity(DownloadSelectActivity.class, bundle);
                break;
            case R.id.course_detail_directory_feedback_rbt:
                Intent feedback = new Intent(this, FeedBackActivity.class);
                feedback.putExtra(Constant.COURSEID, courseId);
                feedback.putExtra(Constant.CATALOG_ID, catalogId);
                startActivity(feedback);
                break;
            case R.id.course_detail_directory_share_rbt:
                if (shareMessage != null) {
                    new BottomDialog(shareMessage.shareUrl, shareMessage.courseName, shareMessage.courseDes, shareMessage.courseImageUrl).show(this, 0);
                }
                break;
            case R.id.course_detail_directory_advisory:
                if (!TextUtils.isEmpty(webUrl)) {
                    bundle = new Bundle();
                    bundle.putString("WEB_URL", webUrl);
                    startActivity(AdvisoryActivity.class, bundle);
                } else {
                    showShortToast("暂时没有咨询");
                }
                break;
            case R.id.audio_play_back_to_videoplay:
                Intent data = new Intent();
                data.putExtra(Constant.DIR_INDEX_INFO, dirMap);
                // The position comes from the player, or 0 without one, so the caller can resume
                // the same entry from dirMap and catalog id.
                data.putExtra(Constant.AUDIO_VIDEO_DURATION, player == null ? 0 : player.getCurrentPosition());
                data.putExtra(Constant.COURSE_NAME, courseName);
                data.putExtra(Constant.CATALOG_ID, catalogId);
                setResult(RESULT_BACK_TO_VIDEO, data);
                finish();
                break;
            default:
                break;
        }
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
    }

    /**
     * Seeks only when the user lets go of the bar; dragging alone changes nothing.
     */
    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
        if (player != null) {
            player.seekTo(seekBar.getProgress());
            showProgress(seekBar.getProgress(), seekBar.getMax());
        }
    }

    /**
     * Stops the progress loop before releasing, so the task never reads a released player. Calling
     * this again with no player held only removes the callbacks.
     */
    private void releasePlayer() {
        handler.removeCallbacks(progressTask);
        if (player != null) {
            player.release();
            player = null;
        }
    }

    @Override
    public void unRegisterSomething() {
        // Teardown releases the player and stops the progress loop.
        releasePlayer();
    }
}
