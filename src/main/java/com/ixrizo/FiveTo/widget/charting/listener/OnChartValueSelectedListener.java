package com.ixrizo.FiveTo.widget.charting.listener;

import com.ixrizo.FiveTo.widget.charting.data.Entry;
import com.ixrizo.FiveTo.widget.charting.highlight.Highlight;

/**
 * Told when a tap selects an entry of a chart, or clears the selection.
 */
public interface OnChartValueSelectedListener {

    void onValueSelected(Entry e, Highlight h);

    void onNothingSelected();
}
