package com.ixrizo.skcalendarview.listener;

/**
 * Told the year and month (1-12) the CalendarView turned to.
 */
public interface OnPagerChangeListener {
    void onPagerChanged(int[] date);
}
