/*
 * Checks the Time helper from two sides: relative texts built from how far a Unix-seconds
 * timestamp lies in the past, and fixed patterns that format a parsed date back into strings, year
 * and month parts, or milliseconds.
 */
package com.ixrizo.FiveTo.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import org.junit.Test;

public class TimeTest {

    /**
     * Time works in whole seconds here, so the current milliseconds are divided by 1000 before the
     * offset is subtracted.
     */
    private static long secondsAgo(long seconds) {
        return System.currentTimeMillis() / 1000 - seconds;
    }

    @Test
    public void relativeTextTakesTheLargestUnitAndCountsAMonthAs31Days() {
        assertEquals("刚刚", Time.getTimeFormatText(secondsAgo(58)));
        // 150 seconds floors to 150 / 60 = 2 whole minutes.
        assertEquals("2分钟前", Time.getTimeFormatText(secondsAgo(150)));
        assertEquals("3个小时前", Time.getTimeFormatText(secondsAgo(3 * 3600 + 5)));
        // Thirty days plus five seconds stays in days, because a month is taken as 31 days; 40
        // days gives 40 / 31 = 1 month.
        assertEquals("30天前", Time.getTimeFormatText(secondsAgo(30L * 86400 + 5)));
        assertEquals("1个月前", Time.getTimeFormatText(secondsAgo(40L * 86400)));
        // 373 days would be 12 months at 31 days each, but the larger unit wins and it shows as
        // one year.
        assertEquals("1年前", Time.getTimeFormatText(secondsAgo(373L * 86400)));
        // 47 hours floors to one whole day.
        assertEquals("1", Time.getDaysTimeFormatText(secondsAgo(47 * 3600)));
    }

    @Test
    public void formattedDatesParseBackToTheSameSecond() throws Exception {
        // The parsed value is in seconds, while convertDay2String4 takes milliseconds and
        // string2Long returns them, hence the t * 1000 on both.
        long t = Time.convertString2Long2("2024-03-07 09:05:03", Time.FORMAT_TYPE1);
        assertEquals("2024-03-07 09:05:03", Time.convertDay2String(t));
        assertEquals("2024-03-07", Time.convertDay2String2(t));
        assertEquals("2024年03月07日", Time.convertDay2String7(t));
        assertEquals("09:05:03", Time.convertDay2String3(t));
        assertEquals("2024-03", Time.convertDay2String4(t * 1000));
        assertEquals(2024, (int) Time.getSortYearMonth(t)[0]);
        assertEquals(3, (int) Time.getSortYearMonth(t)[1]);
        assertEquals(Long.valueOf(t * 1000), Time.string2Long("2024-03-07 09:05:03", Time.FORMAT_TYPE1));
        // Text that does not parse gives null rather than an exception.
        assertNull(Time.string2Long("not a date", Time.FORMAT_TYPE1));
    }
}
