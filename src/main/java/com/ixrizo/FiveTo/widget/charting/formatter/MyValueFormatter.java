package com.ixrizo.FiveTo.widget.charting.formatter;

import com.ixrizo.FiveTo.widget.charting.data.Entry;
import com.ixrizo.FiveTo.widget.charting.utils.ViewPortHandler;

import java.text.DecimalFormat;

/**
 * Labels the parts of the stacked count bars: the count, and nothing for an empty part, whose
 * label would sit on top of its neighbour's.
 */
public class MyValueFormatter implements IValueFormatter {

    private final DecimalFormat mFormat = new DecimalFormat("###,###,##0.#");

    @Override
    public String getFormattedValue(float value, Entry entry, int dataSetIndex, ViewPortHandler viewPortHandler) {
        return value == 0f ? "" : mFormat.format(value);
    }
}
