/*
 * Base view for the charts, where the subclass supplies the data drawing, the hit test and the
 * legend lines. On each draw, onDraw collects the legend lines and computes the content rectangle
 * in the shared mViewPortHandler from the minimum and extra offsets, the legend's size and the
 * subclass's axis offsets. It then has the subclass draw into that rectangle and lays the legend,
 * description and marker over it. With no data only the no-data text is drawn and touches are not
 * consumed. A touch that moves past the system touch slop is a drag and goes to the onDrag hooks;
 * otherwise it is a tap, which the subclass's hit test turns into mHighlight, reported to the
 * listener. animateXY moves mPhaseX and mPhaseY from 0 to 1, and subclasses can scale what they
 * draw by these.
 */
package com.ixrizo.FiveTo.widget.charting.charts;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;

import com.ixrizo.FiveTo.widget.charting.animation.Easing;
import com.ixrizo.FiveTo.widget.charting.components.Description;
import com.ixrizo.FiveTo.widget.charting.components.Legend;
import com.ixrizo.FiveTo.widget.charting.components.MarkerView;
import com.ixrizo.FiveTo.widget.charting.components.XAxis;
import com.ixrizo.FiveTo.widget.charting.data.ChartData;
import com.ixrizo.FiveTo.widget.charting.data.DataSet;
import com.ixrizo.FiveTo.widget.charting.data.Entry;
import com.ixrizo.FiveTo.widget.charting.highlight.Highlight;
import com.ixrizo.FiveTo.widget.charting.listener.OnChartValueSelectedListener;
import com.ixrizo.FiveTo.widget.charting.utils.Utils;
import com.ixrizo.FiveTo.widget.charting.utils.ViewPortHandler;

import java.util.ArrayList;
import java.util.List;

/**
 * What every chart of this package does: keeps its data, lays out the area the data is drawn in
 * (the offsets, the legend), draws the no-data text, the legend, the description and the marker,
 * animates, and turns a tap into a selected entry for the listener. Subclasses draw the data.
 */
public abstract class Chart<T extends ChartData<?>> extends View {

    /**
     * Null means nothing to draw; onDraw and onTouchEvent both check it first and bail out.
     */
    protected T mData;
    protected final XAxis mXAxis = new XAxis();
    /**
     * Holds the view size and the content rectangle that calculateOffsets sets on every draw;
     * subclasses draw and hit-test against it, so its values come from the last draw.
     */
    protected final ViewPortHandler mViewPortHandler = new ViewPortHandler();
    /**
     * The current selection or null; setData clears it, tap sets or clears it, and onDraw shows
     * the marker for it.
     */
    protected Highlight mHighlight;
    /**
     * Animation progress where 1 means fully shown; animateXY drives each one from 0 to 1 on its
     * own timing.
     */
    protected float mPhaseX = 1f, mPhaseY = 1f;
    protected final Paint mValuePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * Shared paint for shapes; code that switches it to STROKE sets it back to FILL afterwards,
     * because other drawing code sets only the colour and relies on FILL.
     */
    protected final Paint mRenderPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    private Description mDescription = new Description();
    private final Legend mLegend = new Legend();
    private MarkerView mMarker;
    private boolean mDrawMarkers = true;
    private boolean mHighlightPerTap = true;
    private OnChartValueSelectedListener mSelectionListener;
    /**
     * Default text shown when there is no data.
     */
    private String mNoDataText = "暂无数据";
    private final Paint mInfoPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint mLegendPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * In dp, added to mMinOffset on the matching side and converted to pixels in calculateOffsets.
     */
    private float mExtraLeft, mExtraTop, mExtraRight, mExtraBottom;
    private float mMinOffset = 15f;
    private boolean mDragDecelerationEnabled = true;
    /**
     * Read by subclasses through getDragDecelerationFrictionCoef; the setter keeps it in 0..0.999.
     */
    private float mDragDecelerationFrictionCoef = 0.9f;
    /**
     * Where the current gesture went down; the gesture only counts as a drag once the finger gets
     * farther than the touch slop from this point.
     */
    private float mTouchDownX, mTouchDownY;
    /**
     * Set when the slop is passed and only reset on the next ACTION_DOWN; on ACTION_UP it decides
     * between onDragEnd and a tap.
     */
    private boolean mTouchMoved;

