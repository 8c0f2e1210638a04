/*
 * Shows a dining preview: each row is a type text and a value label. A value of -1 shows "暂无记录".
 * Any other value is looked up among the TitleType constants by getType, and that constant's name
 * is shown. setDataList ignores null or empty lists, so the previous rows stay on screen.
 */
package com.ixrizo.FiveTo.ui.s_Adapter.DailyAdapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.ixrizo.FiveTo.R;
import com.ixrizo.SkDialog.DailyDialog.TitleType;

import java.util.ArrayList;
import java.util.List;

public class PushPreviewDiningAdapter extends RecyclerView.Adapter<PushPreviewDiningAdapter.StuAdapterHolder> {

    /**
     * Starting with an empty list lets getItemCount return 0 before any data arrives.
     */
    private List<PushPreviewDiningData> dataList = new ArrayList<>();
    private Context mContext;
    private LayoutInflater inflater;

    public PushPreviewDiningAdapter(Context mContext){
        this.mContext = mContext;
        this.inflater = LayoutInflater.from(mContext);
    }
    public List<PushPreviewDiningData> getDataList() {
        return dataList;
    }

    public void setDataList(List<PushPreviewDiningData> dataList) {
        // A null or empty list is ignored here, so this method can't clear the adapter.
        if(dataList != null && dataList.size()>0){
            this.dataList = dataList;
            notifyDataSetChanged();
        }
    }

    @Override
    public StuAdapterHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View inflate = inflater.inflate(R.layout.item_dining, parent, false);
        return new StuAdapterHolder(inflate);
    }

    @Override
    public void onBindViewHolder(StuAdapterHolder holder, int position) {
        if(dataList != null&&dataList.size()>0){
            // A null type clears the type text, so a reused holder does not keep the previous one.
            if (dataList.get(position).getType() != null){
                holder.tv_dinging_type.setText(dataList.get(position).getType());
            }else {
                holder.tv_dinging_type.setText("");
            }
            if (dataList.get(position).getValue() == -1) {
                holder.tv_dinging_value.setText("暂无记录");
            }else {
                // The loop has no break, so the last matching constant wins. If nothing matches,
                // the value text is not set in this bind.
                for (TitleType value : TitleType.values()) {
                    if (dataList.get(position).getValue() == value.getType()) {
                        holder.tv_dinging_value.setText(value.getName());
                    }
                }
            }
        }
    }

    @Override
    public int getItemCount() {
        return dataList.size();
    }

    public class StuAdapterHolder extends RecyclerView.ViewHolder {

        private TextView tv_dinging_type,tv_dinging_value;

        public StuAdapterHolder(View itemView) {
            super(itemView);
            tv_dinging_type = itemView.findViewById(R.id.tv_dinging_type);
            tv_dinging_value = itemView.findViewById(R.id.tv_dinging_value);
        }

    }
}
