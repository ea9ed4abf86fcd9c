// Stand-in for SuperCalendar (com.ldf.calendar; not served by any registry here): calendar attributes.
package com.ldf.calendar.component;

public class CalendarAttr {
    public enum CalendayType { WEEK, MONTH }
}
