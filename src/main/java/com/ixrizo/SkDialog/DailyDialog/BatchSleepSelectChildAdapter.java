/*
 * Binds a grid of children for batch sleep editing, each cell showing name, avatar, a selection
 * mark and, when DialogType is 0, the child's sleep start and end times. Selection lives in the
 * select flag of each StudentInfo in the caller's list, so toggling the mark, AutoSelect and
 * getSelectChildNum all read and write those same objects, and the caller sees the changes without
 * copying. Tapping the mark flips one flag and reports the new total through OnItemClickListener.
 * When DialogType is 0, tapping a cell opens a time dialog whose result is written back into that
 * row's sleep info, and the row is then rebound.
 */
package com.ixrizo.SkDialog.DailyDialog;

import android.annotation.SuppressLint;
import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.ixrizo.staticpage.Data.Info.StudentInfo;
import com.evlavan.skbaselibrary.util.Resources;
import com.evlavan.skbaselibrary.util.Time;
import com.ixrizo.SkDialog.R;
import com.ixrizo.Xpopup.XPopup;
import com.ixrizo.Xpopup.enums.PopupAnimation;

import java.util.List;

public class BatchSleepSelectChildAdapter extends RecyclerView.Adapter<BatchSleepSelectChildAdapter.GridViewHolder> {
    private Context mContext;
    private List<BatchSleepData> mList;

    private OnItemClickListener mClickListener;

    private Integer DialogType;

    public BatchSleepSelectChildAdapter(Context context, Integer Type, List<BatchSleepData> list) {
        this.mContext = context;
        this.DialogType = Type;
        this.mList = list;
    }

