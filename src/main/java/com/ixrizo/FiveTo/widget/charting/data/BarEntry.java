package com.ixrizo.FiveTo.widget.charting.data;

/**
 * A bar made of stacked parts; its y is the sum of the parts.
 */
public class BarEntry extends Entry {

    private final float[] mYVals;

    public BarEntry(float x, float[] vals) {
        super(x, sum(vals));
        mYVals = vals == null ? new float[0] : vals;
    }

    public float[] getYVals() {
        return mYVals;
    }

    private static float sum(float[] vals) {
        float sum = 0f;
        if (vals != null) {
            for (float v : vals) {
                sum += v;
            }
        }
        return sum;
    }
}
