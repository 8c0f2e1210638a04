/*
 * Shows a read-only list of type and value text pairs from PushPreviewWashUpData in the
 * item_dining layout. setDataList swaps in a new list and refreshes every row, and each bind
 * copies the row's two strings into the holder's text views.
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
 * 洗漱详情适配器
 */



public class PushPreviewWashUpAdapter  extends RecyclerView.Adapter<PushPreviewWashUpAdapter.StuAdapterHolder> {
    /**
     * Starts empty, so getItemCount returns 0 before any list is set.
     */
    private List<PushPreviewWashUpData> dataList = new ArrayList<>();
    private LayoutInflater inflater;
    private Context mContext;


    public PushPreviewWashUpAdapter(Context mContext) {
        this.mContext = mContext;
        inflater = LayoutInflater.from(mContext);
    }

    public List<PushPreviewWashUpData> getDataList() {
        return dataList;
    }

    /**
     * Null or empty input is ignored and the previous rows stay on screen. A non-empty list is
     * stored as given, not copied.
     */
    public void setDataList(List<PushPreviewWashUpData> dataList) {
        if (dataList == null || dataList.size() <= 0) {
            return;
        }
        this.dataList = dataList;
        notifyDataSetChanged();
    }

    @Override
    public StuAdapterHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.item_dining, parent, false);
        return new StuAdapterHolder(view);
    }

    @Override
    public void onBindViewHolder(StuAdapterHolder holder, int position) {
        if (dataList == null || dataList.size() <= 0) {
            return;
        }
        // When type or value is null, the text is cleared, so a recycled holder does not keep what
        // its previous row showed.
        if (dataList.get(position).getType() != null) {
            holder.tv_dinging_type.setText(dataList.get(position).getType());
        } else {
            holder.tv_dinging_type.setText("");
        }
        if (dataList.get(position).getValue() != null) {
            holder.tv_dinging_value.setText(dataList.get(position).getValue());
        } else {
            holder.tv_dinging_value.setText("");
        }
    }

    @Override
    public int getItemCount() {
        // Unlike onBindViewHolder, this has no null check. It relies on dataList never being null:
        // the field starts as an empty list and setDataList never stores null.
        return dataList.size();
    }
    /**
     * Holds the two text views, which are looked up once for each inflated item_dining view, so
     * binding does no lookups.
     */
    public class StuAdapterHolder extends RecyclerView.ViewHolder {
        private TextView tv_dinging_type, tv_dinging_value;

        public StuAdapterHolder(View itemView) {
            super(itemView);
            tv_dinging_type = itemView.findViewById(R.id.tv_dinging_type);
            tv_dinging_value = itemView.findViewById(R.id.tv_dinging_value);
        }
    }
}
