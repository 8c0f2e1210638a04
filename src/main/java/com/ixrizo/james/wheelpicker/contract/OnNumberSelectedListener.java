package com.ixrizo.james.wheelpicker.contract;

/**
 * Told each number the wheel stops on.
 */
public interface OnNumberSelectedListener {
    void onNumberSelected(int position, Number item);
}
