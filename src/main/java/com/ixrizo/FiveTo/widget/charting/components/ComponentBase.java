/*
 * Holds the visibility flag and text style that the axes, legend and description read when they
 * are drawn. Setters store values and getters return them unchanged, except that the text size is
 * converted from dp when it is set.
 */
package com.ixrizo.FiveTo.widget.charting.components;

import android.graphics.Color;
import android.graphics.Typeface;

import com.ixrizo.FiveTo.widget.charting.utils.Utils;

/**
 * What the axes, the legend and the description share: whether they show, and their text.
 */
public abstract class ComponentBase {

    private boolean mEnabled = true;
    /**
     * Held after Utils.convertDpToPixel, both for this 10 dp default and in setTextSize, so
     * getTextSize does not return the number that was passed in.
     */
    private float mTextSize = Utils.convertDpToPixel(10f);
    private int mTextColor = Color.BLACK;
    /**
     * Null until setTypeface is called.
     */
    private Typeface mTypeface;

    public void setEnabled(boolean enabled) {
        mEnabled = enabled;
    }

    public boolean isEnabled() {
        return mEnabled;
    }

    /** In dp. */
    public void setTextSize(float size) {
        mTextSize = Utils.convertDpToPixel(size);
    }

    public float getTextSize() {
        return mTextSize;
    }

    public void setTextColor(int color) {
        mTextColor = color;
    }

    public int getTextColor() {
        return mTextColor;
    }

    public void setTypeface(Typeface typeface) {
        mTypeface = typeface;
    }

    public Typeface getTypeface() {
        return mTypeface;
    }
}
