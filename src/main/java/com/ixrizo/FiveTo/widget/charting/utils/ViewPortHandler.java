package com.ixrizo.FiveTo.widget.charting.utils;

import android.graphics.RectF;

/**
 * The area of a chart that its data is drawn in: the view's bounds less the offsets kept for
 * axes, labels and the legend.
 */
public class ViewPortHandler {

    private final RectF mContentRect = new RectF();
    private float mChartWidth, mChartHeight;

    public void setChartDimens(float width, float height) {
        mChartWidth = width;
        mChartHeight = height;
    }

    public void restrainViewPort(float left, float top, float right, float bottom) {
        mContentRect.set(left, top, Math.max(left, mChartWidth - right), Math.max(top, mChartHeight - bottom));
    }

    public RectF getContentRect() {
        return mContentRect;
    }

    public float getChartWidth() {
        return mChartWidth;
    }

    public float getChartHeight() {
        return mChartHeight;
    }
}
