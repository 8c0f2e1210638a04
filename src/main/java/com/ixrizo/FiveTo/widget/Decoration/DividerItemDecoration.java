/*
 * Reserves one pixel after each item in getItemOffsets and paints a line into that gap in onDraw,
 * which runs before the items themselves are drawn. Orientation chooses a gap below each item for
 * LinearLayoutManager.VERTICAL; any other value is treated as horizontal, with the gap to the
 * right.
 */
package com.ixrizo.FiveTo.widget.Decoration;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

/**
 * A one-pixel divider between a list's items, inset by the given start and end margins (pixels).
 */
public class DividerItemDecoration extends RecyclerView.ItemDecoration {
    private final Paint paint = new Paint();
    private final int orientation;
    private final int marginStart;
    private final int marginEnd;

    public DividerItemDecoration(Context context, int orientation, int marginStart, int marginEnd) {
        this.orientation = orientation;
        this.marginStart = marginStart;
        this.marginEnd = marginEnd;
        paint.setColor(Color.parseColor("#EEEEEE"));
    }

    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        // Every item gets the gap, the last one included.
        if (orientation == LinearLayoutManager.VERTICAL) outRect.bottom = 1;
        else outRect.right = 1;
    }

    @Override
    public void onDraw(@NonNull Canvas c, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        // Stops before the last attached child, so no line follows it; with zero or one child
        // nothing is drawn.
        for (int i = 0; i < parent.getChildCount() - 1; i++) {
            View child = parent.getChildAt(i);
            // Spans the parent inside its padding, narrowed by the margins, on the pixel row just
            // below the child: width 1080, no padding, margins 48 and 0 give x from 48 to 1080.
            if (orientation == LinearLayoutManager.VERTICAL)
                c.drawRect(parent.getPaddingLeft() + marginStart, child.getBottom(), parent.getWidth() - parent.getPaddingRight() - marginEnd, child.getBottom() + 1, paint);
            else
                c.drawRect(child.getRight(), parent.getPaddingTop() + marginStart, child.getRight() + 1, parent.getHeight() - parent.getPaddingBottom() - marginEnd, paint);
        }
    }
}
