/*
 * Lists live sessions for a date picked on a calendar, requesting pages from
 * HistoryLiveListPresenter and appending them to HistoryLiveAdapter. The starting date comes from
 * the Year, Month and Day intent extras. Selecting another date, or calling reloadActivity, clears
 * the list and asks for page 1 again, and scrolling to the end asks for the next page.
 * showDataSuccess appends a page and applyResult ends paging. Tapping an item enters the live
 * room, signs up, or shows a notice, depending on its play status.
 */
package com.talrivel.leyikao.activity;

import android.graphics.Color;
import android.os.Build;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.baijiahulian.live.ui.LiveSDKWithUI;
import com.baijiahulian.live.ui.activity.LiveRoomActivity;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.haibin.calendarview.Calendar;
import com.haibin.calendarview.CalendarLayout;
import com.haibin.calendarview.CalendarView;
import com.talrivel.leyikao.R;
import com.talrivel.leyikao.adapter.HistoryLiveAdapter;
import com.talrivel.leyikao.base.BaseActivity;
import com.talrivel.leyikao.contract.HistoryLiveListContract;
import com.talrivel.leyikao.entity.FreeLiveEntity;
import com.talrivel.leyikao.entity.PublicEntity;
import com.talrivel.leyikao.presenter.HistoryLiveListPresenter;
import com.talrivel.leyikao.util.Constant;
import com.talrivel.leyikao.util.PreferencesUtils;
import com.talrivel.leyikao.util.ToastUtil;

/**
 * 描述：历史直播
 */

public class HistoryLiveActivity extends BaseActivity<HistoryLiveListPresenter, FreeLiveEntity> implements HistoryLiveListContract.View, BaseQuickAdapter.OnItemClickListener, LiveSDKWithUI.LiveSDKEnterRoomListener {

    @BindView(R.id.history_recyclerview)
    RecyclerView historyRecyclerview;
    private HistoryLiveAdapter adapter;
    /**
     * A 1-based page counter shared by reload, date selection and load-more; each reset sets it
     * back to 1 before the request.
     */
    private int currentPage = 1;
    @BindView(R.id.calendarView)
    CalendarView calendarView;
    @BindView(R.id.calendarLayout)
    CalendarLayout calendarLayout;


    private int mYear, mMonth, mDay;
    private HistoryLiveListPresenter presenter;

    @Override
    public HistoryLiveListPresenter getPresenter() {
        // Creates a presenter and stores it in the field that initData and every request use, so
        // this must have run before those calls.
        return presenter = new HistoryLiveListPresenter(this);
    }

    @Override
    protected View injectTarget() {
        return findViewById(R.id.history_state_view);
    }

    @Override
    protected void reloadActivity() {
        adapter.getData().clear();
        adapter.notifyDataSetChanged();
        currentPage = 1;
        // The presenter takes its arguments in year, day, month, page order, and all are passed as
        // strings.
        presenter.getHistoryList(String.valueOf(mYear), String.valueOf(mDay), String.valueOf(mMonth), String.valueOf(currentPage));
    }

    @Override
    protected void initToolbar() {

    }

    @Override
    protected void initView() {
        //设置透明状态栏
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Window window = getWindow();

            // Lay content out behind the status bar
            window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);

