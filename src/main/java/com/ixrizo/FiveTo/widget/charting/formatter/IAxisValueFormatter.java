package com.ixrizo.FiveTo.widget.charting.formatter;

import com.ixrizo.FiveTo.widget.charting.components.AxisBase;

/**
 * Gives the text of an axis label for the axis value it stands at.
 */
public interface IAxisValueFormatter {

    String getFormattedValue(float value, AxisBase axis);
}
