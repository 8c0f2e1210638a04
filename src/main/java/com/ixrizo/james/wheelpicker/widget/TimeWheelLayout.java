/*
 * Builds three WheelViews side by side and keeps them within a start–end time range. setRange and
 * setDefaultValue clamp the chosen time into the range and fill the hour wheel with every hour
 * from start to end. They then refill minutes and seconds for the selected hour and minute. When
 * the user turns a wheel, one shared listener refills the wheels to its right and then reports the
 * current hour, minute and second. The start and end fields are read by every fill step, so they
 * must be set before any refill.
 */
package com.ixrizo.james.wheelpicker.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;

import com.ixrizo.james.wheelpicker.contract.OnTimeSelectedListener;
import com.ixrizo.james.wheelpicker.contract.TimeFormatter;
import com.ixrizo.james.wheelpicker.entity.TimeEntity;
import com.ixrizo.james.wheelview.contract.OnWheelChangedListener;
import com.ixrizo.james.wheelview.contract.WheelFormatter;
import com.ixrizo.james.wheelview.widget.WheelView;

import java.util.ArrayList;
import java.util.List;

/**
 * Hour, minute and second wheels within a range of the day. Time mode 0 shows hours and minutes,
 * 1 shows seconds too. Minutes and seconds follow the hour: at the first and last hour of the
 * range only the minutes inside it are offered.
 */
public class TimeWheelLayout extends LinearLayout {
    private final WheelView hourWheel;
    private final WheelView minuteWheel;
    private final WheelView secondWheel;
    private TimeEntity start = TimeEntity.target(0, 0, 0);
    private TimeEntity end = TimeEntity.target(23, 59, 59);
    private TimeFormatter timeFormatter;
    /**
     * When true, a change of hour or minute sends the dependent wheels back to their first item;
     * when false, they try to keep their value, clamped to the ends of the new list.
     */
    private boolean resetWhenLinkage = true;
    private OnTimeSelectedListener onTimeSelectedListener;

    public TimeWheelLayout(Context context) {
        this(context, null);
    }

