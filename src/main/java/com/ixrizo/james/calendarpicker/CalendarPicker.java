/*
 * Shows one month as a seven-column grid of day cells and lets the user pick either a single day
 * or a start and end day, with optional inclusive bounds and an extra text line under festival
 * days. The setters only store state in fields. render rebuilds the whole grid from those fields,
 * and it runs on show, on each month change and after each accepted tap through choose. Confirm
 * hands the selection to the listener that matches the mode and closes the dialog. All dates are
 * compared as the start of their day, so the time within a day never affects matching.
 */
package com.ixrizo.james.calendarpicker;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ixrizo.james.calendarpicker.core.DateUtils;
import com.ixrizo.james.calendarpicker.core.FestivalProvider;

import java.util.Calendar;
import java.util.Date;

/**
 * A dialog with a month of days. Given one selected date it picks a single day; given two it picks
 * a range (the first tap starts it, the second ends it). Days outside the range date are not
 * selectable. Confirm reports the choice and closes.
 */
public class CalendarPicker extends Dialog {
    private final TextView titleView;
    private final TextView monthView;
    private final GridLayout grid;
    /**
     * Inclusive bounds, held as the start of their day; null means there is no bound on that side.
     */
    private Date minDate;
    private Date maxDate;
    /**
     * Set true by a two-date selection or by setting a range listener, and set false again by
     * setSelectedDate(long), so the later call wins.
     */
    private boolean rangeMode;
    /**
     * In range mode choose keeps selectedStart on or before selectedEnd, and selectedEnd stays
     * null until the second tap.
     */
    private Date selectedStart;
    private Date selectedEnd;
    /**
     * The month the grid shows; only its year and month matter, because render clones it and sets
     * the day itself.
     */
    private Calendar shownMonth = Calendar.getInstance();
    private FestivalProvider festivalProvider;
    private OnSingleDatePickListener onSingleDatePickListener;
    private OnRangeDatePickListener onRangeDatePickListener;

