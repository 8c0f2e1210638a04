/*
 * Gives every row a holder inflated from the single layout id passed to the constructor, and
 * passes binding on to HelperBindData, which subclasses implement.
 */
package com.ixrizo.SkRecycleView.adapter;

import android.content.Context;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

/**
 * Adapter whose rows are all inflated from one layout; subclasses fill a row in HelperBindData.
 */
public abstract class HelperRecyclerViewAdapter<T> extends BaseRecyclerViewAdapter<T> {
    protected final int mLayoutId;

    public HelperRecyclerViewAdapter(Context context, int layoutId) {
        super(context);
        mLayoutId = layoutId;
    }

    @NonNull
    @Override
    public HelperRecyclerViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // The parent supplies the layout params, but attachToRoot is false because RecyclerView
        // adds the row view itself.
        return new HelperRecyclerViewHolder(mLInflater.inflate(mLayoutId, parent, false));
    }

    @Override
    protected void bindData(HelperRecyclerViewHolder holder, int position, T item) {
        HelperBindData(holder, position, item);
    }

    protected abstract void HelperBindData(HelperRecyclerViewHolder viewHolder, int position, T item);
}
