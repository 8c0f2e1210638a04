package com.ixrizo.james.calendarpicker.core;

import java.util.Calendar;
import java.util.Date;

/**
 * Calendar helpers of the calendar picker.
 */
public class DateUtils {
    public static Calendar calendar(Date date) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);
        return calendar;
    }

    /**
     * Number of days in the month of the date: 28 to 31.
     */
    public static int maxDaysOfMonth(Date date) {
        return calendar(date).getActualMaximum(Calendar.DAY_OF_MONTH);
    }

    /**
     * The date at 00:00:00.000 of its day.
     */
    public static Date dayStart(Date date) {
        Calendar calendar = calendar(date);
        calendar.set(Calendar.HOUR_OF_DAY, 0);
        calendar.set(Calendar.MINUTE, 0);
        calendar.set(Calendar.SECOND, 0);
        calendar.set(Calendar.MILLISECOND, 0);
        return calendar.getTime();
    }
}
