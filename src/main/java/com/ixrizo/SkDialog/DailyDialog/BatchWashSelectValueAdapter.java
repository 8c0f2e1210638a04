/*
 * A vertical list of wash type names. Tapping a row sends that type's ID and name to
 * OnWashClickListener. setWashUpTypeList swaps in a list and redraws every row. Until a list is
 * set there are no rows.
 */
package com.ixrizo.SkDialog.DailyDialog;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.evlavan.skbaselibrary.data.Daily.WashUpType;
import com.ixrizo.SkDialog.R;

import java.util.List;

public class BatchWashSelectValueAdapter extends RecyclerView.Adapter<BatchWashSelectValueAdapter.ViewHolder> {

    private OnWashClickListener onWashClickListener;
    private List<WashUpType> washUpTypeList;

    @Override
    public BatchWashSelectValueAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.batch_dining_select_value_adapter_item, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {
        // Only called for positions below getItemCount, so the list is non-null here.
        holder.tv_value.setText(washUpTypeList.get(position).getLavatoryName());
        // The list field is read again when the tap happens, at the position captured during
        // binding.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onWashClickListener != null) {
                    // The ID is passed as an int, so it must not be null. With no listener set,
                    // the tap is ignored.
                    onWashClickListener.OnSure(washUpTypeList.get(position).getLavatoryID(), washUpTypeList.get(position).getLavatoryName());
                }

            }
        });

    }

    @Override
    public int getItemCount() {
        return washUpTypeList == null ? 0 : washUpTypeList.size();
    }

    public OnWashClickListener getOnWashClickListener() {
        return onWashClickListener;
    }

    public void setOnWashClickListener(OnWashClickListener onWashClickListener) {
        this.onWashClickListener = onWashClickListener;
    }

    public List<WashUpType> getWashUpTypeList() {
        return washUpTypeList;
    }

    public void setWashUpTypeList(List<WashUpType> washUpTypeList) {
        this.washUpTypeList = washUpTypeList;
        // Redraws every row, since the whole list may be different.
        notifyDataSetChanged();
    }

    @Override
    public int getItemViewType(int position) {
        // Each position gets its own view type, so a holder is only reused for the same position.
        return position;
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        private TextView tv_value;

        public ViewHolder(View view) {
            super(view);
            tv_value = view.findViewById(R.id.tv_value);
        }
    }

    public interface OnWashClickListener {
        /**
         * value is the type's lavatory ID and showValue is its display name.
         */
        void OnSure(int value, String showValue);
    }
}
