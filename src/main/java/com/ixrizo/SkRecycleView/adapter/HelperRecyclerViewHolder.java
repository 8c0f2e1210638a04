/*
 * Wraps one row view and keeps its child views by id, so binding code looks each view up once and
 * sets text or images through chained calls.
 */
package com.ixrizo.SkRecycleView.adapter;

import android.util.SparseArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Holder of the SkRecycleView adapters: finds the row's views by id once and keeps them.
 */
public class HelperRecyclerViewHolder extends RecyclerView.ViewHolder {
    /**
     * Id-to-view cache, filled lazily by getView.
     */
    private final SparseArray<View> views = new SparseArray<>();

    public HelperRecyclerViewHolder(View itemView) {
        super(itemView);
    }

    @SuppressWarnings("unchecked")
    public <T extends View> T getView(int viewId) {
        View view = views.get(viewId);
        if (view == null) {
            view = itemView.findViewById(viewId);
            views.put(viewId, view);
        }
        return (T) view;
    }

    public View getItemView() {
        return itemView;
    }

    /**
     * Returns this, so several setters can be chained in one bind.
     */
    public HelperRecyclerViewHolder setText(int viewId, CharSequence text) {
        TextView view = getView(viewId);
        view.setText(text);
        return this;
    }

    public HelperRecyclerViewHolder setImageResource(int viewId, int resId) {
        ImageView view = getView(viewId);
        view.setImageResource(resId);
        return this;
    }
}
