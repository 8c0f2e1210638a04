/*
 * getAxisOffsets first runs prepareAxes, which takes the subclass's data ranges, lets each axis
 * compute its range and entries, and fits both transformers to them; it then measures the label
 * space on each side. drawData depends on those entries and matrices, so it shows what the last
 * getAxisOffsets call computed. Drawing goes grid, clipped data, values, axis lines and labels,
 * with one label paint and one line paint reset by each step that uses them. The x axis always
 * maps through the left transformer.
 */
package com.ixrizo.FiveTo.widget.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;

import com.ixrizo.FiveTo.widget.charting.components.XAxis;
import com.ixrizo.FiveTo.widget.charting.components.YAxis;
import com.ixrizo.FiveTo.widget.charting.data.ChartData;
import com.ixrizo.FiveTo.widget.charting.utils.CustomXAxisRenderer;
import com.ixrizo.FiveTo.widget.charting.utils.Transformer;

/**
 * Charts on an x axis and a left and a right y axis: ranges from the data (or fixed by the
 * caller), grid lines, axis lines and the formatters' labels. The whole x range always fits the
 * view (there is no zoom), so the drag and scale settings have nothing to move.
 */
public abstract class BarLineChartBase<T extends ChartData<?>> extends Chart<T> {

    protected final YAxis mAxisLeft = new YAxis(YAxis.AxisDependency.LEFT);
    protected final YAxis mAxisRight = new YAxis(YAxis.AxisDependency.RIGHT);
    /**
     * Both transformers share the x axis range and differ only by the y range of their own axis.
     */
    protected final Transformer mLeftTransformer = new Transformer(mViewPortHandler);
    protected final Transformer mRightTransformer = new Transformer(mViewPortHandler);
    /**
     * Null means each x label is drawn as one line of plain text.
     */
    private CustomXAxisRenderer mXAxisRenderer;
    private boolean mDrawBorders;
    private boolean mDragEnabled = true, mDragXEnabled = true, mDragYEnabled = true;
    private boolean mScaleXEnabled = true, mScaleYEnabled = true, mPinchZoom, mDoubleTapToZoom = true;
    private boolean mKeepPositionOnRotation, mHighlightPerDrag = true;
    private final Paint mAxisLabelPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint mLinePaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public BarLineChartBase(Context context) {
        super(context);
    }