    public CalendarPicker(Activity activity) {
        super(activity);
        LinearLayout root = new LinearLayout(activity);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setBackgroundColor(Color.WHITE);
        titleView = new TextView(activity);
        titleView.setGravity(Gravity.CENTER);
        root.addView(titleView);
        LinearLayout nav = new LinearLayout(activity);
        TextView prev = text(activity, "<");
        monthView = text(activity, "");
        TextView next = text(activity, ">");
        nav.addView(prev, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        nav.addView(monthView, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 3));
        nav.addView(next, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        root.addView(nav);
        grid = new GridLayout(activity);
        // Seven columns make the weekday headers, the leading blanks and the days wrap into week
        // rows.
        grid.setColumnCount(7);
        root.addView(grid);
        TextView ok = text(activity, "确定");
        root.addView(ok);
        setContentView(root);
        prev.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Calendar.add rolls the year, so stepping back from January shows December of the
                // previous year.
                shownMonth.add(Calendar.MONTH, -1);
                render();
            }
        });
        next.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                shownMonth.add(Calendar.MONTH, 1);
                render();
            }
        });
        ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                confirm();
            }
        });
    }

    /**
     * The padding is in raw pixels and is not scaled by screen density.
     */
    private static TextView text(android.content.Context context, String text) {
        TextView view = new TextView(context);
        view.setText(text);
        view.setGravity(Gravity.CENTER);
        view.setPadding(8, 16, 8, 16);
        return view;
    }

    /**
     * Both bounds are cut to the start of their day, so a day equal to a bound compares as inside
     * it. The bounds take effect at the next render.
     */
    public void setRangeDate(Date min, Date max) {
        minDate = DateUtils.dayStart(min);
        maxDate = DateUtils.dayStart(max);
    }

    /**
     * Single-day mode, preselecting the day of the time in milliseconds.
     */
    public void setSelectedDate(long timeInMillis) {
        rangeMode = false;
        selectedStart = DateUtils.dayStart(new Date(timeInMillis));
        selectedEnd = null;
        // The grid opens on the month of the preselected day.
        shownMonth = DateUtils.calendar(selectedStart);
    }

    /**
     * Range mode, preselecting the days of the two times in milliseconds.
     */
    public void setSelectedDate(long startInMillis, long endInMillis) {
        rangeMode = true;
        selectedStart = DateUtils.dayStart(new Date(startInMillis));
        selectedEnd = DateUtils.dayStart(new Date(endInMillis));
        shownMonth = DateUtils.calendar(selectedStart);
    }

    public void setFestivalProvider(FestivalProvider provider) {
        festivalProvider = provider;
    }

    @Override
    public void setTitle(CharSequence title) {
        titleView.setText(title);
    }

    public void setOnSingleDatePickListener(OnSingleDatePickListener listener) {
        onSingleDatePickListener = listener;
    }

    /**
     * Switches to range mode; a later call to setSelectedDate(long) switches back to single mode.
     */
    public void setOnRangeDatePickListener(OnRangeDatePickListener listener) {
        rangeMode = true;
        onRangeDatePickListener = listener;
    }

    @Override
    public void show() {
        // Renders first so the grid reflects every setter called since construction before the
        // dialog appears.
        render();
        super.show();
    }

    /**
     * Chooses a day as a tap on it does.
     */
    public void choose(Date day) {
        day = DateUtils.dayStart(day);
        // Days outside the bounds are ignored and nothing is redrawn, which is why disabled cells
        // can keep their click listener.
        if ((minDate != null && day.before(minDate)) || (maxDate != null && day.after(maxDate))) {
            return;
        }
        // A new selection starts in single mode, on the first tap, or when a range is already
        // complete. Example: with start on the 5th and no end, tapping the 3rd gives start 3rd and
        // end 5th; tapping the 8th instead gives end 8th; tapping the 5th itself gives a one-day
        // range.
        if (!rangeMode || selectedStart == null || selectedEnd != null) {
            selectedStart = day;
            selectedEnd = null;
        } else if (day.before(selectedStart)) {
            selectedEnd = selectedStart;
            selectedStart = day;
        } else {
            selectedEnd = day;
        }
        render();
    }

    private void confirm() {
        // With nothing selected, confirm does nothing and the dialog stays open.
        if (selectedStart == null) {
            return;
        }
        if (rangeMode) {
            if (onRangeDatePickListener != null) {
                // A range with only its first day tapped is reported as that day to that same day.
                onRangeDatePickListener.onRangeDatePicked(selectedStart, selectedEnd == null ? selectedStart : selectedEnd);
            }
        } else if (onSingleDatePickListener != null) {
            onSingleDatePickListener.onSingleDatePicked(selectedStart);
        }
        // Closes the dialog even when no listener matches the mode.
        dismiss();
    }

    private void render() {
        // Calendar.MONTH counts from 0, hence the plus one.
        monthView.setText(shownMonth.get(Calendar.YEAR) + "年" + (shownMonth.get(Calendar.MONTH) + 1) + "月");
        // The grid is rebuilt from scratch each time, so no cell state outlives a render.
        grid.removeAllViews();
        for (String week : new String[]{"日", "一", "二", "三", "四", "五", "六"}) {
            grid.addView(text(getContext(), week));
        }
        // Works on a clone so that setting the day below leaves shownMonth untouched.
        Calendar day = (Calendar) shownMonth.clone();
        day.set(Calendar.DAY_OF_MONTH, 1);
        // DAY_OF_WEEK is 1 for Sunday, which matches the first header; a month that starts on a
        // Wednesday (4) gets three blank cells.
        for (int i = 1; i < day.get(Calendar.DAY_OF_WEEK); i++) {
            grid.addView(text(getContext(), ""));
        }
        // getActualMaximum gives the real length of this month, for example 29 for February of a
        // leap year.
        int days = day.getActualMaximum(Calendar.DAY_OF_MONTH);
        for (int d = 1; d <= days; d++) {
            day.set(Calendar.DAY_OF_MONTH, d);
            // Cut to the start of the day so that equals, before and after match the stored
            // selection and bounds, which are cut the same way.
            final Date date = DateUtils.dayStart(day.getTime());
            String festival = festivalProvider == null ? null : festivalProvider.provideText(date);
            TextView cell = text(getContext(), festival == null ? String.valueOf(d) : d + "\n" + festival);
            boolean enabled = (minDate == null || !date.before(minDate)) && (maxDate == null || !date.after(maxDate));
            // A day counts as selected if it is the start day itself, or, once an end exists, any
            // day from start to end inclusive.
            boolean selected = selectedStart != null && (date.equals(selectedStart)
                    || (selectedEnd != null && !date.before(selectedStart) && !date.after(selectedEnd)));
            // Out-of-bounds days are grey whatever the selection; selected days also get the
            // highlight background below.
            cell.setTextColor(enabled ? (selected ? Color.WHITE : Color.BLACK) : Color.LTGRAY);
            if (selected) {
                cell.setBackgroundColor(Color.parseColor("#F04142"));
            }
            cell.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    choose(date);
                }
            });
            grid.addView(cell);
        }
    }
}
