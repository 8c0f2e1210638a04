/*
 * Builds a popup of filter-group tag rows, two day fields and reset/confirm buttons. build must
 * run before showing. It creates one CheckBox per child and keeps them in tags by group and child
 * index. Those same indices later look up each value in groups. The beans are only read for their
 * initial state. Confirm collects the checked boxes as CallBackData, passes them with the times in
 * seconds (or null) and dismisses. Reset clears both the boxes and the times in the window only.
 */
package com.ixrizo.ScreeningButton;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.ixrizo.ScreeningButton.Bean.CallBackData;
import com.ixrizo.ScreeningButton.Bean.ChildrenBean;
import com.ixrizo.ScreeningButton.Bean.FiltrateBean;
import com.ixrizo.james.wheelpicker.DatePicker;
import com.ixrizo.james.wheelpicker.contract.OnDatePickedListener;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

/**
 * The drop-down of all filter groups: a tag per child (one per group when the group is mutex),
 * a start and an end day, reset and confirm. Edits stay in the window until confirm hands the
 * chosen tags and times (seconds, as the server takes them, or null) to the listener; the groups passed in are not
 * changed.
 */
public class ScreenPopWindow extends PopupWindow {
    private final Activity activity;
    private final List<FiltrateBean> groups;
    /**
     * tags.get(g).get(i) is the box for groups.get(g).getChildrenList().get(i). Confirm relies on
     * the groups keeping that shape after build.
     */
    private final List<List<CheckBox>> tags = new ArrayList<>();
    /**
     * Seconds since the epoch, or null when the bound is not set.
     */
    private Long startTime;
    private Long endTime;
    private TextView startView;
    private TextView endView;
    private OnConfirmClickListener onConfirmClickListener;

    public ScreenPopWindow(Activity activity, List<FiltrateBean> groups, Long startTime, Long endTime) {
        super(activity);
        this.activity = activity;
        this.groups = groups;
        this.startTime = startTime;
        this.endTime = endTime;
    }

    public void setOnConfirmClickListener(OnConfirmClickListener listener) {
        this.onConfirmClickListener = listener;
    }

    /**
     * Creates startView and endView, which showTimes needs, so it must run before any time is
     * shown.
     */
    public void build() {
        LinearLayout root = new LinearLayout(activity);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setBackgroundColor(Color.WHITE);
        for (FiltrateBean group : groups) {
            TextView name = new TextView(activity);
            name.setText(group.getFiltrateName());
            root.addView(name);
            LinearLayout row = new LinearLayout(activity);
            final List<CheckBox> boxes = new ArrayList<>();
            final boolean mutex = group.isMutex();
            for (ChildrenBean child : group.getChildrenList()) {
                CheckBox box = new CheckBox(activity);
                box.setText(child.getValue());
                // Starts from the bean's state; the window never writes back to the beans.
                box.setChecked(child.isSelected());
                box.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                    @Override
                    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                        // In a mutex group, checking one box unchecks the others. Those unchecks
                        // re-enter this listener with isChecked false and do nothing. Unchecking
                        // leaves the group with nothing selected.
                        if (mutex && isChecked) {
                            for (CheckBox other : boxes) {
                                if (other != buttonView) {
                                    other.setChecked(false);
                                }
                            }
                        }
                    }
                });
                boxes.add(box);
                row.addView(box);
            }
            // Added in group order, so its index equals the group's index.
            tags.add(boxes);
            root.addView(row);
        }
        LinearLayout times = new LinearLayout(activity);
        startView = new TextView(activity);
        endView = new TextView(activity);
        times.addView(startView, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        times.addView(endView, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        root.addView(times);
        // Shows the initial times, or the placeholder titles when they are null.
        showTimes();
        startView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                pickDay(true);
            }
        });
        endView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                pickDay(false);
            }
        });
        LinearLayout buttons = new LinearLayout(activity);
        Button reset = new Button(activity);
        reset.setText("重置");
        Button confirm = new Button(activity);
        confirm.setText("确定");
        buttons.addView(reset, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        buttons.addView(confirm, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        root.addView(buttons);
        reset.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                for (List<CheckBox> boxes : tags) {
                    for (CheckBox box : boxes) {
                        box.setChecked(false);
                    }
                }
                // Null times revert both fields to their placeholder titles.
                startTime = null;
                endTime = null;
                showTimes();
            }
        });
        confirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                List<CallBackData> chosen = new ArrayList<>();
                for (int g = 0; g < tags.size(); g++) {
                    for (int i = 0; i < tags.get(g).size(); i++) {
                        if (tags.get(g).get(i).isChecked()) {
                            // The text comes from the bean at the same group and child indices as
                            // the box.
                            chosen.add(new CallBackData(g, i, groups.get(g).getChildrenList().get(i).getValue()));
                        }
                    }
                }
                if (onConfirmClickListener != null) {
                    onConfirmClickListener.onConfirmClick(chosen, startTime, endTime);
                }
                // Dismisses even when no listener is set.
                dismiss();
            }
        });
        setContentView(root);
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        setFocusable(true);
        setOutsideTouchable(true);
        setBackgroundDrawable(new ColorDrawable(Color.WHITE));
    }

    /**
     * The start is the first second of its day, the end the last one of its day.
     */
    private void pickDay(final boolean start) {
        DatePicker picker = new DatePicker(activity);
        picker.setTitle(start ? "开始时间" : "结束时间");
        picker.setOnDatePickedListener(new OnDatePickedListener() {
            @Override
            public void onDatePicked(int year, int month, int day) {
                Calendar calendar = Calendar.getInstance();
                // clear zeroes every field, so set below yields local midnight of the picked day.
                calendar.clear();
                // The picker's month is taken as 1-based, hence the minus one for Calendar's
                // 0-based months.
                calendar.set(year, month - 1, day);
                if (start) {
                    startTime = calendar.getTimeInMillis() / 1000;
                } else {
                    calendar.add(Calendar.DAY_OF_MONTH, 1);
                    // Next midnight minus one second: on a 24-hour day starting at t seconds, that
                    // is t + 86399. Adding a calendar day also covers 23- and 25-hour days.
                    endTime = calendar.getTimeInMillis() / 1000 - 1;
                }
                showTimes();
            }
        });
        picker.show();
    }

    private void showTimes() {
        // Seconds are multiplied back to milliseconds for formatting in the default time zone.
        startView.setText(startTime == null ? "开始时间" : android.text.format.DateFormat.format("yyyy-MM-dd", startTime * 1000));
        endView.setText(endTime == null ? "结束时间" : android.text.format.DateFormat.format("yyyy-MM-dd", endTime * 1000));
    }

    public interface OnConfirmClickListener {
        void onConfirmClick(List<CallBackData> callBackDataList, Long startTime, Long endTime);
    }
}
