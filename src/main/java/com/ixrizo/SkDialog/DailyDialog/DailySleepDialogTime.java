/*
 * Shows a centered popup with two hour-and-minute wheels for editing a sleep record's start and
 * end, and returns both as epoch seconds through OnCallBack. Callers set the name, times and
 * callback through the chained setters before the popup is created, because onCreate reads those
 * fields once to build the title and the wheels' first selection. On confirm, each wheel's hour
 * and minute are joined to a day string and parsed back into seconds. The static helpers at the
 * bottom do these conversions between epoch seconds, day strings and hour/minute pairs in the
 * device's default time zone.
 */
package com.ixrizo.SkDialog.DailyDialog;

import android.content.Context;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.ixrizo.SkDialog.R;
import com.ixrizo.Xpopup.core.CenterPopupView;
import com.ixrizo.james.wheelpicker.contract.TimeFormatter;
import com.ixrizo.james.wheelpicker.entity.TimeEntity;
import com.ixrizo.james.wheelpicker.widget.TimeWheelLayout;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * 功能 修改睡眠时间
 **/
public class DailySleepDialogTime extends CenterPopupView {

    /**
     * The left wheel edits the start time and the right wheel the end time; they are filled in
     * initData and read back only on confirm.
     */
    private TimeWheelLayout TimeWheelLayoutLeft, TimeWheelLayoutRight;
    private TextView tv_TitleHint, tv_cancel, tv_confirm;
    private String name;
    /**
     * Epoch seconds, not milliseconds; null means no existing record, so the wheels use fixed
     * defaults and confirm uses today's date.
     */
    private Long startTime, endTime;

    public DailySleepDialogTime(Context context) {
        super(context);
    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.w_p_tcp3;
    }

    @Override
    protected void onCreate() {
        super.onCreate();
        // initView must run first, because the listener and data steps use the views it looks up.
        initView();
        initListener();
        initData();
    }

    private void initView() {
        tv_TitleHint = findViewById(R.id.tv_TitleHint);
        tv_cancel = findViewById(R.id.tv_cancel);
        tv_confirm = findViewById(R.id.tv_confirm);
        TimeWheelLayoutLeft = findViewById(R.id.TimeWheelLayoutLeft);
        TimeWheelLayoutRight = findViewById(R.id.TimeWheelLayoutRight);
    }


