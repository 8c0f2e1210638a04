/*
 * Holds an hour, minute and second, built through target or now, and turns them into a single
 * number so that times can be compared.
 */
package com.ixrizo.james.wheelpicker.entity;

import java.util.Calendar;

/**
 * An hour, minute and second of a day.
 */
public class TimeEntity {
    private int hour;
    private int minute;
    private int second;

    public static TimeEntity target(int hour, int minute, int second) {
        TimeEntity entity = new TimeEntity();
        entity.hour = hour;
        entity.minute = minute;
        entity.second = second;
        return entity;
    }

    public static TimeEntity now() {
        Calendar calendar = Calendar.getInstance();
        // HOUR_OF_DAY gives 0 to 23, not the 12-hour clock.
        return target(calendar.get(Calendar.HOUR_OF_DAY), calendar.get(Calendar.MINUTE), calendar.get(Calendar.SECOND));
    }

    public int getHour() {
        return hour;
    }

    public int getMinute() {
        return minute;
    }

    public int getSecond() {
        return second;
    }

    /**
     * Seconds since midnight, for ordering.
     */
    public int toSeconds() {
        // Example: 8:05:30 gives 8*3600 + 5*60 + 30 = 29130. When each field is within its usual
        // range, a later time in the same day always gives a larger number.
        return hour * 3600 + minute * 60 + second;
    }
}
