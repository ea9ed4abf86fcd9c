// Stand-in for SuperCalendar (com.ldf.calendar; not served by any registry here): one month page, a 6x7 grid of day views (copies of the renderer), Sunday first.
package com.ldf.calendar.view;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;

import com.ldf.calendar.component.CalendarViewAdapter;
import com.ldf.calendar.component.State;
import com.ldf.calendar.interf.IDayRenderer;
import com.ldf.calendar.interf.OnSelectDateListener;
import com.ldf.calendar.model.CalendarDate;

/**
 * In this stub each of the 42 cells is a child DayView that lays itself out, so the renderer's
 * drawDay is never called from the page; the library's month page is a single View that draws
 * every day by calling the renderer's drawDay on its canvas.
 */
public class Calendar extends ViewGroup {
    private final DayView[] cells = new DayView[42];
    private final OnSelectDateListener onSelectDateListener;
    private CalendarDate seedDate = new CalendarDate();
    public int position = -1;

    public Calendar(Context context, OnSelectDateListener onSelectDateListener, IDayRenderer dayRenderer) {
        super(context);
        this.onSelectDateListener = onSelectDateListener;
        for (int i = 0; i < cells.length; i++) {
            cells[i] = (DayView) dayRenderer.copy();
            cells[i].setOnClickListener(this::onClickDay);
            addView(cells[i]);
        }
    }

    public CalendarDate getSeedDate() {
        return seedDate;
    }

    public void showDate(CalendarDate seed) {
        seedDate = seed;
        update();
    }

    public void update() {
        CalendarDate selected = CalendarViewAdapter.loadSelectedDate();
        java.util.Calendar c = java.util.Calendar.getInstance();
        c.clear();
        c.set(seedDate.year, seedDate.month - 1, 1);
        int lead = c.get(java.util.Calendar.DAY_OF_WEEK) - 1;
        c.add(java.util.Calendar.DAY_OF_MONTH, -lead);
        for (int i = 0; i < cells.length; i++) {
            CalendarDate d = new CalendarDate(c.get(java.util.Calendar.YEAR), c.get(java.util.Calendar.MONTH) + 1, c.get(java.util.Calendar.DAY_OF_MONTH));
            State s = d.month != seedDate.month ? (i < lead ? State.PAST_MONTH : State.NEXT_MONTH)
                    : d.equals(selected) ? State.SELECT : State.CURRENT_MONTH;
            cells[i].day = new Day(s, d, i / 7, i % 7);
            cells[i].refreshContent();
            c.add(java.util.Calendar.DAY_OF_MONTH, 1);
        }
    }

    private void onClickDay(View v) {
        Day day = ((DayView) v).day;
        CalendarViewAdapter.saveSelectedDate(day.getDate());
        if (day.getState() == State.PAST_MONTH || day.getState() == State.NEXT_MONTH) {
            onSelectDateListener.onSelectOtherMonth(day.getState() == State.PAST_MONTH ? -1 : 1);
            onSelectDateListener.onSelectDate(day.getDate());
            return;
        }
        onSelectDateListener.onSelectDate(day.getDate());
        if (getParent() instanceof ViewPager && ((ViewPager) getParent()).getAdapter() instanceof CalendarViewAdapter) {
            for (Calendar page : ((CalendarViewAdapter) ((ViewPager) getParent()).getAdapter()).getPagers()) page.update();
        } else {
            update();
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int w = MeasureSpec.getSize(widthMeasureSpec);
        int cw = MeasureSpec.makeMeasureSpec(w / 7, MeasureSpec.EXACTLY);
        int ch;
        if (MeasureSpec.getMode(heightMeasureSpec) == MeasureSpec.EXACTLY) {
            ch = MeasureSpec.getSize(heightMeasureSpec) / 6;
        } else {
            ch = 0;
            for (View cell : cells) {
                cell.measure(cw, MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
                ch = Math.max(ch, cell.getMeasuredHeight());
            }
        }
        for (View cell : cells) cell.measure(cw, MeasureSpec.makeMeasureSpec(ch, MeasureSpec.EXACTLY));
        setMeasuredDimension(w, MeasureSpec.getMode(heightMeasureSpec) == MeasureSpec.EXACTLY ? MeasureSpec.getSize(heightMeasureSpec) : ch * 6);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        for (int i = 0; i < cells.length; i++) {
            View cell = cells[i];
            int x = (i % 7) * cell.getMeasuredWidth(), y = (i / 7) * cell.getMeasuredHeight();
            cell.layout(x, y, x + cell.getMeasuredWidth(), y + cell.getMeasuredHeight());
        }
    }
}