    private void initListener() {
        //取消按钮
        tv_cancel.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });

        //确定按钮
        tv_confirm.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // With no callback set, confirm does nothing at all, not even dismiss the dialog.
                if (onCallBack != null) {

                    Long start = null, end = null;
                    try {
                        // Each end keeps its own stored day only when both times are known, so an
                        // end on a later day keeps that day; if either is null, both ends are put
                        // on today.
                        if (startTime != null && endTime != null) {
                            // Wheel values are not zero-padded, e.g. hour 7 and minute 5 append "
                            // 7:5:0", which the HH:mm:ss pattern still reads as 07:05:00.
                            start = convertString2Long2(convertDay2String2(startTime) + " " + TimeWheelLayoutLeft.getSelectedHour() + ":" + TimeWheelLayoutLeft.getSelectedMinute() + ":" + "0", "yyyy-MM-dd HH:mm:ss");
                            end = convertString2Long2(convertDay2String2(endTime) + " " + TimeWheelLayoutRight.getSelectedHour() + ":" + TimeWheelLayoutRight.getSelectedMinute() + ":" + "0", "yyyy-MM-dd HH:mm:ss");
                        } else {
                            start = convertString2Long2(getTimeInString("yyyy-MM-dd") + " " + TimeWheelLayoutLeft.getSelectedHour() + ":" + TimeWheelLayoutLeft.getSelectedMinute() + ":" + "0", "yyyy-MM-dd HH:mm:ss");
                            end = convertString2Long2(getTimeInString("yyyy-MM-dd") + " " + TimeWheelLayoutRight.getSelectedHour() + ":" + TimeWheelLayoutRight.getSelectedMinute() + ":" + "0", "yyyy-MM-dd HH:mm:ss");
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                    // Equal times pass; only a start strictly after the end is refused with a
                    // toast, and the dialog stays open.
                    if (start > end) {
                        Toast.makeText(v.getContext(), "开始时间不能大于结束时间", Toast.LENGTH_SHORT).show();
                        return;
                    }

                    onCallBack.OnSure(start, end);

                    dismiss();
                }
            }
        });
    }


    private void initData() {
        if (null != name) {
            tv_TitleHint.setText("添加\t" + name + "\t睡觉记录");
        }
        //左边的
        TimeWheelLayoutLeft.setTimeMode(0);
        // Both wheels are limited to 06:00:00 through 20:59:59. The first selection takes only
        // hour and minute from the stored time, with seconds set to 0, and otherwise defaults to
        // 12:30 on the left and 14:30 on the right.
        if (null != startTime) {
            Integer[] hourMinute = getSortHourMinute(startTime);
            TimeWheelLayoutLeft.setRange(TimeEntity.target(6, 0, 0), TimeEntity.target(20, 59, 59), TimeEntity.target(hourMinute[0], hourMinute[1], 0));
        } else {
            TimeWheelLayoutLeft.setRange(TimeEntity.target(6, 0, 0), TimeEntity.target(20, 59, 59), TimeEntity.target(12, 30, 0));
        }

        // Adds the unit character to each hour and minute; seconds are shown as bare numbers.
        TimeWheelLayoutLeft.setTimeFormatter(new TimeFormatter() {
            @Override
            public String formatHour(int hour) {
                return hour + " 时";
            }

            @Override
            public String formatMinute(int minute) {
                return minute + " 分";
            }

            @Override
            public String formatSecond(int second) {
                return second + "";
            }
        });

        //右边的
        TimeWheelLayoutRight.setTimeMode(0);
        if (null != endTime) {
            Integer[] hourMinute = getSortHourMinute(endTime);
            TimeWheelLayoutRight.setRange(TimeEntity.target(6, 0, 0), TimeEntity.target(20, 59, 59), TimeEntity.target(hourMinute[0], hourMinute[1], 0));
        } else {
            TimeWheelLayoutRight.setRange(TimeEntity.target(6, 0, 0), TimeEntity.target(20, 59, 59), TimeEntity.target(14, 30, 0));
        }

        TimeWheelLayoutRight.setTimeFormatter(new TimeFormatter() {
            @Override
            public String formatHour(int hour) {
                return hour + " 时";
            }

            @Override
            public String formatMinute(int minute) {
                return minute + " 分";
            }

            @Override
            public String formatSecond(int second) {
                return second + "";
            }
        });
    }


    /**
     * Setting this after creation changes only the day used on confirm, not the wheel, since
     * initData has already run.
     */
    public DailySleepDialogTime setStartTime(Long startTime) {
        this.startTime = startTime;
        return this;
    }

    public DailySleepDialogTime setEndTime(Long endTime) {
        this.endTime = endTime;
        return this;
    }

    public interface OnCallBack {
        void OnSure(long startTime, long endTime);
    }

    private OnCallBack onCallBack;

    public DailySleepDialogTime setCallBack(OnCallBack onCallBack) {
        this.onCallBack = onCallBack;
        return this;
    }

    public DailySleepDialogTime setName(String name) {
        this.name = name;
        return this;
    }

    /**
     * 将字符串转为时间戳
     */
    public static Long convertString2Long2(String time, String FORMAT_TYPE) throws Exception {
        // Uses the default locale and time zone; text that does not match FORMAT_TYPE makes parse
        // throw, which callers must catch.
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat(FORMAT_TYPE);
        Date date = simpleDateFormat.parse(time);
        // Integer division drops the sub-second part, so e.g. 1500 ms becomes 1 second.
        return date.getTime() / 1000;
    }

    /**
     * 获取当前时间按照格式：FORMAT_TYPE 转为字符串
     */
    public static String getTimeInString(String FORMAT_TYPE) {
        Calendar c = Calendar.getInstance();
        SimpleDateFormat df = new SimpleDateFormat(FORMAT_TYPE, Locale.CHINA);
        // With "yyyy-MM-dd" this gives today's day string, which the confirm handler joins to the
        // wheel values.
        return df.format(c.getTime());
    }


    /**
     * 将秒转为日期
     */
    public static String convertDay2String2(Long time) {
        Long timestamp = new Long(time);
        // The input is epoch seconds, scaled back to milliseconds for Date.
        Date date = new Date(timestamp * 1000);
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);
        int year = calendar.get(Calendar.YEAR);
        // 月份从0开始，所以我们需要将结果加1
        int month = calendar.get(Calendar.MONTH) + 1;
        int day = calendar.get(Calendar.DAY_OF_MONTH);
        // Zero-padding gives a four-digit year and two-digit month and day, matching the
        // yyyy-MM-dd part of the pattern used on confirm.
        return String.format("%04d-%02d-%02d", year, month, day);
    }


    /*将时间戳转为小时和分钟*/
    public static Integer[] getSortHourMinute(Long time) {
        Long timestamp = new Long(time);
        Date date = new Date(timestamp * 1000);
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);
        int year = calendar.get(Calendar.YEAR);
        int month = calendar.get(Calendar.MONTH);
        int day = calendar.get(Calendar.DAY_OF_MONTH);
        int hour = calendar.get(Calendar.HOUR_OF_DAY);
        int minute = calendar.get(Calendar.MINUTE);
        int second = calendar.get(Calendar.SECOND);
        // Only HOUR_OF_DAY (0 to 23) and MINUTE are returned, as elements 0 and 1.
        return new Integer[]{hour, minute};
    }
}
