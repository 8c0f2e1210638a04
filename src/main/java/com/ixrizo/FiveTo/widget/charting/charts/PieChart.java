/*
 * Lays out the single PieDataSet around the centre of the content rectangle. Each draw recomputes
 * mRadius and the per-slice angles in mDrawAngles. It then draws the slices from mRotationAngle,
 * the separator lines, the ring and hole, the centre text, and finally values and labels inside or
 * outside the slices. Hit testing, the marker position and the highlight all use the slice index
 * stored as the highlight's x. They read the same mDrawAngles and mRadius, so they follow the last
 * draw.
 */
package com.ixrizo.FiveTo.widget.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.text.Layout;
import android.text.StaticLayout;
import android.text.TextPaint;
import android.util.AttributeSet;

import com.ixrizo.FiveTo.widget.charting.data.Entry;
import com.ixrizo.FiveTo.widget.charting.data.PieData;
import com.ixrizo.FiveTo.widget.charting.data.PieDataSet;
import com.ixrizo.FiveTo.widget.charting.data.PieEntry;
import com.ixrizo.FiveTo.widget.charting.highlight.Highlight;

import java.util.List;

/**
 * A pie (or ring, with a hole) whose slices take their share of 360 degrees from their values,
 * with the values (or their percentages) and the entry labels, and a text in the centre.
 */
public class PieChart extends PieRadarChartBase<PieData> {

    private boolean mDrawEntryLabels = true;
    private boolean mUsePercentValues;
    private boolean mDrawHole = true;
    private boolean mDrawSlicesUnderHole;
    private int mHoleColor = Color.WHITE;
    /**
     * Percent of mRadius; 50 makes the hole half the pie's radius.
     */
    private float mHoleRadiusPercent = 50f;
    /**
     * The ring is drawn only when it is larger than the hole and its alpha is above 0.
     */
    private float mTransparentCircleRadiusPercent = 55f;
    private int mTransparentCircleColor = Color.WHITE;
    private int mTransparentCircleAlpha = 100;
    private boolean mDrawCenterText = true;
    private CharSequence mCenterText = "";
    private final TextPaint mCenterTextPaint = new TextPaint(Paint.ANTI_ALIAS_FLAG);
    private final Paint mEntryLabelPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * Each slice's sweep in degrees before the animation phase; calcAngles rebuilds it on each
     * draw, and it stays empty until a set has been drawn.
     */
    private float[] mDrawAngles = new float[0];
    /**
     * Set in drawData; taps and markers use the value from the last draw.
     */
    private float mRadius;

    public PieChart(Context context) {
        super(context);
        init();
    }