    public BarLineChartBase(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public BarLineChartBase(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public YAxis getAxisLeft() {
        return mAxisLeft;
    }

    public YAxis getAxisRight() {
        return mAxisRight;
    }

    public Transformer getTransformer(YAxis.AxisDependency which) {
        return which == YAxis.AxisDependency.LEFT ? mLeftTransformer : mRightTransformer;
    }

    /** Draws the x axis labels through this renderer (several lines per label). */
    public void setXAxisRenderer(CustomXAxisRenderer renderer) {
        mXAxisRenderer = renderer;
    }

    /** A frame around the data area. */
    public void setDrawBorders(boolean enabled) {
        mDrawBorders = enabled;
    }

    public void setDragEnabled(boolean enabled) {
        mDragEnabled = enabled;
    }

    public void setDragXEnabled(boolean enabled) {
        mDragXEnabled = enabled;
    }

    public void setDragYEnabled(boolean enabled) {
        mDragYEnabled = enabled;
    }

    public void setScaleXEnabled(boolean enabled) {
        mScaleXEnabled = enabled;
    }

    public void setScaleYEnabled(boolean enabled) {
        mScaleYEnabled = enabled;
    }

    public void setPinchZoom(boolean enabled) {
        mPinchZoom = enabled;
    }

    public void setDoubleTapToZoomEnabled(boolean enabled) {
        mDoubleTapToZoom = enabled;
    }

    public void setKeepPositionOnRotation(boolean enabled) {
        mKeepPositionOnRotation = enabled;
    }

    public void setHighlightPerDragEnabled(boolean enabled) {
        mHighlightPerDrag = enabled;
    }

    /** The data's x range: smallest and largest x, with what the drawn items take beside them. */
    protected abstract float[] getDataXRange();

    /** The data's y range: smallest and largest value drawn. */
    protected abstract float[] getDataYRange();

    protected abstract void drawValuesAndHighlight(Canvas canvas);

    protected abstract void drawDataArea(Canvas canvas);

    private void prepareAxes() {
        float[] x = getDataXRange();
        mXAxis.calculate(x[0], x[1]);
        mXAxis.computeEntries(1f);
        float[] y = getDataYRange();
        // Each end gets a tenth of the span as headroom: a data range of -1 to 6 is passed as -1.7
        // to 6.7. Both y axes get the same range.
        float space = (y[1] - y[0]) * 0.1f;
        for (YAxis axis : new YAxis[]{mAxisLeft, mAxisRight}) {
            axis.calculate(y[0] - space, y[1] + space);
            axis.computeEntries(0f);
        }
        // The matrices read the minimum and maximum that calculate just set, so they must follow
        // it.
        mLeftTransformer.prepareMatrix(mXAxis.mAxisMinimum, mXAxis.mAxisMaximum, mAxisLeft.mAxisMinimum, mAxisLeft.mAxisMaximum);
        mRightTransformer.prepareMatrix(mXAxis.mAxisMinimum, mXAxis.mAxisMaximum, mAxisRight.mAxisMinimum, mAxisRight.mAxisMaximum);
    }

    private boolean drawsLabels(com.ixrizo.FiveTo.widget.charting.components.AxisBase axis) {
        return axis.isEnabled() && axis.isDrawLabelsEnabled();
    }

    /**
     * The widest formatted label plus 5dp; 0 for a hidden axis, so that side reserves no room.
     */
    private float yLabelWidth(YAxis axis) {
        if (!drawsLabels(axis)) {
            return 0f;
        }
        setLabelPaint(axis);
        float w = 0f;
        for (int i = 0; i < axis.mEntries.length; i++) {
            // Measured with that axis's own size, colour and typeface, set just before.
            w = Math.max(w, mAxisLabelPaint.measureText(axis.getFormattedLabel(i)));
        }
        return w + dp(5);
    }

    private int xLabelLines() {
        int lines = 1;
        // Without a renderer the loop never runs and each label counts as one line; otherwise the
        // label with the most lines decides.
        for (int i = 0; i < mXAxis.mEntries.length && mXAxisRenderer != null; i++) {
            lines = Math.max(lines, mXAxisRenderer.getLineCount(mXAxis.getFormattedLabel(i)));
        }
        return lines;
    }

    @Override
    protected float[] getAxisOffsets() {
        // Runs before any measuring, since the label widths and line counts read the entries it
        // computes.
        prepareAxes();
        float xHeight = 0f;
        if (drawsLabels(mXAxis)) {
            setLabelPaint(mXAxis);
            // Line height times the most lines, plus a 4dp gap: a font spacing of 14px and
            // two-line labels reserve 28px plus 4dp.
            xHeight = mAxisLabelPaint.getFontSpacing() * xLabelLines() + dp(4);
        }
        XAxis.XAxisPosition pos = mXAxis.getPosition();
        // Only outside positions reserve space; the inside positions draw over the content and add
        // nothing.
        float top = pos == XAxis.XAxisPosition.TOP || pos == XAxis.XAxisPosition.BOTH_SIDED ? xHeight : 0f;
        float bottom = pos == XAxis.XAxisPosition.BOTTOM || pos == XAxis.XAxisPosition.BOTH_SIDED ? xHeight : 0f;
        // Order is left, top, right, bottom.
        return new float[]{yLabelWidth(mAxisLeft), top, yLabelWidth(mAxisRight), bottom};
    }

    private void setLabelPaint(com.ixrizo.FiveTo.widget.charting.components.AxisBase axis) {
        mAxisLabelPaint.setTextSize(axis.getTextSize());
        mAxisLabelPaint.setColor(axis.getTextColor());
        mAxisLabelPaint.setTypeface(axis.getTypeface());
    }

    @Override
    protected void drawData(Canvas canvas) {
        RectF c = mViewPortHandler.getContentRect();
        drawGrid(canvas, c);
        // The clip is saved and restored so only the bars are cut at the content edges; values may
        // stand above the top and labels sit outside.
        int saveId = canvas.save();
        canvas.clipRect(c);
        drawDataArea(canvas);
        canvas.restoreToCount(saveId);
        drawValuesAndHighlight(canvas);
        drawAxisLines(canvas, c);
        drawXLabels(canvas, c);
        drawYLabels(canvas, c, mAxisLeft, mLeftTransformer, true);
        drawYLabels(canvas, c, mAxisRight, mRightTransformer, false);
    }

    private void drawGrid(Canvas canvas, RectF c) {
        mLinePaint.setStyle(Paint.Style.STROKE);
        for (YAxis axis : new YAxis[]{mAxisLeft, mAxisRight}) {
            if (!axis.isEnabled() || !axis.isDrawGridLinesEnabled()) {
                continue;
            }
            Transformer t = getTransformer(axis.getAxisDependency());
            setGridPaint(axis);
            // Horizontal grid lines go at each y axis's tick values through that axis's own
            // transformer.
            for (float v : axis.mEntries) {
                float y = t.getPixelY(v);
                canvas.drawLine(c.left, y, c.right, y, mLinePaint);
            }
        }
        if (mXAxis.isEnabled() && mXAxis.isDrawGridLinesEnabled()) {
            setGridPaint(mXAxis);
            for (float v : mXAxis.mEntries) {
                float x = mLeftTransformer.getPixelX(v);
                canvas.drawLine(x, c.top, x, c.bottom, mLinePaint);
            }
        }
        // Clears the dash so axis lines and borders, drawn later with the same paint, come out
        // solid.
        mLinePaint.setPathEffect(null);
    }

    private void setGridPaint(com.ixrizo.FiveTo.widget.charting.components.AxisBase axis) {
        mLinePaint.setColor(axis.getGridColor());
        mLinePaint.setStrokeWidth(axis.getGridLineWidth());
        mLinePaint.setPathEffect(axis.getGridDashPathEffect());
    }

    private void drawAxisLines(Canvas canvas, RectF c) {
        if (mXAxis.isEnabled() && mXAxis.isDrawAxisLineEnabled()) {
            mLinePaint.setColor(mXAxis.getAxisLineColor());
            mLinePaint.setStrokeWidth(mXAxis.getAxisLineWidth());
            XAxis.XAxisPosition pos = mXAxis.getPosition();
            // TOP and TOP_INSIDE draw the line at the top only, BOTTOM and BOTTOM_INSIDE at the
            // bottom only, and BOTH_SIDED at both.
            if (pos != XAxis.XAxisPosition.BOTTOM && pos != XAxis.XAxisPosition.BOTTOM_INSIDE) {
                canvas.drawLine(c.left, c.top, c.right, c.top, mLinePaint);
            }
            if (pos != XAxis.XAxisPosition.TOP && pos != XAxis.XAxisPosition.TOP_INSIDE) {
                canvas.drawLine(c.left, c.bottom, c.right, c.bottom, mLinePaint);
            }
        }
        // Left and right axis lines run down the content's side edges.
        if (mAxisLeft.isEnabled() && mAxisLeft.isDrawAxisLineEnabled()) {
            mLinePaint.setColor(mAxisLeft.getAxisLineColor());
            mLinePaint.setStrokeWidth(mAxisLeft.getAxisLineWidth());
            canvas.drawLine(c.left, c.top, c.left, c.bottom, mLinePaint);
        }
        if (mAxisRight.isEnabled() && mAxisRight.isDrawAxisLineEnabled()) {
            mLinePaint.setColor(mAxisRight.getAxisLineColor());
            mLinePaint.setStrokeWidth(mAxisRight.getAxisLineWidth());
            canvas.drawLine(c.right, c.top, c.right, c.bottom, mLinePaint);
        }
        // The frame uses the x axis line colour at 1dp, and is an outline because drawGrid, which
        // always runs first, left the paint in stroke style.
        if (mDrawBorders) {
            mLinePaint.setColor(mXAxis.getAxisLineColor());
            mLinePaint.setStrokeWidth(dp(1f));
            canvas.drawRect(c, mLinePaint);
        }
    }

    private void drawXLabels(Canvas canvas, RectF c) {
        if (!drawsLabels(mXAxis)) {
            return;
        }
        setLabelPaint(mXAxis);
        // Centre alignment puts each label's middle on its tick's x.
        mAxisLabelPaint.setTextAlign(Paint.Align.CENTER);
        Paint.FontMetrics fm = mAxisLabelPaint.getFontMetrics();
        XAxis.XAxisPosition pos = mXAxis.getPosition();
        float[] e = mXAxis.mEntries;
        // Centred labels move half an entry step to the right: entries 0, 1, 2 put their labels at
        // 0.5, 1.5 and 2.5.
        float shift = mXAxis.isCenterAxisLabelsEnabled() && e.length > 1 ? (e[1] - e[0]) / 2f : 0f;
        for (int i = 0; i < e.length; i++) {
            String text = mXAxis.getFormattedLabel(i);
            float x = mLeftTransformer.getPixelX(e[i] + shift);
            // Empty labels and those more than a pixel outside the content's width are skipped.
            if (text.isEmpty() || x < c.left - 1 || x > c.right + 1) {
                continue;
            }
            if (pos == XAxis.XAxisPosition.BOTTOM || pos == XAxis.XAxisPosition.BOTH_SIDED) {
                // The ascent is negative, so subtracting it puts the text's top 4dp below the
                // content.
                drawXLabel(canvas, text, x, c.bottom + dp(4) - fm.ascent);
            }
            if (pos == XAxis.XAxisPosition.BOTTOM_INSIDE) {
                drawXLabel(canvas, text, x, c.bottom - dp(4) - fm.descent);
            }
            if (pos == XAxis.XAxisPosition.TOP || pos == XAxis.XAxisPosition.BOTH_SIDED) {
                int lines = mXAxisRenderer == null ? 1 : mXAxisRenderer.getLineCount(text);
                // Multi-line labels are raised by their extra lines, so the last line still ends
                // 4dp above the content.
                drawXLabel(canvas, text, x, c.top - dp(4) - fm.descent - (lines - 1) * mAxisLabelPaint.getFontSpacing());
            }
            if (pos == XAxis.XAxisPosition.TOP_INSIDE) {
                drawXLabel(canvas, text, x, c.top + dp(4) - fm.ascent);
            }
        }
    }

    private void drawXLabel(Canvas canvas, String text, float x, float y) {
        if (mXAxisRenderer != null) {
            mXAxisRenderer.drawLabel(canvas, text, x, y, mAxisLabelPaint);
        } else {
            canvas.drawText(text, x, y, mAxisLabelPaint);
        }
    }

    private void drawYLabels(Canvas canvas, RectF c, YAxis axis, Transformer t, boolean left) {
        if (!drawsLabels(axis)) {
            return;
        }
        setLabelPaint(axis);
        mAxisLabelPaint.setTextAlign(left ? Paint.Align.RIGHT : Paint.Align.LEFT);
        Paint.FontMetrics fm = mAxisLabelPaint.getFontMetrics();
        for (int i = 0; i < axis.mEntries.length; i++) {
            // Subtracting half of ascent plus descent centres each label on its tick.
            float y = t.getPixelY(axis.mEntries[i]) - (fm.ascent + fm.descent) / 2f;
            // Left labels are right-aligned 4dp outside the left edge and right ones left-aligned
            // 4dp outside the right edge; with the 5dp reserved that leaves 1dp spare.
            canvas.drawText(axis.getFormattedLabel(i), left ? c.left - dp(4) : c.right + dp(4), y, mAxisLabelPaint);
        }
    }
}
