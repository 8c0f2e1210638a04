package com.evlavan.skbaselibrary.util;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * The library's Time helper: the members of com.ixrizo.FiveTo.util.Time plus the patterns, the
 * near-week/month steps and the hour-minute forms its callers use. Long inputs are epoch seconds
 * unless the name says milliseconds (getNearWeek, getNearMonth, long2String, descriptiveData).
 */
public class Time extends com.ixrizo.FiveTo.util.Time {

    /** Date patterns; getValue(separator) puts the separator between year, month and day. */
    public enum DatePattern {
        YYYY_MM_DD("yyyy-MM-dd"),
        YYYY_MM_DD_HH_MM("yyyy-MM-dd HH:mm"),
        DD("dd");

        private final String value;

        DatePattern(String value) {
            this.value = value;
        }

        public String getValue() {
            return value;
        }

        public String getValue(String separator) {
            return value.replace("-", separator);
        }
    }

    /**
     * As the app's convertString2Long2 (whole epoch seconds), without the checked exception its
     * callers here don't catch: text that doesn't fit the pattern throws IllegalArgumentException.
     */
    public static Long convertString2Long2(String time, String formatType) {
        try {
            return com.ixrizo.FiveTo.util.Time.convertString2Long2(time, formatType);
        } catch (Exception e) {
            throw new IllegalArgumentException(e);
        }
    }

    /** Direction of getNearWeek / getNearMonth. */
    public enum TimePattern {
        PLUS, SUBTRACT
    }

    private static final String[] WEEK = {"周日", "周一", "周二", "周三", "周四", "周五", "周六"};

    private static Calendar calendarOfSeconds(Long seconds) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(seconds * 1000);
        return calendar;
    }

    /** Milliseconds moved by the given number of weeks. */
    public static long getNearWeek(TimePattern pattern, int weeks, long milliseconds) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(milliseconds);
        calendar.add(Calendar.WEEK_OF_YEAR, pattern == TimePattern.PLUS ? weeks : -weeks);
        return calendar.getTimeInMillis();
    }

    /** Milliseconds moved by the given number of calendar months. */
    public static long getNearMonth(TimePattern pattern, int months, long milliseconds) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(milliseconds);
        calendar.add(Calendar.MONTH, pattern == TimePattern.PLUS ? months : -months);
        return calendar.getTimeInMillis();
    }

    /** Milliseconds formatted with the pattern. */
    public static String long2String(long milliseconds, String format) {
        return new SimpleDateFormat(format, Locale.CHINA).format(new Date(milliseconds));
    }

    /** Seconds formatted with the pattern. */
    public static String secondToStringData(Long seconds, DatePattern pattern) {
        return long2String(seconds * 1000, pattern.getValue());
    }

    /** Weekday of a time in seconds: "周一" .. "周日". */
    public static String getWeekOfSecond(Long seconds) {
        return WEEK[calendarOfSeconds(seconds).get(Calendar.DAY_OF_WEEK) - 1];
    }

    /** {hour, minute} of a time in seconds. */
    public static Integer[] getSortHourMinute(Long seconds) {
        Calendar calendar = calendarOfSeconds(seconds);
        return new Integer[]{calendar.get(Calendar.HOUR_OF_DAY), calendar.get(Calendar.MINUTE)};
    }

    /** "HH:mm" of a time in seconds. */
    public static String convertDay2StringHourMinute(Long seconds) {
        Calendar calendar = calendarOfSeconds(seconds);
        return String.format("%02d:%02d", calendar.get(Calendar.HOUR_OF_DAY), calendar.get(Calendar.MINUTE));
    }

    /** "HH时mm分" of a time in seconds. */
    public static String convertDay2StringHourMinute2(Long seconds) {
        Calendar calendar = calendarOfSeconds(seconds);
        return String.format("%02d时%02d分", calendar.get(Calendar.HOUR_OF_DAY), calendar.get(Calendar.MINUTE));
    }

    /** Today at hour:minute:second, in seconds. */
    public static Long getTimeInSecond3(int hour, int minute, int second) {
        Calendar calendar = Calendar.getInstance();
        calendar.set(Calendar.HOUR_OF_DAY, hour);
        calendar.set(Calendar.MINUTE, minute);
        calendar.set(Calendar.SECOND, second);
        calendar.set(Calendar.MILLISECOND, 0);
        return calendar.getTimeInMillis() / 1000;
    }

    /**
     * Days from today to the day of the given milliseconds: 0 today, -1 yesterday, 1 tomorrow.
     */
    public static int descriptiveData(long milliseconds) {
        Calendar day = Calendar.getInstance();
        day.setTimeInMillis(milliseconds);
        Calendar today = Calendar.getInstance();
        for (Calendar c : new Calendar[]{day, today}) {
            c.set(Calendar.HOUR_OF_DAY, 12);
            c.set(Calendar.MINUTE, 0);
            c.set(Calendar.SECOND, 0);
            c.set(Calendar.MILLISECOND, 0);
        }
        return (int) Math.round((day.getTimeInMillis() - today.getTimeInMillis()) / 86400000.0);
    }
}
