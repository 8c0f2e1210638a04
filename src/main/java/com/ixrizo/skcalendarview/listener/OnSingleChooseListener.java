package com.ixrizo.skcalendarview.listener;

import android.view.View;

import com.ixrizo.skcalendarview.bean.DateBean;

/**
 * Told the day chosen in the CalendarView.
 */
public interface OnSingleChooseListener {
    void onSingleChoose(View view, DateBean date);
}
