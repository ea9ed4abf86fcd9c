/*
 * Hosts a study screen with two tabbed child pages and a week calendar strip. initView wires the
 * calendar so tapping a day opens HistoryLiveActivity with that date, builds the tab pages and
 * their adapter, and listens for page changes. initData then registers the fragment on the default
 * EventBus and makes the status bar transparent. A sticky Message whose what is 111 jumps the
 * pager to its second page after a short delay. Header clicks send signed-out users to login and
 * otherwise open messages or close the host activity, and unRegisterSomething undoes the bus
 * registration.
 */
package com.talrivel.leyikao.fragment;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.util.Log;
import android.view.View;
import android.view.animation.DecelerateInterpolator;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.flyco.tablayout.SlidingTabLayout;
import com.github.florent37.viewanimator.AnimationListener;
import com.github.florent37.viewanimator.ViewAnimator;
import com.talrivel.leyikao.R;
import com.talrivel.leyikao.activity.HistoryLiveActivity;
import com.talrivel.leyikao.activity.LoginActivity;
import com.talrivel.leyikao.activity.MyMsgActivity;
import com.talrivel.leyikao.adapter.StudyTabFragmentAdapter;
import com.talrivel.leyikao.base.BaseFragment;
import com.talrivel.leyikao.util.Constant;
import com.talrivel.leyikao.util.NoDoubleClickUtils;
import com.talrivel.leyikao.util.PreferencesUtils;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;

import noman.weekcalendar.WeekCalendar;
import noman.weekcalendar.listener.OnDateClickListener;
import noman.weekcalendar.listener.OnWeekChangeListener;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.joda.time.DateTime;

public class StudyFragment extends BaseFragment implements ViewPager.OnPageChangeListener {
    @BindView(R.id.weekCalendar)
    WeekCalendar weekCalendar;

    @BindView(R.id.week_rl)
    LinearLayout weekRl;
    private SimpleDateFormat dateFormater;

    @BindView(R.id.public_title_checkIn)
    LinearLayout public_title_checkIn;
    @BindView(R.id.study_tablayout)
    SlidingTabLayout studyTablayout;
    @BindView(R.id.study_viewpager)
    ViewPager studyViewpager;
    private List<Fragment> fmList;
    private List<String> titleNameList;
    private LinearLayout.LayoutParams params;
    private boolean isFirstAni;
    private StudyTabFragmentAdapter studyTabFragmentAdapter;
    /**
     * Holds the single instance that getInstance hands out; it stays referenced for the life of
     * the class.
     */
    private static StudyFragment instance;
    private int weekRlMeasuredHeightheight;

    /**
     * Creates the instance lazily on the first call, under a lock on the class, so concurrent
     * first calls get the same object; later calls return it unchanged.
     */
    public static StudyFragment getInstance() {
        synchronized (StudyFragment.class) {
            if (instance == null) {
                instance = new StudyFragment();
            }
        }
        return instance;
    }

    @Override
    protected int getLayoutResource() {
        return R.layout.fragment_study;
    }

    @Override
    protected int injectTarget() {
        return 0;
    }

    @Override
    public void setAdapter() {
    }

    @Override
    public void applyResult() {

    }

    @Override
    protected void doRetry() {

    }

    /**
     * Each step here uses views bound by Butter Knife, so those views must be bound before this
     * runs.
     */
    @Override
    protected void initView() {
        dateFormater = new SimpleDateFormat("yyyy-MM-dd");
        initWeekCalender();
        initTablayout();
        studyViewpager.addOnPageChangeListener(this);
    }

    /**
     * The guard matters because EventBus.register throws if the same subscriber registers twice.
     * Registering also delivers any pending sticky Message straight to getShowPageEvent.
     */
    @Override
    protected void initData(Bundle savedInstanceState) {
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        showStatusBar();
    }
    /**
     * On Lollipop and later this lets content draw under the status bar and clears the bar's
     * color; older versions keep their default bar. The window belongs to the host activity, so
     * the change affects the whole screen.
     */
    private void showStatusBar() {
        if(android.os.Build.VERSION.SDK_INT>=android.os.Build.VERSION_CODES.LOLLIPOP){
            View decorView = getActivity().getWindow().getDecorView();
            decorView.setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
            getActivity().getWindow().setStatusBarColor(Color.TRANSPARENT);
        }
    }

    /**
     * Reapplies the transparent status bar each time this fragment is shown again.
     */
    @Override
    protected void showFragment() {
        showStatusBar();
    }

    private void initTablayout() {
        //动态创建
        String[] mStringArray = getActivity().getResources().getStringArray(R.array.studyTopTab);
        // Titles take the first and third entries of the string array and pair with the two pages
        // below in order. The array must hold at least three entries or the indexing throws.
        titleNameList = new ArrayList<>();
        titleNameList.add(mStringArray[0]);
        titleNameList.add(mStringArray[2]);

        // The order of the pages fixes their pager positions: 0 is the course list and 1 is the
        // downloads page that getShowPageEvent selects.
        fmList = new ArrayList<>();
        MyCourseFragment myCourseFragment = new MyCourseFragment();
        fmList.add(myCourseFragment);
        DownloadFragment downloadFragment = new DownloadFragment();
        fmList.add(downloadFragment);
        // The adapter is made once per fragment instance, using the child fragment manager so the
        // pages are nested in this fragment. A second call reuses the first adapter.
        if (studyTabFragmentAdapter == null) {
            studyTabFragmentAdapter = new StudyTabFragmentAdapter(getChildFragmentManager(), fmList, titleNameList);
        }
        studyViewpager.setAdapter(studyTabFragmentAdapter);
        // The tab strip reads its titles and its count from the pager, so it must be linked after
        // the adapter is set.
        studyTablayout.setViewPager(studyViewpager);
    }

