/*
 * Shows the adapter's rows in a window exactly visibleItemNumber rows tall and snaps to whole rows
 * when a scroll stops. After each layout and scroll, it marks as selected the row under the band
 * selectedItemOffset rows from the top, and it outlines that band with two lines. All of this
 * needs an adapter that implements IPickerViewOperation; without one, operation() is null and the
 * view acts as a plain RecyclerView.
 */
package com.ixrizo.Custom.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.ixrizo.Custom.IPickerViewOperation;

/**
 * A vertical list that shows the adapter's visible rows, settles on whole rows after a scroll,
 * marks the row at the selected offset as selected, and draws lines above and below it.
 */
public class ScrollPickerView extends RecyclerView {
    private final Paint linePaint = new Paint();
    private int itemHeight;

    public ScrollPickerView(@NonNull Context context) {
        this(context, null);
    }

    public ScrollPickerView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ScrollPickerView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        linePaint.setStrokeWidth(2);
    }

    @Override
    protected void onMeasure(int widthSpec, int heightSpec) {
        super.onMeasure(widthSpec, heightSpec);
        if (getChildCount() > 0 && operation() != null) {
            // The row height comes from the first attached row, so all rows are taken as equal: 40
            // px rows with 3 shown give a height of 120. itemHeight stays 0 until this runs with
            // rows present, and onDraw draws no lines until then.
            itemHeight = getChildAt(0).getMeasuredHeight();
            if (itemHeight > 0) {
                setMeasuredDimension(getMeasuredWidth(), itemHeight * operation().getVisibleItemNumber());
            }
        }
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);
        updateSelection();
    }

    @Override
    public void onScrollStateChanged(int state) {
        super.onScrollStateChanged(state);
        if (state == SCROLL_STATE_IDLE && getChildCount() > 0) {
            View first = getChildAt(0);
            int top = first.getTop();
            int height = first.getHeight();
            // Settles on the nearer whole row.
            int dy = -top > height / 2 ? height + top : top;
            // With a first row 40 px tall, a top of -25 is more than half gone, so dy is 15 and
            // the next row moves to the top; a top of -10 gives dy -10, back to that row. The
            // smooth scroll ends idle again with dy 0, which then updates the selection.
            if (dy != 0) {
                smoothScrollBy(0, dy);
            } else {
                updateSelection();
            }
        }
    }

    @Override
    public void onScrolled(int dx, int dy) {
        super.onScrolled(dx, dy);
        updateSelection();
    }

    /**
     * The adapter position of the row at the selected offset, or NO_POSITION.
     */
    public int getSelectedPosition() {
        IPickerViewOperation operation = operation();
        if (operation == null || getChildCount() == 0) {
            return NO_POSITION;
        }
        // The probe point is the middle of the selected band: 40 px rows with offset 1 give y 60.
        View row = findChildViewUnder(getWidth() / 2f, itemHeight * operation.getSelectedItemOffset() + itemHeight / 2f);
        return row == null ? NO_POSITION : getChildAdapterPosition(row);
    }

    private void updateSelection() {
        IPickerViewOperation operation = operation();
        if (operation == null) {
            return;
        }
        int selected = getSelectedPosition();
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            operation.updateView(child, getChildAdapterPosition(child) == selected);
        }
    }

    @Override
    public void onDraw(Canvas c) {
        super.onDraw(c);
        IPickerViewOperation operation = operation();
        if (operation != null && itemHeight > 0) {
            linePaint.setColor(operation.getLineColor());
            // The colour is read on each draw, so the builder's colour applies. The two lines mark
            // the top and bottom edges of the selected band.
            float top = itemHeight * operation.getSelectedItemOffset();
            c.drawLine(0, top, getWidth(), top, linePaint);
            c.drawLine(0, top + itemHeight, getWidth(), top + itemHeight, linePaint);
        }
    }

    private IPickerViewOperation operation() {
        return getAdapter() instanceof IPickerViewOperation ? (IPickerViewOperation) getAdapter() : null;
    }
}
