/*
 * Abstract RecyclerView adapter base that creates a LayoutInflater from the constructor's context
 * and exposes it to subclasses through getInflater. Subclasses must also implement
 * notifyDataSetChanged, which takes the updated list.
 */
package com.ixrizo.FiveTo.ui.c_Activity.bar_HomePage.WeeklyMonthly.mAdapter;

import android.content.Context;
import android.view.LayoutInflater;

import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

public abstract class mBaseAdapter<T, VH extends RecyclerView.ViewHolder> extends RecyclerView.Adapter<VH> {
    private LayoutInflater mInflater;


    public LayoutInflater getInflater() {
        return mInflater;
    }

    public mBaseAdapter(Context context) {

        mInflater = LayoutInflater.from(context);
    }

    /**
     * Adapter数据更新通知
     * @param dataList 更新后的list
     */
    public abstract void notifyDataSetChanged(List<T> dataList);


}
