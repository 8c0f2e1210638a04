/*
 * Draws a radar chart and maps taps back to its spokes. Each draw first sizes the web from the
 * content rectangle, leaving room for spoke labels, and refits the y axis to the data. It then
 * draws the web, each data set's outline, the highlight and the labels. Spoke i sits at the
 * rotation angle plus i slices, and a value's distance from the centre is its share of the y range
 * times the radius, so drawing, marker placement and touch lookup agree through the shared
 * mRadius, scale and spokeAngle. mRadius is set only in drawData, so touches and markers use the
 * size from the last draw.
 */
package com.ixrizo.FiveTo.widget.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;

import com.ixrizo.FiveTo.widget.charting.components.YAxis;
import com.ixrizo.FiveTo.widget.charting.data.Entry;
import com.ixrizo.FiveTo.widget.charting.data.RadarData;
import com.ixrizo.FiveTo.widget.charting.data.RadarDataSet;
import com.ixrizo.FiveTo.widget.charting.data.RadarEntry;
import com.ixrizo.FiveTo.widget.charting.highlight.Highlight;

import java.util.List;

/**
 * A web of spokes, one per entry, with rings at the y axis' steps; each data set is an outline
 * through its values, the value's distance from the centre scaled on the y axis. The x axis
 * formatter names the spokes (by index).
 */
public class RadarChart extends PieRadarChartBase<RadarData> {

    private final YAxis mYAxis = new YAxis(YAxis.AxisDependency.LEFT);
    private float mWebLineWidth = dp(1.5f);
    private float mInnerWebLineWidth = dp(0.75f);
    private int mWebColor = Color.rgb(122, 122, 122);
    private int mWebColorInner = Color.rgb(122, 122, 122);
    private final Paint mWebPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint mLabelPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * Pixel radius of the outer ring, set on each draw; it is 0 until the first one.
     */
    private float mRadius;

    public RadarChart(Context context) {
        super(context);
    }

