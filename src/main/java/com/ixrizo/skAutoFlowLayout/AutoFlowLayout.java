/*
 * Measures every child, then packs the children left to right into rows no wider than the inner
 * width, starting a new row when the next child would overflow. A child wider than a row still
 * gets a row to itself. onMeasure and onLayout apply the same wrap rule independently from the
 * children's measured widths, and onLayout can shift each row to the centre. setAdapter replaces
 * all children with the adapter's views and wires each one's click to the shared item listener.
 */
package com.ixrizo.skAutoFlowLayout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

/**
 * Lays its children out in rows, starting a new row when the next child does not fit; rows may
 * be centred. The children come from a FlowAdapter, and a click on one is reported with its
 * position.
 */
public class AutoFlowLayout extends ViewGroup {
    private boolean lineCenter;
    private OnItemClickListener onItemClickListener;

    public AutoFlowLayout(Context context) {
        this(context, null);
    }

    public AutoFlowLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setLineCenter(boolean lineCenter) {
        this.lineCenter = lineCenter;
        requestLayout();
    }

    public void clearViews() {
        removeAllViews();
    }

    /**
     * The adapter is not kept; new data needs another setAdapter call, which discards the old
     * views first.
     */
    public void setAdapter(FlowAdapter<?> adapter) {
        removeAllViews();
        for (int i = 0; i < adapter.getCount(); i++) {
            // position is captured per child, so the listener gets the index the view had when the
            // adapter built it.
            final int position = i;
            final View child = adapter.getView(i);
            child.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (onItemClickListener != null) {
                        onItemClickListener.onItemClick(position, child);
                    }
                }
            });
            addView(child);
        }
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.onItemClickListener = listener;
    }

    @Override
    protected LayoutParams generateDefaultLayoutParams() {
        // Children added without their own params are sized to their content.
        return new MarginLayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int maxWidth = MeasureSpec.getSize(widthMeasureSpec) - getPaddingLeft() - getPaddingRight();
        int x = 0;
        int lineHeight = 0;
        int height = 0;
        int widest = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            measureChild(child, widthMeasureSpec, heightMeasureSpec);
            int w = child.getMeasuredWidth();
            // x > 0 lets the first child of a row stay even when it is wider than maxWidth; with
            // maxWidth 300 and widths 120, 120, 120, the third child starts row two.
            if (x > 0 && x + w > maxWidth) {
                height += lineHeight;
                x = 0;
                lineHeight = 0;
            }
            x += w;
            widest = Math.max(widest, x);
            lineHeight = Math.max(lineHeight, child.getMeasuredHeight());
        }
        height += lineHeight + getPaddingTop() + getPaddingBottom();
        // Under UNSPECIFIED the widest row decides the width; otherwise the given size is taken
        // whole, even for AT_MOST.
        int width = MeasureSpec.getMode(widthMeasureSpec) == MeasureSpec.UNSPECIFIED
                ? widest + getPaddingLeft() + getPaddingRight() : MeasureSpec.getSize(widthMeasureSpec);
        setMeasuredDimension(width, resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int maxWidth = r - l - getPaddingLeft() - getPaddingRight();
        int start = 0;
        int y = getPaddingTop();
        while (start < getChildCount()) {
            int end = start;
            int lineWidth = 0;
            int lineHeight = 0;
            // end == start forces at least one child per row, so an oversized child can't stall
            // the loop.
            while (end < getChildCount() && (end == start || lineWidth + getChildAt(end).getMeasuredWidth() <= maxWidth)) {
                lineWidth += getChildAt(end).getMeasuredWidth();
                lineHeight = Math.max(lineHeight, getChildAt(end).getMeasuredHeight());
                end++;
            }
            // Centring splits the leftover width: a 240-pixel row in 300 starts 30 pixels in, and
            // an overflowing row gets 0 instead of a negative shift.
            int x = getPaddingLeft() + (lineCenter ? Math.max(0, (maxWidth - lineWidth) / 2) : 0);
            for (int i = start; i < end; i++) {
                View child = getChildAt(i);
                child.layout(x, y, x + child.getMeasuredWidth(), y + child.getMeasuredHeight());
                x += child.getMeasuredWidth();
            }
            y += lineHeight;
            start = end;
        }
    }

    public interface OnItemClickListener {
        void onItemClick(int position, View v);
    }
}
