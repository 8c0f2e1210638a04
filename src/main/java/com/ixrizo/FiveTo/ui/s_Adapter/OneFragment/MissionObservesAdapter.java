/*
 * Lists MissionObservesData items as rows showing a task name and a formatted end time. Data
 * arrives through setData, which replaces the list and refreshes all rows; until then the item
 * count is zero. Row taps are forwarded to one shared listener set with setClickListener, which
 * receives only the tapped view, not the position.
 */
package com.ixrizo.FiveTo.ui.s_Adapter.OneFragment;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.evlavan.skbaselibrary.util.Time;
import com.ixrizo.FiveTo.R;

import java.util.List;

public class MissionObservesAdapter extends RecyclerView.Adapter<MissionObservesAdapter.MissionObservesHolder> {
    private LayoutInflater inflater;
    private View.OnClickListener clickListener;
    private List<MissionObservesData> data;
    public MissionObservesAdapter(Context context){
        inflater=LayoutInflater.from(context);
    }
    @Override
    public MissionObservesHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new MissionObservesHolder(inflater.inflate(R.layout.item_mission_observes,null));
    }

    @Override
    public void onBindViewHolder(MissionObservesHolder holder, int position) {
        holder.tv_left.setText(data.get(position).getTaskName());
        // The end time is formatted by Time.convertDay2String7 and shown after a fixed prefix.
        holder.tv_right.setText("结束时间："+ Time.convertDay2String7(data.get(position).getTaskEndTime()));
        // The listener field is read at tap time, so a listener set after binding still receives
        // clicks, and a null listener simply drops them.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (clickListener!=null){
                    clickListener.onClick(v);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return data==null?0:data.size();
    }

    public class MissionObservesHolder extends RecyclerView.ViewHolder{
        public TextView tv_left;
        private TextView tv_right;
        public MissionObservesHolder(View itemView) {
            super(itemView);
            tv_left=itemView.findViewById(R.id.tv_left);
            tv_right=itemView.findViewById(R.id.tv_right);
        }
    }
    public void setClickListener(View.OnClickListener clickListener){
        this.clickListener=clickListener;
    }
    /**
     * Keeps the caller's list reference itself, then redraws every row.
     */
    public void setData(List<MissionObservesData> data){
        this.data=data;
        notifyDataSetChanged();
    }
}
