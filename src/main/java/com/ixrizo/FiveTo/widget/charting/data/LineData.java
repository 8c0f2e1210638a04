/*
 * Builds chart data from line series by casting each given ILineDataSet to LineDataSet.
 */
package com.ixrizo.FiveTo.widget.charting.data;

import com.ixrizo.FiveTo.widget.charting.interfaces.datasets.ILineDataSet;

import java.util.ArrayList;
import java.util.List;

public class LineData extends ChartData<LineDataSet> {

    public LineData(ILineDataSet... dataSets) {
        super(toSets(dataSets));
    }

    private static List<LineDataSet> toSets(ILineDataSet[] dataSets) {
        List<LineDataSet> sets = new ArrayList<>();
        for (ILineDataSet set : dataSets) {
            // A set of any other ILineDataSet class throws ClassCastException here. Null passes
            // the cast, and ChartData then drops it.
            sets.add((LineDataSet) set);
        }
        return sets;
    }
}
