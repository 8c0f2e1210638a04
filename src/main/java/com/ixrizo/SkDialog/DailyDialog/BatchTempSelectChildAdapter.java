/*
 * Binds a grid of children for batch temperature entry, each cell showing name, avatar, a
 * selection mark and the child's temperature. Selection and temperatures are stored in the
 * BatchTempData objects of the caller's list, so the panel that owns the list reads the edits
 * directly. Tapping the mark flips that child's select flag and reports the new total through
 * OnItemClickListener. Tapping anywhere else on the cell opens a number picker whose result is
 * rounded, written into the child's TemperatureInfo, and followed by a rebind of that row alone.
 * AutoSelect switches the whole list between all and none.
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
import com.ixrizo.SkDialog.R;
import com.ixrizo.james.wheelpicker.NumberPicker;
import com.ixrizo.james.wheelpicker.contract.OnNumberPickedListener;
import com.ixrizo.james.wheelpicker.contract.OnNumberSelectedListener;
import com.ixrizo.james.wheelview.contract.WheelFormatter;

import java.math.BigDecimal;
import java.text.DecimalFormat;
import java.util.List;

public class BatchTempSelectChildAdapter extends RecyclerView.Adapter<BatchTempSelectChildAdapter.GridViewHolder> {
    private Context mContext;
    private List<BatchTempData> mList;

    private OnItemClickListener mClickListener;

    public BatchTempSelectChildAdapter(Context context, List<BatchTempData> list) {
        this.mContext = context;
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

        BatchTempData bean = mList.get(position);
        // Returning for a null entry also skips the listeners below, so its cell keeps whatever
        // the last bind set.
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

            // Icon and alpha are set in both branches because holders are reused; a selected child
            // gets the checked icon and a half-transparent avatar.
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
        //测温信息
        holder.tv_value.setVisibility(View.VISIBLE);
        // The text is the Float's own toString with (float) 0 given as the default, so 36.5f
        // prints "36.5"; a row without TemperatureInfo gets empty text.
        if (bean.getTemperatureInfo() != null) {
            holder.tv_value.setText(Resources.setValue(bean.getTemperatureInfo().getTemperatureValue(), (float) 0).toString());
        } else {
            holder.tv_value.setText("");
        }

        holder.iv_choosed.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Inert until a listener is set. Flipping before counting makes the reported total
                // include this tap: with 4 of 10 selected, a tap on a selected child reports 3.
                if (mClickListener != null) {
                    bean.getStudentInfo().setSelect(!bean.getStudentInfo().isSelect());
                    int num = getSelectChildNum();
                    mClickListener.onItemClick(num);
                    notifyItemChanged(position);
                }
            }
        });


        // Every cell opens the picker here; there is no dialog type to check.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                TempDialog(view, position, bean);
            }
        });
    }

    /**
     * Picker from 30.0 to 42.0 in steps of 0.1, preset to the child's current value. The picked
     * value is written back into the same TemperatureInfo, and only this row is rebound. A row
     * without TemperatureInfo opens no picker, as the drink and sleep rows do.
     */
    private void TempDialog(View view, Integer position, BatchTempData batchTempData) {
        if (batchTempData.getTemperatureInfo() == null) return;
        // The picker is built on the activity resolved from the view's context, not on the context
        // itself.
        NumberPicker picker = new NumberPicker(Resources.getActivityByContext(view.getContext()));
        picker.setBodyWidth(120);
        picker.setOnNumberPickedListener(new OnNumberPickedListener() {
            @Override
            public void onNumberPicked(int index, Number item) {

                // A float item is a binary approximation: 36.6f is exactly 36.59999847..., and new
                // BigDecimal keeps that expansion. Scaling it to one decimal with half-up rounding
                // gives 36.6, so the stored value carries one clean decimal.
                float result = new BigDecimal(item.floatValue())
                        .setScale(1, BigDecimal.ROUND_HALF_UP)
                        .floatValue();
                batchTempData.getTemperatureInfo().setTemperatureValue(result);
                notifyItemChanged(position);
            }
        });
        picker.getWheelLayout().setOnNumberSelectedListener(new OnNumberSelectedListener() {
            @Override
            public void onNumberSelected(int index, Number value) {
                // While the wheel scrolls, the title shows the currently selected item in the
                // wheel's format, replacing the initial title text.
                picker.getTitleView().setText(picker.getWheelView().formatItem(index));
            }
        });
        picker.setRange(30.0f, 42.0f, 0.1f);
        picker.setFormatter(new WheelFormatter() {
            @Override
            public String formatItem(Object data) {
                // Pattern "00.0" forces two integer digits and one decimal, so 30 shows as "30.0"
                // and 36.5 as "36.5".
                return new DecimalFormat("00.0").format(data);
            }
        });
        picker.setDefaultValue(batchTempData.getTemperatureInfo().getTemperatureValue());
        picker.getTitleView().setText("温度选择");
        picker.getLabelView().setText("℃");
        picker.show();
    }


    /**
     * If every row is selected all are cleared, otherwise all are selected, and the new count is
     * returned: 0 of 4 gives 4, 4 of 4 gives 0, and an empty list gives 0.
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
        // Reads each entry's StudentInfo without a null check, so every entry needs one.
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
        // Rebinds all rows, even for an empty list or when no flag changed.
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        // A null list yields no rows, though the selection methods call mList.size() directly.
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
            // The mark is the iv_checked view of the layout shared with the sleep adapter.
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
