package com.ixrizo.FiveTo.widget.charting.data;

import java.util.List;

/**
 * Bars, each possibly a stack of parts; part j of every stack takes colour j and stack label j.
 */
public class BarDataSet extends DataSet<BarEntry> {

    private String[] mStackLabels = new String[0];
    private int mHighLightAlpha = 120;

    public BarDataSet(List<BarEntry> entries, String label) {
        super(entries, label);
    }

    public void setStackLabels(String[] labels) {
        mStackLabels = labels == null ? new String[0] : labels;
    }

    public String[] getStackLabels() {
        return mStackLabels;
    }

    /** The alpha (0-255) of the shade laid over a selected bar; 0 lays none. */
    public void setHighLightAlpha(int alpha) {
        mHighLightAlpha = alpha;
    }

    public int getHighLightAlpha() {
        return mHighLightAlpha;
    }

    public int getStackSize() {
        int size = 1;
        for (BarEntry e : getEntries()) {
            size = Math.max(size, e.getYVals().length);
        }
        return size;
    }
}
