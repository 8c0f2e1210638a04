package com.ixrizo.FiveTo.widget.Timeline;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Draws a time line at the left of a list: a dot beside each item, joined by a vertical line.
 */
public class DividerItemDecoration extends RecyclerView.ItemDecoration {
    protected final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    protected final int lineLeft = 50;
    protected final int radius = 10;

    public DividerItemDecoration() {
        paint.setColor(Color.parseColor("#4DB6AC"));
        paint.setStrokeWidth(3);
    }

    /** Whether the dots are joined by a line. */
    protected boolean drawLine() {
        return true;
    }

    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        outRect.left = lineLeft * 2;
    }

    @Override
    public void onDraw(@NonNull Canvas c, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        int x = parent.getPaddingLeft() + lineLeft;
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            float cy = child.getTop() + radius * 2;
            if (drawLine()) c.drawLine(x, child.getTop(), x, child.getBottom(), paint);
            c.drawCircle(x, cy, radius, paint);
        }
    }
}