    public Chart(Context context) {
        this(context, null);
    }

    public Chart(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public Chart(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // onDraw picks the no-data text's x from this paint's alignment, so setNoDataTextAlignment
        // moves the text as well as aligning it.
        mInfoPaint.setColor(Color.rgb(247, 189, 51));
        mInfoPaint.setTextAlign(Paint.Align.CENTER);
        mInfoPaint.setTextSize(Utils.convertDpToPixel(12f));
        // Values are drawn centred over their point; PieChart's drawOutside changes this alignment
        // for leader-line text and sets it back to CENTER.
        mValuePaint.setTextAlign(Paint.Align.CENTER);
    }

    /** Replaces the data (null shows the no-data text) and clears the selection. */
    public void setData(T data) {
        mData = data;
        mHighlight = null;
        invalidate();
    }

    public T getData() {
        return mData;
    }

    public void notifyDataSetChanged() {
        // Only redraws; offsets, legend size and slice angles are all recomputed on every draw, so
        // nothing else needs resetting.
        invalidate();
    }

    public XAxis getXAxis() {
        return mXAxis;
    }

    public Legend getLegend() {
        return mLegend;
    }

    public Description getDescription() {
        return mDescription;
    }

    public void setDescription(Description description) {
        mDescription = description;
    }

    public ViewPortHandler getViewPortHandler() {
        return mViewPortHandler;
    }

    public void setMarker(MarkerView marker) {
        mMarker = marker;
    }

    public void setDrawMarkers(boolean enabled) {
        mDrawMarkers = enabled;
        invalidate();
    }

    public void setHighlightPerTapEnabled(boolean enabled) {
        mHighlightPerTap = enabled;
    }

    public void setOnChartValueSelectedListener(OnChartValueSelectedListener listener) {
        mSelectionListener = listener;
    }

    public void setNoDataText(String text) {
        mNoDataText = text;
    }

    public void setNoDataTextColor(int color) {
        mInfoPaint.setColor(color);
    }

    public void setNoDataTextAlignment(Paint.Align align) {
        mInfoPaint.setTextAlign(align);
    }

    /** The least room, in dp, kept on every side of the data. */
    public void setMinOffset(float minOffset) {
        mMinOffset = minOffset;
    }

    /** Extra room, in dp, on each side of the data. */
    public void setExtraOffsets(float left, float top, float right, float bottom) {
        mExtraLeft = left;
        mExtraTop = top;
        mExtraRight = right;
        mExtraBottom = bottom;
    }

    public void setExtraTopOffset(float offset) {
        mExtraTop = offset;
    }

    public void setExtraBottomOffset(float offset) {
        mExtraBottom = offset;
    }

    public void setExtraRightOffset(float offset) {
        mExtraRight = offset;
    }

    /** Whether a pie or radar keeps turning for a while after the finger lets go. */
    public void setDragDecelerationEnabled(boolean enabled) {
        mDragDecelerationEnabled = enabled;
    }

    /** How much of its speed a turning chart keeps each frame, clamped to 0..0.999. */
    public void setDragDecelerationFrictionCoef(float coef) {
        // Example: 1.5 is stored as 0.999, and -0.2 is stored as 0.
        mDragDecelerationFrictionCoef = Math.max(0f, Math.min(0.999f, coef));
    }

    protected boolean isDragDecelerationEnabled() {
        return mDragDecelerationEnabled;
    }

    protected float getDragDecelerationFrictionCoef() {
        return mDragDecelerationFrictionCoef;
    }

    /** Shows the data growing in from nothing: x over durationX ms, the values over durationY ms. */
    public void animateXY(int durationX, int durationY, Easing.EasingFunction easing) {
        // Two independent animators, each writing only its own phase and redrawing, so with
        // different durations x and y finish at different times.
        ValueAnimator animX = ValueAnimator.ofFloat(0f, 1f);
        animX.setDuration(durationX);
        // The easing function becomes the interpolator through a method reference, mapping the
        // elapsed fraction to the phase value.
        animX.setInterpolator(easing::getInterpolation);
        animX.addUpdateListener(a -> {
            mPhaseX = (float) a.getAnimatedValue();
            invalidate();
        });
        ValueAnimator animY = ValueAnimator.ofFloat(0f, 1f);
        animY.setDuration(durationY);
        animY.setInterpolator(easing::getInterpolation);
        animY.addUpdateListener(a -> {
            mPhaseY = (float) a.getAnimatedValue();
            invalidate();
        });
        animX.start();
        animY.start();
    }

    public void animateXY(int durationX, int durationY) {
        animateXY(durationX, durationY, Easing.Linear);
    }

    // ---- what the subclasses draw and select ----

    /** The room, in pixels, kept on each side for axes and labels: left, top, right, bottom. */
    protected float[] getAxisOffsets() {
        // Default is no axis room; charts with axes override this, and calculateOffsets adds the
        // four values on top of the legend and minimum offsets.
        return new float[4];
    }

    /**
     * Called from onDraw only after calculateOffsets, so the content rectangle in mViewPortHandler
     * is already current.
     */
    protected abstract void drawData(Canvas canvas);

    /** The entry a tap at (x, y) selects, or null. */
    protected abstract Highlight getHighlightByTouchPoint(float x, float y);

    /**
     * Null means the highlight matches no entry; onDraw then skips the marker, and tap clears the
     * selection.
     */
    public abstract Entry getEntryForHighlight(Highlight h);

    /** Where the marker of a selection points to, in pixels. */
    protected abstract float[] getMarkerPosition(Highlight h);

    /** The legend's lines: label and colour. */
    protected abstract void collectLegendItems(List<String> labels, List<Integer> colors);

    /**
     * Delegates to the set's own formatter and passes it the data set index and the viewport.
     */
    protected String formatValue(DataSet<?> set, float value, Entry e, int dataSetIndex) {
        return set.getValueFormatter().getFormattedValue(value, e, dataSetIndex, mViewPortHandler);
    }

    protected float dp(float dp) {
        return Utils.convertDpToPixel(dp);
    }

    // ---- drawing ----

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Without data only this text is drawn, with its baseline at half the view height.
        if (mData == null) {
            // The x follows the paint's alignment: LEFT starts the text at 0, RIGHT ends it at the
            // width, and anything else centres it.
            float x = mInfoPaint.getTextAlign() == Paint.Align.LEFT ? 0
                    : mInfoPaint.getTextAlign() == Paint.Align.RIGHT ? getWidth() : getWidth() / 2f;
            canvas.drawText(mNoDataText, x, getHeight() / 2f, mInfoPaint);
            return;
        }
        // Legend lines are collected before layout so that their size can be reserved out of the
        // content area.
        List<String> labels = new ArrayList<>();
        List<Integer> colors = new ArrayList<>();
        if (mLegend.isEnabled()) {
            collectLegendItems(labels, colors);
            for (int i = 0; i < labels.size(); i++) {
                // Tabs are replaced once here, so measuring and drawing see the same text.
                labels.set(i, legendText(labels.get(i)));
            }
        }
        // Must come before drawData, because it sets the content rectangle the subclass draws
        // into.
        calculateOffsets(labels);
        drawData(canvas);
        drawLegend(canvas, labels, colors);
        drawDescription(canvas);
        // The marker goes last, over everything else, and only when the highlight still resolves
        // to an entry.
        if (mMarker != null && mDrawMarkers && mHighlight != null) {
            Entry e = getEntryForHighlight(mHighlight);
            if (e != null) {
                float[] pos = getMarkerPosition(mHighlight);
                mMarker.refreshContent(e, mHighlight);
                mMarker.draw(canvas, pos[0], pos[1]);
            }
        }
    }

