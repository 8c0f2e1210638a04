/*
 * Static helpers that read the current time, convert between epoch values, Date objects and
 * formatted text, and describe how long ago a moment was using Chinese unit words. Most Long
 * inputs are epoch seconds and are multiplied by 1000 before a Date is built, but
 * convertDay2String4 takes milliseconds. Each call creates its own Calendar or SimpleDateFormat
 * with the default time zone, so every field and parsed value depends on that zone. The
 * relative-time methods compare against the minute-to-year constants declared near the end of the
 * class.
 */
package com.ixrizo.FiveTo.util;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

public class Time {

    /**
     * These are SimpleDateFormat patterns that can be passed as the format argument of
     * getTimeInString, string2Date, convertString2Long* and date2String; the TYPE2 family uses
     * Chinese unit characters as literal text.
     */
    public static final String FORMAT_TYPE1 = "yyyy-MM-dd HH:mm:ss";
    public static final String FORMAT_TYPE1_2 = "yyyy-MM-dd HH:mm";
    public static final String FORMAT_TYPE1_3 = "yyyy-MM-dd HH";
    public static final String FORMAT_TYPE1_4 = "yyyy-MM-dd";
    public static final String FORMAT_TYPE1_5 = "yyyy-MM";
    public static final String FORMAT_TYPE1_6 = "HH:mm:ss";
    public static final String FORMAT_TYPE1_7 = "HH:mm";
    public static final String FORMAT_TYPE2 = "yyyy年MM月dd日 HH时mm分ss秒";
    public static final String FORMAT_TYPE2_2 = "yyyy年MM月dd日 HH时mm分";
    public static final String FORMAT_TYPE2_3 = "yyyy年MM月dd日 HH时";
    public static final String FORMAT_TYPE2_4 = "yyyy年MM月dd日";
    public static final String FORMAT_TYPE2_5 = "HH时mm分ss秒";
    public static final String FORMAT_TYPE2_6 = "HH时mm分";

    public static Long getTimeInMillis(){
        Calendar calendar = Calendar.getInstance();
        return calendar.getTimeInMillis();
    }

    /**
     * Integer division truncates, e.g. 1,700,000,000,999 ms gives 1,700,000,000 seconds.
     */
    public static Long getTimeInSecond(){
        Calendar calendar = Calendar.getInstance();
        return calendar.getTimeInMillis()/1000;
    }

    /**
     * Zeroing hour, minute, second and millisecond gives the start of today in the default time
     * zone, returned in epoch seconds; adding zero days leaves the date unchanged.
     */
    public static Long getTimeInSecond2(){
        Calendar calendar = Calendar.getInstance();
        calendar.add(Calendar.DAY_OF_MONTH, 0);
        calendar.set(Calendar.HOUR_OF_DAY, 0);
        calendar.set(Calendar.SECOND, 0);
        calendar.set(Calendar.MINUTE, 0);
        calendar.set(Calendar.MILLISECOND, 0);
        return calendar.getTimeInMillis()/1000;
    }

    public static String getTimeInString(String formatType){
        //"yyyy-MM-dd HH:mm:ss" ; "yyyy年MM月dd日 HH时mm分ss秒"
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat(formatType, Locale.CHINA);
        Calendar calendar = Calendar.getInstance();
        return simpleDateFormat.format(calendar.getTime());
    }

    /**
     * Takes epoch seconds and checks units from largest to smallest, each with a strict >, so the
     * first unit exceeded wins and the count is truncated. For example, 90 minutes ago gives diff
     * 5,400,000 ms, which is above an hour but not a day, so the result is "1个小时前"; exactly 24
     * hours gives "24个小时前". A diff of one minute or less, or a future timestamp, returns "刚刚". A
     * null argument throws on unboxing.
     */
    public static String getTimeFormatText(Long timeStamp) {
        long time = new Long(timeStamp);
        Date date = new Date((time * 1000));
        long diff = new Date().getTime() - date.getTime();
        long r = 0;
        if (diff > year) {
            r = (diff / year);
            return r + "年前";
        }
        if (diff > month) {
            r = (diff / month);
            return r + "个月前";
        }
        if (diff > day) {
            r = (diff / day);
            return r + "天前";
        }
        if (diff > hour) {
            r = (diff / hour);
            return r + "个小时前";
        }
        if (diff > minute) {
            r = (diff / minute);
            return r + "分钟前";
        }
        return "刚刚";
    }

