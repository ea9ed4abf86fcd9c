// Stand-in for DateTimeUtils (com.github.thunder413.datetimeutils; not served by any registry here): parses and formats date strings in the library's default time zone, UTC.
package com.github.thunder413.datetimeutils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

public class DateTimeUtils {
    private static final String TIME_ZONE = "UTC";

    /** "yyyy-MM-dd HH:mm:ss" when the string has a time part, else "yyyy-MM-dd" ("dd/MM/yyyy" forms with '/'); null when it does not parse. */
    public static Date formatDate(String dateString) {
        boolean slash = dateString.contains("/");
        String pattern = dateString.contains(" ") ? (slash ? "dd/MM/yyyy HH:mm:ss" : "yyyy-MM-dd HH:mm:ss") : (slash ? "dd/MM/yyyy" : "yyyy-MM-dd");
        SimpleDateFormat format = new SimpleDateFormat(pattern, Locale.getDefault());
        format.setTimeZone(TimeZone.getTimeZone(TIME_ZONE));
        try {
            return format.parse(dateString);
        } catch (ParseException e) {
            return null;
        }
    }

    public static String formatWithPattern(String date, String pattern) {
        return formatWithPattern(formatDate(date), pattern, Locale.getDefault());
    }

    public static String formatWithPattern(Date date, String pattern, Locale locale) {
        SimpleDateFormat format = new SimpleDateFormat(pattern, locale);
        format.setTimeZone(TimeZone.getTimeZone(TIME_ZONE));
        return format.format(date);
    }
}