    public RadarChart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public RadarChart(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public YAxis getYAxis() {
        return mYAxis;
    }

    /** In dp. */
    public void setWebLineWidth(float width) {
        mWebLineWidth = dp(width);
    }

    /** In dp. */
    public void setWebLineWidthInner(float width) {
        mInnerWebLineWidth = dp(width);
    }

    public void setWebColor(int color) {
        mWebColor = color;
    }

    public void setWebColorInner(int color) {
        mWebColorInner = color;
    }

    private float getSliceAngle() {
        // The spoke count comes from the longest data set, and the max with 1 avoids dividing by
        // zero when there are no entries; five entries give 72 degrees per spoke.
        return 360f / Math.max(1, mData.getMaxEntryCount());
    }

    /** The y range from 0 (or the data) up to the round step at or above the largest value. */
    private void calcYAxis() {
        // With no entries the axis spans 0 to 1, so the web still has rings.
        float min = mData.getEntryCount() == 0 ? 0f : mData.getYMin();
        float max = mData.getEntryCount() == 0 ? 1f : mData.getYMax();
        mYAxis.calculate(min, max);
        mYAxis.computeEntries(0f);
        float[] e = mYAxis.mEntries;
        // When the top label falls short of the axis top, the top becomes one step past that label
        // and the labels are placed again, so the outer ring sits on a label: labels 0, 20, …, 80
        // with a top of 87 give a new top of 100.
        if (e.length >= 2 && e[e.length - 1] < mYAxis.mAxisMaximum) {
            mYAxis.mAxisMaximum = e[e.length - 1] + (e[1] - e[0]);
            mYAxis.computeEntries(0f);
        } else if (e.length >= 1) {
            // Otherwise the top is raised to the last label if that label lies above it.
            mYAxis.mAxisMaximum = Math.max(mYAxis.mAxisMaximum, e[e.length - 1]);
        }
    }

    private float scale(float value) {
        float range = mYAxis.mAxisMaximum - mYAxis.mAxisMinimum;
        // The axis minimum maps to the centre and the maximum to the rim: with 0 to 100 and a
        // radius of 200, a value of 50 lies 100 px out. A range of zero or less puts every value
        // at the centre.
        return range <= 0 ? 0f : (value - mYAxis.mAxisMinimum) / range * mRadius;
    }

    private float spokeAngle(int index) {
        // Spoke 0 lies at the rotation angle, which is the top by default, and the rest follow
        // clockwise; the angle is not wrapped, since cos and sin do not need it.
        return mRotationAngle + index * getSliceAngle();
    }

    @Override
    protected void drawData(Canvas canvas) {
        RectF c = mViewPortHandler.getContentRect();
        mLabelPaint.setTextSize(mXAxis.getTextSize());
        mLabelPaint.setColor(mXAxis.getTextColor());
        mLabelPaint.setTypeface(mXAxis.getTypeface());
        mLabelPaint.setTextAlign(Paint.Align.CENTER);
        // Two lines' worth of space around the web is kept for spoke labels, but only when those
        // labels are drawn.
        float labelRoom = mXAxis.isEnabled() && mXAxis.isDrawLabelsEnabled() ? mLabelPaint.getFontSpacing() * 2f : 0f;
        // The radius is half the shorter side, less that space, and never negative.
        mRadius = Math.max(0f, Math.min(c.width(), c.height()) / 2f - labelRoom);
        calcYAxis();
        int count = mData.getMaxEntryCount();
        drawWeb(canvas, count);
        for (int s = 0; s < mData.getDataSetCount(); s++) {
            drawDataSet(canvas, mData.getDataSetByIndex(s), s);
        }
        // Drawn after the outlines, so it lies on top of them.
        drawHighlight(canvas);
        if (mXAxis.isEnabled() && mXAxis.isDrawLabelsEnabled()) {
            for (int i = 0; i < count; i++) {
                String label = mXAxis.getValueFormatter().getFormattedValue(i, mXAxis);
                // Labels sit 0.8 of a line beyond the rim, on their own spoke.
                float[] p = pointOnCircle(mRadius + mLabelPaint.getFontSpacing() * 0.8f, spokeAngle(i));
                // The -1 limit keeps trailing empty strings, so a label ending in a newline still
                // takes that line's room.
                String[] lines = label.split("\n", -1);
                float lh = mLabelPaint.getFontSpacing();
                // Centres the block of lines on the point, and the extra third of a line moves the
                // baselines down: two lines at 30 px spacing get baselines at p[1] - 5 and p[1] +
                // 25.
                float y = p[1] - (lines.length - 1) * lh / 2f + lh / 3f;
                for (String line : lines) {
                    canvas.drawText(line, p[0], y, mLabelPaint);
                    y += lh;
                }
            }
        }
        if (mYAxis.isEnabled() && mYAxis.isDrawLabelsEnabled()) {
            Paint p = new Paint(Paint.ANTI_ALIAS_FLAG);
            p.setTextSize(mYAxis.getTextSize());
            p.setColor(mYAxis.getTextColor());
            p.setTypeface(mYAxis.getTypeface());
            for (int j = 0; j < mYAxis.mEntries.length; j++) {
                // Y labels run along spoke 0, each at its ring's radius and 3 dp to the right.
                float[] pt = pointOnCircle(scale(mYAxis.mEntries[j]), mRotationAngle);
                canvas.drawText(mYAxis.getFormattedLabel(j), pt[0] + dp(3), pt[1], p);
            }
        }
    }

    private void drawWeb(Canvas canvas, int count) {
        mWebPaint.setStyle(Paint.Style.STROKE);
        mWebPaint.setStrokeWidth(mWebLineWidth);
        mWebPaint.setColor(mWebColor);
        // The alpha is set after the colour because setColor also replaces the alpha.
        mWebPaint.setAlpha(150);
        for (int i = 0; i < count; i++) {
            float[] p = pointOnCircle(mRadius, spokeAngle(i));
            canvas.drawLine(getCenterX(), getCenterY(), p[0], p[1], mWebPaint);
        }
        mWebPaint.setStrokeWidth(mInnerWebLineWidth);
        mWebPaint.setColor(mWebColorInner);
        mWebPaint.setAlpha(150);
        for (float level : mYAxis.mEntries) {
            float r = scale(level);
            // No ring is drawn for a level at the centre, and fewer than two spokes cannot form a
            // polygon.
            if (r <= 0f || count < 2) {
                continue;
            }
            for (int i = 0; i < count; i++) {
                float[] a = pointOnCircle(r, spokeAngle(i));
                // The modulo joins the last spoke back to the first, closing the ring.
                float[] b = pointOnCircle(r, spokeAngle((i + 1) % count));
                canvas.drawLine(a[0], a[1], b[0], b[1], mWebPaint);
            }
        }
    }

    private void drawDataSet(Canvas canvas, RadarDataSet set, int setIndex) {
        List<RadarEntry> entries = set.getEntries();
        if (entries.isEmpty()) {
            return;
        }
        Path path = new Path();
        float[][] points = new float[entries.size()][];
        for (int i = 0; i < entries.size(); i++) {
            // Entry i goes on spoke i, with its radius scaled by mPhaseY; the points are kept for
            // placing the value text.
            points[i] = pointOnCircle(scale(entries.get(i).getValue()) * mPhaseY, spokeAngle(i));
            if (i == 0) {
                path.moveTo(points[i][0], points[i][1]);
            } else {
                path.lineTo(points[i][0], points[i][1]);
            }
        }
        path.close();
        // The fill goes first, and the outline is then drawn over it in the set's colour.
        if (set.isDrawFilledEnabled()) {
            mRenderPaint.setStyle(Paint.Style.FILL);
            mRenderPaint.setColor(set.getFillColor());
            mRenderPaint.setAlpha(set.getFillAlpha());
            canvas.drawPath(path, mRenderPaint);
        }
        mRenderPaint.setStyle(Paint.Style.STROKE);
        mRenderPaint.setStrokeWidth(set.getLineWidth());
        mRenderPaint.setColor(set.getColor());
        canvas.drawPath(path, mRenderPaint);
        // Returns the shared paint to fill style for later drawing.
        mRenderPaint.setStyle(Paint.Style.FILL);
        if (set.isDrawValuesEnabled()) {
            mValuePaint.setColor(set.getValueTextColor());
            mValuePaint.setTextSize(set.getValueTextSize());
            for (int i = 0; i < entries.size(); i++) {
                RadarEntry e = entries.get(i);
                // Value text sits 5 dp above its vertex.
                canvas.drawText(formatValue(set, e.getValue(), e, setIndex), points[i][0], points[i][1] - dp(5), mValuePaint);
            }
        }
    }

    private void drawHighlight(Canvas canvas) {
        if (mHighlight == null) {
            return;
        }
        RadarDataSet set = mData.getDataSetByIndex(mHighlight.getDataSetIndex());
        // Null for an index out of range or for a set with highlighting off; nothing is drawn
        // then.
        Entry e = getEntryForHighlight(mHighlight);
        if (e == null) {
            return;
        }
        float[] p = getMarkerPosition(mHighlight);
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setColor(set.getColor());
        paint.setStrokeWidth(dp(1f));
        if (set.isDrawHighlightIndicatorsEnabled()) {
            RectF c = mViewPortHandler.getContentRect();
            // A crosshair across the whole content area, through the marker.
            canvas.drawLine(c.left, p[1], c.right, p[1], paint);
            canvas.drawLine(p[0], c.top, p[0], c.bottom, paint);
        }
        if (set.isDrawHighlightCircleEnabled()) {
            // A translucent disc, then a solid outline of the same radius.
            paint.setStyle(Paint.Style.FILL);
            paint.setAlpha(120);
            canvas.drawCircle(p[0], p[1], dp(5f), paint);
            paint.setStyle(Paint.Style.STROKE);
            paint.setAlpha(255);
            canvas.drawCircle(p[0], p[1], dp(5f), paint);
        }
    }

    /** The spoke nearest the tap, within the web and its labels. */
    @Override
    protected Highlight getHighlightByTouchPoint(float x, float y) {
        int count = mData.getMaxEntryCount();
        // Taps more than 20 dp outside the rim miss, as do taps on a chart with no entries or no
        // sets.
        if (count == 0 || mData.getDataSetCount() == 0 || distanceToCenter(x, y) > mRadius + dp(20)) {
            return null;
        }
        // Rounding picks the nearest spoke, and the modulo wraps angles just under 360 to spoke 0:
        // with 5 spokes, 350 degrees gives 4.86, which rounds to 5 and wraps to 0.
        int index = Math.round(getAngleFromStart(x, y) / getSliceAngle()) % count;
        // Only the first data set is looked up; the highlight carries the spoke index as x, that
        // entry's value as y, and set 0.
        RadarDataSet set = mData.getDataSetByIndex(0);
        if (index >= set.getEntryCount()) {
            return null;
        }
        return new Highlight(index, set.getEntryForIndex(index).getValue(), 0);
    }

    @Override
    public Entry getEntryForHighlight(Highlight h) {
        if (mData == null || h.getDataSetIndex() >= mData.getDataSetCount()) {
            return null;
        }
        RadarDataSet set = mData.getDataSetByIndex(h.getDataSetIndex());
        // The highlight's x holds the spoke index.
        int i = (int) h.getX();
        return i < 0 || i >= set.getEntryCount() || !set.isHighlightEnabled() ? null : set.getEntryForIndex(i);
    }

    @Override
    protected float[] getMarkerPosition(Highlight h) {
        int i = (int) h.getX();
        RadarEntry e = mData.getDataSetByIndex(h.getDataSetIndex()).getEntryForIndex(i);
        // Uses the same geometry as drawDataSet, so the marker lands on the outline's vertex.
        return pointOnCircle(scale(e.getValue()) * mPhaseY, spokeAngle(i));
    }

    @Override
    protected void collectLegendItems(List<String> labels, List<Integer> colors) {
        for (RadarDataSet set : mData.getDataSets()) {
            // Sets without a label get no legend entry.
            if (set.getLabel() != null && !set.getLabel().isEmpty()) {
                labels.add(set.getLabel());
                colors.add(set.getColor());
            }
        }
    }
}
