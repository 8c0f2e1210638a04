/*
 * Shows each PushRowData title in its own cell inflated from daily_push_item_top. setTitles
 * replaces the list and redraws every cell, and a null list shows no cells.
 */
package com.ixrizo.skcustom.DailyPush;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.ixrizo.skcustom.DailyPush.Bean.PushRowData;
import com.ixrizo.skcustom.R;

import java.util.List;

public class TopAdapter extends RecyclerView.Adapter<TopAdapter.MyViewHolder> {
    private List<PushRowData> titles;
    private Context context;
    private LayoutInflater inflater;
    public TopAdapter(Context context) {
        this.context = context;
        // The inflater is built once from the constructor's context and reused for every new view
        // holder.
        this.inflater = LayoutInflater.from(context);
    }

    public void setTitles(List<PushRowData> titles) {
        this.titles = titles;
        notifyDataSetChanged();
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = inflater.inflate(
                R.layout.daily_push_item_top, parent, false);
        return new MyViewHolder(view);
    }

    @Override
    public int getItemCount() {
        return titles == null ? 0 : titles.size();
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {
        // getItemCount is 0 for a null or empty list, so binding happens only when there are
        // titles to read.
        if (titles != null&&titles.size()>0)
            holder.titleText.setText(titles.get(position).getTopTitle());
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {
        TextView titleText;
        public MyViewHolder(View v) {
            super(v);
            titleText = v.findViewById(R.id.titleText);
        }
    }
}
