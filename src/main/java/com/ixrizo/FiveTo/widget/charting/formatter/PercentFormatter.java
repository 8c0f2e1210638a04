package com.ixrizo.FiveTo.widget.charting.formatter;

import com.ixrizo.FiveTo.widget.charting.data.Entry;
import com.ixrizo.FiveTo.widget.charting.utils.ViewPortHandler;

import java.text.DecimalFormat;

/**
 * Shows a value that already is a percentage (a pie chart with setUsePercentValues) with a "%"
 * sign: 75 gives "75%", 33.33 gives "33.3%".
 */
public class PercentFormatter implements IValueFormatter {

    private final DecimalFormat mFormat;

    public PercentFormatter() {
        this(new DecimalFormat("###,###,##0.#"));
    }

    public PercentFormatter(DecimalFormat format) {
        mFormat = format;
    }

    @Override
    public String getFormattedValue(float value, Entry entry, int dataSetIndex, ViewPortHandler viewPortHandler) {
        return mFormat.format(value) + "%";
    }
}
