/*
 * Binds each ChooseReportTypeBean of a list owned by the caller to a two-text row, and passes taps
 * to a listener typed as ChooseChildrenAdapter's OnItemClickListener, so one listener type serves
 * both adapters. The list is stored by reference, not copied, so the screen changes rows by
 * editing its own list and then notifying this adapter.
 */
package com.ixrizo.FiveTo.ui.c_Activity.bar_Ability.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.ixrizo.FiveTo.R;
import com.ixrizo.FiveTo.net.HttpInfor.Dto.Ability.Report.ChooseReportTypeBean;

import java.util.List;

/**
 * The rows of a report form: each shows its title and the value chosen so far; a tap on a row is
 * reported with its position, so the screen can open the matching picker.
 */
public class ChooseReportTypeAdapter extends RecyclerView.Adapter<ChooseReportTypeAdapter.ViewHolder> {
    private final Context mContext;
    /**
     * The adapter itself never changes the list; a null list shows zero rows.
     */
    private final List<ChooseReportTypeBean> mList;
    /**
     * Optional; until it is set, a tap on a row does nothing.
     */
    private ChooseChildrenAdapter.OnItemClickListener mClickListener;

    public ChooseReportTypeAdapter(Context context, List<ChooseReportTypeBean> list) {
        mContext = context;
        mList = list;
    }

    public void setOnItemClickListener(ChooseChildrenAdapter.OnItemClickListener listener) {
        mClickListener = listener;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(mContext).inflate(R.layout.item_choose_report_type, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull final ViewHolder holder, int position) {
        ChooseReportTypeBean bean = mList.get(position);
        holder.tv_title.setText(bean.getTitle());
        holder.tv_content.setText(bean.getContent());
        // Each bind sets a new listener, replacing the one left from the row this recycled holder
        // showed before.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mClickListener != null) {
                    // Reads the position when the tap happens rather than capturing the bound one,
                    // so it stays right after rows move without a rebind; it is
                    // RecyclerView.NO_POSITION (-1) while the row is being removed.
                    mClickListener.onItemClick(holder.itemView, holder.getAdapterPosition());
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty, so nothing is drawn.
        return mList == null ? 0 : mList.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        final TextView tv_title;
        final TextView tv_content;

        ViewHolder(View itemView) {
            super(itemView);
            tv_title = itemView.findViewById(R.id.tv_report_type_title);
            tv_content = itemView.findViewById(R.id.tv_report_type_content);
        }
    }
}
