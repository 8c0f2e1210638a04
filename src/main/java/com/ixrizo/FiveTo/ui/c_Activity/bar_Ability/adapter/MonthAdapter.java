/*
 * Each month row owns one nested DayAdapter inside a seven-column grid; binding a month hands that
 * inner adapter the month's position and cells, and the inner adapter then redraws every cell. One
 * click listener on the outer adapter serves all grids, and the month position stored by bind is
 * what lets a tap name its month.
 */
package com.ixrizo.FiveTo.ui.c_Activity.bar_Ability.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import com.ixrizo.FiveTo.R;

/**
 * The months of the date range picker, one row each: the month's title over a seven-column grid
 * of its cells. A cell is drawn by its DateEntity type (1 blank, 0 a plain day, 3 the chosen
 * start, 7 and 6 the first and last day of a chosen range, 5 a day between them); date 77 is
 * today. A tap on a day (not a blank) is reported with the month's position and the cell's index
 * in that month.
 */
public class MonthAdapter extends RecyclerView.Adapter<MonthAdapter.MonthHolder> {
    private final Context mContext;
    /**
     * Months in display order; a month's index here is the parentPos sent with every tap, and a
     * null list shows no months.
     */
    private final List<MonthEntity> mList;
    /**
     * Shared by every month's grid and read only when a tap happens, so setting it after binding
     * still takes effect.
     */
    private OnMonthChildClickListener childClickListener;

    public MonthAdapter(Context context, List<MonthEntity> list) {
        mContext = context;
        mList = list;
    }

    public void setChildClickListener(OnMonthChildClickListener listener) {
        childClickListener = listener;
    }

    @NonNull
    @Override
    public MonthHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new MonthHolder(LayoutInflater.from(mContext).inflate(R.layout.item_month, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull MonthHolder holder, int position) {
        MonthEntity entity = mList.get(position);
        holder.tv_title.setText(entity.getTitle());
        // Reuses the holder's own DayAdapter and gives it this month's position and cells, instead
        // of making a new adapter on each bind.
        holder.days.bind(position, entity.getList());
    }

    @Override
    public int getItemCount() {
        return mList == null ? 0 : mList.size();
    }

    class MonthHolder extends RecyclerView.ViewHolder {
        final TextView tv_title;
        /**
         * Created once with the holder and kept for the holder's whole life, so a recycled holder
         * only swaps the data it shows.
         */
        final DayAdapter days = new DayAdapter();

        MonthHolder(View itemView) {
            super(itemView);
            tv_title = itemView.findViewById(R.id.tv_month_title);
            RecyclerView rv = itemView.findViewById(R.id.rv_month_days);
            // Seven columns put cell index i in column i % 7; for example, with three leading
            // blanks, day 1 is at index 3 and lands in the fourth column.
            rv.setLayoutManager(new GridLayoutManager(mContext, 7));
            // The inner grid takes no part in nested scrolling, which leaves scrolling to the
            // outer month list.
            rv.setNestedScrollingEnabled(false);
            rv.setAdapter(days);
        }
    }

    class DayAdapter extends RecyclerView.Adapter<DayHolder> {
        private int parentPos;
        private List<DateEntity> dates;

        void bind(int parentPos, List<DateEntity> dates) {
            this.parentPos = parentPos;
            this.dates = dates;
            // Refreshes the whole grid, because the cell count and every cell can differ from one
            // month to the next.
            notifyDataSetChanged();
        }

        @NonNull
        @Override
        public DayHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            return new DayHolder(LayoutInflater.from(mContext).inflate(R.layout.item_month_day, parent, false));
        }

        @Override
        public void onBindViewHolder(@NonNull final DayHolder holder, int position) {
            DateEntity date = dates.get(position);
            TextView tv = holder.tv_day;
            // A blank cell clears its text, background and listener, since a recycled view may
            // still hold a day from another month; this also makes blanks untappable.
            if (date.getType() == 1) {
                tv.setText("");
                tv.setBackgroundColor(Color.TRANSPARENT);
                tv.setOnClickListener(null);
                return;
            }
            // Date 77 is shown as the word for today instead of a number.
            tv.setText(date.getDate() == 77 ? "今天" : String.valueOf(date.getDate()));
            switch (date.getType()) {
                // The chosen start and the range's first and last day all share the solid
                // highlight with white text.
                case 3:
                case 6:
                case 7:
                    tv.setBackgroundColor(Color.parseColor("#3F8CFF"));
                    tv.setTextColor(Color.WHITE);
                    break;
                case 5:
                    tv.setBackgroundColor(Color.parseColor("#D6E6FF"));
                    tv.setTextColor(Color.parseColor("#333333"));
                    break;
                default:
                    tv.setBackgroundColor(Color.TRANSPARENT);
                    // A plain cell for today keeps the accent colour for its text; other plain
                    // days use dark grey.
                    tv.setTextColor(date.getDate() == 77 ? Color.parseColor("#3F8CFF") : Color.parseColor("#333333"));
                    break;
            }
            tv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (childClickListener != null) {
                        // The child index counts the leading blanks, so with three blanks the 1st
                        // of the month is reported as childPos 3.
                        childClickListener.onMonthClick(parentPos, holder.getAdapterPosition());
                    }
                }
            });
        }

        @Override
        public int getItemCount() {
            return dates == null ? 0 : dates.size();
        }
    }

    static class DayHolder extends RecyclerView.ViewHolder {
        final TextView tv_day;

        DayHolder(View itemView) {
            super(itemView);
            tv_day = itemView.findViewById(R.id.tv_month_day);
        }
    }

    public interface OnMonthChildClickListener {
        void onMonthClick(int parentPos, int childPos);
    }
}