    private void calculateOffsets(List<String> legendLabels) {
        mViewPortHandler.setChartDimens(getWidth(), getHeight());
        // Each side starts as the minimum plus its extra offset, both in dp; for example, a
        // minimum of 15 and an extra top of 10 give dp(25) on top.
        float left = dp(mExtraLeft + mMinOffset), top = dp(mExtraTop + mMinOffset);
        float right = dp(mExtraRight + mMinOffset), bottom = dp(mExtraBottom + mMinOffset);
        // A legend drawn inside the chart takes no room from the content area.
        if (!legendLabels.isEmpty() && !mLegend.isDrawInsideEnabled()) {
            RectF size = measureLegend(legendLabels);
            // A vertical legend aligned left or right takes its width from that side. Any other
            // legend takes its height from the top or bottom, and one centred vertically takes
            // nothing.
            if (mLegend.getOrientation() == Legend.LegendOrientation.VERTICAL
                    && mLegend.getHorizontalAlignment() != Legend.LegendHorizontalAlignment.CENTER) {
                if (mLegend.getHorizontalAlignment() == Legend.LegendHorizontalAlignment.RIGHT) {
                    right += size.width();
                } else {
                    left += size.width();
                }
            } else if (mLegend.getVerticalAlignment() == Legend.LegendVerticalAlignment.TOP) {
                top += size.height();
            } else if (mLegend.getVerticalAlignment() == Legend.LegendVerticalAlignment.BOTTOM) {
                bottom += size.height();
            }
        }
        // The content area is first set from the offsets and legend alone, so getAxisOffsets runs
        // with that area in place; it is then set again with the axis room added on each side.
        mViewPortHandler.restrainViewPort(left, top, right, bottom);
        float[] axis = getAxisOffsets();
        mViewPortHandler.restrainViewPort(left + axis[0], top + axis[1], right + axis[2], bottom + axis[3]);
    }

