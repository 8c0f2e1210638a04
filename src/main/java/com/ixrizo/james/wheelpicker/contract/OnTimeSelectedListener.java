package com.ixrizo.james.wheelpicker.contract;

/**
 * Told each time the wheels stop on.
 */
public interface OnTimeSelectedListener {
    void onTimeSelected(int hour, int minute, int second);
}
