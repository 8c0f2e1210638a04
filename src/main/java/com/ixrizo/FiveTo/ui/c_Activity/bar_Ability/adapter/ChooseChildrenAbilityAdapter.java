/*
 * Shows StudentFragBean entries as rows with a name, a head image and a check icon, and reports
 * each tap by position to OnItemClickListener. The adapter never changes isCheck itself: it only
 * reads it when binding, so a change in check state shows only after the data is rebound. The list
 * passed to the constructor is kept as given and must not be null.
 */
package com.ixrizo.FiveTo.ui.c_Activity.bar_Ability.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.evlavan.skbaselibrary.util.Resources;
import com.ixrizo.FiveTo.R;
import com.ixrizo.FiveTo.net.HttpInfor.Dto.Ability.StudentFragBean;

import java.util.List;

public class ChooseChildrenAbilityAdapter extends RecyclerView.Adapter<ChooseChildrenAbilityAdapter.GridViewHolder> {

    private Context mContext;
    private List<StudentFragBean> mList;
    private OnItemClickListener mClickListener;

    /**
     * The list reference is kept, not copied, so changes made to it by the caller show up on the
     * next bind.
     */
    public ChooseChildrenAbilityAdapter(Context context, List<StudentFragBean> list) {
        mContext = context;
        mList = list;
    }

    @NonNull
    @Override
    public GridViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new GridViewHolder(LayoutInflater.from(mContext).inflate(R.layout.item_frag_choose_children, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull GridViewHolder holder, final int position) {
        // A null name is shown as empty text so that a recycled row does not keep the previous
        // student's name.
        StudentFragBean studentBean = mList.get(position);
        if (studentBean.getName() != null){
            holder.tv_name.setText(studentBean.getName());
        }else {
            holder.tv_name.setText("");
        }

        // A non-empty URL is loaded. Otherwise a default head is chosen by sex. With neither,
        // iv_head is cleared.
        if (studentBean.getHeadimgurl() != null && !TextUtils.isEmpty(studentBean.getHeadimgurl())){
            Glide.with(mContext).load(studentBean.getHeadimgurl()).into(holder.iv_head);
        }else {
            // 没有头像则按性别显示默认头像
            if (studentBean.getSex() != null){
                Glide.with(mContext).load(Resources.getHeaderImg(holder.itemView.getContext(), studentBean.getSex())).into(holder.iv_head);

            }else {
                // Clearing cancels any pending load and empties the view, so a recycled holder
                // does not show another student's head.
                Glide.with(mContext).clear(holder.iv_head);
            }
        }

        if (studentBean != null){
            // The checked icon is shown when isCheck is true, and the unchecked one otherwise.
            if (studentBean.isCheck()){

                holder.iv_choosed.setImageResource(R.drawable.vector_checked_round);

            }else {
                holder.iv_choosed.setImageResource(R.drawable.choose_all_children);
            }
        }

        // Only the RelativeLayout takes taps, and it passes the position this row was bound with.
        // A listener must be set before any tap.
        holder.mRelativeLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mClickListener.onItemClick(position);
            }
        });
    }

    @Override
    public int getItemCount() {
        return mList.size();
    }

    public class GridViewHolder extends RecyclerView.ViewHolder {

        private RelativeLayout mRelativeLayout;
        private ImageView iv_head;
        private TextView tv_name;
        private ImageView iv_choosed;

        public GridViewHolder(@NonNull View itemView) {
            super(itemView);
            mRelativeLayout = itemView.findViewById(R.id.mRelativeLayout);
            iv_head = itemView.findViewById(R.id.iv_head);
            tv_name = itemView.findViewById(R.id.tv_name);
            // The check icon is found under the id iv_checked.
            iv_choosed = itemView.findViewById(R.id.iv_checked);
        }
    }

    /**
     * Only one listener is kept, and a later call replaces it.
     */
    public void setOnItemClickListener(OnItemClickListener listener) {
        mClickListener = listener;
    }

    public interface OnItemClickListener {
        void onItemClick(int position);
    }
}
