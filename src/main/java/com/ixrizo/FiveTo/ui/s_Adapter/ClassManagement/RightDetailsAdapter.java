/*
 * Shows a list of RightDetailsData rows, each with an icon, a type name, a sum and a percentage
 * value. Each row's ClassManagementEnum supplies its name and one color string, which tints the
 * icon and colors both numeric texts. Callers replace the whole list through setDataList, which
 * redraws every row.
 */
package com.ixrizo.FiveTo.ui.s_Adapter.ClassManagement;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.ixrizo.FiveTo.R;

import java.util.ArrayList;
import java.util.List;

public class RightDetailsAdapter extends RecyclerView.Adapter<RightDetailsAdapter.RightDetailsAdapterHolder> {

    private LayoutInflater inflater;
    /**
     * Starts empty so getItemCount returns 0 before setDataList is first called.
     */
    private List<RightDetailsData> dataList = new ArrayList<>();


    public void setDataList(List<RightDetailsData> dataList) {
        // The list is kept by reference, not copied; a null argument would make getItemCount throw
        // on size().
        this.dataList = dataList;
        notifyDataSetChanged();
    }

    public RightDetailsAdapter(Context mContext) {
        inflater = LayoutInflater.from(mContext);
    }


    @NonNull
    @Override
    public RightDetailsAdapterHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.class_management, parent, false);
        return new RightDetailsAdapterHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull RightDetailsAdapterHolder holder, int position) {
        RightDetailsData data = dataList.get(position);
        ClassManagementEnum type = data.getType();
        // type.getColor() must be a string that Color.parseColor accepts, such as "#RRGGBB"; any
        // other string makes parseColor throw IllegalArgumentException during binding.
        holder.iv_left.setImageTintList(ColorStateList.valueOf(Color.parseColor(type.getColor())));
        holder.tv_name.setText(type.getTypeName());
        holder.tv_value.setText(data.getSum());
        holder.tv_value.setTextColor(Color.parseColor(type.getColor()));
        holder.tv_valuePercent.setText(data.getValue());
        holder.tv_valuePercent.setTextColor(Color.parseColor(type.getColor()));
    }

    @Override
    public int getItemCount() {
        return dataList.size();
    }

    /**
     * Looks up the four views once for each inflated row, so binding does no findViewById calls.
     */
    public class RightDetailsAdapterHolder extends RecyclerView.ViewHolder{

        private ImageView iv_left;
        private TextView tv_name;
        private TextView tv_value;
        private TextView tv_valuePercent;

        public RightDetailsAdapterHolder(View itemView) {
            super(itemView);
            iv_left = itemView.findViewById(R.id.iv_left);
            tv_name = itemView.findViewById(R.id.tv_name);
            tv_value = itemView.findViewById(R.id.tv_value);
            tv_valuePercent = itemView.findViewById(R.id.tv_valuePercent);

        }
    }
}
