/*
 * Renders one student's readings as a horizontal strip of cells, each colored by range, followed
 * by an add cell while there are fewer than four readings. The cell type follows from position
 * alone: the position equal to the reading count is the add cell. Long presses on a reading report
 * its index through OnListener. Taps are handled by the parent list's touch listener, not here.
 */
package com.ixrizo.FiveTo.ui.s_Adapter.DailyAdapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.ixrizo.FiveTo.R;

import java.util.List;

/**
 * TempAdapter二级菜单
 */
public class TempItemAdapter extends RecyclerView.Adapter<TempItemAdapter.ViewHolder> {
    private LayoutInflater inflater;
    private List<TempAdapterItemData> data;

    public TempItemAdapter(Context context) {
        inflater = LayoutInflater.from(context);
    }

    @Override
    public TempItemAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // getItemViewType returns only TYPE_ADD or TYPE_NORMAL, so the switch below always assigns
        // view.
        View view = null;
        switch (viewType) {
            case TYPE_ADD:
                view = inflater.inflate(R.layout.daily_temp_item_add, parent, false);
                break;
            case TYPE_NORMAL:
                view = inflater.inflate(R.layout.daily_temp_item, parent, false);
                break;
        }
        return new TempItemAdapter.ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(TempItemAdapter.ViewHolder holder, final int position) {
        switch (getItemViewType(position)) {
            case TYPE_ADD:
                // The add cell has nothing to bind.
                break;
            case TYPE_NORMAL:
                if (data != null && data.size() > 0) {
                    // Float.toString gives text such as "36.5".
                    holder.tempName.setText(data.get(position).getTemperatureValue().toString());
                    if (onListener != null) {
                        // Captures the position of this bind. Each data change, here or in
                        // TempAdapter, rebuilds the cells, so the captured position stays in step
                        // with the list.
                        holder.tempName.setOnLongClickListener(new View.OnLongClickListener() {
                            @Override
                            public boolean onLongClick(View v) {

                                onListener.OnSure(position);

                                return true;
                            }
                        });
                    }
                    Float temp =  new Float(data.get(position).getTemperatureValue());
                    // Below 35 or above 37.5 the cell turns yellow with daily_state2 text;
                    // otherwise it is green with daily_state1 text. So 34.9 and 37.6 are yellow,
                    // while 35.0 and 37.5 are green. The lower bound is 35 here but 36 in
                    // PushPreviewTempAdapter.
                    if (temp < 35) {
                        holder.tempName.setTextColor(holder.itemView.getContext().getResources().getColor(R.color.daily_state2));

                        holder.tempName.setBackground(holder.itemView.getContext().getDrawable(R.drawable.daily_yellowcolor));
                    } else if (temp >37.5) {
                        holder.tempName.setTextColor(holder.itemView.getContext().getResources().getColor(R.color.daily_state2));
                        holder.tempName.setBackground(holder.itemView.getContext().getDrawable(R.drawable.daily_yellowcolor));
                    } else {
                        holder.tempName.setTextColor(holder.itemView.getContext().getResources().getColor(R.color.daily_state1));
                        holder.tempName.setBackground(holder.itemView.getContext().getDrawable(R.drawable.daily_greencolor));
                    }


                }
                break;
        }
    }

    @Override
    public int getItemCount() {
        // Up to 3 readings get one trailing add cell, and 4 or more show only the readings. For
        // example, 2 readings give 3 cells and 5 give 5. Before setData only the add cell shows.
        return data == null ? 1 : data.size() >= 4 ? data.size() : (data.size() + 1);
    }

    final static int TYPE_ADD = 1;
    final static int TYPE_NORMAL = 2;

    @Override
    public int getItemViewType(int position) {
        // With four or more readings no position equals the count, so no add cell appears. Before
        // any data is set, position 0 is the add cell.
        return position == (data == null ? 0 : data.size()) ? TYPE_ADD : TYPE_NORMAL;
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        private TextView tempName;

        public ViewHolder(View itemView) {
            super(itemView);
            tempName = itemView.findViewById(R.id.centreTitle);
        }
    }

    public  List<TempAdapterItemData> getData() {
        return data;
    }

    public void setData(List<TempAdapterItemData> data) {
        this.data = data;
        notifyDataSetChanged();
    }

    private OnListener onListener;

    /**
     * Returns this so the adapter can be built and given its listener in one expression.
     */
    public TempItemAdapter setOnListener(OnListener onListener) {
        this.onListener = onListener;
        return this;
    }

    public interface OnListener {
        void OnSure(int position);
    }
}
