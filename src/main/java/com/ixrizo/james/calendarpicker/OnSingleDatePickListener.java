package com.ixrizo.james.calendarpicker;

import java.util.Date;

/**
 * Told the day chosen in a single-date CalendarPicker.
 */
public interface OnSingleDatePickListener {
    void onSingleDatePicked(Date date);
}
