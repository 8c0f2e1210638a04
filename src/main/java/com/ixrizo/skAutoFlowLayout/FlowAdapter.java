/*
 * Holds a list and asks subclasses for one view per position; AutoFlowLayout reads getCount and
 * getView once, and a null list counts as empty.
 */
package com.ixrizo.skAutoFlowLayout;

import android.view.View;

import java.util.List;

/**
 * Gives an AutoFlowLayout a view per item.
 */
public abstract class FlowAdapter<T> {
    private final List<T> list;

    public FlowAdapter(List<T> list) {
        this.list = list;
    }

    public int getCount() {
        return list == null ? 0 : list.size();
    }

    public T getItem(int position) {
        return list.get(position);
    }

    public abstract View getView(int position);
}
