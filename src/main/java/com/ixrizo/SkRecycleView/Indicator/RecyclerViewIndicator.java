/*
 * Draws a rounded track over the whole view and, once setWithRecyclerView binds a list, a thumb
 * sized and placed from that list's compute*Scroll values on the chosen axis. A scroll listener on
 * the list calls invalidate, so onDraw recomputes the thumb on every scroll. With no list bound,
 * or when the content fits, only the track is drawn.
 */
package com.ixrizo.SkRecycleView.Indicator;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

/**
 * A scroll bar for a RecyclerView drawn outside it: a track with a thumb whose length is the
 * visible share of the content and whose place follows the scroll.
 */
public class RecyclerViewIndicator extends View {
    private final Paint trackPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint thumbPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF rect = new RectF();
    private RecyclerView recyclerView;
    /**
     * Any value other than LinearLayoutManager.HORIZONTAL is treated as vertical.
     */
    private int orientation = LinearLayoutManager.HORIZONTAL;

    public RecyclerViewIndicator(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        trackPaint.setColor(Color.parseColor("#E0E0E0"));
        thumbPaint.setColor(Color.parseColor("#1296DB"));
    }

    public void setWithRecyclerView(RecyclerView recyclerView, int orientation) {
        this.recyclerView = recyclerView;
        this.orientation = orientation;
        // Each call adds another listener to the given list.
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(@NonNull RecyclerView rv, int dx, int dy) {
                invalidate();
            }
        });
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // A corner radius of half the shorter side gives the track and the thumb round ends.
        float w = getWidth(), h = getHeight(), r = Math.min(w, h) / 2;
        rect.set(0, 0, w, h);
        canvas.drawRoundRect(rect, r, r, trackPaint);
        if (recyclerView == null) {
            return;
        }
        boolean horizontal = orientation == LinearLayoutManager.HORIZONTAL;
        int range = horizontal ? recyclerView.computeHorizontalScrollRange() : recyclerView.computeVerticalScrollRange();
        int extent = horizontal ? recyclerView.computeHorizontalScrollExtent() : recyclerView.computeVerticalScrollExtent();
        int offset = horizontal ? recyclerView.computeHorizontalScrollOffset() : recyclerView.computeVerticalScrollOffset();
        // A range of 0 would divide by zero below, and an extent at or above the range means all
        // content is visible, which would make range - extent zero or negative.
        if (range <= 0 || extent >= range) {
            return;
        }
        float length = horizontal ? w : h;
        // Example, horizontal: width 200, range 2000, extent 500, offset 750 give a thumb of 50
        // and a start of (200-50)*750/1500 = 75, so the thumb covers 75 to 125; at the maximum
        // offset of 1500 it starts at 150, flush with the end.
        float thumb = length * extent / range;
        float start = (length - thumb) * offset / (range - extent);
        if (horizontal) {
            rect.set(start, 0, start + thumb, h);
        } else {
            rect.set(0, start, w, start + thumb);
        }
        canvas.drawRoundRect(rect, r, r, thumbPaint);
    }
}
