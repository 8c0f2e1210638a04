/*
 * Shows up to MAX_COUNT child views from a NineGridAdapter as a grid of square cells, or a single
 * child at a set size. setAdapter creates or reuses the children and attaches click handlers that
 * report each cell's index. onMeasure then sizes the children and onLayout places them by index.
 * columnsFor and rowsFor hold the grid rule both passes share.
 */
package com.ixrizo.FiveTo.ui.c_Activity.bar_Ability.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

/**
 * Shows up to nine pictures from its adapter in a grid: one picture alone at the single-image
 * size, four in two rows of two, any other count in rows of three. Cells are square, a third of
 * the width less the gaps.
 */
public class NineGridView extends ViewGroup {
    public static final int MAX_COUNT = 9;
    private NineGridAdapter<?> adapter;
    private OnImageClickListener onImageClickListener;
    /**
     * The single-image size in pixels, set by setSingleImageSize. While singleWidth is 0, a lone
     * picture is measured as an ordinary grid cell.
     */
    private int singleWidth;
    private int singleHeight;
    /**
     * The space between cells, 4dp converted to pixels, used both across and down.
     */
    private final int gap;

    public interface NineGridAdapter<T> {
        int getCount();

        T getItem(int index);

        /**
         * convertView is the child now at that index, or null. Returning it unchanged keeps it in
         * place without re-adding it.
         */
        View getView(int index, View convertView);
    }

    public interface OnImageClickListener {
        void onImageClick(int position, View view);
    }

    public NineGridView(Context context) {
        this(context, null);
    }

    public NineGridView(Context context, AttributeSet attrs) {
        super(context, attrs);
        gap = dp(4);
    }

    /**
     * Converts dp to pixels, rounding by adding 0.5 before truncating. For example, 4dp at density
     * 2.75 gives 11.0 + 0.5, truncated to 11.
     */
    private int dp(float v) {
        return (int) (v * getResources().getDisplayMetrics().density + 0.5f);
    }

    /** The size of a picture shown alone, in dp. */
    public void setSingleImageSize(int width, int height) {
        singleWidth = dp(width);
        singleHeight = dp(height);
    }

    public void setOnImageClickListener(OnImageClickListener listener) {
        onImageClickListener = listener;
    }

    public void setAdapter(NineGridAdapter<?> adapter) {
        this.adapter = adapter;
        // Counts above MAX_COUNT are cut to nine. Extra children from an earlier adapter are
        // removed from the end first, so the remaining indices line up with adapter positions.
        int count = Math.min(adapter == null ? 0 : adapter.getCount(), MAX_COUNT);
        while (getChildCount() > count) removeViewAt(getChildCount() - 1);
        for (int i = 0; i < count; i++) {
            View old = i < getChildCount() ? getChildAt(i) : null;
            View cell = adapter.getView(i, old);
            // A different view replaces the old one at the same index, so child order always
            // equals item order.
            if (cell != old) {
                if (old != null) removeViewAt(i);
                addView(cell, i, generateDefaultLayoutParams());
            }
            final int position = i;
            // The listener field is read when the tap happens, so a listener set after setAdapter
            // still receives clicks.
            cell.setOnClickListener(v -> {
                if (onImageClickListener != null) onImageClickListener.onImageClick(position, v);
            });
        }
        requestLayout();
    }

    /** Columns for the given number of pictures. */
    public static int columnsFor(int count) {
        // 0 pictures give 0 columns and 1 gives 1. Otherwise 4 gives 2 columns, and 5 gives 3.
        if (count <= 1) return count;
        return count == 4 ? 2 : 3;
    }

    /** Rows for the given number of pictures. */
    public static int rowsFor(int count) {
        int columns = columnsFor(Math.min(count, MAX_COUNT));
        // Ceiling division over at most nine pictures. For example, 5 pictures in 3 columns give
        // (5+2)/3 = 2 rows, 4 give 2 rows of 2, and 0 give 0.
        return columns == 0 ? 0 : (Math.min(count, MAX_COUNT) + columns - 1) / columns;
    }

    private int cellSize(int width) {
        // Always a third of the inner width less two gaps, even when only two columns are used. An
        // inner width of 330 with an 11px gap gives (330 − 22)/3 = 102.
        return (width - getPaddingLeft() - getPaddingRight() - 2 * gap) / 3;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec);
        int count = getChildCount();
        int height = 0;
        // A lone picture gets the single size only after setSingleImageSize has run. Its width is
        // capped at the inner width, while its height stays singleHeight.
        if (count == 1 && singleWidth > 0) {
            int w = Math.min(singleWidth, width - getPaddingLeft() - getPaddingRight());
            getChildAt(0).measure(MeasureSpec.makeMeasureSpec(w, MeasureSpec.EXACTLY),
                    MeasureSpec.makeMeasureSpec(singleHeight, MeasureSpec.EXACTLY));
            height = singleHeight;
        } else if (count > 0) {
            int cell = cellSize(width);
            int spec = MeasureSpec.makeMeasureSpec(cell, MeasureSpec.EXACTLY);
            for (int i = 0; i < count; i++) getChildAt(i).measure(spec, spec);
            int rows = rowsFor(count);
            // For example, 2 rows of 102 with an 11px gap give 215.
            height = rows * cell + (rows - 1) * gap;
        }
        // The width is the spec size in every mode. With no children, the height is just the
        // vertical padding.
        setMeasuredDimension(width, height + getPaddingTop() + getPaddingBottom());
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int count = getChildCount();
        int columns = columnsFor(count);
        for (int i = 0; i < count; i++) {
            View child = getChildAt(i);
            int w = child.getMeasuredWidth(), h = child.getMeasuredHeight();
            // Position comes from the index and the measured cell size: index 4 in 3 columns is
            // column 1, row 1. With no children the loop does not run, so a columns value of 0 is
            // never used.
            int left = getPaddingLeft() + (i % columns) * (w + gap);
            int top = getPaddingTop() + (i / columns) * (h + gap);
            child.layout(left, top, left + w, top + h);
        }
    }
}
