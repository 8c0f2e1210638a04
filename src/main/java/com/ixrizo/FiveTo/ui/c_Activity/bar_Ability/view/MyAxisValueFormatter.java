/*
 * Formats axis values with grouping separators and exactly one decimal digit, then appends " $":
 * 1234.56 becomes "1,234.6 $" under the default locale's separators.
 */
package com.ixrizo.FiveTo.ui.c_Activity.bar_Ability.view;

import com.ixrizo.FiveTo.widget.charting.components.AxisBase;
import com.ixrizo.FiveTo.widget.charting.formatter.IAxisValueFormatter;

import java.text.DecimalFormat;

public class MyAxisValueFormatter implements IAxisValueFormatter {

    private final DecimalFormat mFormat;

    public MyAxisValueFormatter() {
        mFormat = new DecimalFormat("###,###,###,##0.0");
    }

    @Override
    public String getFormattedValue(float value, AxisBase axis) {
        return mFormat.format(value) + " $";
    }
}
