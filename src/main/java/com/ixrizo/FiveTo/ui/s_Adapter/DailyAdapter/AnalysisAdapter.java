/*
 * Binds a list of AnalysisData to a RecyclerView as two-text rows. setData swaps in the new list
 * and calls notifyDataSetChanged, so every visible row is bound again. A null list gives no rows.
 */
package com.ixrizo.FiveTo.ui.s_Adapter.DailyAdapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.ixrizo.FiveTo.R;

import java.util.List;

/**
 * The figures under a daily analysis chart: one row per AnalysisData, its title on the left and
 * its value on the right. setData replaces the rows.
 */
public class AnalysisAdapter extends RecyclerView.Adapter<AnalysisAdapter.ViewHolder> {
    private final LayoutInflater inflater;
    private List<AnalysisData> data;

    public AnalysisAdapter(Context context) {
        inflater = LayoutInflater.from(context);
    }

    public void setData(List<AnalysisData> data) {
        this.data = data;
        // Rebinds every row, since the adapter has no record of which rows changed.
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // With attachToRoot false, RecyclerView attaches the row itself while the parent still
        // supplies its layout params.
        return new ViewHolder(inflater.inflate(R.layout.item_daily_analysis, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        // data is non-null here, because getItemCount returns 0 while it is null.
        holder.title.setText(data.get(position).getLeftTitle());
        holder.value.setText(data.get(position).getRightValue());
    }

    @Override
    public int getItemCount() {
        return data == null ? 0 : data.size();
    }

    /**
     * Finds the two TextViews once per inflated row, so binding does not search the view tree
     * again.
     */
    static class ViewHolder extends RecyclerView.ViewHolder {
        final TextView title;
        final TextView value;

        ViewHolder(View itemView) {
            super(itemView);
            title = itemView.findViewById(R.id.tv_analysis_title);
            value = itemView.findViewById(R.id.tv_analysis_value);
        }
    }
}
