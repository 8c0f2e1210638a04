/*
 * Lists WeeklyMonthlyPostDt rows, each with a checkbox, and keeps each row's selection in the
 * item's own isDisplay field (1 selected, 0 not). The bulk helpers read that field to select all,
 * count, collect and test selections. Checkbox changes and taps on cancel and ensure go to
 * listener1, and each view's tag carries the row position so the listener can find the item. type
 * picks which two status columns a row shows: 1 shows portfolio and weekly record, and any other
 * non-null value shows attendance and ability. The list has to be supplied through
 * notifyDataSetChanged(List) first, because most helpers read mDataList without a null check.
 */
package com.ixrizo.FiveTo.Adapter.WeeklyActivity;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.ixrizo.FiveTo.R;
import com.ixrizo.FiveTo.net.HttpInfor.Dto.First.WeeklyMonthly.WeeklyMonthlyPostDt;
import com.ixrizo.FiveTo.ui.bar_HomePage.WeeklyMonthly.mAdapter.mBaseAdapter;
import com.ixrizo.FiveTo.widget.Circle.NiceImageView;
import com.ixrizo.FiveTo.widget.Pagelet.InnerItemOnclickListener1;

import java.util.ArrayList;
import java.util.List;

public class WeeklyMonthlySelectAdapter extends mBaseAdapter<WeeklyMonthlyPostDt,WeeklyMonthlySelectAdapter.ViewHolder> implements View.OnClickListener,CompoundButton.OnCheckedChangeListener {
    private Context context;
    private List<WeeklyMonthlyPostDt> mDataList;
    private InnerItemOnclickListener1 listener1;
    /**
     * Picks which pair of status columns a row shows. When it is null, those labels and icons are
     * not set.
     */
    private Integer type;
    public WeeklyMonthlySelectAdapter(Context context, Integer type, InnerItemOnclickListener1 listener1) {
        super(context);
        this.listener1 = listener1;
        this.context = context;
        this.type = type;
    }

    @Override
    public void onClick(View v) {
        listener1.onClick(v);
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        listener1.onCheckedChanged(buttonView,isChecked);
    }

    @Override
    public void notifyDataSetChanged(List<WeeklyMonthlyPostDt> mDataList) {
        this.mDataList = mDataList;
        super.notifyDataSetChanged();
    }

    /**
     * Marks every item as selected (1) or unselected (0), then redraws all rows so the checkboxes
     * match.
     */
    public void setChoose(boolean isAllCheck){
        for (int i = 0; i < mDataList.size(); i++) {
            if(isAllCheck){
                mDataList.get(i).setIsDisplay(1);
            }else {
                mDataList.get(i).setIsDisplay(0);
            }
        }
        super.notifyDataSetChanged();
    }

    /**
     * Changes only the model and does not notify the adapter, so no row is redrawn by this call.
     */
    public void setMultipleChoice(int position, boolean value) {
        if (value) {
            mDataList.get(position).setIsDisplay(1);
        } else {
            mDataList.get(position).setIsDisplay(0);
        }
    }

    /**
     * Three results: null as soon as a null isDisplay is met, false as soon as a value other than
     * 1 is met, and true otherwise. Example: [1, null, 0] gives null, [0, null] gives false, and
     * an empty list gives true.
     */
    public Boolean isAllChoose(){
        for (int i = 0; i < mDataList.size(); i++) {
            if (mDataList.get(i).getIsDisplay() == null)
                return null;
            if (mDataList.get(i).getIsDisplay() != 1)
                return false;
        }
        return true;
    }

    /**
     * Counts only items whose isDisplay is exactly 1. Null and other values are skipped.
     */
    public Integer getChoose(){
        Integer num = 0;
        for (int i = 0; i < mDataList.size(); i++) {
            if (mDataList.get(i).getIsDisplay() != null && mDataList.get(i).getIsDisplay() == 1){
                num++;
            }
        }
        return num;
    }

    /**
     * Returns null rather than an empty list when nothing is selected, so callers have to check
     * for null.
     */
    public List<WeeklyMonthlyPostDt> getSelectList(){
        List<WeeklyMonthlyPostDt> data = new ArrayList<>();
        for (int i = 0; i < mDataList.size(); i++) {
            if (mDataList.get(i).getIsDisplay() != null && mDataList.get(i).getIsDisplay() == 1){
                data.add(mDataList.get(i));
            }
        }
        if (data.size() != 0)
            return data;
        return null;
    }

    public WeeklyMonthlyPostDt getWeeklyMonthlyApiDataStu(int position){
        // Null is returned only when the stored element itself is null.
        if (mDataList.get(position) != null)
            return mDataList.get(position);
        return null;
    }

    public void setWeeklyMonthlyApiDataStu(int position,WeeklyMonthlyPostDt data) {
        // The slot is replaced only if it already holds an item, and then every row is redrawn.
        if (mDataList.get(position) != null) {
            mDataList.set(position,data);
            super.notifyDataSetChanged();
        }
    }

    public List<WeeklyMonthlyPostDt> getAllList(){
        // Null stands for both a missing list and an empty one.
        if (mDataList != null && mDataList.size() != 0)
            return mDataList;
        return null;
    }

