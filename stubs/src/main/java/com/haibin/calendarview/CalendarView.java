// Stand-in for CalendarView (com.haibin.calendarview; not served by any registry here): a month grid (Sunday first, range 1971-2055); a tap selects a day, a horizontal fling pages months and selects the 1st (today in the current month).
package com.haibin.calendarview;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.Gravity;
import android.view.MotionEvent;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.text.DateFormatSymbols;

public class CalendarView extends FrameLayout {
    private final TextView[] cells = new TextView[42];
    private final Calendar[] days = new Calendar[42];
    private final GestureDetector gestures;
    private Calendar selected;
    private int shownYear;
    private int shownMonth;
    private OnCalendarSelectListener listener;

    /**
     * The attribute set only reaches FrameLayout in this stub, so XML calendar attributes such as
     * colours and the minimum and maximum year have no effect, and the range stays fixed at 1971
     * to 2055; the library reads those attributes from this set.
     */
    public CalendarView(Context context, AttributeSet attrs) {
        super(context, attrs);
        java.util.Calendar now = java.util.Calendar.getInstance();
        selected = new Calendar(now.get(java.util.Calendar.YEAR), now.get(java.util.Calendar.MONTH) + 1, now.get(java.util.Calendar.DAY_OF_MONTH));
        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        addView(root, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        String[] names = DateFormatSymbols.getInstance().getShortWeekdays();
        LinearLayout bar = row(root);
        for (int i = 1; i <= 7; i++) cell(bar).setText(names[i]);
        for (int r = 0; r < 6; r++) {
            LinearLayout line = row(root);
            for (int c = 0; c < 7; c++) {
                final int i = r * 7 + c;
                cells[i] = cell(line);
                cells[i].setOnClickListener(v -> select(days[i], true));
            }
        }
        gestures = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onFling(MotionEvent e1, MotionEvent e2, float vx, float vy) {
                if (Math.abs(vx) <= Math.abs(vy)) return false;
                pageMonth(vx < 0 ? 1 : -1);
                return true;
            }
        });
        show(selected.getYear(), selected.getMonth());
    }

    private LinearLayout row(LinearLayout parent) {
        LinearLayout row = new LinearLayout(getContext());
        parent.addView(row, new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        return row;
    }

    private TextView cell(LinearLayout row) {
        TextView t = new TextView(getContext());
        t.setGravity(Gravity.CENTER);
        int pad = (int) (8 * getResources().getDisplayMetrics().density);
        t.setPadding(0, pad, 0, pad);
        t.setTextColor(Color.DKGRAY);
        row.addView(t, new LinearLayout.LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        return t;
    }

    private static boolean inRange(int y, int m, int d) {
        if (y < 1971 || y > 2055 || m < 1 || m > 12 || d < 1) return false;
        java.util.Calendar c = java.util.Calendar.getInstance();
        c.clear();
        c.set(y, m - 1, 1);
        return d <= c.getActualMaximum(java.util.Calendar.DAY_OF_MONTH);
    }

    private void show(int year, int month) {
        shownYear = year;
        shownMonth = month;
        java.util.Calendar c = java.util.Calendar.getInstance();
        c.clear();
        c.set(year, month - 1, 1);
        c.add(java.util.Calendar.DAY_OF_MONTH, 1 - c.get(java.util.Calendar.DAY_OF_WEEK));
        for (int i = 0; i < 42; i++) {
            days[i] = new Calendar(c.get(java.util.Calendar.YEAR), c.get(java.util.Calendar.MONTH) + 1, c.get(java.util.Calendar.DAY_OF_MONTH));
            cells[i].setText(String.valueOf(days[i].getDay()));
            boolean sel = days[i].equals(selected);
            cells[i].setTextColor(sel ? Color.WHITE : days[i].getMonth() == month ? Color.DKGRAY : Color.LTGRAY);
            cells[i].setBackgroundColor(sel ? 0xFF5282EA : Color.TRANSPARENT);
            c.add(java.util.Calendar.DAY_OF_MONTH, 1);
        }
    }

    private void select(Calendar day, boolean isClick) {
        if (!inRange(day.getYear(), day.getMonth(), day.getDay())) {
            if (listener != null) listener.onCalendarOutOfRange(day);
            return;
        }
        selected = day;
        show(day.getYear(), day.getMonth());
        if (listener != null) listener.onCalendarSelect(day, isClick);
    }

    private void pageMonth(int offset) {
        java.util.Calendar c = java.util.Calendar.getInstance();
        java.util.Calendar m = java.util.Calendar.getInstance();
        m.clear();
        m.set(shownYear, shownMonth - 1 + offset, 1);
        int y = m.get(java.util.Calendar.YEAR), mo = m.get(java.util.Calendar.MONTH) + 1;
        boolean current = y == c.get(java.util.Calendar.YEAR) && mo == c.get(java.util.Calendar.MONTH) + 1;
        if (inRange(y, mo, 1)) select(new Calendar(y, mo, current ? c.get(java.util.Calendar.DAY_OF_MONTH) : 1), false);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        gestures.onTouchEvent(ev);
        return super.onInterceptTouchEvent(ev);
    }

    public void scrollToCalendar(int year, int month, int day) {
        if (inRange(year, month, day)) select(new Calendar(year, month, day), false);
    }

    /** As the library does, a listener set while a day is selected hears that day once. */
    public void setOnCalendarSelectListener(OnCalendarSelectListener listener) {
        this.listener = listener;
        if (listener != null) post(() -> {
            if (this.listener == listener) listener.onCalendarSelect(selected, false);
        });
    }

    public interface OnCalendarSelectListener {
        void onCalendarOutOfRange(Calendar calendar);

        void onCalendarSelect(Calendar calendar, boolean isClick);
    }
}
