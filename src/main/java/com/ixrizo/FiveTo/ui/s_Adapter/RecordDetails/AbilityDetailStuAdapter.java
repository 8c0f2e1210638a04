/*
 * RecyclerView adapter for the horizontal student strip inside each ability card, showing a name
 * and a round avatar per StuList entry. It receives its list once through the constructor and
 * never changes it. Avatars load with Glide from the entry's image path, with a bundled default
 * image used instead when that path is missing.
 */
package com.ixrizo.FiveTo.ui.s_Adapter.RecordDetails;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.evlavan.skbaselibrary.weight.view.CircleImageView;
import com.ixrizo.FiveTo.R;
import com.ixrizo.FiveTo.net.HttpInfor.Dto.Ability.RecordDetails.StuList;

import java.util.List;

public class AbilityDetailStuAdapter extends RecyclerView.Adapter<AbilityDetailStuAdapter.ViewHolder> {
    private Context mContext;
    private List<StuList> mList;

    public AbilityDetailStuAdapter(Context mContext, List<StuList> mList) {
        this.mContext = mContext;
        this.mList = mList;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_ability_detail_stu, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        // No null check is needed here: getItemCount returns 0 for a null list, so RecyclerView
        // never asks to bind a row.
        StuList stuList = mList.get(position);
        if (stuList.getName() != null) {
            holder.tv_name.setText(stuList.getName());
        }
        // Both a null and an empty path fall back to the bundled head_default image.
        if (stuList.getImgPath() != null && !stuList.getImgPath().isEmpty()) {
            Glide.with(mContext).load(stuList.getImgPath()).into(holder.iv_head);
        } else {
            Glide.with(mContext).load(R.mipmap.head_default).into(holder.iv_head);
        }
    }

    @Override
    public int getItemCount() {
        return mList == null ? 0 : mList.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        private TextView tv_name;
        private CircleImageView iv_head;


        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            tv_name = itemView.findViewById(R.id.tv_name);
            iv_head = itemView.findViewById(R.id.iv_head);
        }
    }

}
