/*
 * Shows a list of RowData as RecyclerView rows, each a daily_item_top view whose titleText shows
 * that row's time. setTitles supplies the list and redraws every row. A click on a row is passed
 * as the row's position to the OnItemCallBack set through setItemCallBack.
 */
package com.ixrizo.skcustom.DilayWash;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.ixrizo.skcustom.DilayWash.Bean.RowData;
import com.ixrizo.skcustom.R;

import java.util.List;

public class TopAdapter extends RecyclerView.Adapter<TopAdapter.MyViewHolder> {
    private Context context;
    private LayoutInflater inflater;
    private List<RowData> titles;

    public TopAdapter(Context context) {
        this.context = context;
        inflater = LayoutInflater.from(context);
    }

    /**
     * Keeps the caller's list reference, so later changes to that list appear only after another
     * notify.
     */
    public void setTitles(List<RowData> titles) {
        this.titles = titles;
        notifyDataSetChanged();
    }

    @Override
    public MyViewHolder onCreateViewHolder(final ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.daily_item_top, parent, false);
        return new MyViewHolder(view);
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty, giving zero rows.
        return titles == null ? 0 : titles.size();
    }

    @Override
    public void onBindViewHolder(final MyViewHolder holder, final int position) {
        if (titles != null && titles.size() > 0) {
            holder.titleText.setText(titles.get(position).getTime());
        }
        // The listener captures the position at bind time; with no callback set, a click does
        // nothing.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onItemCallBack != null )
                    onItemCallBack.OnItemClick(position);
            }
        });
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {
        TextView titleText;

        public MyViewHolder(View itemView) {
            super(itemView);
            titleText = itemView.findViewById(R.id.titleText);
        }
    }



    private OnItemCallBack onItemCallBack;

    public interface OnItemCallBack {
        void OnItemClick(int posation);
    }

    /**
     * Returns this so the call can be chained after the constructor.
     */
    public  TopAdapter setItemCallBack(OnItemCallBack onItemCallBack ) {
         this.onItemCallBack = onItemCallBack;
         return this;
    }
}