    public TimeWheelLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER);
        hourWheel = new WheelView(context);
        minuteWheel = new WheelView(context);
        secondWheel = new WheelView(context);
        addView(hourWheel);
        addView(minuteWheel);
        addView(secondWheel);
        setTimeMode(0);
        OnWheelChangedListener listener = new OnWheelChangedListener() {
            @Override
            public void onWheelSelected(WheelView view, int position) {
                // Only the wheels to the right depend on the turned one: an hour change refills
                // minutes then seconds, a minute change refills seconds, and a second change
                // refills nothing.
                if (view == hourWheel) {
                    // Minutes are refilled before seconds because fillSeconds reads the minute
                    // just selected here.
                    fillMinutes(resetWhenLinkage ? -1 : getSelectedMinute());
                    fillSeconds(resetWhenLinkage ? -1 : getSelectedSecond());
                } else if (view == minuteWheel) {
                    fillSeconds(resetWhenLinkage ? -1 : getSelectedSecond());
                }
                // Reported after the refills, so the listener sees the adjusted minute and second.
                if (onTimeSelectedListener != null) {
                    onTimeSelectedListener.onTimeSelected(getSelectedHour(), getSelectedMinute(), getSelectedSecond());
                }
            }
        };
        hourWheel.setOnWheelChangedListener(listener);
        minuteWheel.setOnWheelChangedListener(listener);
        secondWheel.setOnWheelChangedListener(listener);
        // Runs after the listener is attached; the current time is clamped into the default
        // whole-day range.
        setRange(start, end, TimeEntity.now());
    }

    public void setTimeMode(int timeMode) {
        // Mode 0 only hides the seconds wheel; it is still filled and its value still reaches the
        // listener.
        secondWheel.setVisibility(timeMode == 1 ? View.VISIBLE : View.GONE);
    }

    public void setRange(TimeEntity startValue, TimeEntity endValue, TimeEntity defaultValue) {
        start = startValue;
        end = endValue;
        setDefaultValue(defaultValue);
    }

    /**
     * Selects the time, moved into the range when it lies outside.
     */
    public void setDefaultValue(TimeEntity value) {
        // Clamping compares whole seconds of the day, so 07:00:00 against a start of 08:30:00
        // selects 08:30:00.
        if (value.toSeconds() < start.toSeconds()) {
            value = start;
        } else if (value.toSeconds() > end.toSeconds()) {
            value = end;
        }
        List<Integer> hours = new ArrayList<>();
        // Hours run inclusively from start to end; with 08:30 to 18:15 that is 11 items, and hour
        // 12 sits at position 4.
        for (int h = start.getHour(); h <= end.getHour(); h++) {
            hours.add(h);
        }
        // The position is the hour's offset from the first hour, since the list begins at
        // start.getHour().
        hourWheel.setData(hours, value.getHour() - start.getHour());
        fillMinutes(value.getMinute());
        fillSeconds(value.getSecond());
    }

    /**
     * Each wheel's formatter casts its items to Integer, matching the Integer lists built by
     * setDefaultValue and fill; setting a formatter redraws the wheel texts at once.
     */
    public void setTimeFormatter(final TimeFormatter formatter) {
        timeFormatter = formatter;
        hourWheel.setFormatter(new WheelFormatter() {
            @Override
            public String formatItem(Object item) {
                return formatter.formatHour((Integer) item);
            }
        });
        minuteWheel.setFormatter(new WheelFormatter() {
            @Override
            public String formatItem(Object item) {
                return formatter.formatMinute((Integer) item);
            }
        });
        secondWheel.setFormatter(new WheelFormatter() {
            @Override
            public String formatItem(Object item) {
                return formatter.formatSecond((Integer) item);
            }
        });
    }

    public void setResetWhenLinkage(boolean resetWhenLinkage) {
        this.resetWhenLinkage = resetWhenLinkage;
    }

    public void setOnTimeSelectedListener(OnTimeSelectedListener listener) {
        this.onTimeSelectedListener = listener;
    }

    /**
     * The wheel's item is the hour value itself, not its position.
     */
    public int getSelectedHour() {
        return hourWheel.getCurrentItem();
    }

    public int getSelectedMinute() {
        return minuteWheel.getCurrentItem();
    }

    public int getSelectedSecond() {
        return secondWheel.getCurrentItem();
    }

    /**
     * Fills the minutes allowed for the selected hour and selects keep (or the first when -1).
     */
    private void fillMinutes(int keep) {
        int hour = getSelectedHour();
        // Only the boundary hours are narrowed: with a range of 08:30 to 18:15, hour 8 offers
        // 30..59, hour 18 offers 0..15, and the others 0..59.
        int from = hour == start.getHour() ? start.getMinute() : 0;
        int to = hour == end.getHour() ? end.getMinute() : 59;
        fill(minuteWheel, from, to, keep);
    }

    private void fillSeconds(int keep) {
        int hour = getSelectedHour();
        int minute = getSelectedMinute();
        // Seconds are narrowed only at the exact start or end hour and minute; elsewhere they span
        // 0..59.
        int from = hour == start.getHour() && minute == start.getMinute() ? start.getSecond() : 0;
        int to = hour == end.getHour() && minute == end.getMinute() ? end.getSecond() : 59;
        fill(secondWheel, from, to, keep);
    }

    private static void fill(WheelView wheel, int from, int to, int keep) {
        List<Integer> items = new ArrayList<>();
        for (int i = from; i <= to; i++) {
            items.add(i);
        }
        // keep is a value, so subtracting from turns it into a position: keep 45 over 30..59 gives
        // position 15, and a keep below from, such as 10, gives -20, which setData clamps to 0.
        wheel.setData(items, keep < 0 ? 0 : keep - from);
    }
}
