/*
 * Binds a selectable list of weekly or monthly report entries to RecyclerView rows. Each row has a
 * check box, an avatar, a name, cancel and ensure views, and mark icons that show which parts of
 * the report hold data. The list arrives through notifyDataSetChanged(List), and the selection
 * helpers need that call to have run first. Each entry's isDisplay flag holds the selection (1
 * checked, 0 unchecked, possibly null), which the bulk helpers set, count and read back. Clicks
 * and check changes are forwarded to the listener passed in, with the row position stored as each
 * view's tag.
 */
package com.ixrizo.FiveTo.ui.s_Adapter.WeeklyActivity;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.evlavan.skbaselibrary.util.Resources;
import com.qmuiteam.qmui.widget.QMUIRadiusImageView;
import com.ixrizo.FiveTo.R;
import com.ixrizo.FiveTo.net.HttpInfor.Dto.First.WeeklyMonthly.WeeklyMonthlyPostDt;
import com.ixrizo.FiveTo.ui.c_Activity.bar_HomePage.WeeklyMonthly.mAdapter.mBaseAdapter;
import com.ixrizo.FiveTo.widget.Pagelet.InnerItemOnclickListener1;

import java.util.ArrayList;
import java.util.List;

public class WeeklyMonthlySelectAdapter extends mBaseAdapter<WeeklyMonthlyPostDt, WeeklyMonthlySelectAdapter.ViewHolder>
        implements View.OnClickListener, CompoundButton.OnCheckedChangeListener{

    /**
     * Null until notifyDataSetChanged(List) supplies it. The adapter holds the caller's list
     * itself, so getAllList hands it back and the setters change it in place.
     */
    private List<WeeklyMonthlyPostDt> mDataList;
    /**
     * Receives every click from the cancel and ensure views and every check change from the row
     * check boxes.
     */
    private InnerItemOnclickListener1 listener1;

    private Context context;
    /**
     * 1 selects the weekly icons and any other non-null value selects the monthly ones; null
     * leaves both sections as the layout or a recycled row left them.
     */
    private Integer type;

    public WeeklyMonthlySelectAdapter(Context context, Integer type, InnerItemOnclickListener1 listener) {
        super(context);
        listener1 = listener;
        this.context = context;
        this.type = type;
    }


    @Override
    public void onClick(View v) {
        // The clicked view's tag holds its row position, set in onBindViewHolder, so the listener
        // can tell which row it came from.
        listener1.onClick(v);
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // The check box's tag holds the position of the row whose box changed.
        listener1.onCheckedChanged(buttonView, isChecked);
    }

    @Override
    public void notifyDataSetChanged(List<WeeklyMonthlyPostDt> dataList) {
        // Keeps the reference rather than copying it, then redraws all rows.
        mDataList = dataList;
        super.notifyDataSetChanged();
    }

    /**
     * Sets every entry's flag to 1 or 0, then redraws all rows so each check box shows the new
     * state.
     */
    public void setChoose(boolean isChoose) {
        for(int i=0; i<mDataList.size(); i++) {
            if(isChoose) {
                mDataList.get(i).setIsDisplay(1);
            } else {
                mDataList.get(i).setIsDisplay(0);
            }
        }
        super.notifyDataSetChanged();
    }


    /**
     * Changes one flag without redrawing, so the row's check box is not rebound here; position
     * must lie within the list.
     */
    public void setMultipleChoice(int position, boolean isChoose) {
        if(isChoose) {
            mDataList.get(position).setIsDisplay(1);
        } else {
            mDataList.get(position).setIsDisplay(0);
        }
    }

    /**
     * Scans in order and stops at the first entry whose flag is not 1: a null flag there gives
     * null, any other value gives false. For flags [1, null, 0] the result is null, and for [1, 0,
     * null] it is false. An empty list gives true.
     */
    public Boolean isAllChoose() {
        for(int i=0; i<mDataList.size(); i++) {
            if(mDataList.get(i).getIsDisplay() == null) {
                return null;
            } else {
                if(mDataList.get(i).getIsDisplay() == 1) {
                    continue;
                } else {
                    return false;
                }
            }
        }
        return true;
    }

    /**
     * Counts entries whose flag is exactly 1 and skips null and other values, so [1, null, 0, 1]
     * gives 2.
     */
    public Integer getChoose() {
        Integer count = 0;
        for(int i=0; i<mDataList.size(); i++) {
            if(mDataList.get(i).getIsDisplay() != null && mDataList.get(i).getIsDisplay() == 1) {
                count += 1;
            }
        }
        return count;
    }



    /**
     * Returns null rather than an empty list when nothing is selected; the entries are the
     * adapter's own objects, in list order.
     */
    public List<WeeklyMonthlyPostDt> getSelectList() {
        List<WeeklyMonthlyPostDt> list = new ArrayList<>();
        for(int i=0; i<mDataList.size(); i++) {
            if(mDataList.get(i).getIsDisplay() != null && mDataList.get(i).getIsDisplay() == 1) {
                list.add(mDataList.get(i));
            }
        }
        if(list.size() != 0) {
            return list;
        } else {
            return null;
        }
    }

    /**
     * List.get throws for a position outside the list; a null slot yields null.
     */
    public WeeklyMonthlyPostDt getWeeklyMonthlyApiDataStu(int position) {
        if(mDataList.get(position) != null) {
            return mDataList.get(position);
        } else {
            return null;
        }
    }

    /**
     * Only a non-null slot is replaced; a null slot leaves both the list and the rows unchanged.
     */
    public void setWeeklyMonthlyApiDataStu(int position, WeeklyMonthlyPostDt weeklyMonthlyPostDt) {
        if(mDataList.get(position) != null) {
            mDataList.set(position, weeklyMonthlyPostDt);
            super.notifyDataSetChanged();
        }
    }

    /**
     * Gives null for both a missing and an empty list, so callers need to check only for null.
     */
    public List<WeeklyMonthlyPostDt> getAllList() {
        if(mDataList != null && mDataList.size() != 0) {
            return mDataList;
        } else {
            return null;
        }
    }



    @Override
    public int getItemCount() {
        // Zero before any list is supplied, so no row is bound while the list is null.
        return mDataList == null ? 0 : mDataList.size();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Views are looked up with findViewById on each bind, so the holder keeps no references of
        // its own.
        return new ViewHolder(getInflater().inflate(R.layout.header_footer_item, parent, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {

        CheckBox choose = holder.itemView.findViewById(R.id.choose);
        choose.setTag(position);
        // The listener is attached before setChecked below, so restoring the state of a recycled
        // box whose check differs also calls listener1.onCheckedChanged with this row's position.
        choose.setOnCheckedChangeListener(this::onCheckedChanged);

        // 头像
        QMUIRadiusImageView header = holder.itemView.findViewById(R.id.header);
        // name
        TextView Name = holder.itemView.findViewById(R.id.tv_Name);
        Name.setTag(position);

        // 周 / 月
        LinearLayout weekly = holder.itemView.findViewById(R.id.weekly);
        LinearLayout monthly = holder.itemView.findViewById(R.id.monthly);

        if(this.type != null) {
            // 周
            if (this.type == 1) {
                weekly.setVisibility(View.VISIBLE);
                monthly.setVisibility(View.GONE);
                // Each binder sets only its own section's icons; the hidden section keeps whatever
                // it last showed.
                onBindWeeklyViewHolder(holder, position);
            } else {
                weekly.setVisibility(View.GONE);
                monthly.setVisibility(View.VISIBLE);
                onBindMonthlyViewHolder(holder, position);
            }
        }

        TextView cancel = holder.itemView.findViewById(R.id.tv_cancel);
        cancel.setTag(position);
        // Cancel and ensure clicks both go to onClick, which forwards them; the listener tells
        // them apart by the view it receives.
        cancel.setOnClickListener(this);

        TextView ensure = holder.itemView.findViewById(R.id.tv_ensure);
        ensure.setTag(position);
        ensure.setOnClickListener(this);

        WeeklyMonthlyPostDt weeklyMonthlyPostDt = mDataList.get(position);

        // A null flag shows the box unchecked.
        if(weeklyMonthlyPostDt.getIsDisplay() != null) {
            // Only 0 unchecks; any other non-null value, such as 1, checks the box.
            if(weeklyMonthlyPostDt.getIsDisplay() == 0) {
                choose.setChecked(false);
            } else {
                choose.setChecked(true);
            }
        } else {
            choose.setChecked(false);
        }

        // Without a URL, a default image chosen by sex is used. With neither, the header is
        // cleared.
        if(weeklyMonthlyPostDt.getHeadUrl() != null && !weeklyMonthlyPostDt.getHeadUrl().isEmpty()) {
            Glide.with(context).load(mDataList.get(position).getHeadUrl()).into(header);
        } else {
            if(weeklyMonthlyPostDt.getSex() != null) {
                Glide.with(context).load(Resources.getHeaderImg(holder.itemView.getContext(), weeklyMonthlyPostDt.getSex()))
                        .into(header);
            } else {
                // Clearing also cancels any load still running for the entry this recycled view
                // showed before, so that image cannot appear here.
                Glide.with(context).clear(header);
            }
        }

        // A null name clears the text.
        if(mDataList.get(position).getName() != null) {
            Name.setText(mDataList.get(position).getName());
        } else {
            Name.setText("");
        }

    }

    /**
     *  绑定周报总结
     * @param holder
     * @param position
     */
    public void onBindWeeklyViewHolder(ViewHolder holder, int position) {

        // Each icon shows the mark image when its part holds data and the plain drawable
        // otherwise. The four parts are a non-empty comment, a non-empty attachment list, a
        // non-empty portfolio list and a non-zero post id.
        ImageView weekly_Comment = holder.itemView.findViewById(R.id.weekly_Comment);
        weekly_Comment.setTag(position);


        if(mDataList.get(position).getComment() != null && !mDataList.get(position).getComment().equals("")) {
            weekly_Comment.setImageResource(R.mipmap.daily_cuntermark);
        } else {
            weekly_Comment.setImageResource(R.drawable.pressed_f_ffffff_t_fdfdfd);
        }


        ImageView weekly_Moments = holder.itemView.findViewById(R.id.weekly_Moments);
        weekly_Moments.setTag(position);

        if(mDataList.get(position).getAttachList() != null && mDataList.get(position).getAttachList().size() != 0) {
            weekly_Moments.setImageResource(R.mipmap.daily_cuntermark);
        } else {
            weekly_Moments.setImageResource(R.drawable.pressed_f_ffffff_t_fdfdfd);
        }



        ImageView weekly_iv_Showreel = holder.itemView.findViewById(R.id.weekly_iv_Showreel);
        weekly_iv_Showreel.setTag(position);

        if(mDataList.get(position).getPortfolioAttachList() != null && mDataList.get(position).getPortfolioAttachList().size() != 0) {
            weekly_iv_Showreel.setImageResource(R.mipmap.daily_cuntermark);
        } else {
            weekly_iv_Showreel.setImageResource(R.drawable.pressed_f_ffffff_t_fdfdfd);
        }


        ImageView weekly_iv_Record = holder.itemView.findViewById(R.id.weekly_iv_Record);
        weekly_iv_Record.setTag(position);

        // A null or zero post id counts as no record.
        if(mDataList.get(position).getPostID() != null && mDataList.get(position).getPostID() != 0) {
            weekly_iv_Record.setImageResource(R.mipmap.daily_cuntermark);
        } else {
            weekly_iv_Record.setImageResource(R.drawable.pressed_f_ffffff_t_fdfdfd);
        }
    }

    // 绑定月报总结
    public void onBindMonthlyViewHolder(ViewHolder holder, int position) {

        // Follows the same rule as the weekly icons, except that attendance and ability show the
        // mark for any non-null, non-zero flag.
        ImageView monthly_Comment = holder.itemView.findViewById(R.id.monthly_Comment);
        monthly_Comment.setTag(position);

        // An empty comment string shows the plain drawable, just as a null comment does.
        if(mDataList.get(position).getComment() != null && !mDataList.get(position).getComment().equals("")) {
            monthly_Comment.setImageResource(R.mipmap.daily_cuntermark);
        } else {
            monthly_Comment.setImageResource(R.drawable.pressed_f_ffffff_t_fdfdfd);
        }
        ImageView monthly_Moments = holder.itemView.findViewById(R.id.monthly_Moments);
        monthly_Moments.setTag(position);

        if(mDataList.get(position).getAttachList() != null && mDataList.get(position).getAttachList().size() != 0) {
            monthly_Moments.setImageResource(R.mipmap.daily_cuntermark);
        } else {
            monthly_Moments.setImageResource(R.drawable.pressed_f_ffffff_t_fdfdfd);
        }

        ImageView monthly_iv_Attendance = holder.itemView.findViewById(R.id.monthly_iv_Attendance);
        monthly_iv_Attendance.setTag(position);

        if(mDataList.get(position).getIsAttendance() != null && mDataList.get(position).getIsAttendance() != 0) {
            monthly_iv_Attendance.setImageResource(R.mipmap.daily_cuntermark);
        } else {
            monthly_iv_Attendance.setImageResource(R.drawable.pressed_f_ffffff_t_fdfdfd);
        }

        ImageView iv_Ability = holder.itemView.findViewById(R.id.monthly_iv_Ability);
        iv_Ability.setTag(position);

        if(mDataList.get(position).getIsAbility() != null && mDataList.get(position).getIsAbility() != 0) {
            iv_Ability.setImageResource(R.mipmap.daily_cuntermark);
        } else {
            iv_Ability.setImageResource(R.drawable.pressed_f_ffffff_t_fdfdfd);
        }
    }


    // 继承viewholder
    class ViewHolder extends RecyclerView.ViewHolder {

        public ViewHolder(View itemView) {
            super(itemView);
        }
    }

}
