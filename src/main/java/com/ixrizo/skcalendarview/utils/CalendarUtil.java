package com.ixrizo.skcalendarview.utils;

import java.util.Calendar;

/**
 * Date helpers of the calendar view.
 */
public class CalendarUtil {
    /**
     * Today as year, month (1-12) and day.
     */
    public static int[] getCurrentDate() {
        Calendar calendar = Calendar.getInstance();
        return new int[]{calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH) + 1, calendar.get(Calendar.DAY_OF_MONTH)};
    }

    /**
     * "2016.1" or "2016.10.10" as numbers.
     */
    public static int[] strToArray(String date) {
        String[] parts = date.split("\\.");
        int[] out = new int[parts.length];
        for (int i = 0; i < parts.length; i++) {
            out[i] = Integer.parseInt(parts[i].trim());
        }
        return out;
    }
}
