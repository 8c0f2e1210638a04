/*
 * Adds the settings a line is drawn with: mode, circles with holes at the points, an optional fill
 * under the line, and line width. Each size setter converts its dp argument with
 * Utils.convertDpToPixel, and the defaults are converted the same way. The fill colour and fill
 * drawable interact, as described at the fill setters.
 */
package com.ixrizo.FiveTo.widget.charting.data;

import android.graphics.Color;
import android.graphics.drawable.Drawable;

import com.ixrizo.FiveTo.widget.charting.interfaces.datasets.ILineDataSet;
import com.ixrizo.FiveTo.widget.charting.utils.Utils;

import java.util.List;

/**
 * A line through its entries, with circles on the points and an optional fill under it.
 */
public class LineDataSet extends DataSet<Entry> implements ILineDataSet {

    public enum Mode {
        LINEAR,
        HORIZONTAL_BEZIER
    }

    private Mode mMode = Mode.LINEAR;
    private boolean mDrawCircles = true;
    /**
     * Circle and fill colours start equal to the colour DataSet adds, so an unstyled set draws its
     * line, circles and fill in one colour.
     */
    private int mCircleColor = Color.rgb(140, 234, 255);
    private int mCircleHoleColor = Color.WHITE;
    /**
     * The hole defaults to half the circle's radius; neither setter keeps the hole smaller than
     * the circle.
     */
    private float mCircleRadius = Utils.convertDpToPixel(4f);
    private float mCircleHoleRadius = Utils.convertDpToPixel(2f);
    private boolean mDrawFilled;
    /**
     * Null until setFillDrawable is called; setFillColor sets it back to null, so whichever of the
     * two setters ran last decides the fill.
     */
    private Drawable mFillDrawable;
    private int mFillColor = Color.rgb(140, 234, 255);
    private int mFillAlpha = 85;
    private float mLineWidth = Utils.convertDpToPixel(1f);

    public LineDataSet(List<Entry> entries, String label) {
        super(entries, label);
    }

    public void setMode(Mode mode) {
        mMode = mode;
    }

    public Mode getMode() {
        return mMode;
    }

    public void setDrawCircles(boolean enabled) {
        mDrawCircles = enabled;
    }

    public boolean isDrawCirclesEnabled() {
        return mDrawCircles;
    }

    public void setCircleColor(int color) {
        mCircleColor = color;
    }

    public int getCircleColor() {
        return mCircleColor;
    }

    public void setCircleHoleColor(int color) {
        mCircleHoleColor = color;
    }

    public int getCircleHoleColor() {
        return mCircleHoleColor;
    }

    /** In dp. */
    public void setCircleRadius(float radius) {
        mCircleRadius = Utils.convertDpToPixel(radius);
    }

    public float getCircleRadius() {
        return mCircleRadius;
    }

    /** In dp. */
    public void setCircleHoleRadius(float radius) {
        mCircleHoleRadius = Utils.convertDpToPixel(radius);
    }

    public float getCircleHoleRadius() {
        return mCircleHoleRadius;
    }

    public void setDrawFilled(boolean filled) {
        mDrawFilled = filled;
    }

    public boolean isDrawFilledEnabled() {
        return mDrawFilled;
    }

    /** Fills the area under the line with this drawable instead of the fill colour. */
    public void setFillDrawable(Drawable drawable) {
        mFillDrawable = drawable;
    }

    public Drawable getFillDrawable() {
        return mFillDrawable;
    }

    public void setFillColor(int color) {
        mFillColor = color;
        // Clearing the drawable lets a colour replace a drawable that was set earlier, since the
        // drawable is used instead of the colour.
        mFillDrawable = null;
    }

    public int getFillColor() {
        return mFillColor;
    }

    public void setFillAlpha(int alpha) {
        mFillAlpha = alpha;
    }

    public int getFillAlpha() {
        return mFillAlpha;
    }

    /** In dp. */
    public void setLineWidth(float width) {
        mLineWidth = Utils.convertDpToPixel(width);
    }

    public float getLineWidth() {
        return mLineWidth;
    }
}
