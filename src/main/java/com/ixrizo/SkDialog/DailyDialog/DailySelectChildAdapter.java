/*
 * Binds a list of StudentInfo objects into grid cells, each showing an avatar, a name and a check
 * mark. Tapping a cell calls setSelectChild, which flips that student's flag, clears every other
 * flag and redraws all cells, so a tap leaves at most one student selected. getSelectedChild reads
 * those flags back. The flags live on the StudentInfo objects themselves, so the caller's list
 * reflects the selection as well.
 */
package com.ixrizo.SkDialog.DailyDialog;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.ixrizo.staticpage.Data.Info.StudentInfo;
import com.evlavan.skbaselibrary.util.Resources;
import com.ixrizo.SkDialog.R;

import java.util.List;

public class DailySelectChildAdapter extends RecyclerView.Adapter<DailySelectChildAdapter.GridViewHolder> {
    private Context mContext;
    private List<StudentInfo> mList;

    public DailySelectChildAdapter(Context context, List<StudentInfo> list) {
        this.mContext = context;
        this.mList = list;
    }

    @Override
    public GridViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new GridViewHolder(LayoutInflater.from(mContext).inflate(
                R.layout.batch_select_child_adapter, parent, false));
    }

    @Override
    public void onBindViewHolder(GridViewHolder holder, int position) {
        StudentInfo studentInfo = mList.get(position);

        if (studentInfo != null) {
            holder.tv_name.setText(Resources.setValue(studentInfo.getRealName(),"").toString());
            // A non-empty head image URL is loaded with Glide. Otherwise the image comes from
            // Resources.getHeaderImg for the student's sex, with 0 passed to setValue as the
            // fallback sex.
            if(studentInfo.getHeadImgUrl()!=null&&!TextUtils.isEmpty(studentInfo.getHeadImgUrl()))
                Glide.with(mContext).load(studentInfo.getHeadImgUrl()).into(holder.iv_head);
            else
                Glide.with(mContext).load(Resources.getHeaderImg(holder.itemView.getContext(),Resources.setValue(studentInfo.getSex(),0))).into(holder.iv_head);
            // A selected cell shows the checked icon and a half-transparent avatar. Both branches
            // set both views because holders are recycled and would otherwise keep another
            // student's state.
            if (studentInfo.isSelect()) {
                holder.iv_choosed.setImageResource(R.drawable.vector_checked_round);
                holder.iv_head.setAlpha(0.5f);
            } else {
                holder.iv_choosed.setImageResource(R.drawable.choose_all_children);
                holder.iv_head.setAlpha(1.0f);
            }


            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // position is the value captured at bind time; it stays current because
                    // setSelectChild redraws every cell, which rebinds each cell with its
                    // position.
                    setSelectChild(position);

                }
            });
        }
    }

    /**
     * Tapping the selected student again clears it and leaves no one selected. For example, with A
     * selected, tapping B selects B and clears A.
     */
    private void setSelectChild(int position) {
        for (int i = 0; i < mList.size(); i++) {
            StudentInfo studentInfo = mList.get(i);

            if (position == i) {
                studentInfo.setSelect(!studentInfo.isSelect());
            } else {
                studentInfo.setSelect(false);
            }
        }
        notifyDataSetChanged();

    }

    /**
     * Returns the first flagged student, or null when none is flagged; the popup treats null as no
     * choice made.
     */
    public StudentInfo getSelectedChild() {
        for (int i = 0; i < mList.size(); i++) {
            StudentInfo studentInfo = mList.get(i);
            if (studentInfo.isSelect()) {
                return studentInfo;
            }
        }
        return null;
    }

    @Override
    public int getItemCount() {
        return mList == null ? 0 : mList.size();
    }

    public class GridViewHolder extends RecyclerView.ViewHolder {
        private ImageView iv_head;
        private TextView  tv_name;
        private ImageView iv_choosed;

        public GridViewHolder(View itemView) {
            super(itemView);
            iv_head = itemView.findViewById(R.id.iv_head);
            tv_name = itemView.findViewById(R.id.tv_name);
            iv_choosed = itemView.findViewById(R.id.iv_checked);
        }
    }
}
