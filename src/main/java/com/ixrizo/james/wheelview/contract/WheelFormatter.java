package com.ixrizo.james.wheelview.contract;

/**
 * Turns one wheel item into the text that the wheel shows.
 */
public interface WheelFormatter {
    String formatItem(Object item);
}
