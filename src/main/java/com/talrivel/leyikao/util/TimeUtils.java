package com.talrivel.leyikao.util;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/** Time texts: durations, check-in day keys, lesson times, request timestamps. */
public class TimeUtils {

    /** Milliseconds as "mm:ss", or "HH:mm:ss" from one hour on. */
    public static String formateDuration(long millis) {
        long seconds = millis / 1000;
        long h = seconds / 3600, m = seconds % 3600 / 60, s = seconds % 60;
        return h > 0 ? String.format(Locale.CHINA, "%02d:%02d:%02d", h, m, s)
                : String.format(Locale.CHINA, "%02d:%02d", m, s);
    }

    /** A sign date "yyyy-MM-dd[ HH:mm:ss]" as the calendar's unpadded day key "y-M-d". */
    public static String getDataCheckInTime(String signDate) {
        Date date = parse(signDate, "yyyy-MM-dd");
        return date == null ? signDate : new SimpleDateFormat("yyyy-M-d", Locale.CHINA).format(date);
    }

    /** A lesson's "MM月dd日 HH:mm-HH:mm" from its start and end "yyyy-MM-dd HH:mm:ss". */
    public static String getTimeType(String startTime, String endTime) {
        Date start = parse(startTime, "yyyy-MM-dd HH:mm");
        Date end = parse(endTime, "yyyy-MM-dd HH:mm");
        if (start == null || end == null) {
            return "";
        }
        return new SimpleDateFormat("MM月dd日 HH:mm", Locale.CHINA).format(start) + "-"
                + new SimpleDateFormat("HH:mm", Locale.CHINA).format(end);
    }

    public static String getCurrentTimeString() {
        return String.valueOf(System.currentTimeMillis());
    }

    private static Date parse(String text, String pattern) {
        if (text == null) {
            return null;
        }
        try {
            return new SimpleDateFormat(pattern, Locale.CHINA).parse(text);
        } catch (ParseException e) {
            return null;
        }
    }
}
