/*
 * Shows a drink preview: each row has a type-and-quantity text and a time text. getDrinkType and
 * getQuantity build the first text, and the time is formatted only when it is non-null and
 * non-zero. As with the dining preview, setDataList ignores null or empty lists and keeps the rows
 * already shown.
 */
package com.ixrizo.FiveTo.ui.s_Adapter.DailyAdapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.evlavan.skbaselibrary.util.Time;
import com.ixrizo.FiveTo.R;

import java.util.ArrayList;
import java.util.List;

public class PushPreviewDrinkAdapter extends RecyclerView.Adapter<PushPreviewDrinkAdapter.StuAdapterHolder> {

    private List<PushPreviewDrinkData> dataList = new ArrayList<>();
    private Context mContext;
    private LayoutInflater inflater;

    public PushPreviewDrinkAdapter(Context mContext){
        this.mContext = mContext;
        this.inflater = LayoutInflater.from(mContext);
    }
    public List<PushPreviewDrinkData> getDataList() {
        return dataList;
    }

    public void setDataList(List<PushPreviewDrinkData> dataList) {
        // A null or empty list is ignored, so the previous rows stay.
        if(dataList != null && dataList.size()>0){
            this.dataList = dataList;
            notifyDataSetChanged();
        }
    }

    @Override
    public StuAdapterHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View inflate = inflater.inflate(R.layout.item_drink, parent, false);
        return new StuAdapterHolder(inflate);
    }

    @Override
    public void onBindViewHolder(StuAdapterHolder holder, int position) {
        if(dataList != null&&dataList.size()>0){
            PushPreviewDrinkData previewDrinkData = this.dataList.get(position);
            // Type 1 with quantity 150 gives "喝水(150)". Type 2 with quantity -1 gives just "喝奶".
            holder.tv_drink_type.setText(getDrinkType(previewDrinkData.getDrinkType())+getQuantity(previewDrinkData.getDrinkQuantity()));
            // A null or 0 time shows an empty value text.
            if(previewDrinkData.getDrinkTime() != null && previewDrinkData.getDrinkTime() != 0){
                holder.tv_drink_value.setText(Time.convertDay2StringHourMinute(previewDrinkData.getDrinkTime()));
            }else {
                holder.tv_drink_value.setText("");
            }
        }
    }

    /**
     * Any non-null type other than 1 is shown as "喝奶", and only null gives an empty string.
     */
    private String getDrinkType(Integer drinkType) {
        if(drinkType != null){
            if(drinkType == 1){
                return "喝水";
            }
            return "喝奶";
        }
        return "";
    }

    private String getQuantity(Integer Quantity) {
        // Both 0 and -1 (no data) leave out the quantity. Unlike DrinkItemAdapter, no line break
        // is added after it.
        if(Quantity != null && Quantity != 0 && Quantity != -1){
            return "(" + Quantity.toString() + ")";
        }else {
            return "";
        }
    }
    @Override
    public int getItemCount() {
        return dataList.size();
    }

    public class StuAdapterHolder extends RecyclerView.ViewHolder {

        private TextView tv_drink_type,tv_drink_value;

        public StuAdapterHolder(View itemView) {
            super(itemView);
            tv_drink_type = itemView.findViewById(R.id.tv_drink_type);
            tv_drink_value = itemView.findViewById(R.id.tv_drink_value);
        }

    }
}
