package com.ixrizo.james.wheelpicker.contract;

/**
 * Told the number chosen when a NumberPicker is confirmed.
 */
public interface OnNumberPickedListener {
    void onNumberPicked(int position, Number item);
}
