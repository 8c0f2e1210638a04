/*
 * Binds MonthlyStuList entries, one per student, into rows with an avatar, a name, a status label
 * and one of two checklists. The monthly type picks the checklist: type 1 shows the weekly one,
 * and any other value shows the monthly one. Each checklist cell shows daily_cuntermark when its
 * piece of content is present and a blank drawable when it is not. Cells are set on every bind, so
 * recycled rows never keep old marks. getChildData gives callers the entry at a position.
 */
package com.ixrizo.FiveTo.ui.s_Adapter.WeeklyActivity;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.evlavan.skbaselibrary.util.Resources;
import com.qmuiteam.qmui.widget.QMUIRadiusImageView;
import com.ixrizo.FiveTo.R;
import com.ixrizo.FiveTo.net.HttpInfor.Dto.First.WeeklyMonthly.MonthlyStuList;
import com.ixrizo.SkRecycleView.adapter.HelperRecyclerViewAdapter;
import com.ixrizo.SkRecycleView.adapter.HelperRecyclerViewHolder;
import com.ixrizo.SkTextView.RTextView;

public class WeeklyMonthlyDetailsAdapter extends HelperRecyclerViewAdapter<MonthlyStuList> {
    private Context context;

    public WeeklyMonthlyDetailsAdapter(Context context) {
        super(context, R.layout.weeklymonthly_item);
        this.context = context;
    }

    /**
     * 获取指定位置的数据
     */
    public MonthlyStuList getChildData(int childItemPosition) {
        // Null is returned only when the stored entry itself is null. The lookup is not
        // range-checked, so an out-of-range position fails inside get.
        if (getList().get(childItemPosition) != null) {
            return getList().get(childItemPosition);
        }
        return null;
    }

    @Override
    protected void HelperBindData(HelperRecyclerViewHolder viewHolder, int position, MonthlyStuList item) {
        if (item != null) {
            // These options apply only to the sex-based fallback load. They centre-crop the image,
            // show a placeholder while it loads, and show a broken-image drawable if the load
            // fails.
            RequestOptions options = new RequestOptions();
            options.centerCrop()
                    .placeholder(R.mipmap.icon_image_defult)
                    .error(R.drawable.__picker_ic_broken_image_black_48dp);

            QMUIRadiusImageView header = viewHolder.getView(R.id.header);
            // The avatar falls back in order: a non-empty URL, then a default chosen from the
            // student's sex, then head_default when there is no student info at all.
            if (item.getStudentInfo() != null && item.getStudentInfo().getHeadImgUrl() != null && !item.getStudentInfo().getHeadImgUrl().isEmpty()){
                Glide.with(viewHolder.getItemView()).load(item.getStudentInfo().getHeadImgUrl()).into(header);
            }else if (item.getStudentInfo() != null) {
                Glide.with(viewHolder.getItemView()).load(Resources.getHeaderImg(viewHolder.getItemView().getContext(), item.getStudentInfo().getSex())).apply(options).into(header);
            } else {
                // The pending request is cleared first, so an earlier load cannot finish later and
                // overwrite head_default.
                Glide.with(viewHolder.getItemView()).clear(header);
                header.setImageResource(R.mipmap.head_default);
            }

            TextView tv_Name = viewHolder.getView(R.id.tv_Name);
            if (item.getStudentInfo() != null&&item.getStudentInfo().getRealName()!=null) {
                tv_Name.setText(item.getStudentInfo().getRealName());
            } else {
                tv_Name.setText("");
            }

            /**
             * 动态选择显示周评或者月评
             */
            LinearLayout weekly = viewHolder.getView(R.id.weekly);
            LinearLayout monthly = viewHolder.getView(R.id.monthly);

            // Only the matching container is made visible and filled. The other is hidden, so a
            // recycled row never shows both.
            if (item.getMonthlyType() == 1) {//周评
                weekly.setVisibility(View.VISIBLE);
                monthly.setVisibility(View.GONE);
                initWeekly(viewHolder, position, item);
            } else {//月评
                weekly.setVisibility(View.GONE);
                monthly.setVisibility(View.VISIBLE);
                initMonthly(viewHolder, position, item);
            }

            /**
             * 学生选择显示才进行已读未读的显示
             */
            RTextView rtv_isDraft = viewHolder.getView(R.id.rtv_isDraft);
            // The read state is shown only when the student has display turned on (isDisplay
            // equals 1). isRead equal to 1 gives the read label, and null or any other value gives
            // unread. Otherwise the row gets the unselected label and colour, whatever its read
            // state.
            if(item.getIsDisplay()!=null&&item.getIsDisplay()==1){
                if (item.getIsRead() != null&&item.getIsRead()==1) {
                    rtv_isDraft.getHelper().setBackgroundColorNormal(context.getResources().getColor(R.color.Weekly_Draft));
                    rtv_isDraft.setText("已读");
                } else {
                    rtv_isDraft.getHelper().setBackgroundColorNormal(context.getResources().getColor(R.color.Weekly_Sent));
                    rtv_isDraft.setText("未读");
                }
            }else{
                rtv_isDraft.getHelper().setBackgroundColorNormal(context.getResources().getColor(R.color.Weekly_unselected));
                rtv_isDraft.setText("未选");
            }
        }
    }

