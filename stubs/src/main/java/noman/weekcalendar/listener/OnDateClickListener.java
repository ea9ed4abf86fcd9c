// Stand-in for WeekCalendar (noman.weekcalendar; not served by any registry here): a tapped day.
package noman.weekcalendar.listener;

import org.joda.time.DateTime;

public interface OnDateClickListener {
    void onDateClick(DateTime dateTime);
}
