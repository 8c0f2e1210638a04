package com.ixrizo.FiveTo.widget.charting.data;

/**
 * A slice of a pie: its value, and a label for the slice and the legend, or any data the caller
 * keeps with it.
 */
public class PieEntry extends Entry {

    private final String mLabel;
    private final Object mData;

    public PieEntry(float value, String label) {
        super(0f, value);
        mLabel = label;
        mData = null;
    }

    public PieEntry(float value, Object data) {
        super(0f, value);
        mLabel = null;
        mData = data;
    }

    public float getValue() {
        return getY();
    }

    public String getLabel() {
        return mLabel;
    }

    public Object getData() {
        return mData;
    }
}
