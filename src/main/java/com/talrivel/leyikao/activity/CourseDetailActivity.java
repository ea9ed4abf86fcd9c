/*
 * Hosts one course's player above three tabbed fragments and decides which directory item to play
 * next. Once the directory loads, the chosen item is held in changeDirUIMap as course, chapter and
 * section indexes plus a chapter-or-section flag, and is broadcast to the fragments as a Message
 * with what 1103. startCourse turns that map into catalogId and prevCatalogId and asks the
 * presenter to check access. A passing check fetches a play code, which is routed by material type
 * to the video player (after NSKUtils resolves the URL), the audio page, a live room or a document
 * page. A one-second handler samples play progress, and study records are saved on switching,
 * completion and destroy.
 */
package com.talrivel.leyikao.activity;

import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;

import com.baijiahulian.live.ui.LiveSDKWithUI;
import com.baijiahulian.live.ui.activity.LiveRoomActivity;
import com.baijiayun.livecore.LiveSDK;
import com.flyco.tablayout.SlidingTabLayout;
import com.githang.statusbar.StatusBarCompat;
import com.orhanobut.logger.Logger;
import com.shuyu.gsyvideoplayer.builder.GSYVideoOptionBuilder;
import com.shuyu.gsyvideoplayer.listener.LockClickListener;
import com.shuyu.gsyvideoplayer.listener.StandardVideoAllCallBack;
import com.shuyu.gsyvideoplayer.utils.OrientationUtils;
import com.shuyu.gsyvideoplayer.video.StandardGSYVideoPlayer;
import com.talrivel.leyikao.R;
import com.talrivel.leyikao.adapter.CourseDetailViewPagerAdapter;
import com.talrivel.leyikao.base.BaseActivity;
import com.talrivel.leyikao.contract.CourseDirPlayContract;
import com.talrivel.leyikao.entity.AddRecordTimeEntity;
import com.talrivel.leyikao.entity.CheckDownloadEvent;
import com.talrivel.leyikao.entity.CheckExamEvent;
import com.talrivel.leyikao.entity.CourseDetailEntity;
import com.talrivel.leyikao.entity.CourseDetailToOtherMessage;
import com.talrivel.leyikao.entity.CourseFrgToAcMessage;
import com.talrivel.leyikao.entity.CourseMessage;
import com.talrivel.leyikao.entity.DirectoryMessage;
import com.talrivel.leyikao.entity.PlayCodeInfoEntity;
import com.talrivel.leyikao.entity.PlayInfoEntity;
import com.talrivel.leyikao.exam.acticity.ExamBeginAcitivity;
import com.talrivel.leyikao.fragment.CourseDetailDirectoryFragment;
import com.talrivel.leyikao.fragment.CourseDetailFeedbackFragment;
import com.talrivel.leyikao.fragment.CourseDetailFragment;
import com.talrivel.leyikao.presenter.CourseDirPlayPresenter;
import com.talrivel.leyikao.util.BundleFactory;
import com.talrivel.leyikao.util.Constant;
import com.talrivel.leyikao.util.GlideUtil;
import com.talrivel.leyikao.util.NSKUtils;
import com.talrivel.leyikao.util.PreferencesUtils;
import com.talrivel.leyikao.util.RecordStudyTools;
import com.talrivel.leyikao.util.ToastUtil;
import com.talrivel.leyikao.widget.CoursePayPop;
import com.talrivel.leyikao.widget.GotoCourseExamPop;
import com.talrivel.leyikao.widget.OffLineCoursePop;
import com.talrivel.leyikao.widget.SampleControlVideo;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * @Description 视频播放页
 */