    /**
     * Returns whole days since the timestamp in seconds, truncated toward zero, with no unit. For
     * example, 47 hours ago gives "1", and a future timestamp gives zero or a negative count.
     */
    public static String getDaysTimeFormatText(Long timeStamp) {
        long time = new Long(timeStamp);
        Date date = new Date((time * 1000));
        long diff = new Date().getTime() - date.getTime();
        long r = 0;
        r = (diff / day);
        return r + "";
    }

    /**
     * Uses the same unit ladder as the seconds overload, but a null Date returns null instead of
     * throwing.
     */
    public static String getTimeFormatText(Date date) {
        if (date == null) {
            return null;
        }
        long diff = new Date().getTime() - date.getTime();
        long r = 0;
        if (diff > year) {
            r = (diff / year);
            return r + "年前";
        }
        if (diff > month) {
            r = (diff / month);
            return r + "个月前";
        }
        if (diff > day) {
            r = (diff / day);
            return r + "天前";
        }
        if (diff > hour) {
            r = (diff / hour);
            return r + "个小时前";
        }
        if (diff > minute) {
            r = (diff / minute);
            return r + "分钟前";
        }
        return "刚刚";
    }

    /**
     * Returns the array {year, month}, shifting the month from Calendar's 0-based value to 1–12,
     * so a March date gives {year, 3}.
     */
    public static Integer[] getSortYearMonth(Long timeStamp){
        long time = new Long(timeStamp);
        Date date = new Date((time * 1000));
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);
        int sort_year = calendar.get(Calendar.YEAR);
        int sort_month = calendar.get(Calendar.MONTH)+1;
        int sort_day = calendar.get(Calendar.DAY_OF_MONTH);
        int sort_hour = calendar.get(Calendar.HOUR_OF_DAY);
        int sort_minute = calendar.get(Calendar.MINUTE);
        int sort_second = calendar.get(Calendar.SECOND);
        return new Integer[]{sort_year,sort_month};
    }

    /**
     * Takes epoch seconds and zero-pads each field with String.format; for example, 0 under a UTC
     * default zone gives "1970-01-01 00:00:00".
     */
    public static String convertDay2String(Long epochSeconds){
        long time = new Long(epochSeconds);
        Date date = new Date((time * 1000));
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);
        int sort_year = calendar.get(Calendar.YEAR);
        int sort_month = calendar.get(Calendar.MONTH)+1;
        int sort_day = calendar.get(Calendar.DAY_OF_MONTH);
        int sort_hour = calendar.get(Calendar.HOUR_OF_DAY);
        int sort_minute = calendar.get(Calendar.MINUTE);
        int sort_second = calendar.get(Calendar.SECOND);
        return String.format("%04d-%02d-%02d %02d:%02d:%02d",sort_year,sort_month,sort_day,sort_hour,sort_minute,sort_second);
    }

    /**
     * Uses the same fields as convertDay2String, laid out with the Chinese unit characters of
     * FORMAT_TYPE2.
     */
    public static String convertDay2String6(Long epochSeconds){
        long time = new Long(epochSeconds);
        Date date = new Date((time * 1000));
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);
        int sort_year = calendar.get(Calendar.YEAR);
        int sort_month = calendar.get(Calendar.MONTH)+1;
        int sort_day = calendar.get(Calendar.DAY_OF_MONTH);
        int sort_hour = calendar.get(Calendar.HOUR_OF_DAY);
        int sort_minute = calendar.get(Calendar.MINUTE);
        int sort_second = calendar.get(Calendar.SECOND);
        return String.format("%04d年%02d月%02d日 %02d时%02d分%02d秒",sort_year,sort_month,sort_day,sort_hour,sort_minute,sort_second);
    }

    /**
     * Returns the date part only, as "yyyy-MM-dd", from epoch seconds.
     */
    public static String convertDay2String2(Long epochSeconds){
        long time = new Long(epochSeconds);
        Date date = new Date((time * 1000));
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);
        int sort_year = calendar.get(Calendar.YEAR);
        int sort_month = calendar.get(Calendar.MONTH)+1;
        int sort_day = calendar.get(Calendar.DAY_OF_MONTH);
        return String.format("%04d-%02d-%02d",sort_year,sort_month,sort_day);
    }

    /**
     * Returns the date part only, with Chinese unit characters, from epoch seconds.
     */
    public static String convertDay2String7(Long epochSeconds){
        long time = new Long(epochSeconds);
        Date date = new Date((time * 1000));
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);
        int sort_year = calendar.get(Calendar.YEAR);
        int sort_month = calendar.get(Calendar.MONTH)+1;
        int sort_day = calendar.get(Calendar.DAY_OF_MONTH);
        return String.format("%04d年%02d月%02d日",sort_year,sort_month,sort_day);
    }

    /**
     * Here the input is used as milliseconds, so passing seconds such as 1,700,000,000 yields
     * "1970-01".
     */
    public static String convertDay2String4(Long epochMillis){
        long time = new Long(epochMillis);
        Date date = new Date(time);
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);
        int sort_year = calendar.get(Calendar.YEAR);
        int sort_month = calendar.get(Calendar.MONTH)+1;
        int sort_day = calendar.get(Calendar.DAY_OF_MONTH);
        return String.format("%04d-%02d",sort_year,sort_month);
    }

    /**
     * Returns year and month as "yyyy-MM" from epoch seconds.
     */
    public static String convertDay2String5(Long epochSeconds){
        long time = new Long(epochSeconds);
        Date date = new Date((time * 1000));
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);
        int sort_year = calendar.get(Calendar.YEAR);
        int sort_month = calendar.get(Calendar.MONTH)+1;
        return String.format("%04d-%02d",sort_year,sort_month);
    }

    /**
     * Returns the time of day as "HH:mm:ss" on a 24-hour clock from epoch seconds.
     */
    public static String convertDay2String3(Long time){
        long timee = new Long(time);
        Date date = new Date((timee * 1000));
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);
        int sort_hour = calendar.get(Calendar.HOUR_OF_DAY);
        int sort_minute = calendar.get(Calendar.MINUTE);
        int sort_second = calendar.get(Calendar.SECOND);
        return String.format("%02d:%02d:%02d",sort_hour,sort_minute,sort_second);
    }

    /**
     * Parses with the default locale and time zone and returns epoch milliseconds; text that does
     * not match the pattern throws ParseException to the caller.
     */
    public static Long convertString2Long(String time, String formatType) throws Exception{
        //"yyyy-MM-dd HH:mm:ss" ; "yyyy年MM月dd日 HH时mm分ss秒"
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat(formatType);
        Date data = simpleDateFormat.parse(time);
        return data.getTime();
    }

    /**
     * Does the same parse but returns epoch seconds, truncated by integer division.
     */
    public static Long convertString2Long2(String time, String formatType) throws Exception{
        //"yyyy-MM-dd HH:mm:ss" ; "yyyy年MM月dd日 HH时mm分ss秒"
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat(formatType);
        Date data = simpleDateFormat.parse(time);
        return data.getTime()/1000;
    }


    /**
     * These units are in milliseconds for the relative-time ladder; month is fixed at 31 days, so
     * year is 12 × 31 = 372 days (32,140,800,000 ms).
     */
    private static final long minute = 60 * 1000;// 1分钟
    private static final long hour = 60 * minute;// 1小时
    private static final long day = 24 * hour;// 1天
    private static final long month = 31 * day;// 月
    private static final long year = 12 * month;// 年





    /**
     * string 转Date
     * @param dateString
     * @param format
     * @return
     */
    public static Date string2Date(String dateString, String format) {
        SimpleDateFormat formatter = new SimpleDateFormat(format);
        Date date;
        // On a mismatch the stack trace is printed and null is returned, so callers must check for
        // null.
        try {
            date = formatter.parse(dateString);
        } catch (ParseException e) {
            date = null;
            e.printStackTrace();
        }
        return date;
    }

    /**
     * string 转Long
     * @param dateString   待转换的时间
     * @param format       时间所对应的格式
     * @return             返回从1970{Jan.1}到参数时间的毫秒数
     */
    public static Long string2Long(String dateString, String format){
        // Passes on the null from string2Date instead of throwing.
        Date date = string2Date(dateString, format);
        if(date == null){
            return null;
        }
        else {
            return date2Long(date);
        }
    }

    /**
     * A null Date throws here.
     */
    public static long date2Long(Date data){
        return data.getTime();
    }





    /**
     * Formats with the default locale and time zone, producing text that string2Date can read back
     * with the same pattern.
     */
    public static String date2String(Date date, String format) {
        SimpleDateFormat formatter = new SimpleDateFormat(format);
        return formatter.format(date);
    }

}
