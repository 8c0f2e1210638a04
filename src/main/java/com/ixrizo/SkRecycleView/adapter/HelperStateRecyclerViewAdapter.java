package com.ixrizo.SkRecycleView.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

/**
 * Helper adapter with states: until a list is first set it shows the loading view, then its
 * rows, or the empty view when the list is null or empty. The state view is one full-width row.
 */
public abstract class HelperStateRecyclerViewAdapter<T> extends HelperRecyclerViewAdapter<T> {
    static final int STATE_NORMAL = 0;
    static final int STATE_EMPTY = 1;
    static final int STATE_LOADING = 2;

    static final int TYPE_EMPTY = -1001;
    static final int TYPE_LOADING = -1002;

    private int state = STATE_LOADING;

    public HelperStateRecyclerViewAdapter(Context context, int layoutId) {
        super(context, layoutId);
    }

    public abstract View getEmptyView(ViewGroup parent);

    /** The view for a failed load; no list of the app is put in that state. */
    public abstract View getErrorView(ViewGroup parent);

    public abstract View getLoadingView(ViewGroup parent);

    public void onBindEmptyViewHolder(HelperRecyclerViewHolder holder) {
    }

    public void onBindErrorViewHolder(HelperRecyclerViewHolder holder) {
    }

    @Override
    void onListChanged() {
        state = mList.isEmpty() ? STATE_EMPTY : STATE_NORMAL;
    }

    /** True while the list shows its one empty, error or loading row. */
    public boolean isStateView() {
        return state != STATE_NORMAL;
    }

    @Override
    public int getItemCount() {
        return state == STATE_NORMAL ? mList.size() : 1;
    }

    @Override
    public int getItemViewType(int position) {
        switch (state) {
            case STATE_EMPTY:
                return TYPE_EMPTY;
            case STATE_LOADING:
                return TYPE_LOADING;
            default:
                return super.getItemViewType(position);
        }
    }

    @NonNull
    @Override
    public HelperRecyclerViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        switch (viewType) {
            case TYPE_EMPTY:
                return new HelperRecyclerViewHolder(getEmptyView(parent));
            case TYPE_LOADING:
                return new HelperRecyclerViewHolder(getLoadingView(parent));
            default:
                return super.onCreateViewHolder(parent, viewType);
        }
    }

    @Override
    public void onBindViewHolder(@NonNull HelperRecyclerViewHolder holder, int position) {
        switch (holder.getItemViewType()) {
            case TYPE_EMPTY:
                onBindEmptyViewHolder(holder);
                break;
            case TYPE_LOADING:
                break;
            default:
                super.onBindViewHolder(holder, position);
        }
    }
}
