package com.ixrizo.james.wheelpicker.contract;

/**
 * Told the date chosen when a DatePicker is confirmed.
 */
public interface OnDatePickedListener {
    void onDatePicked(int year, int month, int day);
}
