package com.ixrizo.SkRecycleView.adapter;

import android.content.Context;

/**
 * The helper adapter used by the lists whose rows can be reordered by dragging.
 */
public abstract class HelperRecyclerViewDragAdapter<T> extends HelperRecyclerViewAdapter<T> {
    public HelperRecyclerViewDragAdapter(Context context, int layoutId) {
        super(context, layoutId);
    }
}
