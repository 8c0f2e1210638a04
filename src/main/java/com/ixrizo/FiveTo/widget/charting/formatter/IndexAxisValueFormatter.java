/*
 * Turns an axis position into a label by rounding it to an index into the given array.
 */
package com.ixrizo.FiveTo.widget.charting.formatter;

import com.ixrizo.FiveTo.widget.charting.components.AxisBase;

/**
 * Names the axis positions 0, 1, 2 ... with the given labels; other positions stay blank.
 */
public class IndexAxisValueFormatter implements IAxisValueFormatter {

    private final String[] mValues;

    public IndexAxisValueFormatter(String[] values) {
        mValues = values == null ? new String[0] : values;
    }

    @Override
    public String getFormattedValue(float value, AxisBase axis) {
        int index = Math.round(value);
        // Only near-whole positions get a label: 2.005 rounds to 2 and lies within 0.01 of it, so
        // values[2] is returned; 1.5 rounds to 2 but lies 0.5 away, so "" is returned.
        if (index < 0 || index >= mValues.length || Math.abs(value - index) > 0.01f) {
            return "";
        }
        return mValues[index];
    }
}
