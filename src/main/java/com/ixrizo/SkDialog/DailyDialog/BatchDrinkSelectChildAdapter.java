/*
 * RecyclerView adapter that draws one cell per child: avatar, name, selection mark and current
 * quantity. It keeps the caller's list itself, so selection toggles and quantity edits change the
 * same BatchDrinkData objects that the panel later filters. Tapping the mark flips that child's
 * selection and reports the new total selected count through OnItemClickListener. Tapping the cell
 * opens a BatchDrinkDialog to edit that child's quantity. AutoSelect and getSelectChildNum let the
 * panel drive select-all and read the count.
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
import com.ixrizo.Xpopup.XPopup;
import com.ixrizo.Xpopup.enums.PopupAnimation;

import java.util.List;

/**
 * @Description: 批量喝水，儿童选择表格适配器(奶&水兼容)
 * @PackageName: com.ixrizo.SkDialog.DailyDialog
 */

public class BatchDrinkSelectChildAdapter extends RecyclerView.Adapter<BatchDrinkSelectChildAdapter.GridViewHolder> {

    private Context mContext;
    private List<BatchDrinkData> mList;
    private BatchDrinkSelectChildAdapter.OnItemClickListener mClickListener;

    public BatchDrinkSelectChildAdapter(Context context, List<BatchDrinkData> list) {
        mContext = context;
        mList = list;
    }

    @Override
    public BatchDrinkSelectChildAdapter.GridViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.batch_select_child_adapter, parent, false);
        return new BatchDrinkSelectChildAdapter.GridViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final BatchDrinkSelectChildAdapter.GridViewHolder holder, final int position) {
        BatchDrinkData bean = mList.get(position);
        if (bean != null) {

            //设置头像值
            if (bean.getStudentInfo() != null) {
                StudentInfo studentInfo = bean.getStudentInfo();

                holder.tv_name.setText(Resources.setValue(studentInfo.getRealName(), "").toString());

                // Loads the avatar URL when it is non-empty; otherwise loads a default picture
                // chosen by the child's sex.
                if (studentInfo.getHeadImgUrl() != null && !TextUtils.isEmpty(studentInfo.getHeadImgUrl()))
                    Glide.with(mContext).load(studentInfo.getHeadImgUrl()).into(holder.iv_head);
                else
                    Glide.with(mContext).load(Resources.getHeaderImg(holder.itemView.getContext(), Resources.setValue(studentInfo.getSex(), 0))).into(holder.iv_head);

                // A selected child gets the checked icon and a half-transparent avatar; an
                // unselected one gets the empty circle and a fully opaque avatar.
                if (studentInfo.isSelect()) {
                    holder.iv_choosed.setImageResource(R.drawable.vector_checked_round);
                    holder.iv_head.setAlpha(0.5f);
                } else {
                    holder.iv_choosed.setImageResource(R.drawable.choose_all_children);
                    holder.iv_head.setAlpha(1f);
                }
            }

            //显示数量
            if (bean.getDrinkInfo() != null) {
                // The quantity is shown with an "ML" suffix; without DrinkInfo the text is
                // cleared, so a recycled cell does not keep an old value.
                holder.tv_value.setText(Resources.setValue(bean.getDrinkInfo().getDrinkQuantity(), "0").toString() + "ML");
            } else {
                holder.tv_value.setText("");
            }

            // The toggle only happens when a listener is set; with none, tapping the mark changes
            // nothing.
            holder.iv_choosed.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (mClickListener != null) {
                        boolean select = bean.getStudentInfo().isSelect();
                        bean.getStudentInfo().setSelect(!select);

                        // Counts over the whole list after the flip, so the panel receives the
                        // total and not the change.
                        int selectNum = getSelectChildNum();
                        mClickListener.onItemClick(selectNum);
                        // Redraws only this cell, using the position captured when it was bound.
                        notifyItemChanged(position);
                    }
                }
            });

            //点击条目，弹窗编辑数量
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    showDrinkDialog(position, bean);
                }
            });
        }
    }

    /**
     * Does nothing for an item without DrinkInfo. Drink type 1 opens the dialog in water mode and
     * any other type in milk mode. Confirming writes back only the quantity and ignores the
     * returned mode.
     */
    private void showDrinkDialog(Integer position, BatchDrinkData batchDrinkData) {
        if (batchDrinkData.getDrinkInfo() == null) return;
        BatchDrinkDialog batchDrinkDialog = new BatchDrinkDialog(mContext, batchDrinkData.getDrinkInfo().getDrinkType() == 1 ? DrinkMode.WATER : DrinkMode.MILK)
                .setName(batchDrinkData.getStudentInfo().getRealName())
                .setValue(batchDrinkData.getDrinkInfo().getDrinkQuantity())
                .setOnSureListener(new BatchDrinkDialog.OnSure() {
                    @Override
                    public void onSure(Integer selectMode, Integer value) {
                        batchDrinkData.getDrinkInfo().setDrinkQuantity(value);
                        notifyItemChanged(position);
                    }
                });

        // The dialog drops in from the top and is shifted up by 50 from its default place.
        new XPopup.Builder(mContext).offsetY(-50)
                .popupAnimation(PopupAnimation.TranslateAlphaFromTop)
                .asCustom(batchDrinkDialog).show();
    }


    /**
     * Clears every selection when all are selected, otherwise selects all. For example, 4 of 10
     * selected becomes 10, and 10 of 10 becomes 0. An empty list counts as all selected and
     * returns 0.
     */
    public int AutoSelect() {
        int selectChildNum = getSelectChildNum();
        if (isSelectAll(selectChildNum)) {
            setAllSelect(false);
        } else {
            setAllSelect(true);
        }
        return getSelectChildNum();
    }

    private boolean isSelectAll(int selectChildNum) {
        return selectChildNum == mList.size();
    }


    /**
     * Every item needs a non-null StudentInfo here.
     */
    public int getSelectChildNum() {
        int selectCount = 0;
        for (int i = 0; i < mList.size(); i++) {
            if (mList.get(i).getStudentInfo().isSelect()) selectCount++;
        }
        return selectCount;
    }

    /**
     * Only items whose state differs are changed, but the whole grid is redrawn either way, even
     * for an empty list.
     */
    private void setAllSelect(boolean isSelectAll) {
        if (mList.size() > 0) {
            for (int i = 0; i < mList.size(); i++) {
                if (isSelectAll) {
                    if (!mList.get(i).getStudentInfo().isSelect())
                        mList.get(i).getStudentInfo().setSelect(true);
                } else {
                    if (mList.get(i).getStudentInfo().isSelect())
                        mList.get(i).getStudentInfo().setSelect(false);
                }
            }
        }
        notifyDataSetChanged();
    }


    @Override
    public int getItemCount() {
        return mList == null ? 0 : mList.size();
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        mClickListener = listener;
    }

    public interface OnItemClickListener {
        void onItemClick(int selectNum);
    }

    public class GridViewHolder extends RecyclerView.ViewHolder {

        private ImageView iv_head;
        private TextView tv_name;
        private ImageView iv_choosed;
        private TextView tv_value;

        public GridViewHolder(View itemView) {
            super(itemView);
            iv_head = itemView.findViewById(R.id.iv_head);
            tv_name = itemView.findViewById(R.id.tv_name);
            iv_choosed = itemView.findViewById(R.id.iv_checked);
            tv_value = itemView.findViewById(R.id.tv_value);
        }
    }
}
