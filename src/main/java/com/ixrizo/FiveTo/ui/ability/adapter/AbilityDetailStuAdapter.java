/*
 * Fills the student grid nested in each detail row, where each cell shows a student's name and a
 * head image that Glide loads from the student's image path. The list is only read by position and
 * is never changed here.
 */
package com.ixrizo.FiveTo.ui.ability.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.ixrizo.FiveTo.R;
import com.ixrizo.FiveTo.ui.ability.AbilityRecordDetailActivity;
import com.ixrizo.FiveTo.ui.ability.view.CircleImageView;

import java.util.List;

public class AbilityDetailStuAdapter extends RecyclerView.Adapter<AbilityDetailStuAdapter.ViewHolder>{

    private Context mContext;
    /**
     * Student entries of one detail record; AbilityDetailAdapter creates a new instance of this
     * adapter on each bind.
     */
    private List<AbilityRecordDetailActivity.AbilityDetailBean.StuList> mList;

    public AbilityDetailStuAdapter(Context context, List<AbilityRecordDetailActivity.AbilityDetailBean.StuList> list){
        mContext = context;
        mList = list;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(mContext).inflate(R.layout.item_ability_detail_stu, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        AbilityRecordDetailActivity.AbilityDetailBean.StuList list = mList.get(position);
        // A null name sets null text, which clears whatever a recycled cell showed.
        if (list.getName() != null) {
            holder.tv_name.setText(list.getName());
        } else {
            holder.tv_name.setText(null);
        }
        // Glide loads the head image asynchronously into the circular view. A null path clears any
        // previous load and image.
        if (list.getImgPath() != null) {
            Glide.with(mContext).load(list.getImgPath()).into(holder.iv_head);
        } else {
            Glide.with(mContext).clear(holder.iv_head);
        }
    }

    @Override
    public int getItemCount() {
        // Number of students in the record; AbilityDetailAdapter only builds this adapter for
        // non-empty lists.
        return mList.size();
    }

    /**
     * Holds the name text and circular head image views from item_ability_detail_stu.
     */
    public class ViewHolder extends RecyclerView.ViewHolder{

        private TextView tv_name;
        private CircleImageView iv_head;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            tv_name = itemView.findViewById(R.id.tv_name);
            iv_head = itemView.findViewById(R.id.iv_head);
        }
    }

}
