/*
 * Builds the study home screen: initView sizes the banner, wires pull-to-refresh, and asks the
 * presenter for course sections, article headlines and banner slides, each of which comes back
 * through its own show...Success callback. On every resume the stored user id is read again. A
 * signed-in user triggers requests for last play history and subject data, while a signed-out user
 * gets the shortcut grid with title2 and no history strip. The strip's visibility is shared state
 * between showHistorySuccess, the scroll listener and the cancel click, gated by isPlayData,
 * isHistoryData and a stored dismiss flag. initView uses studyNewPresenter, which only
 * getPresenter assigns, so getPresenter has to run first.
 */
package com.talrivel.leyikao.main;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.bingoogolapple.refreshlayout.BGAMeiTuanRefreshViewHolder;
import cn.bingoogolapple.refreshlayout.BGARefreshLayout;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.talrivel.leyikao.R;
import com.talrivel.leyikao.activity.AdvisoryActivity;
import com.talrivel.leyikao.activity.CourseDetailActivity;
import com.talrivel.leyikao.activity.CourseListActivity;
import com.talrivel.leyikao.activity.DateCheckInActivity;
import com.talrivel.leyikao.activity.InformationDetailsActivity;
import com.talrivel.leyikao.activity.InformationListActivity;
import com.talrivel.leyikao.activity.LoginActivity;
import com.talrivel.leyikao.activity.MainActivity;
import com.talrivel.leyikao.activity.MyHomeworkActivity;
import com.talrivel.leyikao.activity.MyMsgActivity;
import com.talrivel.leyikao.activity.SearchCourseActivity;
import com.talrivel.leyikao.activity.SubjectChangeActivity;
import com.talrivel.leyikao.adapter.HomeSectionCourseAdapter;
import com.talrivel.leyikao.adapter.MainNewProjectAdapter;
import com.talrivel.leyikao.base.BaseFragment;
import com.talrivel.leyikao.contract.StudyNewContract;
import com.talrivel.leyikao.entity.ChooseBannerEntity;
import com.talrivel.leyikao.entity.HomeSectionBean;
import com.talrivel.leyikao.entity.LastPlayHistoryEntity;
import com.talrivel.leyikao.entity.StudyNewEntity;
import com.talrivel.leyikao.entity.StudyNewFreeLiveEntity;
import com.talrivel.leyikao.entity.StudyNewMajorEntity;
import com.talrivel.leyikao.entity.UserSubjectBean;
import com.talrivel.leyikao.exam.acticity.ExamErrorTestActivity;
import com.talrivel.leyikao.exam.acticity.ExamPointsActivity;
import com.talrivel.leyikao.presenter.StudyNewPresenter;
import com.talrivel.leyikao.util.Constant;
import com.talrivel.leyikao.util.GlideImageLoader;
import com.talrivel.leyikao.util.GlideUtil;
import com.talrivel.leyikao.util.NetWorkUtils;
import com.talrivel.leyikao.util.PreferencesUtils;
import com.talrivel.leyikao.util.RefreshUtil;
import com.talrivel.leyikao.widget.ObservableScrollView;
import com.talrivel.leyikao.widget.VerticalTextview;
import com.youth.banner.Banner;
import com.youth.banner.Transformer;
import com.youth.banner.listener.OnBannerListener;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Acts as the presenter's view through StudyNewContract.View and as the refresh layout's delegate,
 * so presenter results and pull gestures both land in this class.
 */
