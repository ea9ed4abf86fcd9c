// Stand-in for SuperCalendar (com.ldf.calendar; not served by any registry here): day selection callbacks.
package com.ldf.calendar.interf;

import com.ldf.calendar.model.CalendarDate;

public interface OnSelectDateListener {
    void onSelectDate(CalendarDate date);

    void onSelectOtherMonth(int offset);
}
