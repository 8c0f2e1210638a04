package com.ixrizo.james.calendarpicker;

import java.util.Date;

/**
 * Told the first and last day chosen in a range CalendarPicker.
 */
public interface OnRangeDatePickListener {
    void onRangeDatePicked(Date startDate, Date endDate);
}