    public PieChart(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public PieChart(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        mCenterTextPaint.setColor(Color.BLACK);
        mCenterTextPaint.setTextSize(dp(12f));
        mEntryLabelPaint.setColor(Color.WHITE);
        mEntryLabelPaint.setTextSize(dp(13f));
        mEntryLabelPaint.setTextAlign(Paint.Align.CENTER);
    }

    public void setDrawEntryLabels(boolean enabled) {
        mDrawEntryLabels = enabled;
    }

    /** Shows each slice's share of the total (in percent) instead of its value. */
    public void setUsePercentValues(boolean enabled) {
        mUsePercentValues = enabled;
    }

    public void setDrawHoleEnabled(boolean enabled) {
        mDrawHole = enabled;
    }

    /**
     * Whether the slices go on under the hole; they are drawn whole and the hole is laid over
     * them either way, so with an opaque hole both look the same.
     */
    public void setDrawSlicesUnderHole(boolean enabled) {
        mDrawSlicesUnderHole = enabled;
    }

    public void setHoleColor(int color) {
        mHoleColor = color;
    }

    /** The hole's radius in percent of the pie's (100 covers the slices). */
    public void setHoleRadius(float percent) {
        mHoleRadiusPercent = percent;
    }

    /** A see-through ring around the hole, in percent of the pie's radius. */
    public void setTransparentCircleRadius(float percent) {
        mTransparentCircleRadiusPercent = percent;
    }

    public void setTransparentCircleColor(int color) {
        mTransparentCircleColor = color;
    }

    public void setTransparentCircleAlpha(int alpha) {
        mTransparentCircleAlpha = alpha;
    }

    public void setDrawCenterText(boolean enabled) {
        mDrawCenterText = enabled;
    }

    /** Plain or styled (spans) text; "\n" breaks lines. */
    public void setCenterText(CharSequence text) {
        mCenterText = text == null ? "" : text;
    }

    public void setCenterTextColor(int color) {
        mCenterTextPaint.setColor(color);
    }

    /** In dp. */
    public void setCenterTextSize(float size) {
        mCenterTextPaint.setTextSize(dp(size));
    }

    /**
     * True when values, or shown entry labels, go outside the slices; drawData then shrinks the
     * radius to leave room for the leader lines.
     */
    private boolean hasOutsideLabels(PieDataSet set) {
        return set.getYValuePosition() == PieDataSet.ValuePosition.OUTSIDE_SLICE
                || (mDrawEntryLabels && set.getXValuePosition() == PieDataSet.ValuePosition.OUTSIDE_SLICE);
    }

    /** The slices' angles from their values: value / sum of values * 360. */
    private void calcAngles(PieDataSet set, float total) {
        List<PieEntry> entries = set.getEntries();
        mDrawAngles = new float[entries.size()];
        for (int i = 0; i < entries.size(); i++) {
            // Example: values 1, 1 and 2 with a total of 4 give 90, 90 and 180 degrees. A zero
            // total gives all zeros, so no slice is drawn.
            mDrawAngles[i] = total == 0f ? 0f : Math.abs(entries.get(i).getValue()) / total * 360f;
        }
    }

    @Override
    protected void drawData(Canvas canvas) {
        PieDataSet set = mData.getDataSet();
        RectF c = mViewPortHandler.getContentRect();
        float cx = c.centerX(), cy = c.centerY();
        // The pie fits in the shorter side of the content rectangle.
        float half = Math.min(c.width(), c.height()) / 2f;
        float total = mData.getYValueSum();
        mRadius = half;
        if (set != null) {
            // Room kept so the selected slice, pushed out by the selection shift, stays inside.
            mRadius -= set.isHighlightEnabled() ? set.getSelectionShift() : 0;
            if (hasOutsideLabels(set)) {
                // Shrinks the radius so that it plus the first leader part (capped at 0.5) still
                // fits; for example, 200 px with a part of 0.3 gives 200 / 1.3 ≈ 153.8, and 153.8
                // × 1.3 is back to 200.
                mRadius = mRadius / (1f + Math.min(0.5f, set.getValueLinePart1Length()));
            }
            calcAngles(set, total);
            drawSlices(canvas, set, cx, cy);
        }
        // The hole and centre text cover the slices' middle after they are drawn; values come
        // last, on top.
        drawHole(canvas, cx, cy);
        drawCenterText(canvas, cx, cy);
        if (set != null) {
            drawValues(canvas, set, total);
        }
    }

    private void drawSlices(Canvas canvas, PieDataSet set, float cx, float cy) {
        // Canvas angles start at 3 o'clock and grow clockwise, so slices follow on clockwise from
        // the rotation angle.
        float angle = mRotationAngle;
        float minArc = Float.MAX_VALUE;
        int drawn = 0;
        mRenderPaint.setStyle(Paint.Style.FILL);
        for (int i = 0; i < mDrawAngles.length; i++) {
            // The phase shrinks every sweep, so during animation the pie fills up around from the
            // start angle.
            float sweep = mDrawAngles[i] * mPhaseY;
            if (sweep > 0f) {
                float scx = cx, scy = cy;
                // The selected slice is moved out by the selection shift along its middle angle; a
                // middle of 90 degrees moves it straight down.
                if (mHighlight != null && (int) mHighlight.getX() == i && set.isHighlightEnabled()) {
                    double mid = Math.toRadians(angle + sweep / 2f);
                    scx += (float) (set.getSelectionShift() * Math.cos(mid));
                    scy += (float) (set.getSelectionShift() * Math.sin(mid));
                }
                mRenderPaint.setColor(set.getColor(i));
                canvas.drawArc(circleBounds(scx, scy, mRadius), angle, sweep, true, mRenderPaint);
                // Tracks the shortest drawn arc in pixels (radians times radius) for the
                // auto-disable check below.
                minArc = Math.min(minArc, (float) Math.toRadians(sweep) * mRadius);
                drawn++;
            }
            angle += sweep;
        }
        float space = set.getSliceSpace();
        // Separators need a positive space and at least two drawn slices; with auto-disable on,
        // they are dropped when any arc is shorter than the space.
        if (space <= 0f || drawn < 2 || (set.isAutomaticallyDisableSliceSpacingEnabled() && minArc < space)) {
            return;
        }
        // Gaps are lines in the hole colour drawn over the slices, from the centre at each slice's
        // start angle.
        Paint gap = new Paint(Paint.ANTI_ALIAS_FLAG);
        gap.setColor(mHoleColor);
        gap.setStrokeWidth(space);
        angle = mRotationAngle;
        for (float a : mDrawAngles) {
            if (a > 0f) {
                // One pixel past the radius, so the gap line runs all the way through the edge.
                float[] p = pointOnCircle(mRadius + 1, angle);
                canvas.drawLine(cx, cy, p[0], p[1], gap);
            }
            // Advanced with the phase, as in drawSlices, so the gap lines match the animated slice
            // edges.
            angle += a * mPhaseY;
        }
    }

    private void drawHole(Canvas canvas, float cx, float cy) {
        if (!mDrawHole) {
            return;
        }
        // Ring first, then the hole over it, so only the band between the two radii shows the
        // ring.
        if (mTransparentCircleRadiusPercent > mHoleRadiusPercent && mTransparentCircleAlpha > 0) {
            mRenderPaint.setColor(mTransparentCircleColor);
            // The hole's setColor below resets this alpha, so the hole is drawn with its colour's
            // own alpha.
            mRenderPaint.setAlpha(mTransparentCircleAlpha);
            canvas.drawCircle(cx, cy, mRadius * mTransparentCircleRadiusPercent / 100f, mRenderPaint);
        }
        mRenderPaint.setColor(mHoleColor);
        canvas.drawCircle(cx, cy, mRadius * mHoleRadiusPercent / 100f, mRenderPaint);
    }

    private void drawCenterText(Canvas canvas, float cx, float cy) {
        if (!mDrawCenterText || mCenterText.length() == 0) {
            return;
        }
        // The text box is 85% of the hole's diameter, or of the pie's without a hole, and at least
        // 1 px wide; for example, radius 100 with a 50% hole gives 85 px.
        float radius = mDrawHole ? mRadius * mHoleRadiusPercent / 100f : mRadius;
        int width = Math.max(1, (int) (radius * 2f * 0.85f));
        StaticLayout layout = StaticLayout.Builder.obtain(mCenterText, 0, mCenterText.length(), mCenterTextPaint, width)
                .setAlignment(Layout.Alignment.ALIGN_CENTER).build();
        int saveId = canvas.save();
        // Moves the origin so the laid-out text box is centred on the pie's centre.
        canvas.translate(cx - width / 2f, cy - layout.getHeight() / 2f);
        layout.draw(canvas);
        canvas.restoreToCount(saveId);
    }

    private void drawValues(Canvas canvas, PieDataSet set, float total) {
        mValuePaint.setColor(set.getValueTextColor());
        mValuePaint.setTextSize(set.getValueTextSize());
        float angle = mRotationAngle;
        // Inside text sits midway between the hole edge and the pie edge, for example 0.75 of the
        // radius with a 50% hole; with no hole, or a hole of 100% or more, it sits at 60%.
        float insideRadius = mDrawHole && mHoleRadiusPercent < 100f
                ? mRadius * (1f + mHoleRadiusPercent / 100f) / 2f : mRadius * 0.6f;
        for (int i = 0; i < mDrawAngles.length; i++) {
            PieEntry e = set.getEntryForIndex(i);
            float sweep = mDrawAngles[i] * mPhaseY;
            float mid = angle + sweep / 2f;
            // The angle advances before zero slices are skipped, so the slices after them keep
            // their positions.
            angle += sweep;
            if (sweep <= 0f) {
                continue;
            }
            // Percent is value over total times 100; for example, 2 of 4 shows 50.
            float shown = mUsePercentValues ? e.getValue() / total * 100f : e.getValue();
            String value = set.isDrawValuesEnabled() ? formatValue(set, shown, e, 0) : null;
            String label = mDrawEntryLabels ? e.getLabel() : null;
            boolean valueOutside = set.getYValuePosition() == PieDataSet.ValuePosition.OUTSIDE_SLICE;
            boolean labelOutside = set.getXValuePosition() == PieDataSet.ValuePosition.OUTSIDE_SLICE;
            // Whatever goes outside is joined into one line, the label first and then the value.
            String outside = join(valueOutside ? value : null, labelOutside ? label : null);
            if (outside != null) {
                drawOutside(canvas, set, i, mid, outside);
            }
            float[] p = pointOnCircle(insideRadius, mid);
            String inValue = valueOutside ? null : value;
            String inLabel = labelOutside ? null : label;
            if (inLabel != null) {
                // With both inside, the label's baseline is on the point and the value goes one
                // line below; either one alone is centred vertically on the point.
                canvas.drawText(legendText(inLabel), p[0], inValue != null ? p[1] : p[1] + textCenter(mEntryLabelPaint), mEntryLabelPaint);
            }
            if (inValue != null) {
                float y = inLabel != null ? p[1] + mValuePaint.getFontSpacing() : p[1] + textCenter(mValuePaint);
                canvas.drawText(inValue, p[0], y, mValuePaint);
            }
        }
    }

    /**
     * Null only when both parts are null; tabs in the label are replaced the same way as in the
     * legend.
     */
    private static String join(String a, String b) {
        if (a == null) {
            return b == null ? null : legendText(b);
        }
        return b == null ? a : legendText(b) + " " + a;
    }

    private static float textCenter(Paint paint) {
        Paint.FontMetrics fm = paint.getFontMetrics();
        // Baseline offset that centres text vertically on a y: ascent is negative, so this moves
        // down by half the text height.
        return -(fm.ascent + fm.descent) / 2f;
    }

    /** A two-part leader line from the slice, out and then level, with the text at its end. */
    private void drawOutside(Canvas canvas, PieDataSet set, int index, float mid, String text) {
        // The line starts inside the slice at the offset percentage of the radius and goes past
        // the edge by part 1; part 2 then runs level. Both parts are capped at 0.5 of the radius.
        float[] p1 = pointOnCircle(mRadius * set.getValueLinePart1OffsetPercentage() / 100f, mid);
        float[] p2 = pointOnCircle(mRadius * (1f + Math.min(0.5f, set.getValueLinePart1Length())), mid);
        // A middle angle with a non-negative cosine is on the right half; there the text is
        // LEFT-aligned, and on the left half RIGHT-aligned, so it always runs away from the pie.
        boolean right = Math.cos(Math.toRadians(mid)) >= 0;
        float p3x = p2[0] + (right ? 1 : -1) * mRadius * Math.min(0.5f, set.getValueLinePart2Length());
        Paint line = new Paint(Paint.ANTI_ALIAS_FLAG);
        line.setStyle(Paint.Style.STROKE);
        line.setStrokeWidth(dp(1f));
        line.setColor(set.isUseValueColorForLineEnabled() ? set.getColor(index) : set.getValueTextColor());
        canvas.drawLine(p1[0], p1[1], p2[0], p2[1], line);
        canvas.drawLine(p2[0], p2[1], p3x, p2[1], line);
        mValuePaint.setTextAlign(right ? Paint.Align.LEFT : Paint.Align.RIGHT);
        canvas.drawText(text, p3x + (right ? dp(3) : -dp(3)), p2[1] + textCenter(mValuePaint), mValuePaint);
        // Restores CENTER, which the inside values and the other charts' values rely on.
        mValuePaint.setTextAlign(Paint.Align.CENTER);
    }

    @Override
    protected Highlight getHighlightByTouchPoint(float x, float y) {
        PieDataSet set = mData.getDataSet();
        // A tap outside the last drawn radius, or with no set, selects nothing.
        if (set == null || distanceToCenter(x, y) > mRadius) {
            return null;
        }
        // The tap angle is compared with the running sum of animated sweeps and the first slice
        // whose end passes it wins; for example, sweeps 90, 90 and 180 with an angle of 120 pick
        // index 1.
        float angle = getAngleFromStart(x, y);
        float sum = 0f;
        for (int i = 0; i < mDrawAngles.length; i++) {
            sum += mDrawAngles[i] * mPhaseY;
            if (mDrawAngles[i] > 0f && angle < sum) {
                // The highlight's x is the slice index and y its value; the data set index is
                // always 0.
                return new Highlight(i, set.getEntryForIndex(i).getValue(), 0);
            }
        }
        return null;
    }

    @Override
    public Entry getEntryForHighlight(Highlight h) {
        PieDataSet set = mData == null ? null : mData.getDataSet();
        int i = (int) h.getX();
        // Null for an index outside the set, or when the set has highlighting off.
        return set == null || i < 0 || i >= set.getEntryCount() || !set.isHighlightEnabled() ? null : set.getEntryForIndex(i);
    }

    @Override
    protected float[] getMarkerPosition(Highlight h) {
        float angle = mRotationAngle;
        int index = (int) h.getX();
        // Sums the animated sweeps before the slice, then aims at its middle, at 75% of the
        // radius.
        for (int i = 0; i < index && i < mDrawAngles.length; i++) {
            angle += mDrawAngles[i] * mPhaseY;
        }
        float sweep = index < mDrawAngles.length ? mDrawAngles[index] * mPhaseY : 0f;
        return pointOnCircle(mRadius * 0.75f, angle + sweep / 2f);
    }

    @Override
    protected void collectLegendItems(List<String> labels, List<Integer> colors) {
        PieDataSet set = mData.getDataSet();
        if (set == null) {
            return;
        }
        for (int i = 0; i < set.getEntryCount(); i++) {
            String label = set.getEntryForIndex(i).getLabel();
            // Entries without a label are left out of the legend, while colours still come from
            // the slice index, so each legend line keeps its slice's colour.
            if (label != null && !label.isEmpty()) {
                labels.add(label);
                colors.add(set.getColor(i));
            }
        }
    }
}