    /**
     * measureLegend calls this before measuring, so the widths it computes use the same text size
     * and typeface that drawLegend draws with.
     */
    private void prepareLegendPaint() {
        mLegendPaint.setTextSize(mLegend.getTextSize());
        mLegendPaint.setColor(mLegend.getTextColor());
        mLegendPaint.setTypeface(mLegend.getTypeface());
    }

    /**
     * One item's width: the form, then the gap between form and text, then the text.
     */
    private float legendItemWidth(String label) {
        return mLegend.getFormSize() + mLegend.getFormToTextSpace() + mLegendPaint.measureText(label);
    }

    /**
     * A legend line is as tall as the larger of the form and the text's line spacing.
     */
    private float legendLineHeight() {
        return Math.max(mLegend.getFormSize(), mLegendPaint.getFontSpacing());
    }

    /** Width and height of the legend, rows broken where a horizontal one runs out of room. */
    private RectF measureLegend(List<String> labels) {
        prepareLegendPaint();
        float line = legendLineHeight();
        if (mLegend.getOrientation() == Legend.LegendOrientation.VERTICAL) {
            float width = 0;
            for (String l : labels) {
                width = Math.max(width, legendItemWidth(l));
            }
            // Vertical legend: the widest item plus 5dp, by all lines plus the spacing between
            // them plus 5dp; for example, 3 lines of 20 px with 6 px spacing give 72 px plus
            // dp(5).
            return new RectF(0, 0, width + dp(5), labels.size() * line + (labels.size() - 1) * mLegend.getYEntrySpace() + dp(5));
        }
        List<Float> rows = legendRows(labels);
        float width = 0;
        for (float w : rows) {
            width = Math.max(width, w);
        }
        // For a horizontal legend the width is the widest row, with no padding added.
        return new RectF(0, 0, width, rows.size() * line + (rows.size() - 1) * mLegend.getYEntrySpace() + dp(5));
    }

