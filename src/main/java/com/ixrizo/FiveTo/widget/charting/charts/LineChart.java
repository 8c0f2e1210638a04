/*
 * Draws each set of LineData as a path through its entries, mapped to pixels by the base class's
 * left transformer. Only y is scaled by mPhaseY, so animateXY raises the lines from the zero
 * value. drawDataArea draws the fills and lines first; drawValuesAndHighlight then draws circles,
 * value text and the selection crosshair over them. A tap picks the point closest in x over all
 * sets, and a highlight is resolved back to its entry by data set index and x.
 */
package com.ixrizo.FiveTo.widget.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;

import com.ixrizo.FiveTo.widget.charting.data.Entry;
import com.ixrizo.FiveTo.widget.charting.data.LineData;
import com.ixrizo.FiveTo.widget.charting.data.LineDataSet;
import com.ixrizo.FiveTo.widget.charting.highlight.Highlight;

import java.util.List;

/**
 * Each data set is a line through its entries (straight or smoothed), with circles on the points,
 * the values above them, and an optional fill down to the bottom of the chart.
 */
public class LineChart extends BarLineChartBase<LineData> {

    public LineChart(Context context) {
        super(context);
    }

    public LineChart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public LineChart(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected float[] getDataXRange() {
        // With no entries the range falls back to 0..1, so the axis still has a non-empty span;
        // the y range below does the same.
        return mData.getEntryCount() == 0 ? new float[]{0f, 1f} : new float[]{mData.getXMin(), mData.getXMax()};
    }

    @Override
    protected float[] getDataYRange() {
        return mData.getEntryCount() == 0 ? new float[]{0f, 1f} : new float[]{mData.getYMin(), mData.getYMax()};
    }

    private float[] point(Entry e) {
        // Only y takes the animation phase; x ignores mPhaseX, so during animation points rise in
        // place from where the value is 0.
        return new float[]{mLeftTransformer.getPixelX(e.getX()), mLeftTransformer.getPixelY(e.getY() * mPhaseY)};
    }

    private Path linePath(LineDataSet set) {
        Path path = new Path();
        float[] prev = null;
        for (Entry e : set.getEntries()) {
            float[] p = point(e);
            if (prev == null) {
                path.moveTo(p[0], p[1]);
            } else if (set.getMode() == LineDataSet.Mode.HORIZONTAL_BEZIER) {
                // Both control points sit at the middle x, at the previous and current y, so the
                // curve leaves and arrives level; for example, (0,100) to (40,20) gets controls
                // (20,100) and (20,20).
                float midX = (prev[0] + p[0]) / 2f;
                path.cubicTo(midX, prev[1], midX, p[1], p[0], p[1]);
            } else {
                path.lineTo(p[0], p[1]);
            }
            prev = p;
        }
        return path;
    }

    @Override
    protected void drawDataArea(Canvas canvas) {
        RectF c = mViewPortHandler.getContentRect();
        for (LineDataSet set : mData.getDataSets()) {
            List<Entry> entries = set.getEntries();
            if (entries.isEmpty()) {
                continue;
            }
            Path path = linePath(set);
            if (set.isDrawFilledEnabled()) {
                // The fill copies the line, then closes along the content bottom from the last
                // point's x back to the first point's x.
                Path fill = new Path(path);
                fill.lineTo(point(entries.get(entries.size() - 1))[0], c.bottom);
                fill.lineTo(point(entries.get(0))[0], c.bottom);
                fill.close();
                Drawable drawable = set.getFillDrawable();
                if (drawable != null) {
                    // Clips to the fill shape, so the drawable stretched over the whole content
                    // rectangle shows only under the line; restoreToCount removes the clip.
                    int saveId = canvas.save();
                    canvas.clipPath(fill);
                    drawable.setBounds((int) c.left, (int) c.top, (int) c.right, (int) c.bottom);
                    drawable.draw(canvas);
                    canvas.restoreToCount(saveId);
                } else {
                    mRenderPaint.setStyle(Paint.Style.FILL);
                    mRenderPaint.setColor(set.getFillColor());
                    // Alpha is set after the colour, because setColor replaces alpha; the next
                    // setColor brings the colour's own alpha back.
                    mRenderPaint.setAlpha(set.getFillAlpha());
                    canvas.drawPath(fill, mRenderPaint);
                }
            }
            mRenderPaint.setStyle(Paint.Style.STROKE);
            mRenderPaint.setColor(set.getColor());
            mRenderPaint.setStrokeWidth(set.getLineWidth());
            canvas.drawPath(path, mRenderPaint);
            // Back to FILL for the circles drawn next, which set only the colour.
            mRenderPaint.setStyle(Paint.Style.FILL);
        }
    }

    @Override
    protected void drawValuesAndHighlight(Canvas canvas) {
        for (int s = 0; s < mData.getDataSetCount(); s++) {
            LineDataSet set = mData.getDataSetByIndex(s);
            mValuePaint.setColor(set.getValueTextColor());
            mValuePaint.setTextSize(set.getValueTextSize());
            for (Entry e : set.getEntries()) {
                float[] p = point(e);
                // Outer circle, then the hole circle on top; a hole radius at least the circle
                // radius hides the outer ring.
                if (set.isDrawCirclesEnabled()) {
                    mRenderPaint.setColor(set.getCircleColor());
                    canvas.drawCircle(p[0], p[1], set.getCircleRadius(), mRenderPaint);
                    mRenderPaint.setColor(set.getCircleHoleColor());
                    canvas.drawCircle(p[0], p[1], set.getCircleHoleRadius(), mRenderPaint);
                }
                if (set.isDrawValuesEnabled()) {
                    // Values sit 4dp above the point, plus the circle radius when circles are
                    // drawn.
                    float lift = set.isDrawCirclesEnabled() ? set.getCircleRadius() : 0f;
                    canvas.drawText(formatValue(set, e.getY(), e, s), p[0], p[1] - lift - dp(4), mValuePaint);
                }
            }
        }
        // Crosshair through the selected point, spanning the whole content rectangle, in that
        // set's line colour.
        Entry e = mHighlight == null ? null : getEntryForHighlight(mHighlight);
        if (e != null) {
            RectF c = mViewPortHandler.getContentRect();
            float[] p = point(e);
            Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
            paint.setColor(mData.getDataSetByIndex(mHighlight.getDataSetIndex()).getColor());
            paint.setStrokeWidth(dp(1f));
            canvas.drawLine(p[0], c.top, p[0], c.bottom, paint);
            canvas.drawLine(c.left, p[1], c.right, p[1], paint);
        }
    }

    /** The point nearest the tap's x, over all the lines. */
    @Override
    protected Highlight getHighlightByTouchPoint(float x, float y) {
        Highlight best = null;
        float bestDist = Float.MAX_VALUE;
        for (int s = 0; s < mData.getDataSetCount(); s++) {
            for (Entry e : mData.getDataSetByIndex(s).getEntries()) {
                float[] p = point(e);
                // x distance is weighted 1000 times, so x decides and y only separates points at
                // nearly the same x. For example, dx 2 with dy 300 scores 2300 and beats dx 3 with
                // dy 0 at 3000. A point is returned however far away it is; the result is null
                // only when there are no entries.
                float dist = Math.abs(p[0] - x) * 1000f + Math.abs(p[1] - y);
                if (dist < bestDist) {
                    bestDist = dist;
                    best = new Highlight(e.getX(), e.getY(), s);
                }
            }
        }
        return best;
    }

    @Override
    public Entry getEntryForHighlight(Highlight h) {
        // Null for a set index out of range or a set with highlighting off, so a tap resolving to
        // such a set clears the selection.
        if (mData == null || h.getDataSetIndex() >= mData.getDataSetCount()) {
            return null;
        }
        LineDataSet set = mData.getDataSetByIndex(h.getDataSetIndex());
        if (!set.isHighlightEnabled()) {
            return null;
        }
        // The first entry with an equal x wins; the highlight's y is not compared.
        for (Entry e : set.getEntries()) {
            if (e.getX() == h.getX()) {
                return e;
            }
        }
        return null;
    }

    @Override
    protected float[] getMarkerPosition(Highlight h) {
        Entry e = getEntryForHighlight(h);
        // Falls back to (0, 0) when the entry does not resolve; onDraw checks the entry before
        // asking for the position.
        return e == null ? new float[]{0f, 0f} : point(e);
    }

    @Override
    protected void collectLegendItems(List<String> labels, List<Integer> colors) {
        for (LineDataSet set : mData.getDataSets()) {
            // Sets with a null or empty label get no legend line.
            if (set.getLabel() != null && !set.getLabel().isEmpty()) {
                labels.add(set.getLabel());
                colors.add(set.getColor());
            }
        }
    }
}
