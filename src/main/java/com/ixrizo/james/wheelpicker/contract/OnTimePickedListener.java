package com.ixrizo.james.wheelpicker.contract;

/**
 * Told the time chosen when a TimePicker is confirmed.
 */
public interface OnTimePickedListener {
    void onTimePicked(int hour, int minute, int second);
}
