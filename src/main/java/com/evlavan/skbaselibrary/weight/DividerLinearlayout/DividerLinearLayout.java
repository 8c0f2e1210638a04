/*
 * Draws a one-pixel #EEEEEE line in front of each visible child except the first. When vertical,
 * the line spans the width between the side paddings; when horizontal, it spans the height between
 * the top and bottom paddings.
 */
package com.evlavan.skbaselibrary.weight.DividerLinearlayout;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

/**
 * A LinearLayout that draws a one-pixel line between its visible children.
 */
public class DividerLinearLayout extends LinearLayout {
    private final Paint paint = new Paint();

    public DividerLinearLayout(Context context) {
        this(context, null);
    }

    public DividerLinearLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setColor(Color.parseColor("#EEEEEE"));
        setWillNotDraw(false);
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        // Children are drawn first, so the lines lie on top of them. GONE children are skipped and
        // never become previous; INVISIBLE ones still get a line.
        super.dispatchDraw(canvas);
        View previous = null;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getVisibility() == GONE) continue;
            if (previous != null) {
                // The rect covers the single pixel row just above the child's top: a child at top
                // 120 gets a line from 119 to 120.
                if (getOrientation() == VERTICAL)
                    canvas.drawRect(getPaddingLeft(), child.getTop() - 1, getWidth() - getPaddingRight(), child.getTop(), paint);
                else
                    canvas.drawRect(child.getLeft() - 1, getPaddingTop(), child.getLeft(), getHeight() - getPaddingBottom(), paint);
            }
            previous = child;
        }
    }
}
