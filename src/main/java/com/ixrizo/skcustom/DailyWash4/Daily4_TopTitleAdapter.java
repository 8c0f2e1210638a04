/*
 * Fills the header row with one title per batch, written as a Chinese ordinal between fixed
 * characters, and pads it to maxLength + 1 cells so the header lines up with rows built from the
 * same max. Tapping a title either opens a WashDialog popup showing that batch's time, anchored on
 * the tapped view, or, once setOnItemListener has given a callback, passes the position to it
 * instead.
 */
package com.ixrizo.skcustom.DailyWash4;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.evlavan.skbaselibrary.data.Daily.Wash.BatchTimeList;
import com.evlavan.skbaselibrary.data.Daily.Wash.MODE;
import com.evlavan.skbaselibrary.util.Resources;
import com.ixrizo.Daily.WashDialog;
import com.ixrizo.Xpopup.XPopup;
import com.ixrizo.skcustom.R;

import java.util.ArrayList;
import java.util.List;

public class Daily4_TopTitleAdapter extends RecyclerView.Adapter<Daily4_TopTitleAdapter.TabViewHolder> {

    /**
     * Starts as an empty list so getItemCount works before setData is called.
     */
    private List<BatchTimeList> data = new ArrayList<>();
    private Context context;
    private OnItemCallBack onItemCallBack;
    private int maxLength;

    public Daily4_TopTitleAdapter(Context context) {
        this.context = context;
    }

    public void setData(List<BatchTimeList> data, int maxLength) {
        this.data = data;
        this.maxLength = maxLength;
        this.notifyDataSetChanged();
    }

    @NonNull
    @Override
    public TabViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.dailywash4_top, parent, false);
        return new TabViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull TabViewHolder holder, int position) {
        // Positions at or past the batch count get the add type, and only the normal branch shows
        // anything, so the padding cells are hidden.
        int type = getItemViewType(position);
        if (type == MODE.NOMAL.getType()) {
            holder.view.setVisibility(View.VISIBLE);
            final BatchTimeList batchTimeList = data.get(position);
            // For example, batch number 2 is turned into its Chinese numeral by
            // Resources.number2Chinese and placed between the two fixed characters.
            holder.titleText.setText("第" + Resources.number2Chinese(batchTimeList.getLavatoryBatchNumber()) + "次");
            holder.titleText.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The popup is only a fallback; a registered callback takes the tap instead.
                    if (onItemCallBack == null) {
                        new XPopup.Builder(context).isDestroyOnDismiss(false).atView(v).hasShadowBg(false)
                                .asCustom(new WashDialog(context, batchTimeList.getLavatoryTime())).show();
                    } else {
                        onItemCallBack.onItemClick(position);
                    }
                }
            });
        } else {
            // Hidden cells keep the header as wide as the content rows, which also have max + 1
            // cells.
            holder.view.setVisibility(View.GONE);
        }
    }

    @Override
    public int getItemCount() {
        // No batches means no cells at all, padding included; otherwise the count is maxLength + 1
        // whatever the batch count.
        return data.size() == 0 ? 0 : maxLength + 1;
    }

    @Override
    public int getItemViewType(int position) {
        if (data.size() > 0) {
            if (position >= data.size())
                return MODE.HIBOARD.getType();
            else
                return MODE.NOMAL.getType();
        } else
            return MODE.NOMAL.getType();
    }

    public Daily4_TopTitleAdapter setOnItemListener(OnItemCallBack Callback) {
        onItemCallBack = Callback;
        return this;
    }

    class TabViewHolder extends RecyclerView.ViewHolder {

        private LinearLayout view;
        private TextView titleText;

        public TabViewHolder(@NonNull View itemView) {
            super(itemView);
            titleText = itemView.findViewById(R.id.titleText);
            view = itemView.findViewById(R.id.view);
        }
    }

    public interface OnItemCallBack {
        void onItemClick(int position);
    }

}
