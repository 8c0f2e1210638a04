package com.ixrizo.FiveTo.widget.charting.data;

import java.util.Collections;

public class BarData extends ChartData<BarDataSet> {

    private float mBarWidth = 0.85f;

    public BarData(BarDataSet dataSet) {
        super(Collections.singletonList(dataSet));
    }

    /** The width of a bar in x axis units. */
    public float getBarWidth() {
        return mBarWidth;
    }
}
