package com.ixrizo.SkRecycleView.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

/**
 * List adapter holding its rows in a list; a tap on a row goes to the OnItemClickListener with
 * the row's data and position.
 */
public abstract class BaseRecyclerViewAdapter<T> extends RecyclerView.Adapter<HelperRecyclerViewHolder> {
    protected Context mContext;
    protected LayoutInflater mLInflater;
    protected List<T> mList = new ArrayList<>();
    private OnItemClickListener onItemClickListener;

    public BaseRecyclerViewAdapter(Context context) {
        mContext = context;
        mLInflater = LayoutInflater.from(context);
    }

    public interface OnItemClickListener {
        void onItemClick(View view, Object item, int position);
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        onItemClickListener = listener;
    }

    public List<T> getList() {
        return mList;
    }

    public T getData(int position) {
        return position >= 0 && position < mList.size() ? mList.get(position) : null;
    }

    /** Replaces every row; null clears the list. */
    public void setListAll(List<T> list) {
        mList = new ArrayList<>();
        if (list != null) {
            mList.addAll(list);
        }
        onListChanged();
        notifyDataSetChanged();
    }

    /** Appends a page of rows. */
    public void addItemsToLast(List<T> list) {
        if (list == null || list.isEmpty()) {
            return;
        }
        int start = mList.size();
        mList.addAll(list);
        onListChanged();
        if (start == 0) {
            notifyDataSetChanged();
        } else {
            notifyItemRangeInserted(start, list.size());
        }
    }

    public void addAndNotifyItems(List<T> list) {
        addItemsToLast(list);
    }

    /** Removes one row; the rows after it are bound again so their positions stay right. */
    public void removeToIndex(int index) {
        if (index < 0 || index >= mList.size()) {
            return;
        }
        mList.remove(index);
        onListChanged();
        if (mList.isEmpty()) {
            notifyDataSetChanged();
        } else {
            notifyItemRemoved(index);
            notifyItemRangeChanged(index, mList.size() - index);
        }
    }

    /** Puts obj in place of the row at position and binds that row again. */
    public void alterObj(int position, T obj) {
        if (position < 0 || position >= mList.size()) {
            return;
        }
        mList.set(position, obj);
        onListChanged();
        notifyItemChanged(position);
    }

    /** Called after the list changed, before the views are told. */
    void onListChanged() {
    }

    @Override
    public int getItemCount() {
        return mList.size();
    }

    @Override
    public void onBindViewHolder(@NonNull HelperRecyclerViewHolder holder, int position) {
        final T item = getData(position);
        final int pos = position;
        if (onItemClickListener != null) {
            holder.itemView.setOnClickListener(v -> {
                if (onItemClickListener != null) {
                    onItemClickListener.onItemClick(v, item, pos);
                }
            });
        }
        bindData(holder, position, item);
    }

    protected abstract void bindData(HelperRecyclerViewHolder holder, int position, T item);
}
