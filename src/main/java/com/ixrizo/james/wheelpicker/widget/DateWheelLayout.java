/*
 * Lays out year, month and day wheels side by side and keeps their items inside the start and end
 * dates. Setting a default value fills the years, then the months of the chosen year, then the
 * days of the chosen month. A wheel change repeats the later steps, so the lists always match the
 * selected year and month. Each refill tries to keep the previous month or day and clamps it to
 * the new list, and the getters read each wheel's current item.
 */
package com.ixrizo.james.wheelpicker.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;

import com.ixrizo.james.wheelpicker.entity.DateEntity;
import com.ixrizo.james.wheelview.contract.OnWheelChangedListener;
import com.ixrizo.james.wheelview.contract.WheelFormatter;
import com.ixrizo.james.wheelview.widget.WheelView;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

/**
 * Year, month and day wheels within a range. Date mode 0 shows all three, 1 year and month only.
 * Months and days follow the year and month selected (a February has 28 or 29 days).
 */
public class DateWheelLayout extends LinearLayout {
    private final WheelView yearWheel;
    private final WheelView monthWheel;
    private final WheelView dayWheel;
    /**
     * The default range when setRange is never called; the constructor applies it with today as
     * the selection.
     */
    private DateEntity start = DateEntity.target(2000, 1, 1);
    private DateEntity end = DateEntity.target(2050, 12, 31);
    private String yearLabel = "";
    private String monthLabel = "";
    private String dayLabel = "";

    public DateWheelLayout(Context context) {
        this(context, null);
    }

    public DateWheelLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER);
        yearWheel = new WheelView(context);
        monthWheel = new WheelView(context);
        dayWheel = new WheelView(context);
        addView(yearWheel);
        addView(monthWheel);
        addView(dayWheel);
        OnWheelChangedListener listener = new OnWheelChangedListener() {
            @Override
            public void onWheelSelected(WheelView view, int position) {
                // A year change refills the months first because fillDays reads the selected
                // month, while a month change refills only the days. The day wheel has no
                // listener, since nothing depends on it.
                if (view == yearWheel) {
                    fillMonths(getSelectedMonth());
                }
                if (view != dayWheel) {
                    fillDays(getSelectedDay());
                }
            }
        };
        yearWheel.setOnWheelChangedListener(listener);
        monthWheel.setOnWheelChangedListener(listener);
        // Formatters are set before the data so the first items appear with their labels.
        applyLabels();
        setRange(start, end, DateEntity.today());
    }

    public void setDateMode(int dateMode) {
        // Mode 1 only hides the day wheel, and getSelectedDay still returns its item. Any other
        // value shows the wheel.
        dayWheel.setVisibility(dateMode == 1 ? View.GONE : View.VISIBLE);
    }

    public void setRange(DateEntity startValue, DateEntity endValue, DateEntity defaultValue) {
        start = startValue;
        end = endValue;
        setDefaultValue(defaultValue);
    }

    public void setDefaultValue(DateEntity value) {
        List<Integer> years = new ArrayList<>();
        for (int y = start.getYear(); y <= end.getYear(); y++) {
            years.add(y);
        }
        // The index is the offset from the first year: 2024 with a start of 2000 is index 24.
        yearWheel.setData(years, value.getYear() - start.getYear());
        fillMonths(value.getMonth());
        fillDays(value.getDay());
    }

    public void setDateLabel(String year, String month, String day) {
        yearLabel = year;
        monthLabel = month;
        dayLabel = day;
        applyLabels();
    }

    public int getSelectedYear() {
        return yearWheel.getCurrentItem();
    }

    public int getSelectedMonth() {
        return monthWheel.getCurrentItem();
    }

    public int getSelectedDay() {
        return dayWheel.getCurrentItem();
    }

    private void applyLabels() {
        label(yearWheel, yearLabel);
        label(monthWheel, monthLabel);
        label(dayWheel, dayLabel);
    }

    private static void label(WheelView wheel, final String text) {
        wheel.setFormatter(new WheelFormatter() {
            @Override
            public String formatItem(Object item) {
                // Appends the label to the item, so empty labels show bare numbers.
                return item + text;
            }
        });
    }

    private void fillMonths(int keep) {
        int year = getSelectedYear();
        // Only the boundary years are cut: with a start of 2000-06-15, the year 2000 offers months
        // 6 to 12 and later years offer 1 to 12.
        int from = year == start.getYear() ? start.getMonth() : 1;
        int to = year == end.getYear() ? end.getMonth() : 12;
        fill(monthWheel, from, to, keep);
    }

    private void fillDays(int keep) {
        int year = getSelectedYear();
        int month = getSelectedMonth();
        Calendar calendar = Calendar.getInstance();
        // clear removes the current time fields, so only the year, month and day set next count.
        calendar.clear();
        // Calendar months count from 0. Setting day 1 makes getActualMaximum give this month's
        // length, for example 29 for February 2024 and 28 for February 2023.
        calendar.set(year, month - 1, 1);
        // The first day is cut only in the start month, and the last day only in the end month.
        int from = year == start.getYear() && month == start.getMonth() ? start.getDay() : 1;
        int to = year == end.getYear() && month == end.getMonth() ? end.getDay() : calendar.getActualMaximum(Calendar.DAY_OF_MONTH);
        fill(dayWheel, from, to, keep);
    }

    private static void fill(WheelView wheel, int from, int to, int keep) {
        List<Integer> items = new ArrayList<>();
        for (int i = from; i <= to; i++) {
            items.add(i);
        }
        // Clamps the kept value into from..to and turns it into an index. Keeping day 31 in a
        // 28-day month selects index 27, which is day 28; keeping month 3 when months start at 6
        // selects index 0.
        wheel.setData(items, Math.min(Math.max(keep, from), to) - from);
    }
}