    private void initWeekCalender() {
        weekCalendar.setOnDateClickListener(new OnDateClickListener() {
            @Override
            public void onDateClick(DateTime dateTime) {
                Intent intent = new Intent();
                intent.putExtra("Year", dateTime.getYear());
                intent.putExtra("Month", dateTime.getMonthOfYear());
                intent.putExtra("Day", dateTime.getDayOfMonth());
                intent.setClass(getActivity(), HistoryLiveActivity.class);
                startActivity(intent);
            }
        });
        weekCalendar.setOnWeekChangeListener(new OnWeekChangeListener() {
            @Override
            public void onWeekChange(DateTime firstDayOfWeek, boolean forward) {
                Log.i("zqweek", " Forward: " + forward);
            }
        });
    }


    @Override
    public void showDataSuccess(Object data) {

    }

    @Override
    public void showDataError(String messageString) {

    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {
        // Positions 0 to 2 all hide the week strip, and any other position leaves its visibility
        // as it was. With two pages, only 0 and 1 occur.
        switch (position) {
            case 0:
                weekRl.setVisibility(View.GONE);
                break;
            case 1:
                weekRl.setVisibility(View.GONE);
                break;
            case 2:
                weekRl.setVisibility(View.GONE);
                break;
            default:
                break;
        }
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }

    boolean isAnimating = false;
    private int weekCalendarHeight = 0;


    private void hideWeekCalendar() {
        final LinearLayout.LayoutParams weekParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        Log.i("lalala", weekParams.height + "+++++" + weekRlMeasuredHeightheight + "------隐藏");
        int weekAchiveHeight = PreferencesUtils.getInt(getActivity(), Constant.WEEK_HEIGHT, 0);
        if (weekAchiveHeight == 0) {
            PreferencesUtils.putInt(getActivity(), Constant.WEEK_HEIGHT, weekRlMeasuredHeightheight);
        }
        ViewAnimator
                .animate(weekRl)
                .translationY(0, -weekRlMeasuredHeightheight)
                .alpha(1, 0)
                .interpolator(new DecelerateInterpolator())
                .duration(300)
                .custom(new AnimationListener.Update<LinearLayout>() {
                    @Override
                    public void update(LinearLayout view, float value) {
                        weekParams.height = (int) value;
                        view.setLayoutParams(weekParams);
                    }
                }, weekRl.getMeasuredHeight(), 0)
                .onStop(new AnimationListener.Stop() {
                    @Override
                    public void onStop() {
                        weekRl.setVisibility(View.GONE);
                    }
                })
                .start();
    }

    private void showWeekCalender() {
        final LinearLayout.LayoutParams weekParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        Log.i("lalala", weekParams.height + "+++" + weekRlMeasuredHeightheight + "------");

        int weekAchiveHeight = PreferencesUtils.getInt(getActivity(), Constant.WEEK_HEIGHT, 0);
        if (weekRlMeasuredHeightheight < weekAchiveHeight) {
            if (weekRlMeasuredHeightheight != 0) {
                weekRlMeasuredHeightheight = weekAchiveHeight;
            }
        }
        ViewAnimator
                .animate(weekRl)
                .translationY(-weekRlMeasuredHeightheight, 0)
                .alpha(0, 1)
                .interpolator(new DecelerateInterpolator())
                .duration(300)
                .custom(new AnimationListener.Update<LinearLayout>() {
                    @Override
                    public void update(LinearLayout view, float value) {
                        weekParams.height = (int) value;
                    }
                }, 0, weekRlMeasuredHeightheight)
                .onStart(new AnimationListener.Start() {
                    @Override
                    public void onStart() {
                        weekRl.setVisibility(View.VISIBLE);
                    }
                })
                .start();
    }

    /**
     * Because the subscription is sticky, a Message posted before this fragment registers is still
     * delivered on registration, and it is handled on the main thread.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void getShowPageEvent(Message message) {
        if (message.what == 111) {
            // Jumps to page 1, the downloads page, 300 ms later on the main looper, with no scroll
            // animation. The sticky event stays posted, so each new registration receives it again
            // until it is removed.
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    studyViewpager.setCurrentItem(1, false);
                }
            }, 300);
        }
    }

    @OnClick({R.id.public_title_right, R.id.public_title_checkIn})
    public void onViewClicked(View view) {
        // The stored user id is reread on every click, so a login made elsewhere takes effect at
        // once. The default id means nobody is signed in.
        localUserId = PreferencesUtils.getInt(getActivity(), Constant.USERIDKEY);
        Log.i("zq", "顶部点击事件: " + localUserId);
        if (localUserId == Constant.USERDEFAULTID) {//用户没有登陆时跳转登录
            startActivity(LoginActivity.class, bundleHere);

        } else if (!NoDoubleClickUtils.isFastClick()) {
            switch (view.getId()) {
                case R.id.public_title_right:
                    //消息
                    Log.i("zq", "onViewClicked: 点击进入消息");
                    startActivity(MyMsgActivity.class);
                    break;
                case R.id.public_title_checkIn:
                    // The check-in header closes the host activity rather than opening a screen.
                    getActivity().finish();
                    break;
            }
        }

    }

    /**
     * 注销EventBus并清除粘性事件
     */
    @Override
    public void unRegisterSomething() {
        // removeAllStickyEvents clears every sticky event on the default bus, not just this
        // fragment's Message, and it runs only while the fragment is still registered.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().removeAllStickyEvents();
            EventBus.getDefault().unregister(this);
        }
    }


}
