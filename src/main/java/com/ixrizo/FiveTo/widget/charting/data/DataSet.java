/*
 * Keeps one series' entries and label, a colour list read in a cycle by index, and the flags and
 * text style for its value labels. getValueFormatter falls back to a default number format when
 * none is set. The min and max methods scan every entry on each call.
 */
package com.ixrizo.FiveTo.widget.charting.data;

import android.graphics.Color;

import com.ixrizo.FiveTo.widget.charting.formatter.IValueFormatter;
import com.ixrizo.FiveTo.widget.charting.utils.Utils;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

/**
 * A labelled series of entries with its colours and the look of its value labels.
 */
public abstract class DataSet<T extends Entry> {

    /**
     * The given list is stored, not copied, so the caller and this set share one list.
     */
    private final List<T> mEntries;
    private final String mLabel;
    private final List<Integer> mColors = new ArrayList<>();
    private IValueFormatter mValueFormatter;
    private boolean mDrawValues = true;
    private boolean mHighlightEnabled = true;
    private int mValueTextColor = Color.BLACK;
    /**
     * The default is the converted 17 dp halved, while setValueTextSize converts its argument
     * without halving.
     */
    private float mValueTextSize = Utils.convertDpToPixel(17f) / 2f;

    public DataSet(List<T> entries, String label) {
        mEntries = entries == null ? new ArrayList<T>() : entries;
        mLabel = label;
        // Starts with one colour, so getColor has a value before any setColor or setColors call.
        mColors.add(Color.rgb(140, 234, 255));
    }

    public List<T> getEntries() {
        return mEntries;
    }

    public int getEntryCount() {
        return mEntries.size();
    }

    public T getEntryForIndex(int index) {
        return mEntries.get(index);
    }

    public String getLabel() {
        return mLabel;
    }

    public void setColor(int color) {
        mColors.clear();
        mColors.add(color);
    }

    /**
     * A null or empty array leaves the list empty, and getColor then returns Color.GRAY.
     */
    public void setColors(int... colors) {
        mColors.clear();
        if (colors != null) {
            for (int c : colors) {
                mColors.add(c);
            }
        }
    }

    public void setColors(List<Integer> colors) {
        mColors.clear();
        if (colors != null) {
            mColors.addAll(colors);
        }
    }

    /** The colour of part i; the colours repeat when there are fewer than parts. */
    public int getColor(int index) {
        // Colours cycle by remainder: with [red, blue], index 3 gives 3 % 2 = 1, so blue.
        return mColors.isEmpty() ? Color.GRAY : mColors.get(index % mColors.size());
    }

    public int getColor() {
        return getColor(0);
    }

    public void setValueFormatter(IValueFormatter formatter) {
        mValueFormatter = formatter;
    }

    /**
     * While no formatter is set, each call builds a new DecimalFormat. That format groups
     * thousands and keeps at most one decimal, so 1234.56 becomes "1,234.6" where the locale uses
     * those separators.
     */
    public IValueFormatter getValueFormatter() {
        if (mValueFormatter == null) {
            final DecimalFormat format = new DecimalFormat("###,###,##0.#");
            return (value, entry, dataSetIndex, viewPortHandler) -> format.format(value);
        }
        return mValueFormatter;
    }

    public void setDrawValues(boolean enabled) {
        mDrawValues = enabled;
    }

    public boolean isDrawValuesEnabled() {
        return mDrawValues;
    }

    public void setHighlightEnabled(boolean enabled) {
        mHighlightEnabled = enabled;
    }

    public boolean isHighlightEnabled() {
        return mHighlightEnabled;
    }

    public void setValueTextColor(int color) {
        mValueTextColor = color;
    }

    public int getValueTextColor() {
        return mValueTextColor;
    }

    /** In dp. */
    public void setValueTextSize(float size) {
        mValueTextSize = Utils.convertDpToPixel(size);
    }

    public float getValueTextSize() {
        return mValueTextSize;
    }

    /** Icons are not drawn by these charts; the call is kept for the callers that switch them off. */
    public void setDrawIcons(boolean enabled) {
    }

    /**
     * An empty set returns Float.MAX_VALUE here and -Float.MAX_VALUE from the max methods, so an
     * empty set leaves ChartData's chart-wide extremes unchanged.
     */
    public float getYMin() {
        float min = Float.MAX_VALUE;
        for (T e : mEntries) {
            min = Math.min(min, e.getY());
        }
        return min;
    }

    public float getYMax() {
        float max = -Float.MAX_VALUE;
        for (T e : mEntries) {
            max = Math.max(max, e.getY());
        }
        return max;
    }

    public float getXMin() {
        float min = Float.MAX_VALUE;
        for (T e : mEntries) {
            min = Math.min(min, e.getX());
        }
        return min;
    }

    public float getXMax() {
        float max = -Float.MAX_VALUE;
        for (T e : mEntries) {
            max = Math.max(max, e.getX());
        }
        return max;
    }
}