    /**
     * 周评才显示具体的内容
     */
    private void initWeekly(HelperRecyclerViewHolder viewHolder, int position, MonthlyStuList item) {
        // In the weekly checklist, the comment needs non-empty text and the two attachment lists
        // need at least one entry each. The post needs a postID that is non-null and non-zero.
        ImageView weekly_Comment = viewHolder.getView(R.id.weekly_Comment);//评语
        if (item.getComment() != null&&!item.getComment().isEmpty()) {
            weekly_Comment.setImageResource(R.mipmap.daily_cuntermark);
        } else {
            weekly_Comment.setImageResource(R.drawable.pressed_f_ffffff_t_fdfdfd);
        }
        ImageView weekly_Moments = viewHolder.getView(R.id.weekly_Moments);//美拍
        if (item.getAttachList() != null && item.getAttachList().size() != 0) {
            weekly_Moments.setImageResource(R.mipmap.daily_cuntermark);
        } else {
            weekly_Moments.setImageResource(R.drawable.pressed_f_ffffff_t_fdfdfd);
        }
        ImageView weekly_iv_Showreel = viewHolder.getView(R.id.weekly_iv_Showreel);//成长档案
        if (item.getPortfolioAttachList() != null && item.getPortfolioAttachList().size() != 0) {
            weekly_iv_Showreel.setImageResource(R.mipmap.daily_cuntermark);
        } else {
            weekly_iv_Showreel.setImageResource(R.drawable.pressed_f_ffffff_t_fdfdfd);
        }
        ImageView weekly_iv_Record = viewHolder.getView(R.id.weekly_iv_Record);//帖子
        if (item.getPostID() != null&&item.getPostID()!=0) {
            weekly_iv_Record.setImageResource(R.mipmap.daily_cuntermark);
        } else {
            weekly_iv_Record.setImageResource(R.drawable.pressed_f_ffffff_t_fdfdfd);
        }
    }

    /**
     * 月评才显示具体内容
     */
    private void initMonthly(HelperRecyclerViewHolder viewHolder, int position, MonthlyStuList item) {
        ImageView monthly_Comment = viewHolder.getView(R.id.monthly_Comment);//评语
        if (item.getComment() != null&&!item.getComment().isEmpty()) {
            monthly_Comment.setImageResource(R.mipmap.daily_cuntermark);
        } else {
            monthly_Comment.setImageResource(R.drawable.pressed_f_ffffff_t_fdfdfd);
        }
        ImageView monthly_Moments = viewHolder.getView(R.id.monthly_Moments);//美拍
        if (item.getAttachList() != null && item.getAttachList().size() != 0) {
            monthly_Moments.setImageResource(R.mipmap.daily_cuntermark);
        } else {
            monthly_Moments.setImageResource(R.drawable.pressed_f_ffffff_t_fdfdfd);
        }
        // In the monthly checklist, attendance and ability are boolean-like flags, and each is
        // marked only when it equals 1. Null counts as absent.
        ImageView monthly_iv_Attendance = viewHolder.getView(R.id.monthly_iv_Attendance);//考勤
        if (item.getIsAttendance() != null && item.getIsAttendance() == 1) {
            monthly_iv_Attendance.setImageResource(R.mipmap.daily_cuntermark);
        } else {
            monthly_iv_Attendance.setImageResource(R.drawable.pressed_f_ffffff_t_fdfdfd);
        }
        ImageView monthly_iv_Ability = viewHolder.getView(R.id.monthly_iv_Ability);//能力评估
        if (item.getIsAbility() != null && item.getIsAbility() == 1) {
            monthly_iv_Ability.setImageResource(R.mipmap.daily_cuntermark);
        } else {
            monthly_iv_Ability.setImageResource(R.drawable.pressed_f_ffffff_t_fdfdfd);
        }
    }
}
