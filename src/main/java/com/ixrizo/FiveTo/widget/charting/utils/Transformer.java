/*
 * Converts chart values to pixels inside the ViewPortHandler's content rect, and pixel x back to a
 * value. prepareMatrix stores each axis's minimum and span. Each getter reads the current rect on
 * every call, so it follows later restrainViewPort calls without re-preparing.
 */
package com.ixrizo.FiveTo.widget.charting.utils;

import android.graphics.RectF;

/**
 * Maps values of one axis pair (x and a y axis) to pixels inside the view port, and back.
 */
public class Transformer {

    private final ViewPortHandler mViewPortHandler;
    /**
     * Spans start at 1 so the getters can divide before prepareMatrix runs.
     */
    private float mXMin, mXRange = 1f, mYMin, mYRange = 1f;

    public Transformer(ViewPortHandler viewPortHandler) {
        mViewPortHandler = viewPortHandler;
    }

    public void prepareMatrix(float xMin, float xMax, float yMin, float yMax) {
        mXMin = xMin;
        // An empty span becomes 1 so the getters never divide by zero; every value then maps
        // relative to xMin.
        mXRange = xMax - xMin == 0 ? 1f : xMax - xMin;
        mYMin = yMin;
        mYRange = yMax - yMin == 0 ? 1f : yMax - yMin;
    }

    public float getPixelX(float x) {
        RectF c = mViewPortHandler.getContentRect();
        // Linear map: with xMin 0, xMax 10, left 20 and width 200, x = 5 gives 20 + 0.5 * 200 =
        // 120.
        return c.left + (x - mXMin) / mXRange * c.width();
    }

    public float getPixelY(float y) {
        RectF c = mViewPortHandler.getContentRect();
        // Measured up from the bottom, because screen y grows downward while chart y grows upward.
        return c.bottom - (y - mYMin) / mYRange * c.height();
    }

    public float getValueX(float pixelX) {
        RectF c = mViewPortHandler.getContentRect();
        // Inverse of getPixelX: pixel 120 with the numbers above gives back 5.
        return mXMin + (pixelX - c.left) / c.width() * mXRange;
    }
}
