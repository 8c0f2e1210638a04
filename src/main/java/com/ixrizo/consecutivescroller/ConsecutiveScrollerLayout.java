/*
 * Turns a NestedScrollView, which holds a single child, into a scrolling column: the constructor
 * adds an inner vertical LinearLayout and every addView form redirects children into it,
 * remembering those whose layout params are sticky. Stickiness works by translation: after each
 * layout, scroll or sticky offset change, placeStickyChildren pushes each sticky child down so it
 * stays at the scroll position plus the offset. Scroll changes go to the listener with state 1
 * while scrolling and state 0 once nested scrolling stops.
 */
package com.ixrizo.consecutivescroller;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.core.widget.NestedScrollView;

import com.ixrizo.FiveTo.R;

import java.util.ArrayList;
import java.util.List;

/**
 * Its children scroll as one vertical column. A child marked app:layout_isSticky stops at the top
 * (moved by the sticky offset) once it is scrolled there, and stays until the column scrolls back.
 */
public class ConsecutiveScrollerLayout extends NestedScrollView {
    public interface OnScrollChangeListener {
        void onScrollChange(View v, int scrollY, int oldScrollY, int scrollState);
    }

    /**
     * The scroll view's only real child; every other child is added to it.
     */
    private final LinearLayout column;
    private final List<View> stickyChildren = new ArrayList<>();
    private OnScrollChangeListener onVerticalScrollChangeListener;
    private int stickyOffset;
    /**
     * 1 after a scroll change, 0 once a nested scroll stops; starts at 0.
     */
    private int scrollState = 0;

    public ConsecutiveScrollerLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        column = new LinearLayout(context);
        column.setOrientation(LinearLayout.VERTICAL);
        // Goes through super.addView so the column is added to the scroll view itself and not
        // redirected.
        super.addView(column, -1, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
    }

    @Override
    public void addView(View child, int index, ViewGroup.LayoutParams params) {
        // The column itself goes straight to the scroll view rather than into itself.
        if (child == column) {
            super.addView(child, index, params);
            return;
        }
        if (params instanceof LayoutParams && ((LayoutParams) params).isSticky) {
            stickyChildren.add(child);
        }
        // Only width, height and margins carry over into the column's params; other settings such
        // as FrameLayout gravity are dropped.
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(params.width, params.height);
        if (params instanceof MarginLayoutParams) {
            MarginLayoutParams m = (MarginLayoutParams) params;
            lp.setMargins(m.leftMargin, m.topMargin, m.rightMargin, m.bottomMargin);
        }
        // Index -1 appends; any other index is a position within the column.
        column.addView(child, index, lp);
    }

    // NestedScrollView's shorter addView forms refuse a second child, so a layout's children (added
    // by the inflater through addView(child, params)) go the way above too.
    @Override
    public void addView(View child) {
        // The default params are not this class's LayoutParams, so children added through this
        // form never stick.
        addView(child, -1, generateDefaultLayoutParams());
    }

    @Override
    public void addView(View child, int index) {
        addView(child, index, generateDefaultLayoutParams());
    }

    @Override
    public void addView(View child, ViewGroup.LayoutParams params) {
        addView(child, -1, params);
    }

    @Override
    public FrameLayout.LayoutParams generateLayoutParams(AttributeSet attrs) {
        // Inflated children get this class's LayoutParams, which is what lets addView read
        // isSticky.
        return new LayoutParams(getContext(), attrs);
    }

    public void setOnVerticalScrollChangeListener(OnScrollChangeListener listener) {
        onVerticalScrollChangeListener = listener;
    }

    public void setStickyOffset(int offset) {
        // Only a changed offset moves the sticky children.
        if (stickyOffset != offset) {
            stickyOffset = offset;
            placeStickyChildren();
        }
    }

    @Override
    public void stopNestedScroll(int type) {
        super.stopNestedScroll(type);
        // Reports the stop once, only after a scroll change, with both scroll values equal to the
        // current position.
        if (scrollState != 0) {
            scrollState = 0;
            if (onVerticalScrollChangeListener != null) {
                onVerticalScrollChangeListener.onScrollChange(this, getScrollY(), getScrollY(), scrollState);
            }
        }
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        // Every scroll change counts as scrolling, whether from a drag, a fling or code.
        scrollState = 1;
        placeStickyChildren();
        if (onVerticalScrollChangeListener != null) {
            onVerticalScrollChangeListener.onScrollChange(this, t, oldt, scrollState);
        }
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);
        placeStickyChildren();
    }

    private void placeStickyChildren() {
        int top = getScrollY() + stickyOffset;
        for (View child : stickyChildren) {
            // The child's top is in column coordinates, compared with the scroll position plus the
            // offset. With scrollY 500, offset 0 and child top 300 the translation is 200, holding
            // it at the visible top; with scrollY 100 the value is negative and clamps to 0,
            // leaving it in place.
            child.setTranslationY(Math.max(0, top - child.getTop()));
            // Raised in z so a sticky child draws over the children that scroll beneath it.
            child.setTranslationZ(1f);
        }
    }

    /** The children's layout params: isSticky from app:layout_isSticky. */
    public static class LayoutParams extends FrameLayout.LayoutParams {
        public boolean isSticky;

        public LayoutParams(int width, int height) {
            super(width, height);
        }

        public LayoutParams(Context context, AttributeSet attrs) {
            super(context, attrs);
            // Reads the child attributes from the layout's styleable; a missing attribute leaves
            // isSticky false, and the array is recycled once read.
            TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.ConsecutiveScrollerLayout_Layout);
            isSticky = a.getBoolean(R.styleable.ConsecutiveScrollerLayout_Layout_layout_isSticky, false);
            a.recycle();
        }
    }
}
