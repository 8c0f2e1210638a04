/*
 * Reports single taps on RecyclerView items to an OnItemClickListener, passing the tapped child
 * view and its adapter position. It watches touches through onInterceptTouchEvent and feeds them
 * to a GestureDetector. Because it never intercepts, scrolling and the items' own touch handling
 * carry on as usual.
 */
package com.ixrizo.FiveTo.ui.c_Activity.bar_ClassRing;

import android.content.Context;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Turns a single tap on a RecyclerView's item into onItemClick(item view, adapter position).
 */
public class RecyclerItemClickListener implements RecyclerView.OnItemTouchListener {
    private final OnItemClickListener mListener;
    private final GestureDetector mGestureDetector;

    public interface OnItemClickListener {
        void onItemClick(View view, int position);
    }

    public RecyclerItemClickListener(Context context, OnItemClickListener listener) {
        mListener = listener;
        // onSingleTapUp returning true makes the detector return true for the UP event that ends a
        // tap, which is the signal checked below.
        mGestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onSingleTapUp(MotionEvent e) {
                return true;
            }
        });
    }

    @Override
    public boolean onInterceptTouchEvent(@NonNull RecyclerView view, @NonNull MotionEvent e) {
        View child = view.findChildViewUnder(e.getX(), e.getY());
        // The detector only sees events that land on a child view. The child under the UP event
        // decides which item is reported.
        if (child != null && mListener != null && mGestureDetector.onTouchEvent(e)) {
            // The position can be RecyclerView.NO_POSITION (-1) while the adapter is updating.
            mListener.onItemClick(child, view.getChildAdapterPosition(child));
        }
        // Returning false leaves the event with the RecyclerView, so this class's onTouchEvent is
        // never called.
        return false;
    }

    @Override
    public void onTouchEvent(@NonNull RecyclerView view, @NonNull MotionEvent e) {
    }

    @Override
    public void onRequestDisallowInterceptTouchEvent(boolean disallowIntercept) {
    }
}
