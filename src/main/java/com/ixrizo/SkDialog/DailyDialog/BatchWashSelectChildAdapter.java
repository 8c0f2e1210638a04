/*
 * Shows the children for a batch wash as a grid of cells, each with a name, an avatar, a selection
 * mark and the wash type assigned to that child. Tapping the mark flips the child's StudentInfo
 * selection and sends the new selected count to the OnItemClickListener. If no listener is set,
 * that tap does nothing. Tapping the rest of the cell opens a BatchWashSelectValuePopupItem, which
 * writes one child's type into its row. AutoSelect and setAllType change every row at once and
 * refresh the whole grid. The selection lives on each row's StudentInfo and the type on each row,
 * both inside the list passed to the constructor.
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
import com.evlavan.skbaselibrary.data.Daily.WashUpType;
import com.ixrizo.staticpage.Data.Info.StudentInfo;
import com.evlavan.skbaselibrary.util.Resources;
import com.ixrizo.SkDialog.R;
import com.ixrizo.Xpopup.XPopup;
import com.ixrizo.Xpopup.enums.PopupAnimation;

import java.util.List;

/**
 * 批量盥洗
 */
public class BatchWashSelectChildAdapter extends RecyclerView.Adapter<BatchWashSelectChildAdapter.GridViewHolder> {
    /**
     * Receives the selected count after each tap on a cell's mark; while it is null those taps
     * change nothing, not even the selection.
     */
    private OnItemClickListener mClickListener;
    private Context mContext;
    /**
     * The caller's list is kept as given, not copied, so edits made here show in the caller's
     * list. getItemCount allows null, but the counting and bulk methods call size() on it directly
     * and need a non-null list with non-null StudentInfo in every row.
     */
    private List<BatchWashSelectChildAdapterData> mList;
    /**
     * Types offered in the per-child popup and searched by ID in setAllType.
     */
    private List<WashUpType> washUpTypes;

    /**
     * 构造方法
     *
     * @param context
     * @param data
     */
    public BatchWashSelectChildAdapter(Context context, List<BatchWashSelectChildAdapterData> data, List<WashUpType> washUpTypes) {
        mContext = context;
        mList = data;
        this.washUpTypes = washUpTypes;
    }

