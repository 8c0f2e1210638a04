/*
 * Draws a determinate horizontal progress bar itself: a rounded grey track across the inner width,
 * a rounded fill in mReachedColor covering progress/max of it, and a line of text on top.
 * onMeasure sets the height from the text size so the text fits. setText and setmReachedColor
 * change what is drawn and ask for a redraw. onDraw does not call super, so the base ProgressBar's
 * own drawing is not used.
 */
package com.ixrizo.FiveTo.ui.c_Activity.bar_HomePage.Report.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.widget.ProgressBar;

/**
 * A flat horizontal progress bar: the reached part in its reached colour over a grey track, with
 * a line of text drawn on the bar.
 */
public class BGAProgressBar extends ProgressBar {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF rect = new RectF();
    private int mReachedColor = Color.parseColor("#70A800");
    private String text = "";

    public BGAProgressBar(Context context) {
        this(context, null);
    }

    public BGAProgressBar(Context context, AttributeSet attrs) {
        // Passes the platform horizontal style attribute as the default style.
        // setIndeterminate(false) keeps progress values in use.
        super(context, attrs, android.R.attr.progressBarStyleHorizontal);
        setIndeterminate(false);
        // The text is 12sp converted to pixels, so it follows the user's font scale.
        paint.setTextSize(12 * getResources().getDisplayMetrics().scaledDensity);
    }

    public void setText(String text) {
        this.text = text == null ? "" : text;
        invalidate();
    }

    public void setmReachedColor(int reachedColor) {
        mReachedColor = reachedColor;
        invalidate();
    }

    @Override
    protected synchronized void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The height is two text sizes plus the vertical padding. At scaled density 3, 12sp gives
        // 36px text and a 72px bar before padding.
        int height = (int) (paint.getTextSize() * 2) + getPaddingTop() + getPaddingBottom();
        // The width is always the spec size, whatever the mode.
        setMeasuredDimension(MeasureSpec.getSize(widthMeasureSpec), resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected synchronized void onDraw(Canvas canvas) {
        float left = getPaddingLeft(), right = getWidth() - getPaddingRight();
        float top = getPaddingTop(), bottom = getHeight() - getPaddingBottom();
        // The radius is half the height, so both ends of the track and the fill are semicircles.
        float radius = (bottom - top) / 2;
        paint.setColor(Color.parseColor("#EEEEEE"));
        rect.set(left, top, right, bottom);
        canvas.drawRoundRect(rect, radius, radius, paint);
        // A zero max or zero progress draws no fill, which also keeps the division below from
        // using a zero max.
        if (getMax() > 0 && getProgress() > 0) {
            paint.setColor(mReachedColor);
            // Progress above max is capped at a full bar. For example, progress 30 of max 100 on a
            // 500px inner width fills 150px, computed in float because right − left is a float.
            rect.set(left, top, left + (right - left) * Math.min(getProgress(), getMax()) / getMax(), bottom);
            canvas.drawRoundRect(rect, radius, radius, paint);
        }
        paint.setColor(Color.parseColor("#333333"));
        // Centres the text vertically. ascent is negative, so subtracting half of descent + ascent
        // moves the baseline down from the middle.
        float baseline = (top + bottom) / 2 - (paint.descent() + paint.ascent()) / 2;
        // The text starts one radius in, clear of the rounded left end.
        canvas.drawText(text, left + radius, baseline, paint);
    }
}
