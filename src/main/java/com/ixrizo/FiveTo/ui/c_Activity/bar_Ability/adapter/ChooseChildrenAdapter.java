/*
 * Shows StudentBean entries with a head image, real name and selection icon, and forwards each tap
 * to OnItemClickListener along with the row view and its layout position. In select mode 1, a tap
 * first makes the tapped student the only checked one and redraws every row. In any other mode the
 * adapter leaves isCheck alone and only forwards the tap. Check state is stored in each bean.
 */
package com.ixrizo.FiveTo.ui.c_Activity.bar_Ability.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.evlavan.skbaselibrary.util.Resources;
import com.ixrizo.FiveTo.R;
import com.ixrizo.FiveTo.net.HttpInfor.Dto.Ability.StudentBean;

import java.util.List;

public class ChooseChildrenAdapter extends RecyclerView.Adapter<ChooseChildrenAdapter.GridViewHolder> {

    private Context mContext;
    private List<StudentBean> mList;

    /**
     * 0 by default and with the two-argument constructor, so taps are only forwarded.
     */
    private Integer selectMode = 0; //选择模式： 1 为单选，点击时其他的都取消选中

    /**
     * Set only by the four-argument constructor, and null otherwise. For example, selectNum 1
     * gives 0, while selectNum 3 gives 1.
     */
    private Integer enableSelect; //selectNum 为 1 时为 0，否则为 1

    public ChooseChildrenAdapter(Context context, List<StudentBean> list) {
        mContext = context;
        mList = list;
    }

    /**
     * Keeps the list reference and records the select mode and the derived enableSelect flag.
     */
    public ChooseChildrenAdapter(Context context, List<StudentBean> list, Integer selectMode, int selectNum) {
        mContext = context;
        mList = list;
        this.selectMode = selectMode;
        this.enableSelect = selectNum == 1 ? 0 : 1;
    }

    @NonNull
    @Override
    public GridViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new GridViewHolder(LayoutInflater.from(mContext).inflate(R.layout.item_choose_children1, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull GridViewHolder holder, final int position) {
        StudentBean studentBean = mList.get(position);
        // A non-empty URL wins. Otherwise a non-null sex gives the default head, and with neither
        // the head is cleared.
        if (studentBean.getHeadImgUrl() != null && !studentBean.getHeadImgUrl().isEmpty()) {
            Glide.with(mContext).load(studentBean.getHeadImgUrl()).into(holder.iv_head);
        } else if (studentBean.getSex() != null) { //没有头像就用默认的
            Glide.with(mContext).load(Resources.getHeaderImg(holder.itemView.getContext(), studentBean.getSex())).into(holder.iv_head);
        } else {
            Glide.with(mContext).clear(holder.iv_head);
        }

        // A null real name becomes empty text so that a recycled row does not keep an old name.
        if (studentBean.getRealName() != null) {
            holder.tv_name.setText(studentBean.getRealName());
        } else {
            holder.tv_name.setText("");
        }

        // The icon reflects isCheck as read at bind time.
        if (studentBean.isCheck()) {
            holder.iv_is_selected.setImageResource(R.drawable.l_icon_circle2);
        } else {
            holder.iv_is_selected.setImageResource(R.drawable.choose_all_children);
        }


        // getLayoutPosition is read when the tap happens, not when the row was bound, so it points
        // at the row's current place.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Example: with four students and index 1 checked, a tap on index 3 unchecks all
                // four, checks index 3, and redraws every row so that the old check icon
                // disappears.
                if (selectMode == 1){ //单选。需要其他的都重置了。
                    for (StudentBean bean:mList) {
                        bean.setCheck(false);
                    }
                    mList.get(holder.getLayoutPosition()).setCheck(true);
                    notifyDataSetChanged();
                }

                // The listener runs after the check change, so in mode 1 it already sees the
                // updated isCheck values. A listener must be set before any tap.
                mClickListener.onItemClick(holder.itemView, holder.getLayoutPosition());
            }
        });
    }

    @Override
    public int getItemCount() {
        return mList.size();
    }

    /**
     * Looks up the head image, name and selection icon once per inflated row.
     */
    class GridViewHolder extends RecyclerView.ViewHolder {

        private ImageView iv_head;
        private TextView tv_name;
        private ImageView iv_is_selected;

        public GridViewHolder(@NonNull View itemView) {
            super(itemView);
            iv_head = itemView.findViewById(R.id.iv_head);
            tv_name = itemView.findViewById(R.id.tv_name);
            iv_is_selected = itemView.findViewById(R.id.iv_is_selected);
        }
    }

    private OnItemClickListener mClickListener;

    /**
     * Only one listener is kept, and a later call replaces it.
     */
    public void setOnItemClickListener(OnItemClickListener listener) {
        mClickListener = listener;
    }

    public interface OnItemClickListener {
        void onItemClick(View view, int position);
    }


}
