/*
 * Works on the first data set only, through hooks the base chart calls. The x and y range methods
 * size the axes, drawDataArea paints the stacks clipped to the content, and drawValuesAndHighlight
 * adds the texts. The tap, entry and marker methods turn a touch into a selected bar. stackBounds
 * is shared by the drawing, the value placement and the marker, so bars, texts and marker all
 * follow the same animated heights.
 */
package com.ixrizo.FiveTo.widget.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;

import com.ixrizo.FiveTo.widget.charting.data.BarData;
import com.ixrizo.FiveTo.widget.charting.data.BarDataSet;
import com.ixrizo.FiveTo.widget.charting.data.BarEntry;
import com.ixrizo.FiveTo.widget.charting.data.Entry;
import com.ixrizo.FiveTo.widget.charting.highlight.Highlight;

import java.util.List;

/**
 * Bars at their x positions, each a stack of its parts from 0 up, part j in colour j; the values
 * are written in (or above) the parts, and a tap selects the whole bar.
 */
public class BarChart extends BarLineChartBase<BarData> {

    private boolean mFitBars;
    private boolean mHighlightFullBar;
    private boolean mDrawValueAboveBar = true;

    public BarChart(Context context) {
        super(context);
    }

    public BarChart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public BarChart(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /** Keeps half a bar's width of room at both ends, so the outer bars show whole. */
    public void setFitBars(boolean enabled) {
        mFitBars = enabled;
    }

    /** A tap selects the whole stack rather than one part; this chart always selects the whole bar. */
    public void setHighlightFullBarEnabled(boolean enabled) {
        mHighlightFullBar = enabled;
    }

    public void setDrawValueAboveBar(boolean enabled) {
        mDrawValueAboveBar = enabled;
    }

    /**
     * Null when the data holds no set; sets after the first are never drawn, measured, selected or
     * listed.
     */
    private BarDataSet set() {
        return mData.getDataSetCount() == 0 ? null : mData.getDataSetByIndex(0);
    }

    @Override
    protected float[] getDataXRange() {
        BarDataSet set = set();
        if (set == null || set.getEntryCount() == 0) {
            // With no entries the x axis still gets the range 0 to 1 rather than an empty one.
            return new float[]{0f, 1f};
        }
        // With a bar width of 0.8 and x from 1 to 7, fitting gives 0.6 to 7.4; without it the
        // range is 1 to 7.
        float half = mFitBars ? mData.getBarWidth() / 2f : 0f;
        return new float[]{set.getXMin() - half, set.getXMax() + half};
    }

    @Override
    protected float[] getDataYRange() {
        // Both ends start at 0, so 0 is always in range; positive parts are summed for the top and
        // negative ones for the bottom. Stacks {3, -1} and {2, 4} give -1 to 6.
        float min = 0f, max = 0f;
        BarDataSet set = set();
        if (set != null) {
            for (BarEntry e : set.getEntries()) {
                float pos = 0f, neg = 0f;
                for (float v : e.getYVals()) {
                    if (v >= 0) {
                        pos += v;
                    } else {
                        neg += v;
                    }
                }
                max = Math.max(max, pos);
                min = Math.min(min, neg);
            }
        }
        return new float[]{min, max};
    }

    /** The top and bottom of each part of a stack, parts above 0 going up and below going down. */
    private float[][] stackBounds(BarEntry e) {
        float[] vals = e.getYVals();
        float[][] bounds = new float[vals.length][2];
        float pos = 0f, neg = 0f;
        for (int j = 0; j < vals.length; j++) {
            // Each part is multiplied by mPhaseY before stacking, so while it is below 1 the whole
            // stack is drawn shorter in proportion.
            float v = vals[j] * mPhaseY;
            // For {2, -1, 3} the parts span 0..2, 0..-1 and 2..5: positives stack upward from the
            // positive running total, negatives downward from the negative one.
            if (v >= 0) {
                bounds[j][0] = pos;
                bounds[j][1] = pos += v;
            } else {
                bounds[j][0] = neg;
                bounds[j][1] = neg += v;
            }
        }
        return bounds;
    }

    @Override
    protected void drawDataArea(Canvas canvas) {
        BarDataSet set = set();
        if (set == null) {
            return;
        }
        float half = mData.getBarWidth() / 2f;
        mRenderPaint.setStyle(Paint.Style.FILL);
        for (BarEntry e : set.getEntries()) {
            float left = mLeftTransformer.getPixelX(e.getX() - half);
            float right = mLeftTransformer.getPixelX(e.getX() + half);
            float[][] bounds = stackBounds(e);
            // Tracks the lowest part end, at most 0, so the highlight covers negative parts too.
            float bottom = 0f;
            for (int j = 0; j < bounds.length; j++) {
                bottom = Math.min(bottom, bounds[j][1]);
                mRenderPaint.setColor(set.getColor(j));
                // Screen y grows downward, so the two pixel edges are ordered before drawing.
                float a = mLeftTransformer.getPixelY(bounds[j][0]), b = mLeftTransformer.getPixelY(bounds[j][1]);
                canvas.drawRect(left, Math.min(a, b), right, Math.max(a, b), mRenderPaint);
            }
            // The selected bar gets a black overlay at the set's highlight alpha from its stack
            // top to its lowest end; its x must match exactly.
            if (mHighlight != null && mHighlight.getX() == e.getX() && set.isHighlightEnabled() && set.getHighLightAlpha() > 0) {
                mRenderPaint.setColor(Color.BLACK);
                mRenderPaint.setAlpha(set.getHighLightAlpha());
                canvas.drawRect(left, mLeftTransformer.getPixelY(getDataTop(e)), right, mLeftTransformer.getPixelY(bottom), mRenderPaint);
            }
        }
    }

    private float getDataTop(BarEntry e) {
        float[][] bounds = stackBounds(e);
        float top = 0f;
        for (float[] b : bounds) {
            top = Math.max(top, b[1]);
        }
        return top;
    }

    @Override
    protected void drawValuesAndHighlight(Canvas canvas) {
        BarDataSet set = set();
        if (set == null || !set.isDrawValuesEnabled()) {
            return;
        }
        mValuePaint.setColor(set.getValueTextColor());
        mValuePaint.setTextSize(set.getValueTextSize());
        Paint.FontMetrics fm = mValuePaint.getFontMetrics();
        for (BarEntry e : set.getEntries()) {
            float x = mLeftTransformer.getPixelX(e.getX());
            float[][] bounds = stackBounds(e);
            for (int j = 0; j < bounds.length; j++) {
                // The text comes from the unscaled value, so it shows the final number while the
                // bar is still growing; an empty text leaves that part unlabelled.
                String text = formatValue(set, e.getYVals()[j], e, 0);
                if (text.isEmpty()) {
                    continue;
                }
                float a = mLeftTransformer.getPixelY(bounds[j][0]), b = mLeftTransformer.getPixelY(bounds[j][1]);
                // Above the bar, the baseline sits 3dp plus the descent above the part's upper
                // pixel edge; inside, shifting by half of ascent plus descent centres the glyphs
                // on the part's middle.
                float y = mDrawValueAboveBar ? Math.min(a, b) - dp(3) - fm.descent : (a + b) / 2f - (fm.ascent + fm.descent) / 2f;
                canvas.drawText(text, x, y, mValuePaint);
            }
        }
    }

    /** The bar under the tap: its x within half a bar's width of the tap. */
    @Override
    protected Highlight getHighlightByTouchPoint(float x, float y) {
        BarDataSet set = set();
        android.graphics.RectF c = mViewPortHandler.getContentRect();
        // Touches outside the content rectangle select nothing.
        if (set == null || x < c.left || x > c.right || y < c.top || y > c.bottom) {
            return null;
        }
        float value = mLeftTransformer.getValueX(x);
        for (BarEntry e : set.getEntries()) {
            // The first entry in list order within half a bar width of the tap's data x wins.
            if (Math.abs(e.getX() - value) <= mData.getBarWidth() / 2f) {
                return new Highlight(e.getX(), e.getY(), 0);
            }
        }
        return null;
    }

    @Override
    public Entry getEntryForHighlight(Highlight h) {
        // Null when there is no data or the set disables highlighting, which also leaves
        // getMarkerPosition at the 0 line.
        BarDataSet set = mData == null ? null : set();
        if (set == null || !set.isHighlightEnabled()) {
            return null;
        }
        for (BarEntry e : set.getEntries()) {
            if (e.getX() == h.getX()) {
                return e;
            }
        }
        return null;
    }

    @Override
    protected float[] getMarkerPosition(Highlight h) {
        BarEntry e = (BarEntry) getEntryForHighlight(h);
        // The marker sits at the bar's centre x and at the pixel of its stack top.
        return new float[]{mLeftTransformer.getPixelX(h.getX()), mLeftTransformer.getPixelY(e == null ? 0f : getDataTop(e))};
    }

    @Override
    protected void collectLegendItems(List<String> labels, List<Integer> colors) {
        BarDataSet set = set();
        if (set == null) {
            return;
        }
        String[] stack = set.getStackLabels();
        // Stack labels give one legend item per part in part j's colour; without them the set's
        // label gives a single item, and an empty label gives none.
        if (stack.length > 0) {
            for (int j = 0; j < stack.length; j++) {
                labels.add(stack[j]);
                colors.add(set.getColor(j));
            }
        } else if (set.getLabel() != null && !set.getLabel().isEmpty()) {
            labels.add(set.getLabel());
            colors.add(set.getColor());
        }
    }
}
