/*
 * Runs a daily check-in screen that walks through a chain of presenter requests and callbacks.
 * initData asks for the current month's sign-in records. getSignInSuccess marks those dates on a
 * month calendar, starts the total-count request and checks in automatically once per activity
 * instance. The total reply sets the summary text and requests the check-in record, whose reply
 * may open CheckInActivity. Every call goes through dateCheckInActivityPresenter, which is created
 * in getPresenter, so getPresenter must have run before initView attaches the view.
 */
package com.talrivel.leyikao.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.ldf.calendar.component.CalendarAttr;
import com.ldf.calendar.component.CalendarViewAdapter;
import com.ldf.calendar.interf.OnSelectDateListener;
import com.ldf.calendar.model.CalendarDate;
import com.ldf.calendar.view.Calendar;
import com.ldf.calendar.view.MonthPager;
import com.talrivel.leyikao.R;
import com.talrivel.leyikao.base.BaseActivity;
import com.talrivel.leyikao.contract.DateCheckInActivityContract;
import com.talrivel.leyikao.entity.DataCheckSignInEntity;
import com.talrivel.leyikao.entity.DateCheckIChectEntity;
import com.talrivel.leyikao.entity.DateCheckSaveSingInEntity;
import com.talrivel.leyikao.entity.DateCheckTotalEntity;
import com.talrivel.leyikao.presenter.DateCheckInActivityPresenter;
import com.talrivel.leyikao.util.TimeUtils;
import com.talrivel.leyikao.widget.CheckInCustomDayView;

import java.util.ArrayList;
import java.util.HashMap;

public class DateCheckInActivity extends BaseActivity<DateCheckInActivityPresenter, DataCheckSignInEntity> implements DateCheckInActivityContract.View {

    @BindView(R.id.checkIn_days_title_back)
    LinearLayout checkInDaysTitleBack;
    @BindView(R.id.checkIn_days_counts)
    TextView checkInDaysCounts;
    @BindView(R.id.checkIn_days_all_record)
    TextView checkInDaysAllRecord;
    @BindView(R.id.checkIn_days_date)
    TextView checkInDaysDate;
    @BindView(R.id.checkIn_days_calendar_view)
    MonthPager checkInDaysCalendarView;
    @BindView(R.id.checkIn_days_checkIn)
    TextView checkInDaysCheckIn;
    @BindView(R.id.checkIn_days_no_scroll)
    TextView checkInDaysNoScroll;
    /**
     * Assigned only in getPresenter; initView and every callback below dereference it.
     */
    private DateCheckInActivityPresenter dateCheckInActivityPresenter;
    /**
     * Starts at the same index that initMonthPager passes to setCurrentItem, and is updated on
     * each page selection.
     */
    private int mCurrentPage = MonthPager.CURRENT_DAY_INDEX;
    private CalendarDate currentDate;
    private CalendarViewAdapter calendarAdapter;
    private OnSelectDateListener onSelectDateListener;
    private ArrayList<Calendar> currentCalendars = new ArrayList<>();
    /**
     * Keys are sign-in dates converted by TimeUtils into the format the calendar adapter matches,
     * and each value is the marker "0"; a repeated date overwrites its earlier entry.
     */
    private HashMap<String, String> markData;
    /**
     * Keeps the automatic check-in to one call. signIn calls getData, whose reply comes back
     * through getSignInSuccess, so without this flag every check-in reply would start another
     * check-in.
     */
    private boolean autoCheckInDone;

    @Override
    protected View injectTarget() {
        return findViewById(R.id.checkIn_days_stateView);
    }

    @Override
    protected void initView() {
        dateCheckInActivityPresenter.attachView(this, this);
        // Kept disabled until getSignInSuccess turns it back on after the first data reply.
        checkInDaysTitleBack.setEnabled(false);
    }

    @Override
    protected void initData() {
        getData();
        // Reuses an existing map and clears it, so marks from an earlier load do not carry over.
        if (markData == null) {
            markData = new HashMap<>();
        } else {
            markData.clear();
        }
    }

    private void getData() {
        java.util.Calendar calendar = java.util.Calendar.getInstance();
        String year = String.valueOf(calendar.get(java.util.Calendar.YEAR));
        // Calendar.MONTH counts from zero, so March (2) is sent as "3".
        String month = String.valueOf(calendar.get(java.util.Calendar.MONTH) + 1);
        dateCheckInActivityPresenter.getDataSignIn(year, month);
    }

    @Override
    public void setAdapter() {

    }

    @Override
    public DateCheckInActivityPresenter getPresenter() {
        dateCheckInActivityPresenter = new DateCheckInActivityPresenter(this);
        return dateCheckInActivityPresenter;
    }

    private void initCanlendar() {
        // initCurrentDate runs first so the title and currentDate are set before the adapter and
        // pager are built from them.
        checkInDaysCalendarView.setViewheight(370);
        initCurrentDate();
        initCalendarView();
    }

    private void initCalendarView() {
        initCanlendarListener();
        // Every call creates a new day view and a new adapter, so each getSignInSuccess rebuilds
        // the calendar and has to apply the marks again afterwards.
        CheckInCustomDayView checkInCustomDayView = new CheckInCustomDayView(this, R.layout.custom_day_check_in);
        calendarAdapter = new CalendarViewAdapter(
                this,
                onSelectDateListener,
                CalendarAttr.CalendayType.MONTH,
                checkInCustomDayView);
        initMonthPager();
    }