            // Transparent status bar
            window.setStatusBarColor(Color.TRANSPARENT);
        }
    }

    @Override
    protected void initData() {
        // attachView has to come before any getHistoryList or reservation call, so that results
        // reach this view.
        presenter.attachView(this, this);
        adapter = new HistoryLiveAdapter(R.layout.item_history_live, null);

        historyRecyclerview.setHasFixedSize(true);
        historyRecyclerview.setLayoutManager(new LinearLayoutManager(this));
        adapter.setOnItemClickListener(this);

        // The counter is advanced before the request, so with page 2 loaded the next scroll to the
        // end asks for page 3.
        adapter.setOnLoadMoreListener(() -> {
            currentPage++;
            presenter.getHistoryList(String.valueOf(mYear), String.valueOf(mDay), String.valueOf(mMonth), String.valueOf(currentPage));
        }, historyRecyclerview);

        adapter.openLoadAnimation(Constant.GLOPBALLANIMA);
        adapter.setEmptyView(View.inflate(this, R.layout.base_empty, null));
        historyRecyclerview.setAdapter(adapter);

        // A missing extra defaults to 0 for year, month or day, and that value is passed to
        // scrollToCalendar unchanged.
        mYear = getIntent().getIntExtra("Year", 0);
        mDay = getIntent().getIntExtra("Day", 0);
        mMonth = getIntent().getIntExtra("Month", 0);
        calendarView.scrollToCalendar(mYear, mMonth, mDay);

        calendarView.setOnCalendarSelectListener(new CalendarView.OnCalendarSelectListener() {
            @Override
            public void onCalendarOutOfRange(Calendar calendar) {

            }

            @Override
            public void onCalendarSelect(Calendar calendar, boolean isClick) {
                mYear = calendar.getYear();
                mMonth = calendar.getMonth();
                mDay = calendar.getDay();

                // Clearing the list and resetting the page before the request keeps the new day's
                // rows from being appended to the old day's.
                adapter.getData().clear();
                adapter.notifyDataSetChanged();
                currentPage = 1;
                presenter.getHistoryList(String.valueOf(mYear), String.valueOf(mDay), String.valueOf(mMonth), String.valueOf(currentPage));
            }
        });
    }

    @Override
    public void setAdapter() {
    }


    /**
     * Rows are appended to the end. loadMoreComplete runs only when a load-more was in progress,
     * so a first-page load leaves the load-more state alone.
     */
    @Override
    public void showDataSuccess(FreeLiveEntity entity) {
        adapter.addData(entity.getEntity().getList());
        if (adapter.isLoading()) {
            adapter.loadMoreComplete();
        }
    }

    @Override
    public void showDataError(String msg) {
        showShortToast(msg);
    }

    /**
     * loadMoreEnd marks the list as exhausted, so the adapter stops firing the load-more listener
     * until the data is reset.
     */
    @Override
    public void applyResult() {
        if (adapter.isLoading()) {
            adapter.loadMoreEnd();
        }
    }

    /**
     * After a successful sign-up the list is reloaded from page 1 so that the item's reservation
     * flag is refreshed.
     */
    @Override
    public void showReservationSuccess(PublicEntity publicEntity) {
        showShortToast(publicEntity.getMessage());
        reloadActivity();
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        FreeLiveEntity.EntityBean.ListBean item = (FreeLiveEntity.EntityBean.ListBean) adapter.getItem(position);
        // Status 1 enters the room only if the user has reserved. Status 2 shows a waiting notice
        // if reserved and otherwise sends a reservation. Status 3 shows "ended" when replay is 1
        // and otherwise enters the room. Any other status does nothing; for example, status 2
        // without a reservation calls presenter.reservation with the item id.
        switch (item.getPlayStatus()) {
            case 1:
                if (item.isReservation()) {
                    String userName = PreferencesUtils.getString(this, Constant.USER_NAME_KEY);
                    LiveRoomActivity.setShouldShowTechSupport(false);//隐藏技术支持
                    // Passes the item's student code to enterRoom, and uses a fixed display name
                    // when no user name is stored.
                    LiveSDKWithUI.enterRoom(this, item.getStudentCode(), TextUtils.isEmpty(userName) ? "Android用户" : userName, this);
                } else {
                    ToastUtil.show("对不起，您没有预约无法观看", Toast.LENGTH_SHORT);
                }
                break;
            case 2:
                if (item.isReservation()) {
                    showShortToast("已报名，等待直播开始");
                } else {
                    presenter.reservation(String.valueOf(item.getId()));
                }
                break;
            case 3:
                if (item.getReplay() == 1) {
                    showShortToast("已结束");
                } else {
                    //跳转至直播页面
                    String userName = PreferencesUtils.getString(this, Constant.USER_NAME_KEY);
                    LiveRoomActivity.setShouldShowTechSupport(false);//隐藏技术支持
                    LiveSDKWithUI.enterRoom(this, item.getStudentCode(), TextUtils.isEmpty(userName) ? "Android用户" : userName, this);
                }
                break;
        }
    }

    /**
     * Room entry failures reported by the live SDK are shown as a short toast.
     */
    @Override
    public void onError(String error) {
        showShortToast(error);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_history_live;
    }

    @OnClick(R.id.back_img)
    public void onViewClicked() {
        finish();
    }
}
