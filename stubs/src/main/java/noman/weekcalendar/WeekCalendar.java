// Stand-in for WeekCalendar (noman.weekcalendar; not served by any registry here): one week strip (Sunday first) on joda-time; a tap reports the day, a horizontal fling pages weeks.
package noman.weekcalendar;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.Gravity;
import android.view.MotionEvent;
import android.widget.LinearLayout;
import android.widget.TextView;

import org.joda.time.DateTime;

import noman.weekcalendar.listener.OnDateClickListener;
import noman.weekcalendar.listener.OnWeekChangeListener;

public class WeekCalendar extends LinearLayout {
    private final TextView[] names = new TextView[7];
    private final TextView[] cells = new TextView[7];
    private final GestureDetector gestures;
    private DateTime firstDay;
    private DateTime selected = DateTime.now().withTimeAtStartOfDay();
    private OnDateClickListener onDateClickListener;
    private OnWeekChangeListener onWeekChangeListener;

    public WeekCalendar(Context context, AttributeSet attrs) {
        // Attributes are passed on but not read here, unlike the library, which reads its styling
        // attributes such as day and background colours.
        super(context, attrs);
        setOrientation(VERTICAL);
        LinearLayout nameRow = new LinearLayout(context), dayRow = new LinearLayout(context);
        addView(nameRow, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        addView(dayRow, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        for (int i = 0; i < 7; i++) {
            names[i] = cell(nameRow);
            cells[i] = cell(dayRow);
            final int index = i;
            cells[i].setOnClickListener(v -> {
                selected = firstDay.plusDays(index);
                render();
                if (onDateClickListener != null) onDateClickListener.onDateClick(selected);
            });
        }
        // In this stub a fling swaps the whole week at once with no sliding, unlike the library,
        // whose weeks sit in a ViewPager that is swiped page by page.
        gestures = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onFling(MotionEvent e1, MotionEvent e2, float vx, float vy) {
                if (Math.abs(vx) <= Math.abs(vy)) return false;
                boolean forward = vx < 0;
                firstDay = firstDay.plusWeeks(forward ? 1 : -1);
                render();
                if (onWeekChangeListener != null) onWeekChangeListener.onWeekChange(firstDay, forward);
                return true;
            }
        });
        firstDay = selected.minusDays(selected.getDayOfWeek() % 7);
        render();
    }

    private TextView cell(LinearLayout row) {
        TextView t = new TextView(getContext());
        t.setGravity(Gravity.CENTER);
        int pad = (int) (6 * getResources().getDisplayMetrics().density);
        t.setPadding(0, pad, 0, pad);
        row.addView(t, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        return t;
    }

    private void render() {
        for (int i = 0; i < 7; i++) {
            DateTime day = firstDay.plusDays(i);
            names[i].setText(day.dayOfWeek().getAsShortText());
            cells[i].setText(String.valueOf(day.getDayOfMonth()));
            boolean sel = day.equals(selected);
            cells[i].setTextColor(sel ? Color.WHITE : Color.DKGRAY);
            cells[i].setBackgroundColor(sel ? 0xFF5282EA : Color.TRANSPARENT);
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        gestures.onTouchEvent(ev);
        return super.onInterceptTouchEvent(ev);
    }

    public void setOnDateClickListener(OnDateClickListener listener) {
        onDateClickListener = listener;
    }

    public void setOnWeekChangeListener(OnWeekChangeListener listener) {
        onWeekChangeListener = listener;
    }
}
