/*
 * Draws a line of fixed height under each row that skip does not exclude. getItemOffsets reserves
 * the gap below the row and onDraw paints into that gap, so both must use the same skip test. A
 * Builder collects the size, colour and margins, and the decoration copies them once when it is
 * built.
 */
package com.ixrizo.SkRecycleView.divider;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

/**
 * A horizontal line of the given size and colour below every row but the last, drawn between the
 * left and right margins.
 */
public class HorizontalDividerItemDecoration extends RecyclerView.ItemDecoration {
    private final Paint paint = new Paint();
    private final int size;
    private final int marginLeft;
    private final int marginRight;

    protected HorizontalDividerItemDecoration(Builder builder) {
        size = builder.size;
        marginLeft = builder.marginLeft;
        marginRight = builder.marginRight;
        paint.setColor(builder.color);
    }

    /** Rows that get no divider; here only the last. */
    protected boolean skip(RecyclerView parent, int position) {
        RecyclerView.Adapter<?> adapter = parent.getAdapter();
        // NO_POSITION covers views that are being removed. position >= count - 1 leaves out the
        // last row, so with five rows, positions 0 to 3 get a line and position 4 does not.
        return position == RecyclerView.NO_POSITION || adapter == null || position >= adapter.getItemCount() - 1;
    }

    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        if (!skip(parent, parent.getChildAdapterPosition(view))) {
            // Rows without a line get no extra space, so the last row sits flush.
            outRect.set(0, 0, 0, size);
        }
    }

    @Override
    public void onDraw(@NonNull Canvas c, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            if (skip(parent, parent.getChildAdapterPosition(child))) {
                continue;
            }
            // Adding translationY keeps the line under its row while the row animates.
            int top = child.getBottom() + (int) child.getTranslationY();
            c.drawRect(child.getLeft() + marginLeft, top, child.getRight() - marginRight, top + size, paint);
        }
    }

    public static class Builder {
        /**
         * Defaults are 2 pixels high, light grey and no margins.
         */
        private int size = 2;
        private int color = Color.LTGRAY;
        private int marginLeft;
        private int marginRight;

        public Builder(Context context) {
        }

        public Builder size(int size) {
            this.size = size;
            return this;
        }

        public Builder color(int color) {
            this.color = color;
            return this;
        }

        /**
         * Pixels cut from the left and right ends of each line, measured from the row's own edges.
         */
        public Builder margin(int left, int right) {
            marginLeft = left;
            marginRight = right;
            return this;
        }

        public HorizontalDividerItemDecoration build() {
            return new HorizontalDividerItemDecoration(this);
        }
    }
}
