/*
 * Shows a list of reports in a RecyclerView whose rows are QMUI swipe holders, each offering the
 * same two swipe actions. The constructor builds both actions once and every new holder gets them.
 * Binding fills the student name, report name, add time and report type from one list entry. The
 * add, remove, prepend, append and set methods all change the adapter's list in place, then notify
 * RecyclerView so it redraws.
 */
package com.ixrizo.FiveTo.ui.ability.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.RecyclerView;

import com.qmuiteam.qmui.recyclerView.QMUISwipeAction;
import com.qmuiteam.qmui.recyclerView.QMUISwipeViewHolder;
import com.qmuiteam.qmui.util.QMUIDisplayHelper;
import com.ixrizo.FiveTo.R;
import com.ixrizo.FiveTo.net.HttpInfor.Dto.Ability.ReportListBean;
import com.ixrizo.FiveTo.util.Time;

import java.util.List;

public class ReportAdapter extends RecyclerView.Adapter<QMUISwipeViewHolder> {
    /**
     * This is the very list the caller passed in, not a copy, so the mutation methods change the
     * caller's list too. It must be modifiable, or clear, add and remove throw
     * UnsupportedOperationException.
     */
    private List<ReportListBean.SubReportList> mDataList;
    private Context mContext;
    /**
     * Both actions are public final so code outside the adapter can refer to the same instances
     * that every holder holds.
     */
    public final QMUISwipeAction mWriteReviewAction;
    public final QMUISwipeAction mDeleteAction;

    public ReportAdapter(Context context, List<ReportListBean.SubReportList> dataList) {
        mContext = context;
        mDataList = dataList;

        // One builder serves both actions: 14sp text and 14dp start/end padding are converted to
        // pixels for this context's display density.
        QMUISwipeAction.ActionBuilder actionBuilder = new QMUISwipeAction.ActionBuilder()
                .textSize(QMUIDisplayHelper.sp2px(mContext,14))
                .textColor(Color.WHITE)
                .paddingStartEnd(QMUIDisplayHelper.dp2px(mContext, 14));
        mWriteReviewAction = actionBuilder.text("编辑")
                .backgroundColor(Color.parseColor("#FF976A"))
                .build();
        // The same builder is reused, so only the text and background change and the size, white
        // text and padding carry over.
        mDeleteAction = actionBuilder.text("删除")
                .backgroundColor(Color.RED)
                .build();
    }

    @Override
    public QMUISwipeViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflating with the parent but attachToRoot false gives the row the parent's layout
        // params while leaving attachment to RecyclerView.
        final QMUISwipeViewHolder vh = new QMUISwipeViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_ability_report, parent, false));

        // Actions are added here, once per created holder, rather than in onBindViewHolder, so a
        // recycled row never gains duplicate actions.
        vh.addSwipeAction(mDeleteAction);
        vh.addSwipeAction(mWriteReviewAction);
        vh.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The position is read at click time, so it reflects moves since binding, and it
                // is -1 (NO_POSITION) if the row has just been removed.
                Toast.makeText(mContext, "click position=" + vh.getAdapterPosition(), Toast.LENGTH_SHORT).show();
            }
        });
        return vh;
    }

    @Override
    public void onBindViewHolder(QMUISwipeViewHolder holder, int position) {
        // The holder caches no child views, so each bind looks them up again.
        ImageView ivHead = holder.itemView.findViewById(R.id.iv_head);
        TextView tvName = holder.itemView.findViewById(R.id.tv_name);
        TextView tvContent = holder.itemView.findViewById(R.id.tv_content);
        TextView tvTime = holder.itemView.findViewById(R.id.tv_time);
        TextView tvType = holder.itemView.findViewById(R.id.tv_type);
        // position must be a valid index into mDataList. getStudentInfo is dereferenced without a
        // check, so it must not be null. A null name, report name or report info clears that
        // view's text.
        ReportListBean.SubReportList subReportList = mDataList.get(position);

        ReportListBean.SubReportList.StudentInfo studentInfo = subReportList.getStudentInfo();
        if(studentInfo.getRealName() != null){
            tvName.setText(studentInfo.getRealName());
        } else {
            tvName.setText("");
        }
        if(subReportList.getReportName() != null){
            tvContent.setText(subReportList.getReportName());
        } else {
            tvContent.setText("");
        }
        // Unlike the other fields, add time has no null fallback; it is boxed to a Long and
        // formatted by Time.convertDay2String.
        tvTime.setText(Time.convertDay2String(Long.valueOf(subReportList.getAddTime())));
        if(subReportList.getReportInfo() != null){
            tvType.setText(subReportList.getReportInfo().getName());
        } else {
            tvType.setText("");
        }
    }

    @Override
    public int getItemCount() {
        return mDataList.size();
    }

    public void setData(List<ReportListBean.SubReportList> dataList) {
        // Clearing comes first, so a null argument leaves the list empty, and passing the
        // adapter's own list also ends empty, because it is already cleared when addAll runs.
        mDataList.clear();
        if (dataList != null) {
            mDataList.addAll(dataList);
        }
        notifyDataSetChanged();
    }

    public void remove(int position) {
        // Removes by index, so position must be in 0..size-1 or IndexOutOfBoundsException is
        // thrown; notifyItemRemoved lets RecyclerView animate just that row.
        mDataList.remove(position);
        notifyItemRemoved(position);
    }

    public void add(int position, ReportListBean.SubReportList item) {
        // Position may be 0..size inclusive; size appends at the end.
        mDataList.add(position, item);
        notifyItemInserted(position);
    }

    public void prepend(List<ReportListBean.SubReportList> items) {
        // Inserts the whole batch at the front in its own order: [C] prepended with [A, B] becomes
        // [A, B, C].
        mDataList.addAll(0, items);
        notifyDataSetChanged();
    }

    public void append(List<ReportListBean.SubReportList> items) {
        // notifyDataSetChanged rebinds every row, not only the added range.
        mDataList.addAll(items);
        notifyDataSetChanged();
    }
}
