/*
 * Maps a date's month and day to a fixed festival name and ignores the year, so each name shows on
 * the same day every year. Any other day gives null, and its cell then shows only the number.
 */
package com.ixrizo.james.calendarpicker.core;

import java.util.Calendar;
import java.util.Date;

/**
 * The fixed-date festivals of the solar calendar.
 */
public class MyFestivalProvider implements FestivalProvider {
    @Override
    public String provideText(Date date) {
        Calendar calendar = DateUtils.calendar(date);
        // Packs month and day into one number, month times 100 plus day: 1 October gives 10*100+1
        // = 1001, and 25 December gives 1225. MONTH counts from 0, hence the plus one.
        int monthDay = (calendar.get(Calendar.MONTH) + 1) * 100 + calendar.get(Calendar.DAY_OF_MONTH);
        switch (monthDay) {
            case 101:
                return "元旦";
            case 214:
                return "情人节";
            case 308:
                return "妇女节";
            case 312:
                return "植树节";
            case 501:
                return "劳动节";
            case 504:
                return "青年节";
            case 601:
                return "儿童节";
            case 701:
                return "建党节";
            case 801:
                return "建军节";
            case 910:
                return "教师节";
            case 1001:
                return "国庆节";
            case 1225:
                return "圣诞节";
            default:
                return null;
        }
    }
}
