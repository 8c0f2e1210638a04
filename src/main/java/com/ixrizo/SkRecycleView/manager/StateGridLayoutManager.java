package com.ixrizo.SkRecycleView.manager;

import android.content.Context;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ixrizo.SkRecycleView.adapter.HelperStateRecyclerViewAdapter;
import com.ixrizo.SkRecycleView.group.GroupedRecyclerViewAdapter;

/**
 * Grid whose full-width rows are the empty and loading views of a state adapter and the headers
 * and footers of a grouped adapter; the other rows take one cell. XRecyclerView applies it.
 */
public class StateGridLayoutManager extends GridLayoutManager {
    public StateGridLayoutManager(Context context, int spanCount) {
        super(context, spanCount);
    }

    /** True when the adapter's row at this position spans the whole grid width. */
    public static boolean isFullRow(RecyclerView.Adapter<?> adapter, int position) {
        if (adapter instanceof HelperStateRecyclerViewAdapter) {
            return ((HelperStateRecyclerViewAdapter<?>) adapter).isStateView();
        }
        if (adapter instanceof GroupedRecyclerViewAdapter) {
            return !((GroupedRecyclerViewAdapter<?>) adapter).isChildRow(position);
        }
        return false;
    }
}
