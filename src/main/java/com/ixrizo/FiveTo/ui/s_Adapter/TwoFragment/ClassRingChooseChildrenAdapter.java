/*
 * A RecyclerView adapter that shows a list of StudentBean items, each with an avatar, a name and a
 * selected or unselected icon. The selection state lives in each bean's check flag. Tapping a row
 * flips that flag and redraws the list, and setSelectAll sets every flag to one value. Callers
 * read the result back through getmList, which returns the same list the constructor stored.
 */
package com.ixrizo.FiveTo.ui.s_Adapter.TwoFragment;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.evlavan.skbaselibrary.util.Resources;
import com.ixrizo.FiveTo.R;
import com.ixrizo.FiveTo.net.HttpInfor.Dto.Ability.StudentBean;

import java.util.List;

/**
 * 功能说明：选择孩子
 */
public class ClassRingChooseChildrenAdapter extends RecyclerView.Adapter<ClassRingChooseChildrenAdapter.GridViewHolder> {
    private Context mContext;
    private List<StudentBean> mList;

    public ClassRingChooseChildrenAdapter(Context context, List<StudentBean> list) {
        this.mContext = context;
        // The list is kept by reference, so taps change the caller's beans directly.
        this.mList = list;
    }

    public List<StudentBean> getmList() {
        return mList;
    }

    @Override
    public GridViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        return new GridViewHolder(LayoutInflater.from(mContext).inflate(R.layout.item_choose_children, viewGroup, false));
    }

    @Override
    public void onBindViewHolder(GridViewHolder gridViewHolder, int i) {
        final StudentBean bean = mList.get(i);

        // The avatar falls back in order: a non-empty URL, then a default picked from sex, then a
        // cleared view. Clearing stops a recycled holder from keeping the previous row's image.
        if (bean.getHeadImgUrl() != null && !bean.getHeadImgUrl().isEmpty()) {
            Glide.with(mContext).load(bean.getHeadImgUrl()).into(gridViewHolder.iv_head);
        } else if (bean.getSex() != null) {
            Glide.with(mContext).load(Resources.getHeaderImg(gridViewHolder.itemView.getContext(), bean.getSex())).into(gridViewHolder.iv_head);
        } else {
            Glide.with(mContext).clear(gridViewHolder.iv_head);
        }
        if (bean.getRealName() != null) {
            gridViewHolder.tv_name.setText(bean.getRealName());
        } else {
            // Setting an empty name keeps a recycled holder from showing the previous row's name.
            gridViewHolder.tv_name.setText("");
        }
        if (bean.isCheck()) {
            gridViewHolder.iv_is_selected.setImageResource(R.drawable.l_icon_circle2);
        } else {
            gridViewHolder.iv_is_selected.setImageResource(R.drawable.choose_all_children);
        }

        // The listener holds the bean from this bind, and every bind replaces the listener, so a
        // tap always toggles the row's current bean.
        gridViewHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                bean.setCheck(!bean.isCheck());
                notifyDataSetChanged();
            }
        });
    }

    @Override
    public int getItemCount() {
        return mList.size();
    }

    /**
     * Flags are changed in place on the shared beans, and one redraw follows the whole loop.
     */
    public void setSelectAll(boolean flag) {
        if (mList != null) {
            for (int i = 0; i < mList.size(); i++) {
                mList.get(i).setCheck(flag);
            }
            this.notifyDataSetChanged();
        }
    }

    class GridViewHolder extends RecyclerView.ViewHolder {
        private ImageView iv_head;      //头像
        private TextView tv_name;       //名字
        private ImageView iv_is_selected;   //是否选择

        public GridViewHolder(View itemView) {
            super(itemView);
            iv_head = itemView.findViewById(R.id.iv_head);
            tv_name = itemView.findViewById(R.id.tv_name);
            iv_is_selected = itemView.findViewById(R.id.iv_is_selected);
        }
    }
}
