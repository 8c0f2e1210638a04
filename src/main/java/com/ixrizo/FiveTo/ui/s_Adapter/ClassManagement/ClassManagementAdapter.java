/*
 * Binds a list of ClassManagementData into RecyclerView rows that show a student's avatar, a name
 * and a last-days badge, and passes every row click to the InnerItemOnclickListener the caller
 * supplies. The list is replaced as a whole through notifyDataSetChanged(List). Each row stores
 * its position as a tag, so the listener can map the clicked view back to an index, for example to
 * call getChildId.
 */
package com.ixrizo.FiveTo.ui.s_Adapter.ClassManagement;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.evlavan.skbaselibrary.util.Resources;
import com.qmuiteam.qmui.widget.QMUIRadiusImageView;
import com.ixrizo.FiveTo.R;
import com.ixrizo.FiveTo.ui.c_Activity.bar_HomePage.WeeklyMonthly.mAdapter.mBaseAdapter;
import com.ixrizo.FiveTo.widget.Pagelet.InnerItemOnclickListener;

import java.util.List;

public class ClassManagementAdapter extends mBaseAdapter<ClassManagementData, ClassManagementAdapter.ViewHolder> implements View.OnClickListener {

    /**
     * Null until notifyDataSetChanged(List) first runs; getItemCount reports 0 in that state, and
     * getChildId needs the list set before it is called.
     */
    private List<ClassManagementData> mDataList;
    private InnerItemOnclickListener listener;//声明自定义的接口

    private Context context;
    public ClassManagementAdapter(Context context, InnerItemOnclickListener listener) {
        super(context);
        this.listener = listener;
        this.context = context;
    }

    @Override
    public void onClick(View v) {
        listener.onClick(v);//这里利用回调来响应Activity中的事件
    }

    /**
     * Keeps the caller's list reference rather than a copy, so later edits to that list appear on
     * the next bind. The base notifyDataSetChanged then redraws every row.
     */
    public void notifyDataSetChanged(List<ClassManagementData> mData) {
        mDataList = mData;
        super.notifyDataSetChanged();
    }

    /**
     * Returns the stuId at position, or null when it is unset. The position must lie inside the
     * current list.
     */
    public Integer getChildId(int position) {
        if (mDataList.get(position).getStuId() != null)
            return mDataList.get(position).getStuId();
        return null;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(getInflater().inflate(R.layout.item_stu, parent, false));
    }

    @SuppressLint("ResourceAsColor")
    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {

        // The adapter itself is the row click listener. itemView, tv_Name and operationNum each
        // carry the position as a tag, so any of them reaching the listener can be traced back to
        // its row.
        holder.itemView.setOnClickListener(this::onClick);
        holder.itemView.setTag(position);
        FrameLayout Click = holder.itemView.findViewById(R.id.Click);
        QMUIRadiusImageView qm_iv_header = holder.itemView.findViewById(R.id.qm_iv_header);
        TextView tv_Name = holder.itemView.findViewById(R.id.tv_Name);
        tv_Name.setTag(position);
        TextView operationNum = holder.itemView.findViewById(R.id.operationNum);
        operationNum.setTag(position);
        // An empty URL is treated like a missing one. In that case a default avatar chosen by sex
        // is used, or the image is cleared when sex is missing too.
        if (mDataList.get(position).getHeadImgUrl() != null && !mDataList.get(position).getHeadImgUrl().isEmpty())
            Glide.with(context)
                    .load(mDataList.get(position).getHeadImgUrl())
                    .into(qm_iv_header);
        else if (mDataList.get(position).getSex() != null)
            Glide.with(context).load(Resources.getHeaderImg(holder.itemView.getContext(), mDataList.get(position).getSex())).into(qm_iv_header);
        else
            Glide.with(context).clear(qm_iv_header);
        // A missing name is cleared to an empty string instead of skipped, so a recycled row does
        // not keep an earlier student's name.
        if (mDataList.get(position).getRealName() != null)
            tv_Name.setText(mDataList.get(position).getRealName());
        else
            tv_Name.setText("");
        // The badge frame shows only for a positive lastDays; e.g. 3 shows "3", while 0 or null
        // hides the frame and leaves operationNum's text unchanged.
        if (mDataList.get(position).getLastDays() != null) {
            if (mDataList.get(position).getLastDays() > 0) {
                Click.setVisibility(View.VISIBLE);
                operationNum.setText(mDataList.get(position).getLastDays().toString());
            } else Click.setVisibility(View.GONE);
        } else Click.setVisibility(View.GONE);
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty.
        return mDataList == null ? 0 : mDataList.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        public ViewHolder(View itemView) {
            super(itemView);
        }
    }
}
