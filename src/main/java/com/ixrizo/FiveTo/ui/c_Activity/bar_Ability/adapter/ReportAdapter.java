/*
 * Fills one growth report row from a SubReportList item. It shows the student's avatar and name,
 * the report name, the formatted add time, and a type label whose background is chosen by the
 * report type id. Views are found through itemView on every bind, and Glide loads the avatar with
 * the adapter's stored context.
 */
package com.ixrizo.FiveTo.ui.c_Activity.bar_Ability.adapter;

import android.content.Context;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.ixrizo.FiveTo.R;
import com.ixrizo.FiveTo.net.HttpInfor.Dto.Ability.Report.SubReportList;
import com.ixrizo.staticpage.Data.Info.StudentInfo;
import com.ixrizo.FiveTo.util.Time;
import com.ixrizo.SkRecycleView.adapter.HelperRecyclerViewAdapter;
import com.ixrizo.SkRecycleView.adapter.HelperRecyclerViewHolder;

/**
 * 成长报告列表适配器
 */
public class ReportAdapter extends HelperRecyclerViewAdapter<SubReportList> {
    private Context mContext;
    public ReportAdapter(Context context) {
        // Binds every row to the item_ability_report layout.
        super(context, R.layout.item_ability_report);
        this.mContext=context;
    }

    @Override
    protected void HelperBindData(HelperRecyclerViewHolder holder, int position, SubReportList item) {
        // A null item returns before touching any view, so the row keeps the data of whatever it
        // showed before.
        if(item==null){
            return;
        }
        ImageView iv_head=holder.itemView.findViewById(R.id.iv_head);
        TextView tv_name=holder.itemView.findViewById(R.id.tv_name);
        TextView tv_content=holder.itemView.findViewById(R.id.tv_content);
        TextView tv_time=holder.itemView.findViewById(R.id.tv_time);
        TextView tv_type=holder.itemView.findViewById(R.id.tv_type);
        // A missing name, report name or type clears that text; a missing time, student info or
        // type id leaves the view's earlier content in place.
        if(item.getStudentInfo()!=null){
            StudentInfo info=item.getStudentInfo();
            // A missing head url loads the default head icon, so a recycled row never shows
            // another student's face.
            if(info.getHeadImgUrl()!=null){
                Glide.with(mContext)
                        .load(info.getHeadImgUrl())
                        .into(iv_head);
            }else{
                Glide.with(mContext)
                        .load(R.mipmap.icon_head)
                        .into(iv_head);
            }

            if(info!=null&&info.getRealName()!=null){
                tv_name.setText(info.getRealName());
            }else{
                tv_name.setText("");
            }
        }
        if(item.getReportName()!=null){
            tv_content.setText(item.getReportName());
        }else{
            tv_content.setText("");
        }

        if(item.getAddTime()!=null){
            // The time text is formatted by Time.convertDay2String.
            tv_time.setText(Time.convertDay2String(item.getAddTime()));
        }

        if(item.getReportInfo()!=null&&item.getReportInfo().getName()!=null){
            tv_type.setText(item.getReportInfo().getName());
        }else{
            tv_type.setText("");
        }

        if(item.getReportInfo()!=null&&item.getReportInfo().getId()!=null){
            // Ids 1, 2 and 3 pick the term, school-year and terminal backgrounds. Any other id
            // keeps the background from the previous bind.
            if(item.getReportInfo().getId()==1){
                tv_type.setBackgroundResource(R.drawable.shadow_report_term);
            }else if(item.getReportInfo().getId()==2){
                tv_type.setBackgroundResource(R.drawable.shadow_report_schoolyear);
            }else if(item.getReportInfo().getId()==3){
                tv_type.setBackgroundResource(R.drawable.shadow_report_terminal);
            }
        }
    }


}
