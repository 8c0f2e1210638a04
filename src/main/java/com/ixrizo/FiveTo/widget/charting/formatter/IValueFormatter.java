package com.ixrizo.FiveTo.widget.charting.formatter;

import com.ixrizo.FiveTo.widget.charting.data.Entry;
import com.ixrizo.FiveTo.widget.charting.utils.ViewPortHandler;

/**
 * Gives the text drawn beside an entry for its value.
 */
public interface IValueFormatter {

    String getFormattedValue(float value, Entry entry, int dataSetIndex, ViewPortHandler viewPortHandler);
}
