/*
 * Shows students as grid cells, each with a head image, a real name and a selection mark that is
 * visible only when the student's isCheck flag is true. A tap anywhere on a cell is forwarded to
 * the registered OnItemClickListener with the cell view and its current layout position. Selection
 * state lives in the list and is never changed here.
 */
package com.ixrizo.FiveTo.ui.ability.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.ixrizo.FiveTo.R;
import com.ixrizo.FiveTo.net.HttpInfor.Dto.Ability.StudentBean;

import java.util.List;

public class ChooseChildrenAdapter extends RecyclerView.Adapter<ChooseChildrenAdapter.GridViewHolder> {

    private Context mContext;
    private List<StudentBean> mList;
    private OnItemClickListener mClickListener;

    public ChooseChildrenAdapter(Context context, List<StudentBean> list) {
        mContext = context;
        mList = list;
    }

    @Override
    public GridViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new GridViewHolder(LayoutInflater.from(mContext).inflate(R.layout.item_choose_children, parent, false));
    }

    @Override
    public void onBindViewHolder(GridViewHolder holder, int position) {
        StudentBean bean = mList.get(position);
        // A null URL clears the Glide target, so a recycled cell does not keep another student's
        // image.
        if (bean.getHeadimgurl() != null) {
            Glide.with(mContext).load(bean.getHeadimgurl()).into(holder.iv_head);
        } else {
            Glide.with(mContext).clear(holder.iv_head);
        }
        if (bean.getRealname() != null) {
            holder.tv_name.setText(bean.getRealname());
        } else {
            holder.tv_name.setText("");
        }
        // GONE rather than INVISIBLE removes the mark from layout when the student is unselected.
        if (bean.getIsCheck()) {
            holder.iv_is_selected.setVisibility(View.VISIBLE);
        } else {
            holder.iv_is_selected.setVisibility(View.GONE);
        }
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The position is read from the holder at click time through getLayoutPosition, so
                // it reflects where the cell is when tapped, not the position given to this bind.
                // The listener must be set first, since it is called without a null check.
                mClickListener.onItemClick(holder.itemView, holder.getLayoutPosition());
            }
        });
    }

    @Override
    public int getItemCount() {
        return mList.size();
    }

    public void setOnItemClickListener(OnItemClickListener clickListener) {
        this.mClickListener = clickListener;
    }

    public interface OnItemClickListener {
        void onItemClick(View view, int postion);
    }

    /**
     * Package-private holder that caches the item_choose_children views.
     */
    class GridViewHolder extends RecyclerView.ViewHolder {
        private ImageView iv_head;
        private TextView tv_name;
        private ImageView iv_is_selected;

        public GridViewHolder(View itemView) {
            super(itemView);
            iv_head = itemView.findViewById(R.id.iv_head);
            tv_name = itemView.findViewById(R.id.tv_name);
            iv_is_selected = itemView.findViewById(R.id.iv_is_selected);
        }
    }
}
