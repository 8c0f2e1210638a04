/*
 * Shows a read-only list of temperature readings from PushPreviewTempData, one row each, in the
 * item_temp layout. setDataList replaces the backing list and addData appends to it, and both then
 * refresh every row. onBindViewHolder colors each reading by range and shows the time only when
 * one is present.
 */
package com.ixrizo.FiveTo.ui.s_Adapter.DailyAdapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.ixrizo.FiveTo.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 晨检详情适配器
 */

public class PushPreviewTempAdapter extends RecyclerView.Adapter<PushPreviewTempAdapter.StuAdapterHolder> {
    /**
     * Starts empty, so getItemCount and addData work before any setDataList. After setDataList
     * this is the caller's own list, so addData also appends to that list.
     */
    private List<PushPreviewTempData> dataList = new ArrayList<>();
    private LayoutInflater inflater;
    private Context mContext;


    public PushPreviewTempAdapter(Context mContext) {
        this.mContext = mContext;
        inflater = LayoutInflater.from(mContext);
    }

    public List<PushPreviewTempData> getDataList() {
        return dataList;
    }

    /**
     * A null or empty list is ignored and the rows already shown stay, so this method cannot clear
     * the adapter.
     */
    public void setDataList(List<PushPreviewTempData> dataList) {
        if (dataList == null || dataList.size() <= 0) {
            return;
        }
        this.dataList = dataList;
        notifyDataSetChanged();
    }
    public void addData(PushPreviewTempData item) {
        this.dataList.add(item);
        notifyDataSetChanged();
    }

    @Override
    public StuAdapterHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.item_temp, parent, false);
        return new StuAdapterHolder(view);
    }

    @Override
    public void onBindViewHolder(StuAdapterHolder holder, int position) {
        if (dataList == null || dataList.size() <= 0) {
            return;
        }
        // Readings below 36 or above 37.5 get daily_state2 and the rest get daily_state1, with
        // both bounds included in the normal range. For example, 35.8 and 37.6 give daily_state2,
        // while 36.0 and 37.5 give daily_state1.
        holder.tv_Temp.setText(dataList.get(position).getTemp() + "℃");
        double value;
        value =Double.valueOf(dataList.get(position).getTemp());
        if (value < 36) {
            holder.tv_Temp.setTextColor(holder.itemView.getResources().getColor(R.color.daily_state2));
        } else if (value > 37.5) {
            holder.tv_Temp.setTextColor(holder.itemView.getResources().getColor(R.color.daily_state2));
        } else {
            holder.tv_Temp.setTextColor(holder.itemView.getResources().getColor(R.color.daily_state1));
        }
        // The time view is hidden for a null time and made visible otherwise, because a recycled
        // holder may keep the previous row's visibility.
        if (dataList.get(position).getTime() != null) {
            holder.tv_Time.setVisibility(View.VISIBLE);
            holder.tv_Time.setText(dataList.get(position).getTime());
        } else {
            holder.tv_Time.setVisibility(View.GONE);
        }
    }

    @Override
    public int getItemCount() {
        return dataList == null ? 0 : dataList.size();
    }

    @Override
    public int getItemViewType(int position) {
        // There is a single view type, so any holder can be reused for any row.
        return 0;
    }

    public class StuAdapterHolder extends RecyclerView.ViewHolder {
        private TextView tv_Temp, tv_Time;

        public StuAdapterHolder(View itemView) {
            super(itemView);
            tv_Temp = itemView.findViewById(R.id.tv_Temp);
            tv_Time = itemView.findViewById(R.id.tv_Time);
        }
    }
}