    @NonNull
    @Override
    public GridViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new GridViewHolder(LayoutInflater.from(mContext).inflate(R.layout.batch_select_child_adapter, parent, false));
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void onBindViewHolder(@NonNull GridViewHolder holder, @SuppressLint("RecyclerView") int position) {
        // 绑定数据

        //绑定点击事件

        BatchSleepData bean = mList.get(position);
        // A null entry returns before any view or listener is set, so the holder keeps whatever an
        // earlier bind gave it.
        if (bean == null) return;
        //学生信息
        if (bean.getStudentInfo() != null) {

            StudentInfo studentInfo = bean.getStudentInfo();
            holder.tv_name.setText(Resources.setValue(studentInfo.getRealName(), "").toString());
            //判断时候有头像
            if (studentInfo.getHeadImgUrl() != null && !TextUtils.isEmpty(studentInfo.getHeadImgUrl()))
                Glide.with(mContext).load(studentInfo.getHeadImgUrl()).into(holder.iv_head);
            else
                Glide.with(mContext).load(Resources.getHeaderImg(holder.itemView.getContext(), Resources.setValue(studentInfo.getSex(), 0))).into(holder.iv_head);

            // Both branches set the icon and the alpha because holders are recycled, and a cell
            // must not keep another child's checked look; a selected child shows the checked icon
            // over an avatar at half opacity.
            if (studentInfo.isSelect()) {
                //已选择
                holder.iv_choosed.setImageResource(R.drawable.vector_checked_round);
                holder.iv_head.setAlpha(0.5f);
            } else {
                //未选择
                holder.iv_choosed.setImageResource(R.drawable.choose_all_children);
                holder.iv_head.setAlpha(1.0f);
            }
        }
        //睡眠信息
        if (bean.getSleepInfo() != null && DialogType == 0) {
            // The range appears only for DialogType 0 with sleep info; every other case clears the
            // text so a recycled cell shows no stale range. The "-\n" puts the end time on a
            // second line.
            String timeRange = Time.convertDay2StringHourMinute2(Resources.setValue(bean.getSleepInfo().getStartTime(), (long) 0)) + "-\n" +
                    Time.convertDay2StringHourMinute2(Resources.setValue(bean.getSleepInfo().getEndTime(), (long) 0));
            holder.tv_value.setText(timeRange);

        } else {
            holder.tv_value.setText("");
        }

        holder.iv_choosed.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Nothing happens until a listener is set. The flag is flipped before counting, so
                // the reported number already includes this tap: with 2 of 6 selected, a tap on an
                // unselected child reports 3. Only this row is then rebound.
                if (mClickListener != null) {
                    bean.getStudentInfo().setSelect(!bean.getStudentInfo().isSelect());
                    int num = getSelectChildNum();
                    mClickListener.onItemClick(num);
                    notifyItemChanged(position);
                }
            }
        });
        if (DialogType == 0)
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    SleepDialog(view, position, bean);
                }
            });

    }

    /**
     * Does nothing for a row without sleep info. The dialog is preset with the child's name and
     * current times, and OnSure stores the chosen times in that same sleep info object before
     * rebinding the row. The popup is shown through XPopup, offset 50 upward and sliding in from
     * the top.
     */
    private void SleepDialog(View view, Integer position, BatchSleepData batchSleepData) {
        if (batchSleepData.getSleepInfo() == null) return;
        DailySleepDialogTime wheelDialog = new DailySleepDialogTime(view.getContext())
                .setName(batchSleepData.getStudentInfo().getRealName())
                .setStartTime(batchSleepData.getSleepInfo().getStartTime())
                .setEndTime(batchSleepData.getSleepInfo().getEndTime())
                .setCallBack(new DailySleepDialogTime.OnCallBack() {
                    @Override
                    public void OnSure(long startTime, long endTime) {
                        batchSleepData.getSleepInfo().setStartTime(startTime);
                        batchSleepData.getSleepInfo().setEndTime(endTime);
                        notifyItemChanged(position);
                    }
                });
        new XPopup.Builder(view.getContext())
                .offsetY(-50)
                .popupAnimation(PopupAnimation.TranslateAlphaFromTop)
                .asCustom(wheelDialog)
                .show();

    }


    /**
     * Toggles between all and none: if every row is selected all are cleared, otherwise all are
     * selected, and the new count is returned. With 3 of 5 selected it returns 5; with 5 of 5 it
     * returns 0. An empty list counts as all selected and returns 0.
     */
    public int AutoSelect() {
        if (isSelectAll(getSelectChildNum())) {
            setAllSelect(false);
        } else {
            setAllSelect(true);
        }

        return getSelectChildNum();
    }

    private boolean isSelectAll(int num) {
        return num == mList.size();
    }

    public int getSelectChildNum() {
        int num = 0;
        // Every entry must have a StudentInfo, since its select flag is read without a null check.
        for (int i = 0; i < mList.size(); i++) {
            if (mList.get(i).getStudentInfo().isSelect())
                num++;
        }

        return num;
    }

    private void setAllSelect(boolean isSelect) {
        if (mList.size() > 0) {
            for (int i = 0; i < mList.size(); i++) {
                if (isSelect) {
                    if (!mList.get(i).getStudentInfo().isSelect())
                        mList.get(i).getStudentInfo().setSelect(true);
                } else {
                    if (mList.get(i).getStudentInfo().isSelect())
                        mList.get(i).getStudentInfo().setSelect(false);
                }
            }
        }
        // Rebinds every row, even when no flag changed or the list is empty.
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return mList == null ? 0 : mList.size();
    }

    public class GridViewHolder extends RecyclerView.ViewHolder {
        private ImageView iv_head, iv_choosed;
        private TextView tv_name;
        private TextView tv_value;


        public GridViewHolder(View itemView) {
            super(itemView);
            iv_head = itemView.findViewById(R.id.iv_head);
            tv_name = itemView.findViewById(R.id.tv_name);
            iv_choosed = itemView.findViewById(R.id.iv_checked);
            tv_value = itemView.findViewById(R.id.tv_value);

        }
    }

    public void setOnItemClickListener(OnItemClickListener mClickListener) {
        this.mClickListener = mClickListener;
    }

    public interface OnItemClickListener {
        void onItemClick(int num);
    }
}