    /**
     * Returns each row's width. Rows only break when word wrap is on, and a row may be at most the
     * view width minus 10dp.
     */
    private List<Float> legendRows(List<String> labels) {
        List<Float> rows = new ArrayList<>();
        float max = getWidth() - dp(10);
        float row = 0;
        for (String l : labels) {
            // The x spacing is counted only between items in the same row, so the first item of a
            // row adds none.
            float w = legendItemWidth(l) + (row > 0 ? mLegend.getXEntrySpace() : 0);
            // Example: with a 300 px limit, a row at 250 px and a next item of 60 px including
            // spacing, 310 > 300, so the row closes and the item starts a new one at its bare
            // width. The row > 0 test means an item wider than the limit still gets placed, alone
            // on its row.
            if (row > 0 && mLegend.isWordWrapEnabled() && row + w > max) {
                rows.add(row);
                row = legendItemWidth(l);
            } else {
                row += w;
            }
        }
        // The last row is always added, so an empty label list still yields one row of width 0.
        rows.add(row);
        return rows;
    }

    private void drawLegend(Canvas canvas, List<String> labels, List<Integer> colors) {
        if (labels.isEmpty()) {
            return;
        }
        // Measured again with the same paint settings, so the box matches the room
        // calculateOffsets reserved.
        RectF size = measureLegend(labels);
        float margin = dp(5);
        float x0;
        // Any alignment other than RIGHT or CENTER falls to the left with a 5dp margin; CENTER
        // ignores the margin.
        switch (mLegend.getHorizontalAlignment()) {
            case RIGHT:
                x0 = getWidth() - margin - size.width();
                break;
            case CENTER:
                x0 = (getWidth() - size.width()) / 2f;
                break;
            default:
                x0 = margin;
        }
        float y0;
        switch (mLegend.getVerticalAlignment()) {
            case BOTTOM:
                y0 = getHeight() - margin - size.height();
                break;
            case CENTER:
                y0 = (getHeight() - size.height()) / 2f;
                break;
            default:
                y0 = margin;
        }
        float line = legendLineHeight();
        boolean vertical = mLegend.getOrientation() == Legend.LegendOrientation.VERTICAL;
        float x = x0, y = y0;
        for (int i = 0; i < labels.size(); i++) {
            float w = legendItemWidth(labels.get(i));
            // Mirrors legendRows' wrapping, with 1 px of slack so rounding does not split a row
            // that measured as fitting.
            if (!vertical && x > x0 && mLegend.isWordWrapEnabled() && x + w > x0 + size.width() + 1) {
                x = x0;
                y += line + mLegend.getYEntrySpace();
            }
            drawLegendForm(canvas, x, y + line / 2f, colors.get(i));
            Paint.FontMetrics fm = mLegendPaint.getFontMetrics();
            // Puts the text's vertical middle on the line's centre: ascent is negative, so
            // subtracting half of ascent plus descent moves the baseline down.
            float baseline = y + line / 2f - (fm.ascent + fm.descent) / 2f;
            canvas.drawText(labels.get(i), x + mLegend.getFormSize() + mLegend.getFormToTextSpace(), baseline, mLegendPaint);
            // A vertical legend steps down one line; a horizontal one steps right by the item
            // width plus the x spacing.
            if (vertical) {
                y += line + mLegend.getYEntrySpace();
            } else {
                x += w + mLegend.getXEntrySpace();
            }
        }
    }

