package com.ixrizo.FiveTo.widget.charting.data;

import java.util.Collections;

public class RadarData extends ChartData<RadarDataSet> {

    public RadarData(RadarDataSet dataSet) {
        super(Collections.singletonList(dataSet));
    }

    /** The number of spokes: the entries of the largest set. */
    public int getMaxEntryCount() {
        int max = 0;
        for (RadarDataSet set : getDataSets()) {
            max = Math.max(max, set.getEntryCount());
        }
        return max;
    }
}
