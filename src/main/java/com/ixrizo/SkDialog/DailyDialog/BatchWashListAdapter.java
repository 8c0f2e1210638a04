/*
 * RecyclerView adapter that lists BatchTimeListPopup rows as text and reports row taps by
 * position. The list comes from setBatchList and is kept as given, not copied. Each bind builds
 * the label from the row's batch number and time. A tap calls the registered OnWashClickListener,
 * and the caller then fetches the tapped row with getBatchTimeList.
 */
package com.ixrizo.SkDialog.DailyDialog;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.evlavan.skbaselibrary.util.Resources;
import com.ixrizo.SkDialog.R;

import java.util.List;

public class BatchWashListAdapter extends RecyclerView.Adapter<BatchWashListAdapter.ViewHolder> {

    private List<BatchTimeListPopup> batchList;
    private OnWashClickListener onWashClickListener;
    public interface OnWashClickListener {
        /**
         * Receives the adapter position of the tapped row.
         */
        void OnSure(int position);
    }
    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.batch_dining_select_value_adapter_item, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        BatchTimeListPopup batchTimeListPopup = batchList.get(position);
        StringBuilder stringBuilder=new StringBuilder();
       // A batch number of 0 adds no ordinal label. Any other number is rendered through
       // Resources.number2Chinese inside 第…次.
       if (batchTimeListPopup.getLavatoryBatchNumber()!=0){
           stringBuilder.append("第"+ Resources.number2Chinese(batchTimeListPopup.getLavatoryBatchNumber())+"次");
       }
        if (batchTimeListPopup.getLavatoryTime()!=null&&!batchTimeListPopup.getLavatoryTime().isEmpty()){
            // The last row gets the bare time text, while other rows wrap it as a planned time.
            // For example, time 08:00 on a non-last row gives "\t计划时间:\t08:00左右".
            if (position==batchList.size()-1){
                stringBuilder.append(batchTimeListPopup.getLavatoryTime());
            }else {
                stringBuilder.append("\t计划时间:\t"+batchTimeListPopup.getLavatoryTime()+"左右");
            }
        }
        holder.tv_value.setText(stringBuilder);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onWashClickListener!=null){
                    // Passes the position bound here. When no listener is set, taps do nothing.
                    onWashClickListener.OnSure(position);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty rather than failing.
        return batchList==null?0:batchList.size();
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        private TextView tv_value;
        public ViewHolder(View itemView) {
            super(itemView);
            tv_value = itemView.findViewById(R.id.tv_value);
        }
    }
    public void setOnWashClickListener(OnWashClickListener onWashClickListener) {
        this.onWashClickListener = onWashClickListener;
    }
    public List<BatchTimeListPopup> getBatchList() {
        return batchList;
    }

    public void setBatchList(List<BatchTimeListPopup> batchList) {
        this.batchList = batchList;
    }

    public BatchTimeListPopup getBatchTimeList(int position){
        return batchList.get(position);
    }
    @Override
    public int getItemViewType(int position) {
        // Returning the position makes each row its own view type, so RecyclerView does not reuse
        // a holder across different positions.
        return position;
    }
}