    /**
     * Create a new GridViewHolder (invoked by the layout manager)
     *
     * @param parent
     * @param viewType
     * @return
     */
    @Override
    public BatchWashSelectChildAdapter.GridViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflated with the parent for layout params but not attached, because RecyclerView
        // attaches the cell itself.
        return new BatchWashSelectChildAdapter.GridViewHolder(LayoutInflater.from(mContext).inflate(R.layout.batch_select_child_adapter, parent, false));
    }

    /**
     * Replace the contents of a GridViewHolder (invoked by the layout manager)
     *
     * @param holder
     * @param position
     */
    @Override
    public void onBindViewHolder(BatchWashSelectChildAdapter.GridViewHolder holder, int position) {

        // A null row binds nothing, so the holder keeps whatever it showed before.
        BatchWashSelectChildAdapterData bean = mList.get(position);
        if (bean != null) {
            if (bean.getStudentInfo() != null) {
                StudentInfo s = bean.getStudentInfo();
                holder.tv_name.setText(Resources.setValue(s.getRealName(), "").toString());
                //设置头像
                if (s.getHeadImgUrl() != null && !TextUtils.isEmpty(s.getHeadImgUrl())) {
                    Glide.with(mContext).load(s.getHeadImgUrl()).into(holder.iv_head);
                } else {
                    //加载性别默认头像
                    Glide.with(mContext).load(Resources.getHeaderImg(holder.itemView.getContext(), Resources.setValue(s.getSex(), 0))).into(holder.iv_head);
                }

                //设置是否选中
                if (s.isSelect()) {
                    holder.iv_choosed.setImageResource(R.drawable.vector_checked_round);
                    holder.iv_head.setAlpha(0.5f);
                } else {
                    holder.iv_choosed.setImageResource(R.drawable.choose_all_children);
                    holder.iv_head.setAlpha(1.0f);
                }
            }

            // With no type assigned the label is removed from the layout instead of showing empty
            // text.
            if (bean.getWashUpType() != null) {
                holder.tv_value.setVisibility(View.VISIBLE);
                holder.tv_value.setText(bean.getWashUpType().getLavatoryName());
            } else {
                holder.tv_value.setVisibility(View.GONE);
            }

            //添加事件
            holder.iv_choosed.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mClickListener != null) {
                        // Flips the flag, then recounts all rows. For example, with 3 of 5
                        // selected, tapping an unselected child reports 4, and only this cell is
                        // redrawn.
                        bean.getStudentInfo().setSelect(!bean.getStudentInfo().isSelect());
                        int selectedCount = getSelectChildNum();
                        mClickListener.onItemClick(selectedCount);
                        notifyItemChanged(position);
                    }
                }
            });

            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Opens the popup that sets the wash type for just this child.
                    WashDialog(view, position, bean);
                }
            });
        }

    }

    /**
     * The popup starts on the row's current type. On confirm the chosen type replaces it and the
     * cell is redrawn. Confirming with no type chosen and none set before passes null, which hides
     * the label.
     */
    private void WashDialog(View v, Integer position, BatchWashSelectChildAdapterData bean) {
        BatchWashSelectValuePopupItem washTypePopup = new BatchWashSelectValuePopupItem(v.getContext())
                .setTitle("单独设置" + bean.getStudentInfo().getRealName() + "盥洗类型")
                .setContent("请选择盥洗类型")
                .setWashUpTypes(washUpTypes)
                .setDefaultWashUpType(bean.getWashUpType()).setOnSureListener(new BatchWashSelectValuePopupItem.OnSure() {
                    @Override
                    public void onSure(WashUpType washUpType) {
                        bean.setWashUpType(washUpType);
                        notifyItemChanged(position);
                    }
                });

        // Shifted 50 up from the default position and animated in from the top.
        new XPopup.Builder(v.getContext()).offsetY(-50).popupAnimation(PopupAnimation.TranslateAlphaFromTop)
                .asCustom(washTypePopup).show();
    }

    /**
     * 自动选择当前家长未全选，则全部选中，已全选则取消全选
     */
    public int AutoSelect() {
        // Acts as a toggle. With 2 of 5 selected every row becomes selected and 5 is returned;
        // with 5 of 5 every row is cleared and 0 is returned. An empty list counts as all selected
        // (0 == 0), so nothing changes and 0 is returned.
        if (isSelectAll(getSelectChildNum()))
            setAllSelect(false);
        else
            setAllSelect(true);

        return getSelectChildNum();
    }


    /**
     * 是否已全选
     *
     * @return
     */
    private boolean isSelectAll(int num) {
        // Compares a count against the total, so it is only meaningful with the result of
        // getSelectChildNum.
        if (num == mList.size()) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * 获取选择的孩子数量
     *
     * @return
     */
    public int getSelectChildNum() {
        // Counts rows whose StudentInfo is marked selected.
        int count = 0;
        for (int i = 0; i < mList.size(); i++) {
            if (mList.get(i).getStudentInfo().isSelect()) {
                count += 1;
            }
        }

        return count;
    }

    /**
     * 获取是否选了盥洗类型。
     * 有，true
     * 否，false
     *
     * @return
     */
    public boolean getSelectType() {
        // Stops at the first selected row that has a type. Typed rows that are not selected don't
        // count, and an empty list gives false.
        boolean wash = false;
        for (int i = 0; i < mList.size(); i++) {
            BatchWashSelectChildAdapterData bean = mList.get(i);
            if (bean.getStudentInfo().isSelect()
                    && bean.getWashUpType() != null) {
                wash = true;
                break;
            }
        }
        return wash;
    }

    /**
     * 全部选择或者全部取消
     *
     * @param isSelectAll true 全部选中，false 全部取消
     */
    private void setAllSelect(boolean isSelectAll) {
        // Rows already in the target state are left alone; the refresh below still runs, even for
        // an empty list.
        if (mList.size() > 0) {
            for (int i = 0; i < mList.size(); i++) {
                if (isSelectAll) {
                    //若当前已选中，则跳过；否则设置为已选中
                    if (!mList.get(i).getStudentInfo().isSelect())
                        mList.get(i).getStudentInfo().setSelect(true);
                } else {
                    //若当前未选中，则跳过；否则设置为反选
                    if (mList.get(i).getStudentInfo().isSelect()) {
                        mList.get(i).getStudentInfo().setSelect(false);
                    }
                }
            }
        }
        // Redraws the whole grid because any number of rows may have changed.
        notifyDataSetChanged();
    }

    /**
     * Return the size of your dataset (invoked by the layout manager)
     *
     * @return
     */
    @Override
    public int getItemCount() {
        // A null list is shown as zero cells.
        return mList == null ? 0 : mList.size();
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        mClickListener = listener;
    }

    /**
     * The value passed is the selected count, not a position.
     */
    public interface OnItemClickListener {
        void onItemClick(int value);
    }

    /*******************************自定义类GridViewHolder******************************/
    public class GridViewHolder extends RecyclerView.ViewHolder {
        /**
         * View references cached once per cell; iv_choosed is bound to the view with id
         * iv_checked.
         */
        private ImageView iv_head;
        private TextView tv_name;
        private ImageView iv_choosed;
        private TextView tv_value;

        public GridViewHolder(View view) {
            super(view);
            iv_head = view.findViewById(R.id.iv_head);
            tv_name = view.findViewById(R.id.tv_name);
            iv_choosed = view.findViewById(R.id.iv_checked);
            tv_value = view.findViewById(R.id.tv_value);
        }
    }

    /**
     * 设置刷牙类型
     */
    public void setAllType(int lavatoryID) {
        // Uses the first type whose ID matches lavatoryID and gives it to every row, selected or
        // not. An unknown ID leaves the rows as they are and skips the refresh. intValue() unboxes
        // each ID, so the IDs must not be null.
        WashUpType washUpType = null;
        //获取刷牙类型的值
        for (int i = 0; i < washUpTypes.size(); i++) {
            WashUpType washUpType1 = washUpTypes.get(i);
            if (washUpType1.getLavatoryID().intValue() == lavatoryID) {
                washUpType = washUpType1;
                break;
            }
        }

        if (washUpType != null) {
            for (int i = 0; i < mList.size(); i++) {
                mList.get(i).setWashUpType(washUpType);
            }
            notifyDataSetChanged();
        }
    }
}
