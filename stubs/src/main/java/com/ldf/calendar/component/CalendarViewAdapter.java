// Stand-in for SuperCalendar (com.ldf.calendar; not served by any registry here): pages months around MonthPager.CURRENT_DAY_INDEX over three recycled pages.
package com.ldf.calendar.component;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

import com.ldf.calendar.Utils;
import com.ldf.calendar.interf.IDayRenderer;
import com.ldf.calendar.interf.OnSelectDateListener;
import com.ldf.calendar.model.CalendarDate;
import com.ldf.calendar.view.Calendar;
import com.ldf.calendar.view.MonthPager;

import java.util.ArrayList;
import java.util.HashMap;

public class CalendarViewAdapter extends PagerAdapter {
    private static CalendarDate selectedDate = new CalendarDate();
    private final ArrayList<Calendar> calendars = new ArrayList<>();
    /**
     * The calendar type is stored here but never read, so every page shows a six-row month grid
     * even for WEEK; the library shows a single week row in week mode.
     */
    private final CalendarAttr.CalendayType calendarType;
    private CalendarDate seedDate = new CalendarDate();

    public CalendarViewAdapter(Context context, OnSelectDateListener onSelectDateListener, CalendarAttr.CalendayType calendarType, IDayRenderer dayView) {
        this.calendarType = calendarType;
        saveSelectedDate(new CalendarDate());
        for (int i = 0; i < 3; i++) calendars.add(new Calendar(context, onSelectDateListener, dayView));
    }

    public static void saveSelectedDate(CalendarDate date) {
        selectedDate = date;
    }

    public static CalendarDate loadSelectedDate() {
        return selectedDate;
    }

    public ArrayList<Calendar> getPagers() {
        return calendars;
    }

    public void setMarkData(HashMap<String, String> markData) {
        Utils.setMarkData(markData);
    }

    @Override
    public void notifyDataSetChanged() {
        super.notifyDataSetChanged();
        for (Calendar c : calendars) c.update();
    }

    /** Re-centres the pages on date at the current page. */
    public void notifyDataChanged(CalendarDate date) {
        seedDate = date;
        int current = -1;
        for (Calendar c : calendars) {
            if (c.getParent() instanceof MonthPager) current = ((MonthPager) c.getParent()).getCurrentItem();
        }
        if (current < 0) return;
        MonthPager.CURRENT_DAY_INDEX = current;
        for (Calendar c : calendars) {
            if (c.position >= 0) c.showDate(seedFor(c.position));
        }
    }

    private CalendarDate seedFor(int position) {
        if (position == MonthPager.CURRENT_DAY_INDEX) return seedDate;
        CalendarDate d = seedDate.modifyMonth(position - MonthPager.CURRENT_DAY_INDEX);
        d.setDay(1);
        return d;
    }

    @Override
    public int getCount() {
        return Integer.MAX_VALUE;
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        Calendar calendar = calendars.get(position % calendars.size());
        calendar.position = position;
        calendar.showDate(seedFor(position));
        if (calendar.getParent() != null) ((ViewGroup) calendar.getParent()).removeView(calendar);
        container.addView(calendar);
        return calendar;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        Calendar calendar = (Calendar) object;
        if (calendar.position == position) {
            container.removeView(calendar);
            calendar.position = -1;
        }
    }
}