    private void initCanlendarListener() {
        onSelectDateListener = new OnSelectDateListener() {

            @Override
            public void onSelectDate(CalendarDate date) {
                refreshClickDate(date);
            }

            @Override
            public void onSelectOtherMonth(int offset) {
                // A tap on a day outside the shown month moves the pager by that offset.
                checkInDaysCalendarView.selectOtherMonth(offset);

            }
        };
    }

    private void refreshClickDate(CalendarDate date) {
        // Only records the selected date; nothing on screen changes.
        currentDate = date;

    }

    private void initCurrentDate() {
        currentDate = new CalendarDate();
        //日历

        int currentYear = currentDate.getYear();
        int currentMonth = currentDate.getMonth();
        // The CalendarDate month is used without adjustment, giving a title such as "…年3月".
        checkInDaysDate.setText(currentYear + "年" + currentMonth + "月");

    }

    private void initMonthPager() {
        checkInDaysCalendarView.setAdapter(calendarAdapter);
        checkInDaysCalendarView.setCurrentItem(MonthPager.CURRENT_DAY_INDEX);
        checkInDaysCalendarView.setPageTransformer(false, (page, position) -> {
            // Fades pages by distance from the centre: position 0 gives alpha 1, 0.5 gives about
            // 0.71, and ±1 gives 0.
            page.setAlpha((float) Math.sqrt(1 - Math.abs(position)));
        });
        checkInDaysCalendarView.addOnPageChangeListener(new MonthPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int arg0) {
                mCurrentPage = arg0;
                currentCalendars = calendarAdapter.getPagers();
                // The adapter reuses a small list of calendars, so the page index wraps around it;
                // with three pagers, page 1000 maps to 1000 % 3 = 1.
                if (currentCalendars.get(arg0 % currentCalendars.size()) instanceof Calendar) {
                    currentDate = currentCalendars.get(arg0 % currentCalendars.size()).getSeedDate();
                }
            }

            @Override
            public void onPageScrollStateChanged(int arg0) {

            }
        });
    }

    @Override
    public void showDataSuccess(DataCheckSignInEntity entity) {

    }

    @Override
    public void showDataError(String error) {
        showShortToast(error);
    }

    @OnClick({R.id.checkIn_days_title_back, R.id.checkIn_days_checkIn, R.id.checkIn_days_no_scroll})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.checkIn_days_title_back:
                finish();
                break;
            case R.id.checkIn_days_checkIn://签到
                // Manual check-in makes the same presenter call as the automatic one.
                dateCheckInActivityPresenter.checkIn();
                break;
            case R.id.checkIn_days_no_scroll:
                break;
        }
    }

    @Override
    public void signIn(DateCheckSaveSingInEntity entity) {
        showShortToast(entity.getMessage());
        //获取年份
        java.util.Calendar calendar = java.util.Calendar.getInstance();
        String year = String.valueOf(calendar.get(java.util.Calendar.YEAR));
        String month = String.valueOf(calendar.get(java.util.Calendar.MONTH) + 1);
        // Reloads the month's records so the new sign-in shows up, which leads back into
        // getSignInSuccess.
        getData();
    }

    @Override
    public void getSignInSuccess(DataCheckSignInEntity entity) {
        // Starts the second chain: the total reply in turn requests the check-in record.
        dateCheckInActivityPresenter.getDataAccumulative();
        checkInDaysTitleBack.setEnabled(true);
        if (entity.getEntity() != null) {
            // The count is the number of returned entries, even when two entries fall on the same
            // date.
            checkInDaysCounts.setText(String.valueOf(entity.getEntity().size()));
            for (int i = 0; i < entity.getEntity().size(); i++) {
                String dataCheckInTime = TimeUtils.getDataCheckInTime(entity.getEntity().get(i).getSignDate());
                markData.put(dataCheckInTime, "0");
            }
        }
        // The calendar is built only after the records arrive, so the marks can be applied to the
        // adapter right away.
        initCanlendar();
        calendarAdapter.setMarkData(markData);
        calendarAdapter.notifyDataSetChanged();
        if (!autoCheckInDone) {
            autoCheckInDone = true;
            dateCheckInActivityPresenter.checkIn();
        }
    }

    @Override
    public void getAccumulativeSuccess(DateCheckTotalEntity entity) {
        // On a failed reply both the text update and the record request are skipped, which ends
        // the chain.
        if (entity.isSuccess()) {
            checkInDaysAllRecord.setText("累计签到" + entity.getEntity() + "天");
            dateCheckInActivityPresenter.getDataRecord();
        }
    }

    @Override
    public void getDataRecordSuccess(DateCheckIChectEntity entity) {
        if (entity.isSuccess()) {
            // Any message other than this exact text opens CheckInActivity; the button label
            // changes on every successful reply.
            if (!"已经签到过".equals(entity.getMessage())) {
                startActivity(CheckInActivity.class);
            }
            checkInDaysCheckIn.setText("已签到");
        }
    }

    @Override
    public void applyResult() {

    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_date_check_in;
    }

    @Override
    protected void reloadActivity() {

    }
}
