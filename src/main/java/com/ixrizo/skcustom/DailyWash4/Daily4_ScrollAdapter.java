package com.ixrizo.skcustom.DailyWash4;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.evlavan.skbaselibrary.data.Daily.LavatoryList;
import com.evlavan.skbaselibrary.data.Daily.Wash.MODE;
import com.ixrizo.skcustom.R;

import java.util.List;

/**
 * Fills one row of the grid with exactly max + 1 cells whenever data is set: first the row's
 * entries, then an add cell, and hidden cells after it, so every row built with the same max has
 * as many columns as the others. Clicks and long presses report the cell position to listeners set
 * through the chainable setters; Daily4_ContentAdapter attaches these and adds the row index.
 */
public class Daily4_ScrollAdapter extends RecyclerView.Adapter<Daily4_ScrollAdapter.ScrollViewHolder> {

    private Context context;
    private List<LavatoryList> rightData;
    private OnItemClickListener onItemClickListener;
    private OnItemLongClickListener onItemLongClickListener;
    /**
     * Fixes the cell count, so the row length does not depend on how many entries this row has.
     */
    private int max;

    public Daily4_ScrollAdapter(Context context) {
        this.context = context;
    }

    /**
     * Stores the list reference and redraws; with null, getItemCount returns 0 and no cells are
     * shown.
     */
    public void setData(List<LavatoryList> rightData, int max) {
        this.rightData = rightData;
        this.max = max;
        this.notifyDataSetChanged();
    }

    @NonNull
    @Override
    public ScrollViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.dailywash4_item, parent, false);
        return new ScrollViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ScrollViewHolder holder, final int position) {
        // Type comes from position alone; with 3 entries and max 5 there are 6 cells: positions 0
        // to 2 normal, 3 the add cell, 4 and 5 hidden.
        int type = getItemViewType(position);
        if (type == MODE.NOMAL.getType()) {
            LavatoryList data = rightData.get(position);
            // An entry is shown if its batch number is 0 or its plan flag is 1; every other entry
            // is hidden, and a null plan flag counts as not planned.
            if (data.getLavatoryBatchNumber() == 0) {
                holder.itemView.setVisibility(View.VISIBLE);
            } else if (data.getIsPlan() != null && data.getIsPlan() == 1) {
                holder.itemView.setVisibility(View.VISIBLE);
            } else {
                holder.itemView.setVisibility(View.GONE);
            }


            // A null or 0 type gets the fixed placeholder label in the default style; any other
            // type shows time and name in the green style.
            if (data.getLavatoryType() == null || data.getLavatoryType() == 0) {
                holder.tv_item_content.setText("未盥洗");
                holder.tv_item_content.setTextColor(holder.itemView.getContext().getResources().getColor(R.color.daily_state0));
                holder.tv_item_content.setBackground(holder.itemView.getContext().getDrawable(R.drawable.daily_defaultcolor));


            } else {
                // The time goes on the first line and the name after a newline, such as
                // "08:30\nName"; with no time, the text starts with that newline.
                StringBuilder s = new StringBuilder("");
                if (data.getLavatoryTime() != null)
                    s.append(data.getLavatoryTime());
                if (data.getLavatoryName() != null)
                    s.append("\n" + data.getLavatoryName());

                holder.tv_item_content.setText(s);
                holder.tv_item_content.setTextColor(holder.itemView.getContext().getResources().getColor(R.color.daily_state1));
                holder.tv_item_content.setBackground(holder.itemView.getContext().getDrawable(R.drawable.daily_greencolor));
            }

            // The position is captured at bind time and reported with IsAdd false.
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (onItemClickListener != null)
                        onItemClickListener.onItemClick(false, position);
                }
            });

            holder.itemView.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    if (onItemLongClickListener != null)
                        onItemLongClickListener.onItemClick(position);
                    // Not consuming the long press lets the plain click run as well when the
                    // finger lifts.
                    return false;
                }
            });
        } else if (type == MODE.HIBOARD.getType()) {
            // The add cell reports its position with IsAdd true, which equals the entry count.
            holder.tv_item_content.setText("新增");
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (onItemClickListener != null)
                        onItemClickListener.onItemClick(true, position);
                }
            });
        } else {
            // Cells past the add cell stay hidden; they exist only to pad the row to max + 1.
            holder.itemView.setVisibility(View.GONE);
        }
    }

    @Override
    public int getItemCount() {
        if (rightData == null) {
            return 0;
        } else {
            // If max is below the entry count, only the first max + 1 entries are shown and no add
            // cell appears; with 3 entries and max 2 there are 3 normal cells.
            return max + 1;
        }
    }

    @Override
    public int getItemViewType(int position) {
        // The branch for null data is never used for binding, since getItemCount returns 0 then.
        if (rightData != null) {
            if (position < rightData.size()) {
                return MODE.NOMAL.getType();
            } else if (position == rightData.size()) {
                return MODE.HIBOARD.getType();
            } else {
                return MODE.GONE.getType();
            }
        } else {
            return MODE.HIBOARD.getType();
        }
    }

    public Daily4_ScrollAdapter setOnItemClickListener(OnItemClickListener listener) {
        this.onItemClickListener = listener;
        return this;
    }

    public interface OnItemClickListener {
        void onItemClick(boolean IsAdd, int childPosition);
    }

    public Daily4_ScrollAdapter setOnItemLongClickListener(OnItemLongClickListener listener) {
        this.onItemLongClickListener = listener;
        return this;
    }

    public interface OnItemLongClickListener {
        void onItemClick(int childPosition);
    }

    class ScrollViewHolder extends RecyclerView.ViewHolder {

        private TextView tv_item_content;

        public ScrollViewHolder(@NonNull View itemView) {
            super(itemView);
            tv_item_content = itemView.findViewById(R.id.tv_item_content);
        }
    }

}