    private void drawLegendForm(Canvas canvas, float x, float centerY, int color) {
        float s = mLegend.getFormSize();
        mRenderPaint.setColor(color);
        // Any form other than CIRCLE or LINE is drawn as a square.
        switch (mLegend.getForm()) {
            case CIRCLE:
                mRenderPaint.setStyle(Paint.Style.FILL);
                canvas.drawCircle(x + s / 2f, centerY, s / 2f, mRenderPaint);
                break;
            case LINE:
                mRenderPaint.setStyle(Paint.Style.STROKE);
                mRenderPaint.setStrokeWidth(dp(3));
                canvas.drawLine(x, centerY, x + s, centerY, mRenderPaint);
                break;
            default:
                mRenderPaint.setStyle(Paint.Style.FILL);
                canvas.drawRect(x, centerY - s / 2f, x + s, centerY + s / 2f, mRenderPaint);
        }
        // Leaves the shared paint in FILL, which other drawing code relies on.
        mRenderPaint.setStyle(Paint.Style.FILL);
    }

    private void drawDescription(Canvas canvas) {
        // Nothing is drawn for a null or disabled description, or for empty text.
        if (mDescription == null || !mDescription.isEnabled() || mDescription.getText().isEmpty()) {
            return;
        }
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setTextSize(mDescription.getTextSize());
        paint.setColor(mDescription.getTextColor());
        paint.setTypeface(mDescription.getTypeface());
        // Right-aligned so the text ends 5dp in from the bottom-right corner.
        paint.setTextAlign(Paint.Align.RIGHT);
        canvas.drawText(mDescription.getText(), getWidth() - dp(5), getHeight() - dp(5), paint);
    }

    /** Legend labels may hold tabs, which a canvas can't draw. */
    protected static String legendText(String label) {
        return label.replace("\t", "  ");
    }

    // ---- touch ----

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Without data the event is not consumed, so it can go to other views.
        if (mData == null) {
            return false;
        }
        float x = event.getX(), y = event.getY();
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mTouchDownX = x;
                mTouchDownY = y;
                mTouchMoved = false;
                onDragStart(x, y);
                // Consuming DOWN keeps the rest of the gesture coming to this view.
                return true;
            case MotionEvent.ACTION_MOVE:
                // Example: with a slop of 8 px, a move to 6 px away is still a tap, while 10 px
                // makes it a drag for the rest of the gesture, even if the finger comes back.
                int slop = ViewConfiguration.get(getContext()).getScaledTouchSlop();
                if (!mTouchMoved && Math.hypot(x - mTouchDownX, y - mTouchDownY) > slop) {
                    mTouchMoved = true;
                }
                if (mTouchMoved) {
                    onDrag(x, y);
                }
                return true;
            case MotionEvent.ACTION_UP:
                if (mTouchMoved) {
                    onDragEnd(x, y);
                } else {
                    // Reports the click through performClick, then resolves the tap into a
                    // selection.
                    performClick();
                    tap(x, y);
                }
                return true;
            // Other actions, such as a cancel, are consumed without ending a drag or making a tap.
            default:
                return true;
        }
    }

    @Override
    public boolean performClick() {
        return super.performClick();
    }

    /**
     * Empty by default; a chart that reacts to drags overrides these three hooks.
     */
    protected void onDragStart(float x, float y) {
    }

    protected void onDrag(float x, float y) {
    }

    protected void onDragEnd(float x, float y) {
    }

    /**
     * Selects the entry under the tap and tells the listener; a tap on nothing, or on the entry
     * already selected, clears the selection.
     */
    private void tap(float x, float y) {
        // With taps disabled, neither the selection nor the listener is touched.
        if (!mHighlightPerTap) {
            return;
        }
        Highlight h = getHighlightByTouchPoint(x, y);
        Entry e = h == null ? null : getEntryForHighlight(h);
        // e is only non-null when h is, so equalTo is reached only for a real hit.
        if (e == null || h.equalTo(mHighlight)) {
            mHighlight = null;
            if (mSelectionListener != null) {
                mSelectionListener.onNothingSelected();
            }
        } else {
            mHighlight = h;
            if (mSelectionListener != null) {
                mSelectionListener.onValueSelected(e, h);
            }
        }
        invalidate();
    }
}
