/*
 * Wraps one pie data set and sums its slice values, so that each slice can be shown as a share of
 * that total.
 */
package com.ixrizo.FiveTo.widget.charting.data;

import java.util.Collections;

public class PieData extends ChartData<PieDataSet> {

    public PieData(PieDataSet dataSet) {
        super(Collections.singletonList(dataSet));
    }

    public PieDataSet getDataSet() {
        // Null only when the constructor got a null set, which ChartData skips.
        return getDataSets().isEmpty() ? null : getDataSets().get(0);
    }

    /** The sum of all slice values, which the slices are shares of. */
    public float getYValueSum() {
        float sum = 0f;
        PieDataSet set = getDataSet();
        if (set != null) {
            for (PieEntry e : set.getEntries()) {
                // Magnitudes are summed, so slices of 30 and -10 give a total of 40.
                sum += Math.abs(e.getValue());
            }
        }
        return sum;
    }
}
