/*
 * Lists the left-column titles, one row per LeftData. A row shows the item's name, or nothing when
 * the name is null, in black for early items and in the white2 colour for all others. setTitles
 * keeps the given list and redraws every row.
 */
package com.ixrizo.skcustom.DilayWash;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.ixrizo.skcustom.DilayWash.Bean.LeftData;
import com.ixrizo.skcustom.R;

import java.util.List;

public class LeftAdapter extends RecyclerView.Adapter<LeftAdapter.MyViewHolder> {
    private Context context;
    private List<LeftData> titles;

    public LeftAdapter(Context context) {
        this.context = context;
    }

    public List<LeftData> getTitles() {
        return titles;
    }

    public void setTitles(List<LeftData> titles) {
        this.titles = titles;
        this.notifyDataSetChanged();
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View item = LayoutInflater.from(context).inflate(R.layout.daily_item_left, parent, false);
        return new MyViewHolder(item);
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {
        // With no titles, getItemCount is 0, so this guard only matters if the list shrinks before
        // a rebind.
        if (titles != null && titles.size() > 0) {
            // A null name clears whatever text the recycled holder already had.
            if (titles.get(position).getName() != null) {
                holder.titleText.setText(titles.get(position).getName());
            } else {
                holder.titleText.setText("");
            }
            // Both branches set a colour, so a recycled row never keeps the colour of an earlier
            // item.
            if(titles.get(position).isEarly()){
                holder.titleText.setTextColor(context.getResources().getColor(R.color.black));
            }else{
                holder.titleText.setTextColor(context.getResources().getColor(R.color.white2));
            }
        }
    }

    @Override
    public int getItemCount() {
        // A null list shows zero rows.
        return titles == null ? 0 : titles.size();
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {
        TextView titleText;

        public MyViewHolder(View itemView) {
            super(itemView);
            titleText = itemView.findViewById(R.id.titleText);
        }
    }
}