public class StudyNewFragment extends BaseFragment<StudyNewPresenter, StudyNewEntity>
        implements StudyNewContract.View, BGARefreshLayout.BGARefreshLayoutDelegate {
    @BindView(R.id.courseList_refresh)
    BGARefreshLayout courseListRefresh;
    @BindView(R.id.all_lin)
    RelativeLayout all_lin;
    @BindView(R.id.cancel_icon)
    ImageView cancel_icon;
    @BindView(R.id.broadcast_tv)
    VerticalTextview broadcast_tv;
    @BindView(R.id.observableScrollView)
    ObservableScrollView observableScrollView;
    /**
     * True when a history entity exists but has no bought course; the scroll listener then returns
     * early and leaves the strip alone.
     */
    private boolean isHistoryData;
    LinearLayout hotLiveLayout;
    @BindView(R.id.title_fra)
    FrameLayout titleFra;
    @BindView(R.id.rec_type)
    RecyclerView recType;
    @BindView(R.id.last_history_lin)
    LinearLayout lastHistoryLin;
    @BindView(R.id.last_history_img)
    ImageView lastHistoryImg;
    @BindView(R.id.last_history_name)
    TextView lastHistoryName;
    @BindView(R.id.last_history_title)
    TextView lastHistoryTitle;
    @BindView(R.id.last_history_toStudy)
    TextView lastHistoryToStudy;
    @BindView(R.id.public_title_right)
    ImageView public_title_right;
    @BindView(R.id.public_title_checkIn)
    LinearLayout public_title_checkIn;
    @BindView(R.id.search_icon)
    ImageView searchIcon;
    /**
     * These three values are cached from showUserSubject and passed to the exam and subject-change
     * screens; they stay null until the first subject result arrives.
     */
    private String lastSelectSubjectIds;
    private String checkedId;
    private String lastSelectSubjectName;

    @BindView(R.id.ll_top)
    LinearLayout llTop;
    /**
     * The latest history entity, read later by the continue-study click to build its bundle; it
     * stays null until showHistorySuccess receives an entity.
     */
    private LastPlayHistoryEntity.EntityBean palyHistoryData;
    /**
     * Resume position in milliseconds, recomputed on each continue-study click.
     */
    private long hTimess;

    private StudyNewPresenter studyNewPresenter;
    /**
     * Source of the ticker headlines; the ticker's click handler indexes this list by position, so
     * it must stay aligned with titleList.
     */
    private List<StudyNewMajorEntity.EntityBean.ArticleListBean> articleList;
    /**
     * True once the history result carried an entity; the scroll listener only moves the strip
     * while this is set.
     */
    private boolean isPlayData = false;
    private Animation animationOut;
    private Animation animationIn;

    /**
     * Grid titles used when the subject is a class. The grid click switches on these exact
     * strings, so renaming one here needs the same change in initTypeList.
     */
    private List<String> title1 = new ArrayList<String>(
            Arrays.asList("我的作业", "章节练习", "视频课程", "更多科目")
    );

    /**
     * Grid titles for the non-class case, which includes every signed-out user.
     */
    private List<String> title2 = new ArrayList<String>(
            Arrays.asList("章节练习", "视频课程", "错题练习", "更多科目")
    );

    private MainNewProjectAdapter projectAdapter;
    /**
     * Headline texts fed to broadcast_tv, rebuilt on each headline result; onResume restarts
     * scrolling only when it is non-empty.
     */
    private ArrayList<String> titleList = new ArrayList<>();
    @BindView(R.id.banner)
    Banner banner;
    @BindView(R.id.view_main)
    RecyclerView viewMain;
    @BindView(R.id.icon_broadcast)
    ImageView iconBroadcast;
    @BindView(R.id.broad_more)
    TextView broad_more;
    @BindView(R.id.rl_information)
    LinearLayout rl_information;
    @BindView(R.id.fl_banner)
    FrameLayout fl_banner;
    private HomeSectionCourseAdapter mAdapter;

    @Override
    protected int getLayoutResource() {
        return R.layout.frg_study_new;
    }

    @Override
    protected int injectTarget() {
        return R.id.all_lin;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
    }


    @Override
    public StudyNewPresenter getPresenter() {
        // Each call creates a fresh presenter and replaces the field, which every request in this
        // class goes through.
        studyNewPresenter = new StudyNewPresenter(getActivity());
        return studyNewPresenter;
    }

    @Override
    public void setAdapter() {
    }

    @Override
    public void showDataSuccess(StudyNewEntity entity) {


    }

    @Override
    public void showDataError(String msg) {
        // Only a message equal to the logout string resource opens the logout dialog; every other
        // error message is ignored. The cast assumes the host activity is MainActivity.
        if (getResources().getString(R.string.logout).equals(msg)) {
            MainActivity ma=(MainActivity)getActivity();
            ma.showLogoutDialog();
        }
    }

    @Override
    public void applyResult() {
        // Stops both the refresh header and load-more so the layout never stays in a loading state
        // once a result is applied.
        courseListRefresh.endRefreshing();
        courseListRefresh.endLoadingMore();
    }


    @Override
    protected void doRetry() {
        // Re-sends the same three requests as initView and pull-to-refresh.
        studyNewPresenter.getLiveCourseListData();
        studyNewPresenter.getMajorList();
        studyNewPresenter.getBanner();
    }

    @Override
    protected void showFragment() {

    }

    @Override
    protected void initView() {
        // Attaches the view before any request is made, so results have somewhere to be delivered.
        studyNewPresenter.attachView(this, getActivity());

        //banner的宽高比是  1.875
        FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) fl_banner.getLayoutParams();
        // The banner takes the full screen width with height width / 1.875; for a 1080 px screen
        // that is 1080 / 1.875 = 576 px.
        int width = getResources().getDisplayMetrics().widthPixels;
        layoutParams.width = width;
        layoutParams.height = (int) (width / (1.875f));
        fl_banner.setLayoutParams(layoutParams);

        FrameLayout.LayoutParams layoutParams1 = (FrameLayout.LayoutParams) rl_information.getLayoutParams();
        // Puts the information block 24 px above the banner's bottom edge so the two overlap; with
        // a 1080 px screen the margin is 576 - 24 = 552 px.
        layoutParams1.topMargin = (int) (width / (1.875f)) - 24;

        rl_information.setLayoutParams(layoutParams1);

        Log.i("qqqqqqq", "initView: " + layoutParams.height);
        Log.i("qqqqqqq", "initView: " + layoutParams1.topMargin);

        //顶部布局下移状态栏的高度
        FrameLayout.LayoutParams layoutParams2 = (FrameLayout.LayoutParams) llTop.getLayoutParams();
        layoutParams2.topMargin = (int) getStatusBarHeight();
        llTop.setLayoutParams(layoutParams2);
        //添加下拉刷新
        BGAMeiTuanRefreshViewHolder refreshViewHolder = RefreshUtil.getRefreshHolder(true);
        courseListRefresh.setRefreshViewHolder(refreshViewHolder);
        // With this fragment as delegate, a pull gesture calls onBGARefreshLayoutBeginRefreshing
        // below.
        courseListRefresh.setDelegate(this);
        //设置指示器位置
        banner.setIndicatorGravity(7);
        banner.setImageLoader(new GlideImageLoader());
        //设置banner样式
        banner.setBannerAnimation(Transformer.Default);
        //设置是否自动轮播
        banner.isAutoPlay(true);
        //设置轮播时间
        banner.setDelayTime(2000);

        studyNewPresenter.getLiveCourseListData();
        studyNewPresenter.getMajorList();
        studyNewPresenter.getBanner();
        // Resets the dismiss flag every time the view is built, so a strip closed earlier can show
        // again after the fragment is recreated.
        PreferencesUtils.putBoolean(getActivity(), Constant.LASTHITORY, false);
        animationOut = AnimationUtils.loadAnimation(getActivity(), R.anim.slide_in_close);
        animationIn = AnimationUtils.loadAnimation(getActivity(), R.anim.push_out_show);

        // Shows the history strip while scrolling up and hides it at the top or while scrolling
        // down, but only for a signed-in user whose history has a bought course and who has not
        // dismissed it.
        observableScrollView.setScrollViewListener((scrollView, x, y, oldx, oldy) -> {

            //如果用户没有登录，不需要判断是否关闭过
            if (localUserId == Constant.USERDEFAULTID) {
                return;
            }
            //如果根据用户ID查询不到数据，也直接跳过不显示
            if (isHistoryData) {
                return;
            }
            //这个是显示一个scrollView所包含的一个子类的高度
            int height = scrollView.getChildAt(0).getHeight();
            //这个是显示可见scrollView控件的高度
            int scrollViewMeasuredHeight = scrollView.getHeight();

            if (localUserId != Constant.USERDEFAULTID) {
                if (isPlayData) {
                    if (PreferencesUtils.getBoolean(getActivity(), Constant.LASTHITORY, false)) {
                        lastHistoryLin.setVisibility(View.GONE);
                        return;
                    }

                    // For example, oldy 300 and y 250 means upward movement, so the strip is
                    // shown; y 0 always hides it at the top.
                    if (y == 0) {
                        lastHistoryLin.setVisibility(View.GONE);
                    } else if (oldy > y) {
                        //向上滚了
                        if (lastHistoryLin.getVisibility() != View.VISIBLE) {
                            // Animates only on the change from hidden to visible, so a stream of
                            // upward scroll events does not restart the animation each time.
                            lastHistoryLin.startAnimation(animationIn);
                        }
                        lastHistoryLin.setVisibility(View.VISIBLE);
                    } else {
                        //向下
                        lastHistoryLin.setVisibility(View.GONE);
                    }

                }
            } else {
                lastHistoryLin.setVisibility(View.GONE);
            }
        });

        mAdapter = new HomeSectionCourseAdapter();
        viewMain.setLayoutManager(new LinearLayoutManager(getActivity()));
        // Turning off nested scrolling lets the list move with the outer scroll view instead of
        // scrolling on its own.
        viewMain.setNestedScrollingEnabled(false);
        viewMain.setAdapter(mAdapter);
        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                HomeSectionBean stringHomeSectionBean = mAdapter.getItem(position);
                // Header rows carry no course, so only course rows open the detail screen. The
                // bundle uses the same keys as the continue-study click.
                if(stringHomeSectionBean!=null&&!stringHomeSectionBean.isHeader){
                    StudyNewEntity.EntityBean.HotCourseListBean t =stringHomeSectionBean.t;
                    Bundle bundle = new Bundle();
                    bundle.putInt(Constant.COURSEID, t.getDataTypeMap().getId());
                    bundle.putString(Constant.COURSE_TYPE_KEY, t.getDataTypeMap().getCourseTypeKey());
                    bundle.putString(Constant.COURSE_IMG_KEY, t.getDataTypeMap().getImageMap().getMobileUrlMap().getLarge());
                    bundle.putString(Constant.COURSE_NAME, t.getDataTypeMap().getCourseName());
                    startActivity(CourseDetailActivity.class, bundle);
                }

            }
        });
        mAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // Any child view click opens the course list with course id 0, whatever the row
                // position.
                Bundle bundle = new Bundle();
                bundle.putInt(Constant.COURSEID, 0);
                startActivity(CourseListActivity.class, bundle);
            }
        });

    }

    @Override
    public void onResume() {
        super.onResume();
        // Read again on each resume so a login or logout done on another screen takes effect here.
        localUserId = PreferencesUtils.getInt(getActivity(), Constant.USERIDKEY);
        //开启广播动画
        if (titleList.size() != 0) {
            broadcast_tv.startAutoScroll();
        }
        // For signed-in users the grid is built later, in showUserSubject, once the subject data
        // says whether the subject is a class.
        if (localUserId != Constant.USERDEFAULTID) {
            //已登录用户
            studyNewPresenter.getPlayHistory();
            studyNewPresenter.getUserSubjectData();
        } else {
            lastHistoryLin.setVisibility(View.GONE);
            // Signed-out users get the non-class grid, rebuilt on every resume.
            initTypeList(false);
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Pairs with the restart in onResume so the ticker only scrolls while the fragment is in
        // the foreground.
        broadcast_tv.stopAutoScroll();
    }

    @Override
    public void onStart() {
        super.onStart();
        // Carousel playback is tied to onStart and onStop, separately from the ticker's resume and
        // pause.
        banner.startAutoPlay();
    }

    @Override
    public void onStop() {
        super.onStop();
        banner.stopAutoPlay();
    }

    /**
     * One handler serves all six bound views; the two title-bar entries send signed-out users to
     * login instead of their target screen.
     */
    @OnClick({ R.id.broad_more, R.id.public_title_checkIn, R.id.public_title_right, R.id.btn_search, R.id.last_history_toStudy, R.id.cancel_icon})
    public void onViewClicked(View view) {
        // Every branch runs inside this try, so any exception thrown while building a bundle ends
        // the click and is logged. For example, palyHistoryData is still null before the first history
        // result arrives.
        try {
            Bundle bundle;
            switch (view.getId()) {
                case R.id.broad_more:
                    startActivity(InformationListActivity.class);
                    break;
                case R.id.cancel_icon:               //历史取消
                    lastHistoryLin.setVisibility(View.GONE);
                    // Stores the dismiss flag that both the scroll listener and showHistorySuccess
                    // check, so the strip stays hidden until initView resets the flag.
                    PreferencesUtils.putBoolean(getActivity(), Constant.LASTHITORY, true);
                    break;
                case R.id.btn_search:
                    startActivity(SearchCourseActivity.class);
                    break;
                case R.id.last_history_toStudy:
                    bundle = new Bundle();
                    bundle.putInt(Constant.COURSEID, palyHistoryData.getBuyCourse().getId());
                    bundle.putString(Constant.COURSE_TYPE_KEY, palyHistoryData.getBuyCourse().getCourseTypeKey());
                    bundle.putString(Constant.COURSE_IMG_KEY, palyHistoryData.getBuyCourse().getImageMap().getMobileUrlMap().getLarge());
                    bundle.putString(Constant.COURSE_NAME, palyHistoryData.getBuyCourse().getCourseName());
                    bundle.putInt("catalogId", palyHistoryData.getCourseCatalog().getId());
                    if (palyHistoryData.getDurationMap() != null) {
                        // Converts the hour, minute and second strings to milliseconds; h "1", m
                        // "2", s "3" gives 3,600,000 + 120,000 + 3,000 = 3,723,000. A non-numeric
                        // string throws NumberFormatException, which the catch below logs.
                        hTimess = (Long.parseLong(palyHistoryData.getDurationMap().getH()) * 60 * 60 * 1000) + (Long.parseLong(palyHistoryData.getDurationMap().getM()) * 60 * 1000) + Long.parseLong(palyHistoryData.getDurationMap().getS()) * 1000;
                    } else {
                        hTimess = 0;
                    }
                    //返回播放记录
                    bundle.putLong(Constant.COURSE_PLAY_HISTORY_TIME, hTimess);
                    startActivity(CourseDetailActivity.class, bundle);
                    break;
                case R.id.public_title_checkIn:
                    if (localUserId == Constant.USERDEFAULTID) {
                        // Returning here skips the break and the target screen; bundleHere is
                        // passed through to the login screen.
                        startActivity(LoginActivity.class, bundleHere);
                        return;
                    }
                    startActivity(DateCheckInActivity.class);
                    break;
                case R.id.public_title_right:
                    if (localUserId == Constant.USERDEFAULTID) {
                        startActivity(LoginActivity.class, bundleHere);
                        return;
                    }
                    startActivity(MyMsgActivity.class);
                    break;
                default:
                    break;
            }
        } catch (Exception e) {
            Log.e("StudyNewFragment", "onViewClicked failed", e);
        }
    }


    @Override
    public void showLiveCourseListSuccess(StudyNewEntity entity) {
        // Each of the three results ends the refresh itself, because any one of them may arrive
        // first.
        courseListRefresh.endRefreshing();
        courseListRefresh.endLoadingMore();
        // Sections are added in a fixed order, and each non-empty list gets a header row followed
        // by its courses. For example, two choice courses, no hot courses and one sprint course
        // give header, 2 rows, header, 1 row: five rows in all.
        List<HomeSectionBean> homeSectionBeans = new ArrayList<>();

        List<StudyNewEntity.EntityBean.HotCourseListBean> choiceCourseList = entity.getEntity().getChoiceCourseList();
        List<StudyNewEntity.EntityBean.HotCourseListBean> hotCourseList = entity.getEntity().getHotCourseList();
        List<StudyNewEntity.EntityBean.HotCourseListBean> ilcCourseList = entity.getEntity().getIlcCourseList();
        List<StudyNewEntity.EntityBean.HotCourseListBean> irpCourseList = entity.getEntity().getIrpCourseList();

        if (choiceCourseList != null && !choiceCourseList.isEmpty()) {
            homeSectionBeans.add(new HomeSectionBean(true, "护士资格考试"));
            for (StudyNewEntity.EntityBean.HotCourseListBean hotCourseListBean : choiceCourseList) {
                homeSectionBeans.add(new HomeSectionBean(hotCourseListBean));
            }
        }

        if (hotCourseList != null && !hotCourseList.isEmpty()) {
            homeSectionBeans.add(new HomeSectionBean(true, "健康管理师"));
            for (StudyNewEntity.EntityBean.HotCourseListBean hotCourseListBean : hotCourseList) {
                homeSectionBeans.add(new HomeSectionBean(hotCourseListBean));
            }
        }

        if (ilcCourseList != null && !ilcCourseList.isEmpty()) {
            homeSectionBeans.add(new HomeSectionBean(true, "冲刺串讲班"));
            for (StudyNewEntity.EntityBean.HotCourseListBean hotCourseListBean : ilcCourseList) {
                homeSectionBeans.add(new HomeSectionBean(hotCourseListBean));
            }
        }

        if (irpCourseList != null && !irpCourseList.isEmpty()) {
            homeSectionBeans.add(new HomeSectionBean(true, "推荐套餐"));
            for (StudyNewEntity.EntityBean.HotCourseListBean hotCourseListBean : irpCourseList) {
                homeSectionBeans.add(new HomeSectionBean(hotCourseListBean));
            }
        }
        // Replaces the adapter's data completely, so an empty result clears all sections.
        mAdapter.setNewData(homeSectionBeans);
    }


    @Override
    public void showFreeLiveSuccess(StudyNewFreeLiveEntity entity) {
    }

    @Override
    public void showMajorListSuccess(StudyNewMajorEntity entity) {
        // The old list is cleared before the field points at the new one, so nothing else keeps
        // showing stale articles through that reference.
        if (articleList != null) {
            articleList.clear();
        }
        titleList.clear();
        courseListRefresh.endRefreshing();
        courseListRefresh.endLoadingMore();
        articleList = entity.getEntity().getArticleList();
        // One title per article in the same order, so a ticker position maps straight back to an
        // index in articleList.
        for (int i = 0; i < articleList.size(); i++) {
            titleList.add(articleList.get(i).getDataTypeMap().getTitle());
        }
        broadcast_tv.setTextList(titleList);
        broadcast_tv.setText(12, 0, R.color.col_333333);
        // 设置切换的时间间隔
        broadcast_tv.setTextStillTime(3000);
        // 设置动画时间
        broadcast_tv.setAnimTime(300);
        broadcast_tv.startAutoScroll();
        broadcast_tv.setOnItemClickListener(new VerticalTextview.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                Intent intent = new Intent();
                // Reads the field at click time, so a click always uses the most recent article
                // list.
                intent.putExtra("articleId", articleList.get(position).getDataTypeMap().getId());
                intent.setClass(getActivity(), InformationDetailsActivity.class);
                startActivity(intent);
            }
        });
    }


    @Override
    public void showUserSubject(UserSubjectBean userSubjectBean) {
        //存入原始数据
        lastSelectSubjectIds = userSubjectBean.getEntity().getSubjectIds();
        checkedId = userSubjectBean.getEntity().getCheckedId();
        lastSelectSubjectName = userSubjectBean.getEntity().getSubjectName();

        // isClass picks title1 over title2 for the grid.
        initTypeList(userSubjectBean.getEntity().isIsClass());

    }

    /**
     * Builds a new layout manager and adapter on every call; it runs on each signed-out resume and
     * on each subject result.
     */
    private void initTypeList(boolean isClass) {

        recType.setLayoutManager(new GridLayoutManager(getActivity(), 4));
        recType.setNestedScrollingEnabled(false);
        projectAdapter = new MainNewProjectAdapter(isClass, isClass ? title1 : title2);
        recType.setAdapter(projectAdapter);

        projectAdapter.setOnItemClickListener((adapter, view, position) -> {
            // The user id is read again at click time rather than trusting the value from the last
            // resume.
            localUserId = PreferencesUtils.getInt(getActivity(), Constant.USERIDKEY);
            String item = projectAdapter.getItem(position);
            if (item == null) {
                return;
            }
            // Switches on the displayed title text. The video entry opens without login, while
            // every other entry sends a signed-out user to login first.
            switch (item) {
                case "视频课程":
                    startActivity(CourseListActivity.class);
                    break;
                case "我的作业":
                    if (localUserId == Constant.USERDEFAULTID) {
                        startActivity(LoginActivity.class, bundleHere);
                        return;
                    }
                    startActivity(MyHomeworkActivity.class);
                    break;
                case "章节练习":
                    if (localUserId == Constant.USERDEFAULTID) {
                        startActivity(LoginActivity.class, bundleHere);
                        return;
                    }
                    ExamPointsActivity.start(getActivity(), lastSelectSubjectIds);
                    break;
                case "错题练习":
                    if (localUserId == Constant.USERDEFAULTID) {
                        startActivity(LoginActivity.class, bundleHere);
                        return;
                    }
                    ExamErrorTestActivity.start(getActivity(), lastSelectSubjectIds);
                    break;
                case "更多科目":
                    if (localUserId == Constant.USERDEFAULTID) {
                        startActivity(LoginActivity.class, bundleHere);
                        return;
                    }
                    SubjectChangeActivity.start(getContext(), lastSelectSubjectIds, checkedId, lastSelectSubjectName);
                    break;
            }
        });
    }

    @Override
    public void showBannerSuccess(ChooseBannerEntity chooseBannerEntity) {
        courseListRefresh.endRefreshing();
        courseListRefresh.endLoadingMore();
        // A null entity leaves the banner untouched, so earlier slides keep showing.
        if (chooseBannerEntity.getEntity() != null) {
            List<String> imagePath = new ArrayList<>();
            final List<ChooseBannerEntity.EntityBean> bannerList = chooseBannerEntity.getEntity();
            // imagePath is built in bannerList order, so the clicked slide position indexes
            // straight back into bannerList.
            for (int i = 0; i < bannerList.size(); i++) {
                imagePath.add(bannerList.get(i).getImageMap().getUrl());
            }
            banner.setImages(imagePath);
            banner.setOnBannerListener(new OnBannerListener() {
                @Override
                public void OnBannerClick(int position) {
                    ChooseBannerEntity.EntityBean bannerBean = bannerList.get(position);
                    int redirectType = bannerBean.getRedirectType();

                    if(redirectType == 0){
                        //0无跳转
                        return;
                    }

                    if(redirectType == 1 || redirectType == 3){
                        //1和3打开网页
                        String pageUrl = bannerBean.getPageUrl();
                        Bundle bundle = new Bundle();
                        bundle.putString("WEB_URL",pageUrl);
                        bundle.putString("title","详情");
                        startActivity(AdvisoryActivity.class,bundle);
                        return;
                    }

                    //2跳转站内课程(视频课)  4跳转站内课程（直播） 5跳转站内课程（图文课)  6跳转站内课程（套餐课)
                    int id = bannerBean.getCourseId();
                    // A redirect type outside 2, 4, 5 and 6 leaves the type key empty and still
                    // opens CourseDetailActivity with the banner's course id.
                    String courseTypeKey = "";
                    if (redirectType == 2){
                        courseTypeKey = "VIDEO";
                    }else if(redirectType == 4){
                        courseTypeKey = "LIVE";
                    }else if(redirectType == 5){
                        courseTypeKey = "COLUMNS";
                    }else if(redirectType == 6){
                        courseTypeKey = "PACKAGE";
                    }

                    Bundle bundle = new Bundle();
                    bundle.putInt(Constant.COURSEID, id);
                    bundle.putString(Constant.COURSE_TYPE_KEY,courseTypeKey);
                    bundle.putString(Constant.COURSE_IMG_KEY,bannerBean.getImageMap().getUrl());
                    // Only type 4, mapped to LIVE, opens the live detail screen; for example,
                    // redirect type 4 with course id 12 sends id 12 and key LIVE there.
                    if ("LIVE".equals(courseTypeKey)) {
                        startActivity(LiveDetailNewAct.class, bundle);
                    } else {
                        startActivity(CourseDetailActivity.class, bundle);
                    }
                }
            });
            // Called after images and listener are set, so the carousel starts with the full slide
            // list.
            banner.start();
        }
    }


    @Override
    public boolean onBGARefreshLayoutBeginLoadingMore(BGARefreshLayout bgaRefreshLayout) {
        // Returning false means no load-more request is ever made from this screen.
        return false;
    }

    @Override
    public void onBGARefreshLayoutBeginRefreshing(BGARefreshLayout bgaRefreshLayout) {
        // A pull-to-refresh issues the same three requests; each success callback ends the
        // refreshing state.
        studyNewPresenter.getLiveCourseListData();
        studyNewPresenter.getMajorList();
        studyNewPresenter.getBanner();
    }

    @Override
    public void showHistorySuccess(LastPlayHistoryEntity lastPlayHistoryEntity) {
        //第一步判断是不是有返回确实有数据
        if (lastPlayHistoryEntity.getEntity() != null) {
            //有数据说明有播放记录
            isPlayData = true;
            // Stored even when there is no bought course, so the continue-study click always reads
            // the most recent entity.
            palyHistoryData = lastPlayHistoryEntity.getEntity();
            //再次判断数据是不是需要填充的数据类型
            if (lastPlayHistoryEntity.getEntity().getBuyCourse() != null) {
                //数据有值  说明是购买的课程播放
                //根据获取到的课程播放数据进行判断  显示或者隐藏
                isHistoryData = false;
                //填充数据
                if (lastPlayHistoryEntity.getEntity().getBuyCourse().getCourseName() != null) {
                    lastHistoryTitle.setText(lastPlayHistoryEntity.getEntity().getBuyCourse().getCourseName());
                }
                // The catalog name goes under the course title, and the image comes from the
                // course's large mobile URL.
                lastHistoryName.setText(lastPlayHistoryEntity.getEntity().getCourseCatalog().getCatalogName());

                GlideUtil.loadCourseImage(getActivity(), lastPlayHistoryEntity.getEntity().getBuyCourse().getImageMap().getMobileUrlMap().getLarge(), lastHistoryImg);
            } else {
                //数据没有值  说明非购买课程播放
                isHistoryData = true;
                lastHistoryLin.setVisibility(View.GONE);
            }
        } else {
            //没有播放记录
            isPlayData = false;
            lastHistoryLin.setVisibility(View.GONE);
        }
        //有播放记录时，根据是否关闭过决定显示或隐藏
        if (isPlayData) {
            if (PreferencesUtils.getBoolean(getActivity(), Constant.LASTHITORY, false)) {
                lastHistoryLin.setVisibility(View.GONE);
                return;
            }
            lastHistoryLin.setVisibility(View.VISIBLE);
            //给显示的播放记录加动画
            lastHistoryLin.startAnimation(animationIn);
        }
    }

    @Override
    public void showHistoryError() {

        // On error the strip is hidden, but isPlayData and isHistoryData keep their earlier
        // values.
        lastHistoryLin.setVisibility(View.GONE);
    }

}
