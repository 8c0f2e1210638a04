/*
 * Lists every DiningValueType constant as a row, in declaration order. A tap reports that
 * constant's numeric value and display name through OnDiningClickListener. The row position is
 * used directly as an index into DiningValueType.values(), so the item count and each row's
 * content come from the enum alone.
 */
package com.ixrizo.SkDialog.DailyDialog;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.ixrizo.SkDialog.R;

/**
 * 列出所有用餐量选项，点击后回传对应的值和显示名称
 */
public class BatchDiningSelectValueAdapter extends RecyclerView.Adapter<BatchDiningSelectValueAdapter.ViewHolder> {

    /**
     * Keeps the single text view of a row so that binding does not have to look it up again.
     */
    class ViewHolder extends RecyclerView.ViewHolder {

        private TextView tv_value;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            tv_value = itemView.findViewById(R.id.tv_value);
        }
    }

    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.batch_dining_select_value_adapter_item, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        // Position n shows the n-th enum constant. The enum's declaration order therefore decides
        // the row order.
        holder.tv_value.setText(DiningValueType.values()[position].getName());
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (onDiningClickListener != null) {
                    // The listener receives the constant's type as a float together with its name.
                    // With no listener set, taps are ignored.
                    onDiningClickListener.OnSure(DiningValueType.values()[position].getType(),DiningValueType.values()[position].getName());
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        // The row count always equals the number of enum constants. Adding a constant adds a row
        // with no further change.
        return DiningValueType.values().length;
    }

    @Override
    public int getItemViewType(int position) {
        // Returning the position gives every row its own view type, so a holder is never reused
        // for a different row.
        return position;
    }

    //点击监听
    public interface OnDiningClickListener {
        //回传监听
        void OnSure(float value, String showValue);
    }

    /**
     * Stays null until setOnDiningClickListener is called.
     */
    private OnDiningClickListener onDiningClickListener;

    public OnDiningClickListener getOnDiningClickListener() {
        return onDiningClickListener;
    }

    public void setOnDiningClickListener(OnDiningClickListener onDiningClickListener) {
        this.onDiningClickListener = onDiningClickListener;
    }

}
