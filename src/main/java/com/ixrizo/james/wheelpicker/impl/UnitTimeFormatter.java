package com.ixrizo.james.wheelpicker.impl;

import com.ixrizo.james.wheelpicker.contract.TimeFormatter;

/**
 * Shows each value with its unit: 8点, 5分, 0秒.
 */
public class UnitTimeFormatter implements TimeFormatter {
    @Override
    public String formatHour(int hour) {
        return hour + "点";
    }

    @Override
    public String formatMinute(int minute) {
        return minute + "分";
    }

    @Override
    public String formatSecond(int second) {
        return second + "秒";
    }
}
