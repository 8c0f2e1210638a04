/*
 * Draws one month as a seven-column grid of 40 dp cells, rebuilding every cell on each render.
 * Dates travel as int arrays of year, 1-based month and optionally day; key() flattens them to a
 * yyyymmdd number for the enable check and the chosen-day match. The setters only store values, so
 * init must be called to draw. Turning, binding marks and choosing a day each re-render, and
 * turning and choosing also notify their listeners.
 */
package com.ixrizo.skcalendarview;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.GridLayout;
import android.widget.TextView;

import com.ixrizo.skcalendarview.bean.DataType;
import com.ixrizo.skcalendarview.bean.DateBean;
import com.ixrizo.skcalendarview.listener.OnPagerChangeListener;
import com.ixrizo.skcalendarview.listener.OnSingleChooseListener;
import com.ixrizo.skcalendarview.utils.CalendarUtil;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

/**
 * A month of days, seven to a row, turned with lastMonth and nextMonth within the start and end
 * months. Days between the disabled dates' bounds can be chosen; marks bound to the month colour
 * their days green or red.
 */
public class CalendarView extends GridLayout {
    private int[] startMonth = {1900, 1};
    private int[] endMonth = {2049, 12};
    private int[] disableStart;
    private int[] disableEnd;
    private int[] shown = CalendarUtil.getCurrentDate();
    private int[] chosen;
    /**
     * Marks for one month only; bindData replaces them, and they stay across month turns until the
     * next bind.
     */
    private final List<DataType> marks = new ArrayList<>();
    private OnPagerChangeListener onPagerChangeListener;
    private OnSingleChooseListener onSingleChooseListener;

    public CalendarView(Context context) {
        this(context, null);
    }

    public CalendarView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setColumnCount(7);
    }

    public CalendarView setStartEndDate(String start, String end) {
        startMonth = CalendarUtil.strToArray(start);
        endMonth = CalendarUtil.strToArray(end);
        return this;
    }

    /**
     * Days before the first or after the second date can't be chosen.
     */
    public CalendarView setDisableStartEndDate(String start, String end) {
        disableStart = CalendarUtil.strToArray(start);
        disableEnd = CalendarUtil.strToArray(end);
        return this;
    }

    public CalendarView setInitDate(String month) {
        shown = CalendarUtil.strToArray(month);
        return this;
    }

    public CalendarView setSingleDate(String day) {
        chosen = CalendarUtil.strToArray(day);
        return this;
    }

    /**
     * Nothing is drawn before this; the chained setters leave the grid empty.
     */
    public void init() {
        render();
    }

    public void setOnPagerChangeListener(OnPagerChangeListener listener) {
        onPagerChangeListener = listener;
    }

    public void setOnSingleChooseListener(OnSingleChooseListener listener) {
        onSingleChooseListener = listener;
    }

    public void lastMonth() {
        turn(-1);
    }

    public void nextMonth() {
        turn(1);
    }

    /**
     * Marks for the days of a month; they show while that month is shown.
     */
    public void bindData(int year, int month, List<DataType> data) {
        marks.clear();
        for (DataType mark : data) {
            // Marks with no day or from another month are dropped here, which lets render index
            // getDay() without a null check.
            if (mark.getDay() != null && mark.getDay()[0] == year && mark.getDay()[1] == month) {
                marks.add(mark);
            }
        }
        render();
    }

    private void turn(int by) {
        // Months become one running index, year*12 + month - 1, so December 2024 (24299) plus one
        // is 24300, which maps back to {2025, 1}.
        int index = shown[0] * 12 + shown[1] - 1 + by;
        // An out-of-range turn does nothing and notifies no one.
        if (index < startMonth[0] * 12 + startMonth[1] - 1 || index > endMonth[0] * 12 + endMonth[1] - 1) {
            return;
        }
        shown = new int[]{index / 12, index % 12 + 1};
        render();
        if (onPagerChangeListener != null) {
            // The listener gets a copy, so changing it cannot move the calendar.
            onPagerChangeListener.onPagerChanged(shown.clone());
        }
    }

    private static int key(int[] day) {
        // {2024, 3, 5} gives 20240305; a two-element month array counts as day 1 of its month.
        return day[0] * 10000 + day[1] * 100 + (day.length > 2 ? day[2] : 1);
    }

    private void render() {
        removeAllViews();
        Calendar calendar = Calendar.getInstance();
        // clear() drops the current time fields so only year, month and day 1 are set; Calendar
        // months start at 0, hence shown[1] - 1.
        calendar.clear();
        calendar.set(shown[0], shown[1] - 1, 1);
        // DAY_OF_WEEK is 1 for Sunday, so rows start on Sunday: a month starting on Wednesday (4)
        // gets 3 blank cells.
        int blanks = calendar.get(Calendar.DAY_OF_WEEK) - 1;
        for (int i = 0; i < blanks; i++) {
            addView(cell(""));
        }
        // The actual maximum follows month length and leap years, for example 29 for February
        // 2024.
        int days = calendar.getActualMaximum(Calendar.DAY_OF_MONTH);
        for (int d = 1; d <= days; d++) {
            final int[] day = {shown[0], shown[1], d};
            TextView cell = cell(String.valueOf(d));
            // A missing bound leaves that side open; both bounds are inclusive.
            boolean enabled = (disableStart == null || key(day) >= key(disableStart))
                    && (disableEnd == null || key(day) <= key(disableEnd));
            GradientDrawable background = new GradientDrawable();
            background.setShape(GradientDrawable.OVAL);
            background.setColor(Color.TRANSPARENT);
            // Every matching mark is applied in turn, so the last one for a day decides its
            // colour; any non-green type is red.
            for (DataType mark : marks) {
                if (mark.getDay()[0] == shown[0] && mark.getDay()[1] == shown[1]
                        && mark.getDay()[2] == d && mark.getType() != null) {
                    background.setColor(mark.getType() == DataType.TYPE.GREEN_COLOR ? Color.parseColor("#4CAF50") : Color.parseColor("#F04142"));
                    cell.setTextColor(Color.WHITE);
                }
            }
            if (chosen != null && key(chosen) == key(day)) {
                // The chosen day gets a ring on top of any mark colour.
                background.setStroke(3, Color.parseColor("#00A0E9"));
            }
            cell.setBackground(background);
            if (!enabled) {
                // Disabled days get grey text, even over a mark, and no click listener.
                cell.setTextColor(Color.LTGRAY);
            } else {
                cell.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // chosen is stored before the re-render so the ring moves to this day.
                        chosen = day;
                        render();
                        if (onSingleChooseListener != null) {
                            onSingleChooseListener.onSingleChoose(v, new DateBean(day, 1));
                        }
                    }
                });
            }
            addView(cell);
        }
    }

    private TextView cell(String text) {
        TextView view = new TextView(getContext());
        view.setText(text);
        view.setGravity(Gravity.CENTER);
        view.setTextColor(Color.BLACK);
        int size = (int) (40 * getResources().getDisplayMetrics().density);
        LayoutParams params = new LayoutParams();
        params.width = size;
        params.height = size;
        view.setLayoutParams(params);
        return view;
    }
}