    @Override
    public int getItemCount() {
        return mDataList == null ? 0 : mDataList.size();
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Every row inflates header_footer_item, and the holder caches none of its child views.
        View layout = getInflater().inflate(R.layout.header_footer_item, parent, false);
        WeeklyMonthlySelectAdapter.ViewHolder viewHolder = new ViewHolder(layout);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        CheckBox mCheckBox = holder.itemView.findViewById(R.id.choose);
        // The tag gives the forwarded callback the row position.
        mCheckBox.setTag(position);
        // The method reference routes to this adapter's onCheckedChanged, which passes the event
        // on to listener1.
        mCheckBox.setOnCheckedChangeListener(this::onCheckedChanged);
        NiceImageView Head = holder.itemView.findViewById(R.id.header);
        Head.setTag(position);
        TextView Name = holder.itemView.findViewById(R.id.tv_Name);
        Name.setTag(position);
        ImageView Comment = holder.itemView.findViewById(R.id.Comment);
        Comment.setTag(position);
        ImageView Moments = holder.itemView.findViewById(R.id.Moments);
        Moments.setTag(position);
        TextView textShowreel = holder.itemView.findViewById(R.id.Showreel);
        textShowreel.setTag(position);
        ImageView imageShowreel = holder.itemView.findViewById(R.id.iv_Showreel);
        imageShowreel.setTag(position);
        TextView textRecord = holder.itemView.findViewById(R.id.Record);
        textRecord.setTag(position);
        ImageView imageRecord = holder.itemView.findViewById(R.id.iv_Record);
        imageRecord.setTag(position);
        TextView Cancel = holder.itemView.findViewById(R.id.tv_cancel);
        Cancel.setTag(position);
        // Cancel and ensure both go through this adapter's onClick to listener1, and the tag tells
        // the listener which row was tapped.
        Cancel.setOnClickListener(this);
        TextView Ensure = holder.itemView.findViewById(R.id.tv_ensure);
        Ensure.setTag(position);
        Ensure.setOnClickListener(this);
        // A null isDisplay shows the row as unselected.
        if (mDataList.get(position).getIsDisplay() != null){
            // Any non-zero value checks the box, while getChoose, getSelectList and isAllChoose
            // treat only exactly 1 as selected.
            if (mDataList.get(position).getIsDisplay() == 0)
                mCheckBox.setChecked(false);
            else
                mCheckBox.setChecked(true);
        } else
            mCheckBox.setChecked(false);
        // When there is no URL the image is cleared, so a recycled row does not keep the previous
        // avatar.
        if (mDataList.get(position).getHeadUrl() != null)
            Glide.with(context).load(mDataList.get(position).getHeadUrl()).into(Head);
        else
            Glide.with(context).clear(Head);
        if (mDataList.get(position).getName() != null)
            Name.setText(mDataList.get(position).getName());
        else
            Name.setText("");
        // An empty comment string counts the same as no comment.
        if (mDataList.get(position).getComment() != null && !mDataList.get(position).getComment().equals(""))
            Comment.setImageResource(R.drawable.daily_cuntermark);
        else
            Comment.setImageResource(R.drawable.all_background);
        if (mDataList.get(position).getAttachList() != null && mDataList.get(position).getAttachList().size() != 0)
            Moments.setImageResource(R.drawable.daily_cuntermark);
        else
            Moments.setImageResource(R.drawable.all_background);
        if (type != null){
            if (type == 1){
                textShowreel.setText("作品集");
                textRecord.setText("一周记录");
                if (mDataList.get(position).getPortfolioAttachList() != null && mDataList.get(position).getPortfolioAttachList().size() != 0)
                    imageShowreel.setImageResource(R.drawable.daily_cuntermark);
                else
                    imageShowreel.setImageResource(R.drawable.all_background);
                // A record counts as present only when postID is non-null and non-zero.
                if (mDataList.get(position).getPostID() != null && mDataList.get(position).getPostID() != 0)
                    imageRecord.setImageResource(R.drawable.daily_cuntermark);
                else
                    imageRecord.setImageResource(R.drawable.all_background);
            }else {
                textShowreel.setText("出勤统计");
                textRecord.setText("能力统计");
                // Attendance and ability count as done for any non-null, non-zero value.
                if (mDataList.get(position).getIsAttendance() != null && mDataList.get(position).getIsAttendance() != 0)
                    imageShowreel.setImageResource(R.drawable.daily_cuntermark);
                else
                    imageShowreel.setImageResource(R.drawable.all_background);
                if (mDataList.get(position).getIsAbility() != null && mDataList.get(position).getIsAbility() != 0)
                    imageRecord.setImageResource(R.drawable.daily_cuntermark);
                else
                    imageRecord.setImageResource(R.drawable.all_background);
            }
        }
    }

    /**
     * Holds only the row view, and onBindViewHolder looks up the children again on every bind.
     */
    static class ViewHolder extends RecyclerView.ViewHolder {
        public ViewHolder(View v) {
            super(v);
        }
    }
}