public class CourseDetailActivity extends BaseActivity<CourseDirPlayPresenter, CourseDetailEntity> implements CourseDirPlayContract.View, NSKUtils.NskStandardResultUrlListener,
        StandardVideoAllCallBack, SampleControlVideo.AnswerClickListener, SampleControlVideo.StuTimeNotify, SampleControlVideo.OnClickNextCourseListener, SampleControlVideo.AudioClickListener,
        LockClickListener, GotoCourseExamPop.OnGotoCourseExamClickListener, LiveSDKWithUI.LiveSDKEnterRoomListener, SampleControlVideo.OnClickCenterPlayListener {

    /**
     * Views are filled by ButterKnife binding of activity_course_detail, so they can be used from
     * initView onward.
     */
    @BindView(R.id.detail_player)
    SampleControlVideo videoView;
    @BindView(R.id.course_detail_tablayout)
    SlidingTabLayout courseDetailTablayout;
    @BindView(R.id.course_detail_viewpager)
    ViewPager courseDetailViewpager;
    @BindView(R.id.course_detail_back)
    ImageView back;

    /**
     * Set only in onPrepared. It gates releasing the player in unRegisterSomething and forwarding
     * rotation in onConfigurationChanged.
     */
    private boolean isPlay;
    /**
     * Set in onPause and cleared in childOnResume; onConfigurationChanged ignores rotation while
     * it is true.
     */
    private boolean isPause;//是否暂停状态
    private String VIDEO_TAG = "zqvideo";
    /**
     * Created in initVideo; onPrepared throws if it is still null, so the player must be built
     * through initVideoBuilderMode first.
     */
    private OrientationUtils orientationUtils;
    /**
     * URL produced by NSKUtils resolution. While it is empty nothing has played yet, so a center
     * click starts the selected course instead of restarting playback.
     */
    private String videoUrl;
    /**
     * Raw play URL from the play-code response; it is handed to NSKUtils for resolution and to the
     * audio page under COURSE_URL_KEY.
     */
    private String videoCode;
    /**
     * Tab titles and fragments are kept in matching order so the pager adapter pairs title i with
     * fragment i.
     */
    private List titleNameList;
    private List fmList;
    /**
     * Set true by purchase events. It gates the next-course step, which otherwise loops the
     * current video, and PDF downloads, which otherwise show the pay popup.
     */
    private boolean isBuy;
    /**
     * Zero, the default until a CourseFrgToAcMessage with what 1102 arrives, makes onAnswerClick
     * refuse questions.
     */
    private int teacherId;
    private String qusIds;
    private String classId;
    private String courseName;
    private String courseImgUrl;
    private String courseType;
    private String orderNo;
    private int courseId;
    /**
     * Id of the course bean at DIR_LEVEL_1 in the directory, set by startCourse; the record-saving
     * paths fall back to courseId while it is below 1.
     */
    private int packCourseId;
    private String teacherName;
    private CourseDetailToOtherMessage courseDetailToOtherMessage;
    private DirectoryMessage directoryMessage;
    private CourseDetailEntity.DirectoryEntity directoryEntity;
    private CourseDirPlayPresenter courseDirPlayPresenter;
    /**
     * Keys DIR_LEVEL_1, DIR_LEVEL_2 and DIR_LEVEL_3 index course entry, chapter and section;
     * DIR_LEVEL_ISCATALOG says whether the chapter itself is the item. startCourse reads ISCATALOG
     * 0 as a chapter-level item and -1 in it or in DIR_LEVEL_1 as no item. The map exists only
     * after a non-null directory arrives or after the audio page returns one.
     */
    private Map<String, Integer> changeDirUIMap;
    /**
     * Id of the item being played or checked; startCourse derives it from the map, and
     * getNextCatalogId sets it directly when it opens the exam popup.
     */
    private int catalogId;
    /**
     * Id of the item just before catalogId in play order, sent with checkPlay; it is 0 when
     * catalogId is the first chapter or the first section of the first chapter.
     */
    private int prevCatalogId;
    private int totalTime;
    /**
     * Position handed back by the audio page. nskStandardResultUrl seeks to it once and resets it
     * to 0, and a new directory selection also resets it.
     */
    private int audioCurrentDuration;
    /**
     * Created at the end of initView; onPrepared starts the sampling runnable on it, and onDestroy
     * clears all of its callbacks.
     */
    private Handler handlerTime = null;//页面内handler
    /**
     * Seconds played, refreshed once a second by runnable; onDestroy and onAutoComplete record
     * this sampled value rather than reading the player.
     */
    public int currentPlayPosition;//当前播放时长
    public int currentPlayTotal;//总时长
    /**
     * Together with tempCatalogIndex and tempSubCatalogIndex, these remember which branch of
     * getNextCatalogId opened the exam popup. Only level 3 means the next section in the same
     * chapter, only level 2 means the next chapter itself, and both mean the first section of a
     * chapter.
     */
    private boolean isLevel_2;//课程三级目录，二级目录进行回调的状态
    private boolean isLevel_3;//课程三级目录，二级目录，三级目录进行回调的状态
    private int tempCatalogIndex;
    private int tempSubCatalogIndex;
    private GotoCourseExamPop gotoCourseExamPop;
    /**
     * Request code for the audio page started from the switch-to-audio button; onActivityResult
     * acts only when that page answers with result code 604.
     */
    private int REQUESTCODE = 603;
    /**
     * Start position from the history entry, used once by nskStandardResultUrl and then zeroed so
     * later items start from the beginning.
     */
    private long playHisToryTime;//视频历史播放时长
    private int playHisToryTimeCurrentDuration;
    /**
     * Catalog id from the launching intent; when it is non-zero, showCourseDirData searches the
     * directory for it and starts that item.
     */
    private int playHisToryCatalogId;//这一章节
    /**
     * Forwarded as WEB_URL to the audio page.
     */
    public String webUrl;
    public String isFreeStr = "";

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        StatusBarCompat.setStatusBarColor(this, Color.BLACK);
    }

    @Override
    protected void reloadActivity() {
    }

    @Override
    protected View injectTarget() {
        return findViewById(R.id.course_detail_viewpager);
    }


    @Override
    public CourseDirPlayPresenter getPresenter() {
        // The instance is kept in a field because initView attaches it and the callbacks call it
        // directly instead of going through the base class.
        courseDirPlayPresenter = new CourseDirPlayPresenter(this);
        return courseDirPlayPresenter;
    }

    @Override
    public void setAdapter() {

    }

    @Override
    protected void initView() {

        RecordStudyTools.getInstance().savePageCount("2");
        courseDirPlayPresenter.attachView(this, this);
        // EventBus throws when a subscriber registers twice, so the check keeps a repeated
        // initView from failing.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        //获取intent数据
        getIntentData();
        initTablayout();
        initVideoPlayer();
        //章节切换状态验证Pop
        gotoCourseExamPop = new GotoCourseExamPop(this);
        gotoCourseExamPop.setOnGotoCourseExamClickListener(this);

        //初始化handler
        handlerTime = new Handler();
    }

    @Override
    public void applyResult() {
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_course_detail;
    }

    private void getIntentData() {

        courseId = getIntent().getIntExtra(Constant.COURSEID, Constant.DEFAULT_COURSEID);

        // Setup continues after the empty view is shown, so the directory request still runs with
        // the default id.
        if (courseId == Constant.DEFAULT_COURSEID) {
            showEmptyView("没有有效的课程");
        }
        courseType = getIntent().getStringExtra(Constant.COURSE_TYPE_KEY);
        teacherName = getIntent().getStringExtra(Constant.COURSE_TEACHER);
        courseImgUrl = getIntent().getStringExtra(Constant.COURSE_IMG_KEY);
        courseName = getIntent().getStringExtra(Constant.COURSE_NAME);
        orderNo = getIntent().getStringExtra(Constant.ORDER_NUM_KEY);
        playHisToryCatalogId = getIntent().getIntExtra("catalogId", 0);
        playHisToryTime = getIntent().getLongExtra(Constant.COURSE_PLAY_HISTORY_TIME, 0l);
        classId = getIntent().getStringExtra(Constant.CLASS_ID_KEY);
    }

    private void initTablayout() {
        // The string array must hold at least three titles; they pair with the course, directory
        // and comment fragments added below in that order.
        String[] stringArray = getResources().getStringArray(R.array.courseDetailTopTab);
        titleNameList = new ArrayList();
        titleNameList.add(stringArray[0]);
        titleNameList.add(stringArray[1]);
        titleNameList.add(stringArray[2]);
        fmList = new ArrayList();
        // One bundle is shared as arguments by all three fragments; the order number is included
        // only when one was passed in.
        Bundle bundle = new Bundle();
        bundle.putInt(Constant.COURSEID, courseId);
        bundle.putString(Constant.CLASS_ID_KEY, classId);
        bundle.putString(Constant.COURSE_TYPE_KEY, courseType);
        if (orderNo != null && !TextUtils.isEmpty(orderNo)) {
            bundle.putString(Constant.ORDER_NUM_KEY, orderNo);
        }
        CourseDetailDirectoryFragment directoryFragment = new CourseDetailDirectoryFragment();
        CourseDetailFragment courseDetailFragment = new CourseDetailFragment();
        CourseDetailFeedbackFragment feedbackFragment = new CourseDetailFeedbackFragment();
        courseDetailFragment.setArguments(bundle);
        feedbackFragment.setArguments(bundle);
        directoryFragment.setArguments(bundle);
        fmList.add(courseDetailFragment);//课程
        fmList.add(directoryFragment);//目录
        fmList.add(feedbackFragment);//评论

        CourseDetailViewPagerAdapter courseDetailViewPagerAdapter = new CourseDetailViewPagerAdapter(getSupportFragmentManager(), fmList, titleNameList);

        // A limit equal to the fragment count keeps every tab attached instead of destroying tabs
        // that are off screen.
        courseDetailViewpager.setOffscreenPageLimit(fmList.size());
        courseDetailViewpager.setAdapter(courseDetailViewPagerAdapter);
        courseDetailTablayout.setViewPager(courseDetailViewpager);

        back.setOnClickListener(view -> {
            Log.i("wtf", "back.setOnClickListener");
            finish();
        });
    }

    /**
     * The UI tweaks run before the option builder, and initVideoBuilderMode creates
     * orientationUtils before any listener can trigger playback.
     */
    private void initVideoPlayer() {
        resolveNormalVideoUI();
        initVideoBuilderMode();
        videoView.setLockClickListener(this);
        videoView.setAudioClickListener(this);
        videoView.setOnClickNextCourseListener(this);
        videoView.setOnAnswerClickListener(this);
        videoView.setStuTimeNotify(this);
        videoView.setOnClickCenterListener(this);
        videoView.getBackButton().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        //封面图
        ImageView thumbImageView = new ImageView(this);
        thumbImageView.setScaleType(ImageView.ScaleType.FIT_XY);
        GlideUtil.loadImage(this, courseImgUrl, thumbImageView);
        videoView.setThumbImageView(thumbImageView);
    }

    @Override
    protected void initData() {

        directoryMessage = new DirectoryMessage();
        // The course id is passed for both arguments; the result arrives in showCourseDirData.
        courseDirPlayPresenter.getCourseDirectory(String.valueOf(courseId), String.valueOf(courseId));
    }

    @Override
    public void showCourseDirData(CourseDetailEntity.DirectoryEntity entities) {
        if (entities != null) {
            directoryEntity = entities;
            directoryMessage.what = 21;
            directoryMessage.courseType = courseType;
            directoryMessage.teacherName = teacherName;
            directoryMessage.courseId = courseId;
            directoryMessage.directoryEntity = directoryEntity;
            EventBus.getDefault().postSticky(directoryMessage);
            initDirUIMap();
        } else {
            EventBus.getDefault().postSticky(directoryMessage);
        }

        // A history catalog id means this screen was opened to resume a specific item, so the
        // search below selects and starts it.
        if (playHisToryCatalogId != 0) {
            findCurrentPlayCatalog();
        }
    }

    /**
     * Scans every course entry, then each chapter and its sections, for playHisToryCatalogId, and
     * posts a CourseMessage with flag 24 that this activity also receives in getChildFragmentData.
     * For example, a match at section 1 of chapter 2 in entry 0 sends courseIndex 0, parentIndex
     * 2, subIndex 1 and isCatalog false.
     */
    private void findCurrentPlayCatalog() {
        if (directoryEntity != null) {
            List<CourseDetailEntity.DirectoryEntity.EntityBean> entity = directoryEntity.getEntity();//整一册课程
            for (int i = 0; i < entity.size(); i++) {
                CourseDetailEntity.DirectoryEntity.EntityBean singleCourseInfo = entity.get(i);//单独一节课程
                if (singleCourseInfo.getCourse() != null) {
                    if (singleCourseInfo.getCourse().getCatalogList() != null) {
                        List catalogListBeans = singleCourseInfo.getCourse().getCatalogList();
                        for (int j = 0; j < catalogListBeans.size(); j++) {
                            CourseDetailEntity.DirectoryEntity.EntityBean.CourseBean fiLevel = (CourseDetailEntity.DirectoryEntity.EntityBean.CourseBean) singleCourseInfo.getCourse();
                            List catalogListBeans1 = fiLevel.getCatalogList();
                            if (playHisToryCatalogId == ((CourseDetailEntity.DirectoryEntity.EntityBean.CourseBean.CatalogListBean) catalogListBeans1.get(j)).getId()) {//找到了这一个章节
                                CourseMessage courseMessage = new CourseMessage();
                                courseMessage.flag = 24;
                                courseMessage.id = playHisToryCatalogId;
                                courseMessage.courseName = ((CourseDetailEntity.DirectoryEntity.EntityBean.CourseBean.CatalogListBean) catalogListBeans1.get(j)).getCatalogName();
                                courseMessage.parentIndex = j;
                                courseMessage.subIndex = -1;
                                courseMessage.courseIndex = i;
                                courseMessage.isCatalog = true;
                                EventBus.getDefault().post(courseMessage);
                                // A chapter match stops the chapter loop of this entry only, and a
                                // section match stops only that chapter's section loop, so
                                // scanning continues and a repeated id posts again.
                                break;
                            } else {//一级目录不是，二级目录可能是
                                if (((CourseDetailEntity.DirectoryEntity.EntityBean.CourseBean.CatalogListBean) catalogListBeans1.get(j)).getSubCatalogList() != null) {
                                    for (int k = 0; k < ((CourseDetailEntity.DirectoryEntity.EntityBean.CourseBean.CatalogListBean) catalogListBeans1.get(j)).getSubCatalogList().size(); k++) {
                                        CourseDetailEntity.DirectoryEntity.EntityBean.CourseBean.CatalogListBean.SubCatalogListBean subCatalogListBean = ((CourseDetailEntity.DirectoryEntity.EntityBean.CourseBean.CatalogListBean) catalogListBeans1.get(j)).getSubCatalogList().get(k);
                                        if (playHisToryCatalogId == subCatalogListBean.getId()) {//找到了这一个章节
                                            CourseMessage courseMessage = new CourseMessage();
                                            courseMessage.flag = 24;
                                            courseMessage.id = playHisToryCatalogId;
                                            courseMessage.courseName = subCatalogListBean.getCatalogName();
                                            courseMessage.parentIndex = j;
                                            courseMessage.subIndex = k;
                                            courseMessage.courseIndex = i;
                                            courseMessage.isCatalog = false;
                                            EventBus.getDefault().post(courseMessage);
                                            break;
                                        }

                                    }
                                }
                            }

                        }


                    }
                }

            }
        }
    }

    @Override
    public void showDataSuccess(CourseDetailEntity entity) {

    }


    @Override
    public void onCenterClick() {
        // Guests are sent to login with bundleHere instead of playing.
        if (localUserId == Constant.USERDEFAULTID) {
            startActivity(LoginActivity.class, bundleHere);
            return;
        }
        if (TextUtils.isEmpty(videoUrl)) {
            startCourse();
        } else {
            videoView.restartPlay();
        }
    }

    /**
     * Derives catalogId and prevCatalogId from the map and asks the presenter whether the item may
     * be played; the answer comes back in checkPlaySuccess. The map is broadcast right after the
     * request, before the answer. A missing map or key ends in the outer catch, and bad indexes
     * end in the inner catch with a toast.
     */
    private void startCourse() {
        try {
            if (changeDirUIMap.get(Constant.DIR_LEVEL_1) == -1 || changeDirUIMap.get(Constant.DIR_LEVEL_ISCATALOG) == -1) {
                showShortToast("没有有效的课程!");
                return;
            }
            try {
                CourseDetailEntity.DirectoryEntity.EntityBean.CourseBean courseBean = directoryEntity.getEntity().get(changeDirUIMap.get(Constant.DIR_LEVEL_1)).getCourse();
                packCourseId = courseBean.getId();
                // Chapter-level item: the previous item is the last section of the chapter before
                // it, or that chapter itself when it has no sections. For example, chapter 3 after
                // a chapter with sections A, B, C gives prevCatalogId C.
                if (changeDirUIMap.get(Constant.DIR_LEVEL_ISCATALOG) == 0) {
                    int parentIndex = changeDirUIMap.get(Constant.DIR_LEVEL_2);
                    catalogId = courseBean.getCatalogList().get(parentIndex).getId();
                    if (parentIndex == 0) {
                        prevCatalogId = 0;//同时该章是第一章，上一视频为0
                    } else {
                        if (courseBean.getCatalogList().get(parentIndex - 1).getSubCatalogList() != null) {
                            prevCatalogId = courseBean.getCatalogList().get(parentIndex - 1).getSubCatalogList().get(courseBean.getCatalogList().get(parentIndex - 1).getSubCatalogList().size() - 1).getId();
                        } else {
                            prevCatalogId = courseBean.getCatalogList().get(parentIndex - 1).getId();
                        }
                    }
                } else {
                    int parentIndex = changeDirUIMap.get(Constant.DIR_LEVEL_2);
                    int subsetIndex = changeDirUIMap.get(Constant.DIR_LEVEL_3);
                    catalogId = courseBean.getCatalogList().get(parentIndex).getSubCatalogList().get(subsetIndex).getId();
                    // For the first section of a chapter the previous item lies in the chapter
                    // before, chosen as in the chapter case; any later section simply follows its
                    // sibling, so section 2 has prevCatalogId of section 1.
                    if (subsetIndex == 0) {
                        if (parentIndex == 0) {
                            prevCatalogId = 0;//同时该章是第一章，上一视频为0
                        } else {
                            if (courseBean.getCatalogList().get(parentIndex - 1).getSubCatalogList() != null) {
                                prevCatalogId = courseBean.getCatalogList().get(parentIndex - 1).getSubCatalogList().get(courseBean.getCatalogList().get(parentIndex - 1).getSubCatalogList().size() - 1).getId();
                            } else {
                                prevCatalogId = courseBean.getCatalogList().get(parentIndex - 1).getId();
                            }
                        }
                    } else {
                        prevCatalogId = courseBean.getCatalogList().get(parentIndex).getSubCatalogList().get(subsetIndex - 1).getId();
                    }
                }
                courseDirPlayPresenter.checkPlay(String.valueOf(packCourseId), String.valueOf(catalogId), String.valueOf(courseId), String.valueOf(prevCatalogId));
                changeDirUIState();
            } catch (Exception e) {
                Logger.i(e.getMessage());
                showShortToast("没有有效的课程!");
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * needBuy 0 lets the check pass. Any other value shows the pay popup and stops here, and 2
     * replaces its title with an expiry message. Playback then needs a finished previous item or a
     * free trial. The local isPlay shadows the player flag field.
     */
    @Override
    public void checkPlaySuccess(PlayInfoEntity entity) {
        boolean isPlay = entity.getEntity().isPlay();//当前课程是否完成
        boolean isAudition = entity.getEntity().isAudition();//当前章节是否可以试听
        int needBuy = entity.getEntity().getNeedBuy();//是否需要支付
        if (needBuy != 0) {
            CoursePayPop payPop = new CoursePayPop(this);
            // The pay button leads to order submission for this course with ORDER_COURSE as the
            // order type.
            payPop.setOnPayClickListener(() -> startActivity(SubmitOrderActivity.class, BundleFactory.builder()
                    .putData(Constant.COURSEID, Integer.valueOf(courseId))
                    .putData(Constant.COURSE_TYPE_KEY, courseType)
                    .putData(Constant.CLASS_ID_KEY, classId).putData(Constant.ORDER_TYPE_KEY, Constant.ORDER_COURSE).end()));
            if (needBuy == 2) {//此课程学习时间已到，请重新购买再次学习！
                payPop.setTitle("此课程观看有效期已到，请重新购买再次学习！");
            }
            payPop.showPopupWindow();
            return;
        }
        if (isPlay || isAudition) {
            // The sign from the check response is exchanged for the play code, handled in
            // onPlayCodeSuccess.
            courseDirPlayPresenter.getVideoPlayCode(entity.getEntity().getSign());
        } else {
            ToastUtil.showShort("请先完成上一节的学习");
        }
    }


    /**
     * Seeds every level with 0 before fromDirFirst moves the selection to the first item that has
     * material.
     */
    private void initDirUIMap() {
        changeDirUIMap = new HashMap<>();
        changeDirUIMap.put(Constant.DIR_LEVEL_1, 0);
        changeDirUIMap.put(Constant.DIR_LEVEL_2, 0);
        changeDirUIMap.put(Constant.DIR_LEVEL_3, 0);
        changeDirUIMap.put(Constant.DIR_LEVEL_ISCATALOG, 0);
        fromDirFirst();
    }

    /**
     * Finds the first item whose materialId is above 0. For example, if entry 0 chapter 0 has no
     * video and sections with ids 0 and 15, DIR_LEVEL_2 becomes 0, DIR_LEVEL_3 becomes 1 and
     * ISCATALOG becomes ISCATALOG_NO. A null chapter list ends the whole search. If nothing is
     * found, DIR_LEVEL_1 is left at the last entry scanned and the other levels at 0.
     */
    private void fromDirFirst() {
        try {
            List<CourseDetailEntity.DirectoryEntity.EntityBean> entity = directoryEntity.getEntity();
            if (entity == null) {
                return;
            }
            for (int i = 0; i < entity.size(); i++) {//第一节课
                changeDirUIMap.put(Constant.DIR_LEVEL_1, i);
                List<CourseDetailEntity.DirectoryEntity.EntityBean.CourseBean.CatalogListBean> countList = directoryEntity.getEntity().get(i).getCourse().getCatalogList();
                if (countList == null) {
                    return;
                }
                for (int j = 0; j < countList.size(); j++) {//几章
                    if (countList.get(j).getMaterialId() > 0) {//有视频
                        changeDirUIMap.put(Constant.DIR_LEVEL_2, j);
                        changeDirUIMap.put(Constant.DIR_LEVEL_ISCATALOG, Constant.ISCATALOG_YES);
                        return;
                    }
                    List<CourseDetailEntity.DirectoryEntity.EntityBean.CourseBean.CatalogListBean.SubCatalogListBean> countList1 = countList.get(j).getSubCatalogList();
                    // A chapter without video and without a section list ends the chapter loop for
                    // this entry, so the scan moves on to the next course entry.
                    if (countList1 == null) {
                        break;
                    }
                    for (int k = 0; k < countList1.size(); k++) {//小节
                        if (countList1.get(k).getMaterialId() > 0) {
                            changeDirUIMap.put(Constant.DIR_LEVEL_2, j);
                            changeDirUIMap.put(Constant.DIR_LEVEL_3, k);
                            changeDirUIMap.put(Constant.DIR_LEVEL_ISCATALOG, Constant.ISCATALOG_NO);
                            return;
                        }
                    }
                }
            }
        } catch (Exception e) {
            Logger.i(e.getMessage());
        }
    }

    /**
     * Dispatches on the material type key, which must be non-null for equals to work, and ignores
     * unknown types. For video, NSKUtils resolves the play URL asynchronously and calls back
     * nskStandardResultUrl or nskStandardError.
     */
    @Override
    public void onPlayCodeSuccess(PlayCodeInfoEntity entity) {
        String materialTypeKey = entity.getEntity().getMaterialTypeKey();
        if (materialTypeKey.equals(Constant.VIDEO)) {
            videoCode = entity.getEntity().getMaterial().getPlayUrl();
            courseName = entity.getEntity().getCatalogName();
            NSKUtils.getInstance().setNskStandardResultUrlListener(this, videoCode);
        } else if (materialTypeKey.equals(Constant.AUDIO)) {
            moveToAudioPlay(entity);
        } else if (materialTypeKey.equals(Constant.LIVE)) {
            // The live SDK's environment prefix is global and is set from the response's domain
            // before entering the room, and a missing stored nickname falls back to a fixed one.
            String nickName = PreferencesUtils.getString(this, Constant.USER_NAME_KEY);
            LiveSDK.customEnvironmentPrefix = entity.getDomainName();
            LiveRoomActivity.setShouldShowTechSupport(false);
            LiveSDKWithUI.enterRoom(
                    this,
                    entity.getEntity().getMaterial().getStudentCode(),
                    TextUtils.isEmpty(nickName) ? "Android用户" : nickName,
                    this);
        } else if (materialTypeKey.equals(Constant.ARTICLE)) {
            moveToDocPage(entity);
        }

    }

    /**
     * Only what 1101, which carries a Boolean purchase flag, and what 1102, which carries an order
     * number, are handled. Both restart the current selection. The 1103 and 1104 messages this
     * activity posts itself also reach here and are ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void getDetailIsBuy(Message message) {
        if (message.what == 1101) {//已经购买
            isBuy = (boolean) message.obj;
            startCourse();
        } else if (message.what == 1102) {
            orderNo = (String) message.obj;
            startCourse();
        }
    }

    /***
     * 获取子Frg中发送回来的课程视频catalogId和视频名字
     *
     * @param courseMessage
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void getChildFragmentData(CourseMessage courseMessage) {
        if (courseMessage.flag == 24) {
            courseName = courseMessage.courseName;
            catalogId = courseMessage.id;
            changeDirUIMap.put(Constant.DIR_LEVEL_1, courseMessage.courseIndex);
            if (courseMessage.isCatalog) {
                changeDirUIMap.put(Constant.DIR_LEVEL_ISCATALOG, Constant.ISCATALOG_YES);
            } else {
                changeDirUIMap.put(Constant.DIR_LEVEL_ISCATALOG, Constant.ISCATALOG_NO);
            }
            changeDirUIMap.put(Constant.DIR_LEVEL_2, courseMessage.parentIndex);
            changeDirUIMap.put(Constant.DIR_LEVEL_3, courseMessage.subIndex);
            audioCurrentDuration = 0;
            qusIds = courseMessage.qusIds;
            startCourse();
        }
    }

    /**
     * 获取课程详情中的课程评论所使用的返回对象
     *
     * @param message
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void getShareInfo(CourseDetailToOtherMessage message) {
        if (message.what == 120) {
            this.courseDetailToOtherMessage = message;
        }
    }

    /**
     * 获取课程详情的订单id
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void getDetailInfoIsBuy(CourseFrgToAcMessage message) {
        // Marks the course bought and records its order number and teacher, which enables
        // questions in onAnswerClick.
        if (message.what == 1102) {
            isBuy = true;
            orderNo = message.orderNo;
            teacherId = message.teacherId;
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onCheckDownloadEvent(CheckDownloadEvent event) {
        if (!event.isAudio()) {
            if (localUserId != Constant.USERDEFAULTID) {
                if (isBuy) {
                    Intent intent = new Intent(this, PDFViewActivity.class);
                    intent.putExtra("PDF_URL", event.getUrl());
                    intent.putExtra("PDF_NAME", event.getName());
                    startActivity(intent);

                } else {
                    CoursePayPop payPop = new CoursePayPop(this);
                    payPop.setOnPayClickListener(() -> startActivity(SubmitOrderActivity.class, BundleFactory.builder()
                            .putData(Constant.COURSEID, Integer.valueOf(courseId))
                            .putData(Constant.COURSE_TYPE_KEY, courseType)
                            .putData(Constant.CLASS_ID_KEY, classId).putData(Constant.ORDER_TYPE_KEY, Constant.ORDER_COURSE).end()));
                    payPop.showPopupWindow();
                }
            } else {
                startActivity(LoginActivity.class, bundleHere);
            }
        }
    }

    /**
     * Opens the article page with the material's URL, creation time, content and study count.
     * packCourseId travels under ORDER_NUM_KEY, and the share message is included when one was
     * received.
     */
    private void moveToDocPage(PlayCodeInfoEntity entity) {
        startActivity(DocDetailActivity.class, BundleFactory.builder()
                .putData(Constant.COURSE_NAME, courseName)
                .putData(Constant.COURSE_URL_KEY, entity.getEntity().getMaterial().getPlayUrl())
                .putData(Constant.COURSE_IMG_KEY, courseImgUrl)
                .putData(Constant.COURSE_TIME, entity.getEntity().getMaterial().getCreateTime()).putData(Constant.COURSE_STU_NUM, Integer.valueOf(entity.getEntity().getStudyNum()))
                .putData(Constant.COURSE_CONTENT, entity.getEntity().getMaterial().getArticleContext())
                .putData(Constant.COURSEID, Integer.valueOf(courseId))
                .putData(Constant.CATALOG_ID, Integer.valueOf(entity.getEntity().getId()))
                .putData(Constant.ORDER_NUM_KEY, Integer.valueOf(packCourseId))
                .putData(Constant.SHARE_MESSAGE, courseDetailToOtherMessage).end());
    }

    /**
     * Starts the audio page for an audio item without waiting for a result, at fixed position
     * 1000, with the directory and map so it can step through items itself. PACKCOURSE_ID is -1
     * unless courseType equals PACKAGE, and courseType must be non-null for that comparison.
     */
    private void moveToAudioPlay(PlayCodeInfoEntity entity) {
        videoCode = entity.getEntity().getMaterial().getPlayUrl();
        courseName = entity.getEntity().getCatalogName();

        Bundle bundle = BundleFactory.builder().putData(Constant.COURSE_NAME, courseName)
                .putData(Constant.COURSE_URL_KEY, videoCode)
                .putData(Constant.COURSE_IMG_KEY, courseImgUrl)
                .putData(Constant.COURSEID, courseId)
                .putData(Constant.CATALOG_ID, entity.getEntity().getId())
                .putData(Constant.COURSE_DIR_DATA, directoryEntity)
                .putData(Constant.ORDER_NUM_KEY, orderNo)
                .putData(Constant.COURSE_TYPE_KEY, Constant.AUDIO)
                .putData(Constant.COURSE_CURRENT_DURATION_KEY, 1000)
                .putData("IS_BUY", isBuy)
                .putData(Constant.DIR_INDEX_INFO, changeDirUIMap)
                .putData(Constant.SHARE_MESSAGE, courseDetailToOtherMessage).end();
        if (courseType.equals(Constant.PACKAGE)) {
            bundle.putInt(Constant.PACKCOURSE_ID, packCourseId);
        } else {
            bundle.putInt(Constant.PACKCOURSE_ID, -1);
        }
        bundle.putString("WEB_URL", webUrl);
        startActivity(AudioPlayActivity.class, bundle);
    }


    @Override
    public void onGotoCourseExamClick() {
        if (isLevel_3 && tempCatalogIndex == 0) {
            changeDirUIMap.put(Constant.DIR_LEVEL_3, tempSubCatalogIndex);
            changeDirUIState();
        } else if (isLevel_2 && !isLevel_3) {
            changeDirUIMap.put(Constant.DIR_LEVEL_2, tempCatalogIndex);
            changeDirUIMap.put(Constant.DIR_LEVEL_3, -1);
            changeDirUIMap.put(Constant.DIR_LEVEL_ISCATALOG, Constant.ISCATALOG_YES);
        } else if (isLevel_2 && isLevel_3) {
            changeDirUIMap.put(Constant.DIR_LEVEL_2, tempCatalogIndex);
            changeDirUIMap.put(Constant.DIR_LEVEL_3, 0);
            changeDirUIMap.put(Constant.DIR_LEVEL_ISCATALOG, Constant.ISCATALOG_NO);
        }

        Bundle bundle = new Bundle();
        bundle.putInt(Constant.COURSEID, courseId);
        bundle.putInt(Constant.CATALOG_ID, catalogId);
        if (courseType.equals(Constant.PACKAGE)) {
            bundle.putInt(Constant.PACKCOURSE_ID, packCourseId);
        } else {
            bundle.putInt(Constant.PACKCOURSE_ID, -1);
        }
        bundle.putBoolean("Course", true);
        startActivity(ExamBeginAcitivity.class, bundle);
        gotoCourseExamPop.dismiss();
    }

    /**
     * 状态更改
     */
    private void changeDirUIState() {
        // The map instance itself is sent, not a copy, so receivers see later changes made to it
        // here.
        Message message = new Message();
        message.what = 1103;
        message.obj = changeDirUIMap;
        EventBus.getDefault().post(message);
    }

    @Override
    public void nskStandardResultUrl(String nskUrl) {
        videoUrl = nskUrl;
        Log.i(VIDEO_TAG, "96K解析后地址:" + videoUrl);
        videoView.getCenterPlay().setVisibility(View.GONE);
        back.setVisibility(View.GONE);

        // The audio return position wins, then the history time, each used once; otherwise
        // playback starts at the beginning. For example, coming back from audio at 42000 seeks
        // there even when a history time is pending.
        if (audioCurrentDuration != 0) {
            videoView.startSeekToPlay(videoUrl, courseName, isBuy, audioCurrentDuration);
            audioCurrentDuration = 0;
        } else if (playHisToryTime != 0) {
            videoView.startSeekToPlay(videoUrl, courseName, isBuy, (int) playHisToryTime);
            playHisToryTimeCurrentDuration = 0;
            playHisToryTime = 0;
        } else {
            videoView.getCenterPlay().setVisibility(View.GONE);
            videoView.startPlay(videoUrl, courseName, isBuy);
        }
        // Marks in preferences that a playback history now exists.
        PreferencesUtils.putBoolean(this, Constant.LASTHITORY, true);
    }

    @Override
    public void nskStandardError(String errorMessage) {
        Log.e(VIDEO_TAG, "96K解析地址异常:" + errorMessage);
        showShortToast("源文件解析错误,请稍后重试");
    }

    @Override
    public void showDataError(String message) {
        if (message.contains("未购买")) {
            CoursePayPop payPop = new CoursePayPop(this);
            payPop.setOnPayClickListener(() -> {
                ToastUtil.showShort("购买");
                startActivity(SubmitOrderActivity.class, BundleFactory.builder()
                        .putData(Constant.COURSEID, Integer.valueOf(courseId))
                        .putData(Constant.COURSE_TYPE_KEY, courseType)
                        .putData(Constant.CLASS_ID_KEY, classId).putData(Constant.ORDER_TYPE_KEY, Constant.ORDER_COURSE).end());
            });
            payPop.showPopupWindow();
        } else if (getResources().getString(R.string.logout).equals(message)) {
            showLogoutDialog();
        } else {
            showShortToast(message);
        }
    }

    @Override
    public void onClick(View v, boolean isPortrait) {

    }


    @Override
    public void onClick(View v, int currentDuration) {
        if (currentDuration > 2000) {
            Bundle bundle = BundleFactory.builder().putData(Constant.COURSE_URL_KEY, videoCode)
                    .putData(Constant.COURSE_CURRENT_DURATION_KEY, currentDuration)
                    .putData(Constant.COURSE_IMG_KEY, courseImgUrl)
                    .putData(Constant.COURSE_DIR_DATA, directoryEntity)
                    .putData(Constant.COURSE_NAME, courseName)
                    .putData(Constant.COURSE_TYPE_KEY, Constant.VIDEO)
                    .putData(Constant.STU_TIME, totalTime)
                    .putData(Constant.CATALOG_ID, catalogId)
                    .putData(Constant.COURSEID, courseId)
                    .putData(Constant.ORDER_NUM_KEY, orderNo)
                    .putData("IS_BUY", isBuy)
                    .putData(Constant.DIR_INDEX_INFO, changeDirUIMap)
                    .putData(Constant.SHARE_MESSAGE, courseDetailToOtherMessage).end();
            if (courseType.equals(Constant.PACKAGE)) {
                bundle.putInt(Constant.PACKCOURSE_ID, packCourseId);
            } else {
                bundle.putInt(Constant.PACKCOURSE_ID, -1);
            }
            bundle.putString("WEB_URL", webUrl);
            // Started for REQUESTCODE so onActivityResult can take back the map and position when
            // the audio page finishes with result 604.
            startActivityForResult(AudioPlayActivity.class, bundle, REQUESTCODE);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Restores the selection, position, name and catalog from the audio page, broadcasts the
        // map and restarts playback. Missing data ends in the catch, which pauses the video
        // instead.
        if (resultCode == 604) {//根据要返回的情况设置返回数据
            if (requestCode == REQUESTCODE) {
                try {
                    changeDirUIMap = (HashMap<String, Integer>) data.getSerializableExtra(Constant.DIR_INDEX_INFO);
                    audioCurrentDuration = data.getIntExtra(Constant.AUDIO_VIDEO_DURATION, 0);
                    courseName = data.getStringExtra(Constant.COURSE_NAME);
                    catalogId = data.getIntExtra(Constant.CATALOG_ID, 0);
                    changeDirUIState();
                    startCourse();
                } catch (Exception e) {
                    videoView.videoPause();
                    e.printStackTrace();
                }
            }
        }
    }

    @Override
    public void stuTimeNotify(int stuTime) {
        totalTime = stuTime;
    }

    @Override
    public void onClickNextCourse() {
        if (isBuy && catalogId != -1) {
            int courseId = this.courseId;
            int catalogId = this.catalogId;
            int packCourseId = this.packCourseId;
            //更新上一节视频学习记录
            try {
                try {
                    getNextCatalogId();
                    // With the exercise popup up, catalogId is the exercise's, kept for 去练习.
                    if (!gotoCourseExamPop.isShowing()) {
                        startCourse();
                    }
                } catch (Exception e) {
                    showShortToast("下一个课程不是有效的课程!");
                    e.printStackTrace();
                }
            } finally {
                // This is called directly, not posted, so the record is saved before returning. It
                // is written only when the player's position is at least 30 seconds.
                addRecordTime(new AddRecordTimeEntity(courseId, catalogId, packCourseId, 0L));
            }

        } else {
            videoView.rePlaySingleLoop(videoUrl, courseName);//单课程 循环播放
        }
    }

    /***
     * 点击下一个课程后
     */
    private void getNextCatalogId() {
        Integer level1 = changeDirUIMap.get(Constant.DIR_LEVEL_1);
        Integer level2 = changeDirUIMap.get(Constant.DIR_LEVEL_2);
        Integer level3 = changeDirUIMap.get(Constant.DIR_LEVEL_3);
        Integer catalog = changeDirUIMap.get(Constant.DIR_LEVEL_ISCATALOG);
        List<CourseDetailEntity.DirectoryEntity.EntityBean> entity = directoryEntity.getEntity();
        // Section-level item: go to the next sibling section, or after the last section to the
        // next chapter.
        if (catalog == Constant.ISCATALOG_NO) {//有视频的目录，三级目录
            if (level3 < (entity.get(level1).getCourse().getCatalogList().get(level2).getSubCatalogList().size() - 1)) {
                int position = level3 + 1;
                if (entity.get(level1).getCourse().getCatalogList().get(level2).getSubCatalogList().get(position).getMaterialId() > 0) {//有视频
                    this.catalogId = entity.get(level1).getCourse().getCatalogList().get(level2).getSubCatalogList().get(position).getId();
                    changeDirUIMap.put(Constant.DIR_LEVEL_3, position);
                    changeDirUIState();
                } else if (entity.get(level1).getCourse().getCatalogList().get(level2).getSubCatalogList().get(position).getMaterialId() == 0 && !TextUtils.isEmpty(entity.get(level1).getCourse().getCatalogList().get(level2).getSubCatalogList().get(position).getQuestionIds())) {//没有视频，有测试
                    isLevel_3 = true;
                    isLevel_2 = false;
                    tempCatalogIndex = 0;
                    tempSubCatalogIndex = position;
                    this.catalogId = entity.get(level1).getCourse().getCatalogList().get(level2).getSubCatalogList().get(position).getId();
                    gotoCourseExamPop.showPopupWindow();
                } else {
                    showShortToast("该小节没有上传内容!");
                }
            } else {
                // At the last section, the next chapter is tried as a video, then as an exam, then
                // through its first section; on the last section of the last chapter no branch
                // matches and the map is left as it is.
                if (level3 == (entity.get(level1).getCourse().getCatalogList().get(level2).getSubCatalogList().size() - 1) && level2 < (entity.get(level1).getCourse().getCatalogList().size() - 1)) {
                    int position2 = level2 + 1;
                    CourseDetailEntity.DirectoryEntity.EntityBean.CourseBean.CatalogListBean entityPositionCatalog = entity.get(level1).getCourse().getCatalogList().get(position2);
                    if (entityPositionCatalog.getMaterialId() > 0) {//有视频
                        this.catalogId = entityPositionCatalog.getId();
                        changeDirUIMap.put(Constant.DIR_LEVEL_2, position2);
                        changeDirUIMap.put(Constant.DIR_LEVEL_3, -1);
                        changeDirUIMap.put(Constant.DIR_LEVEL_ISCATALOG, Constant.ISCATALOG_YES);
                        changeDirUIState();
                    } else if (entityPositionCatalog.getMaterialId() == 0 && !TextUtils.isEmpty(entityPositionCatalog.getQuestionIds())) {//没有视频，有测试
                        isLevel_3 = false;
                        isLevel_2 = true;
                        tempCatalogIndex = position2;
                        tempSubCatalogIndex = -1;
                        this.catalogId = entityPositionCatalog.getId();
                        gotoCourseExamPop.showPopupWindow();
                    } else {
                        try {
                            CourseDetailEntity.DirectoryEntity.EntityBean.CourseBean.CatalogListBean.SubCatalogListBean subCatalogListBeanX = entityPositionCatalog.getSubCatalogList().get(0);
                            if (subCatalogListBeanX.getMaterialId() > 0) {
                                this.catalogId = subCatalogListBeanX.getId();
                                changeDirUIMap.put(Constant.DIR_LEVEL_2, position2);
                                changeDirUIMap.put(Constant.DIR_LEVEL_3, 0);
                                changeDirUIMap.put(Constant.DIR_LEVEL_ISCATALOG, Constant.ISCATALOG_NO);
                                changeDirUIState();
                            } else if (subCatalogListBeanX.getMaterialId() == 0 && !TextUtils.isEmpty(subCatalogListBeanX.getQuestionIds())) {
                                isLevel_3 = true;
                                isLevel_2 = true;
                                tempCatalogIndex = position2;
                                tempSubCatalogIndex = 0;
                                this.catalogId = subCatalogListBeanX.getId();
                                gotoCourseExamPop.showPopupWindow();
                            } else {
                                showShortToast("该小节没有上传内容!");
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                            showShortToast("没有有效的课程!");
                        }
                    }
                }
            }
        } else if (catalog == Constant.ISCATALOG_YES) {//没有视频的目录，二级目录
            // Chapter-level item: a chapter with sections continues into its own first section,
            // while one without sections moves to the next chapter. Near-empty cases end in the
            // catch toast.
            CourseDetailEntity.DirectoryEntity.EntityBean.CourseBean.CatalogListBean catalogListBean = directoryEntity.getEntity().get(level1).getCourse().getCatalogList().get(level2);
            try {
                List<CourseDetailEntity.DirectoryEntity.EntityBean.CourseBean.CatalogListBean.SubCatalogListBean> subCatalogList = catalogListBean.getSubCatalogList();
                if (subCatalogList == null || subCatalogList.isEmpty()) {
                    // Here only the map is changed, not catalogId, because startCourse derives
                    // catalogId from the map. A next chapter with sections goes to its first
                    // section without checking that section's material.
                    if (level2 < (entity.get(level1).getCourse().getCatalogList().size() - 1)) {
                        int position2 = level2 + 1;
                        CourseDetailEntity.DirectoryEntity.EntityBean.CourseBean.CatalogListBean entityPositionCatalog = entity.get(level1).getCourse().getCatalogList().get(position2);
                        if (entityPositionCatalog.getMaterialId() > 0) {
                            changeDirUIMap.put(Constant.DIR_LEVEL_2, position2);
                            changeDirUIState();
                        } else if (entityPositionCatalog.getSubCatalogList() != null && !entityPositionCatalog.getSubCatalogList().isEmpty()) {
                            changeDirUIMap.put(Constant.DIR_LEVEL_2, position2);
                            changeDirUIMap.put(Constant.DIR_LEVEL_3, 0);
                            changeDirUIMap.put(Constant.DIR_LEVEL_ISCATALOG, Constant.ISCATALOG_NO);
                            changeDirUIState();
                        }
                    } else {
                        showShortToast("该课程播放完毕!");
                    }
                    return;
                }

                CourseDetailEntity.DirectoryEntity.EntityBean.CourseBean.CatalogListBean.SubCatalogListBean subCatalogListBeanX = subCatalogList.get(0);
                if (subCatalogListBeanX.getMaterialId() > 0) {
                    this.catalogId = subCatalogListBeanX.getId();
                    changeDirUIMap.put(Constant.DIR_LEVEL_2, level2);
                    changeDirUIMap.put(Constant.DIR_LEVEL_3, 0);
                    changeDirUIMap.put(Constant.DIR_LEVEL_ISCATALOG, Constant.ISCATALOG_NO);
                    changeDirUIState();
                } else if (subCatalogListBeanX.getMaterialId() == 0 && !TextUtils.isEmpty(subCatalogListBeanX.getQuestionIds())) {
                    isLevel_3 = true;
                    isLevel_2 = true;
                    tempCatalogIndex = level2;
                    tempSubCatalogIndex = 0;
                    this.catalogId = subCatalogListBeanX.getId();
                    gotoCourseExamPop.showPopupWindow();
                } else {
                    showShortToast("该小节没有上传内容!");
                }
            } catch (Exception e) {
                e.printStackTrace();
                showShortToast("该章节播放完毕,没有下一个有效的课程!");
            }
        }
    }

    /**
     * 问答点击
     */
    @Override
    public void onAnswerClick() {
        // Questions need a teacher id from the purchase message; 0 means none was received.
        if (teacherId == 0) {
            showShortToast("当前课程讲师不允许提问");
        } else {
            Bundle bundle = new Bundle();
            bundle.putInt(Constant.TEACHERID_KEY, teacherId);
            startActivity(PutQuestionActivity.class, bundle);
        }
    }

    @Override
    public void onError(String message) {
        showShortToast(message);
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        // A bare Message with what 1104 tells subscribers that this page returned to the
        // foreground; this activity receives it too and ignores it.
        Message message = new Message();
        message.what = 1104;
        EventBus.getDefault().post(message);
    }

    @Override
    public void childOnResume() {
        isPause = false;
    }

    @Override
    protected void onResume() {
        super.onResume();
        childOnResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Pauses whichever player is current, including a fullscreen copy, before flagging the
        // pause state.
        getGSYVideoPlayer().getCurrentPlayer().onVideoPause();
        isPause = true;
    }


    @Override
    public void unRegisterSomething() {
        videoView.destroyHandler();
        if (isPlay) {
            getGSYVideoPlayer().getCurrentPlayer().release();
        }
        if (orientationUtils != null)
            orientationUtils.releaseListener();

        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
            EventBus.getDefault().removeAllStickyEvents();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void addRecordTime(AddRecordTimeEntity addRecordTimeEntity) {
        int userId = PreferencesUtils.getInt(this, Constant.USERIDKEY);
        if (userId < 1) {
            return;
        }
        // Without a package id the course id stands in, so single courses record themselves as
        // their own package.
        if (packCourseId < 1) {
            packCourseId = courseId;
        }
        if (catalogId < 1 || courseId < 1) {
            return;
        }
        int currentPlayPosition = videoView.getCurrentPositionWhenPlaying() / 1000;
        if (currentPlayPosition >= 30) {
            Log.i("qqqqqqqqq", "addRecordTime: 切换视频时调用学习记录接口:" + currentPlayPosition);
            RecordStudyTools.getInstance().savePlayRecordFlow(String.valueOf(addRecordTimeEntity.getCourseId()), String.valueOf(addRecordTimeEntity.getCatalogId()), String.valueOf(currentPlayPosition), "VIDEO", Constant.FINISH_NO, String.valueOf(addRecordTimeEntity.getPackCourseId()));
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops the sampling runnable first, so currentPlayPosition keeps its last one-second
        // sample.
        handlerTime.removeCallbacksAndMessages(null);
        int userId = PreferencesUtils.getInt(this, Constant.USERIDKEY);
        if (userId < 1) {
            return;
        }
        if (packCourseId < 1) {
            packCourseId = courseId;
        }
        if (catalogId < 1 || courseId < 1) {
            return;
        }
        Log.i("qqqqqqqqq", "getCurrentPositionWhenPlaying:" + currentPlayPosition);
        // Unlike addRecordTime, this records as finished and needs strictly more than 30 seconds:
        // a sample of 30 is skipped and 31 is saved.
        if (currentPlayPosition > 30) {
            RecordStudyTools.getInstance().savePlayRecordFlow(String.valueOf(courseId), String.valueOf(catalogId), String.valueOf(currentPlayPosition), "VIDEO", Constant.FINISH_YES, String.valueOf(packCourseId));
            Log.i("qqqqqqqqq", "onDestroy: 退出页面并且市场进度条超过30秒： 调用播放记录接口:" + currentPlayTotal);
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back first rotates the player to portrait; if the player was in window fullscreen,
        // leaving fullscreen consumes the key instead of closing the page.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            //先返回正常状态
            if (orientationUtils != null) {
                orientationUtils.backToProtVideo();
            }
            if (StandardGSYVideoPlayer.backFromWindowFull(this)) {
                return true;
            }
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Sets the fullscreen icons and back image, hides the speed and answer buttons, and shows the
     * switch-to-audio button that leads to onClick with a duration.
     */
    private void resolveNormalVideoUI() {
        videoView.setEnlargeImageRes(R.drawable.videoplayer_full_screen);
        videoView.setShrinkImageRes(R.drawable.videoplayer_full_screen_out);
        videoView.getBackButton().setBackgroundResource(R.drawable.back);
        videoView.getSpeenBtn().setVisibility(View.GONE);
        videoView.getChangeAudioBtn().setVisibility(View.VISIBLE);
        videoView.getVideoAnswerBtn().setVisibility(View.GONE);
    }

    public void initVideoBuilderMode() {
        // initVideo must run before the options are built so orientationUtils exists when
        // onPrepared is called.
        initVideo();
        GSYVideoOptionBuilder gsyVideoOption = getGSYVideoOptionBuilder();
        gsyVideoOption.build(getGSYVideoPlayer());
    }

    public GSYVideoOptionBuilder getGSYVideoOptionBuilder() {
        // The URL and title are left empty because each item's URL is passed later through
        // startPlay or startSeekToPlay. Playback is not cached, touch gestures are on, auto
        // rotation is off, and this activity receives the player callbacks.
        GSYVideoOptionBuilder gsyVideoOption = new GSYVideoOptionBuilder();
        gsyVideoOption.setUrl("")
                .setVideoTitle("")
                .setCacheWithPlay(false)
                .setIsTouchWiget(true)
                .setRotateViewAuto(false)
                .setLockLand(false)
                .setShowFullAnimation(false)
                .setNeedLockFull(true)
                .setSeekRatio(1)
                .setStandardVideoAllCallBack(this);
        return gsyVideoOption;
    }


    /**
     * Rotation help starts disabled. The fullscreen button asks orientationUtils to rotate and
     * then opens window fullscreen, hiding both the action bar and the status bar.
     */
    public void initVideo() {
        //外部辅助的旋转，帮助全屏
        orientationUtils = new OrientationUtils(this, getGSYVideoPlayer());
        //初始化不打开外部的旋转
        orientationUtils.setEnable(false);

        if (getGSYVideoPlayer().getFullscreenButton() != null) {
            //全屏按键
            getGSYVideoPlayer().getFullscreenButton().setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    orientationUtils.resolveByClick();

                    //第一个true是否需要隐藏actionbar，第二个true是否需要隐藏statusbar
                    getGSYVideoPlayer().startWindowFullscreen(CourseDetailActivity.this, true, true);
                }
            });
        }
    }

    /**
     * Single access point for the bound player, used by the option builder, rotation and pause
     * code.
     */
    public StandardGSYVideoPlayer getGSYVideoPlayer() {
        return videoView;
    }

    @Override
    public void onPrepared(String url, Object... objects) {
        if (orientationUtils == null)
            throw new NullPointerException("initVideo() or initVideoBuilderMode() first");
        orientationUtils.setEnable(false);
        isPlay = true;

        handlerTime.postDelayed(runnable, 1000);//开启handler,1秒后启动
    }

    @Override
    public void onEnterFullscreen(String url, Object... objects) {
        Log.e(VIDEO_TAG, "onEnterFullscreen");
    }

    @Override
    public void onAutoComplete(String url, Object... objects) {
        Log.e(VIDEO_TAG, "onAutoComplete");
        int userId = PreferencesUtils.getInt(this, Constant.USERIDKEY);
        if (userId < 1) {
            return;
        }
        if (packCourseId < 1) {
            packCourseId = courseId;
        }
        if (catalogId < 1 || courseId < 1) {
            return;
        }
        Log.i("qqqqqqqqq", "getCurrentPositionWhenPlaying:" + currentPlayPosition);
        if (currentPlayPosition > 30) {
            RecordStudyTools.getInstance().savePlayRecordFlow(String.valueOf(courseId), String.valueOf(catalogId), String.valueOf(currentPlayPosition), "VIDEO", Constant.FINISH_YES, String.valueOf(packCourseId));
            Log.i("qqqqqqqqq", "onAutoComplete: 视频自动播放完成： 调用播放记录接口:" + currentPlayPosition);
        }
    }

    @Override
    public void onClickStartIcon(String url, Object... objects) {
        Log.e(VIDEO_TAG, "onClickStartIcon");
    }

    @Override
    public void onClickStartError(String url, Object... objects) {
        Log.e(VIDEO_TAG, "onClickStartError");
    }

    @Override
    public void onClickStop(String url, Object... objects) {
        Log.e(VIDEO_TAG, "onClickStop");
    }

    @Override
    public void onClickStopFullscreen(String url, Object... objects) {
        Log.e(VIDEO_TAG, "onClickStopFullscreen");
    }

    @Override
    public void onClickResume(String url, Object... objects) {
        Log.e(VIDEO_TAG, "onClickResume");
    }

    @Override
    public void onClickResumeFullscreen(String url, Object... objects) {
        Log.e(VIDEO_TAG, "onClickResumeFullscreen");
    }

    @Override
    public void onClickSeekbar(String url, Object... objects) {
        Log.e(VIDEO_TAG, "onClickSeekbar");
    }


    @Override
    public void onClickSeekbarFullscreen(String url, Object... objects) {
        Log.e(VIDEO_TAG, "onClickSeekbarFullscreen");
    }


    @Override
    public void onQuitFullscreen(String url, Object... objects) {
        if (orientationUtils != null) {
            orientationUtils.backToProtVideo();
        }
    }

    @Override
    public void onQuitSmallWidget(String url, Object... objects) {
        Log.e(VIDEO_TAG, "onQuitSmallWidget");
    }

    @Override
    public void onEnterSmallWidget(String url, Object... objects) {
        Log.e(VIDEO_TAG, "onEnterSmallWidget");
    }

    @Override
    public void onTouchScreenSeekVolume(String url, Object... objects) {
        Log.e(VIDEO_TAG, "onTouchScreenSeekVolume");
    }

    @Override
    public void onTouchScreenSeekPosition(String url, Object... objects) {
        Log.e(VIDEO_TAG, "onTouchScreenSeekPosition");
    }

    @Override
    public void onTouchScreenSeekLight(String url, Object... objects) {
        Log.e(VIDEO_TAG, "onTouchScreenSeekLight");
    }

    @Override
    public void onPlayError(String url, Object... objects) {
        Log.e(VIDEO_TAG, "onPlayError");
    }

    @Override
    public void onClickStartThumb(String url, Object... objects) {
        Log.e(VIDEO_TAG, "onClickStartThumb");
    }

    @Override
    public void onClickBlank(String url, Object... objects) {
        Log.e(VIDEO_TAG, "onClickBlank");
    }

    @Override
    public void onClickBlankFullscreen(String url, Object... objects) {
        Log.e(VIDEO_TAG, "onClickBlankFullscreen");
    }

    /**
     * Posts a CheckExamEvent with the given ids, name and flags; its last two flags are fixed to
     * false and true.
     */
    private void checkExamEvent(int courseId, int catalogId, String courseName, boolean isBuy, boolean isFinish) {
        Log.i("wtf", "ActqusIds:" + qusIds);
        EventBus.getDefault().post(new CheckExamEvent(courseId, catalogId, courseName, isBuy, isFinish, false, true));
    }


    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Rotation is passed to the player only while a prepared video is not paused, so turning
        // the device on an idle or paused page does not enter fullscreen.
        if (!isPlay || isPause) {
            return;
        }
        //如果旋转了就全屏
        getGSYVideoPlayer().onConfigurationChanged(this, newConfig, orientationUtils);
    }

    /**
     * Shows the offline popup, whose finish button closes this page.
     */
    public void popOffLine() {
        OffLineCoursePop offLineCoursePop = new OffLineCoursePop(this);
        offLineCoursePop.showPopupWindow();
        offLineCoursePop.setOnFinishClickListener(this::finish);
    }


    /**
     * 定时记录当前播放进度(秒)
     */
    Runnable runnable = new Runnable() {
        @Override
        public void run() {
            currentPlayPosition = videoView.getCurrentPositionWhenPlaying() / 1000;
            handlerTime.postDelayed(this, 1000);
        }
    };

}
