// Stand-in for WeekCalendar (noman.weekcalendar; not served by any registry here): a week paged in.
package noman.weekcalendar.listener;

import org.joda.time.DateTime;

public interface OnWeekChangeListener {
    void onWeekChange(DateTime firstDayOfWeek, boolean forward);
}
