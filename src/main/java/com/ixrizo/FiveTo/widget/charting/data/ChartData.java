/*
 * Keeps a chart's data sets in a list filled once by the constructor. Each value-label setting is
 * passed on to every held set. The sets' entry counts and x/y extremes are combined into
 * chart-wide totals, recomputed on each call.
 */
package com.ixrizo.FiveTo.widget.charting.data;

import com.ixrizo.FiveTo.widget.charting.formatter.IValueFormatter;

import java.util.ArrayList;
import java.util.List;

/**
 * The data sets a chart draws; value settings made here go to every set.
 */
public abstract class ChartData<T extends DataSet<?>> {

    private final List<T> mDataSets = new ArrayList<>();

    /**
     * Null items in the given list are skipped, so indices count only real sets: for [a, null, b],
     * getDataSetCount is 2 and b is at index 1.
     */
    protected ChartData(List<T> dataSets) {
        for (T set : dataSets) {
            if (set != null) {
                mDataSets.add(set);
            }
        }
    }

    /**
     * Returns the internal list itself, so changes made through it change what every other method
     * here sees.
     */
    public List<T> getDataSets() {
        return mDataSets;
    }

    public int getDataSetCount() {
        return mDataSets.size();
    }

    /**
     * ArrayList.get throws IndexOutOfBoundsException for an index outside 0 to getDataSetCount() -
     * 1.
     */
    public T getDataSetByIndex(int index) {
        return mDataSets.get(index);
    }

    public void setValueFormatter(IValueFormatter formatter) {
        for (T set : mDataSets) {
            set.setValueFormatter(formatter);
        }
    }

    public void setValueTextColor(int color) {
        for (T set : mDataSets) {
            set.setValueTextColor(color);
        }
    }

    /** In dp. */
    public void setValueTextSize(float size) {
        for (T set : mDataSets) {
            set.setValueTextSize(size);
        }
    }

    public void setDrawValues(boolean enabled) {
        for (T set : mDataSets) {
            set.setDrawValues(enabled);
        }
    }

    /**
     * Sums each set's list size on every call; nothing is cached.
     */
    public int getEntryCount() {
        int count = 0;
        for (T set : mDataSets) {
            count += set.getEntryCount();
        }
        return count;
    }

    /**
     * With no sets the starting value comes back unchanged: Float.MAX_VALUE here and
     * -Float.MAX_VALUE from the max methods, so the minimum then exceeds the maximum.
     */
    public float getYMin() {
        float min = Float.MAX_VALUE;
        for (T set : mDataSets) {
            min = Math.min(min, set.getYMin());
        }
        return min;
    }

    public float getYMax() {
        float max = -Float.MAX_VALUE;
        for (T set : mDataSets) {
            max = Math.max(max, set.getYMax());
        }
        return max;
    }

    public float getXMin() {
        float min = Float.MAX_VALUE;
        for (T set : mDataSets) {
            min = Math.min(min, set.getXMin());
        }
        return min;
    }

    public float getXMax() {
        float max = -Float.MAX_VALUE;
        for (T set : mDataSets) {
            max = Math.max(max, set.getXMax());
        }
        return max;
    }
}
