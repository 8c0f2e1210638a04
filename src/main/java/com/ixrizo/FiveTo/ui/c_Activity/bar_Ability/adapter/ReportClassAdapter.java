/*
 * Adapter built on HelperRecyclerViewAdapter that binds each SubReportList to a report_class row,
 * filling in the report name, the formatted add time and a report type label. The type's numeric
 * id selects a background drawable for that label. A tap on the row's ll_more area goes to the
 * listener set through setOnSure, which receives the bound position.
 */
package com.ixrizo.FiveTo.ui.c_Activity.bar_Ability.adapter;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.evlavan.skbaselibrary.util.Time;
import com.ixrizo.FiveTo.R;
import com.ixrizo.FiveTo.net.HttpInfor.Dto.Ability.Report.SubReportList;
import com.ixrizo.SkRecycleView.adapter.HelperRecyclerViewAdapter;
import com.ixrizo.SkRecycleView.adapter.HelperRecyclerViewHolder;

public class ReportClassAdapter extends HelperRecyclerViewAdapter<SubReportList> {
    private Context mContext;
    public ReportClassAdapter(Context context){
        super(context,R.layout.report_class);
        this.mContext = context;
    }

    @Override
    protected void HelperBindData(HelperRecyclerViewHolder viewHolder, int position, SubReportList bean) {
        // A null bean leaves the whole row untouched, including any click listener from an earlier
        // bind.
        if (bean != null){
            TextView tv_type = viewHolder.itemView.findViewById(R.id.tv_type);
            TextView tv_content = viewHolder.itemView.findViewById(R.id.tv_content);
            TextView tv_time = viewHolder.itemView.findViewById(R.id.tv_time);
            LinearLayout ll_more = viewHolder.itemView.findViewById(R.id.ll_more);
            // Each field is written only when its value is present; a null leaves the view showing
            // whatever it held before.
            if (bean.getReportName() != null){
                tv_content.setText(bean.getReportName());
            }

            if (bean.getAddTime() != null){
                tv_time.setText(Time.convertDay2String(bean.getAddTime()));
            }
            if (bean.getReportInfo() != null && bean.getReportInfo().getName() != null){
                tv_type.setText(bean.getReportInfo().getName());
            }
            if(bean.getReportInfo() != null && bean.getReportInfo().getId() != null){
                // Ids 1, 2 and 3 map to three distinct drawables; any other id keeps the existing
                // background.
                if(bean.getReportInfo().getId() == 1){
                    tv_type.setBackgroundResource(R.drawable.shade_report_term_left);
                }else if (bean.getReportInfo().getId() == 2 ){
                    tv_type.setBackgroundResource(R.drawable.shade_report_schoolyear_left);
                }else if(bean.getReportInfo().getId() == 3){
                    tv_type.setBackgroundResource(R.drawable.shade_report_terminal_left);
                }
            }
            ll_more.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The listener is read at click time, so it may be set after binding; position
                    // is the one captured when this row was last bound.
                    if (onAdapterRightSlide != null){
                        onAdapterRightSlide.OnSure(position);
                    }
                }
            });
        }
    }

    private OnAdapterRightSlide onAdapterRightSlide ;
    /**
     * Returns this so the call can be chained after construction.
     */
    public ReportClassAdapter setOnSure(OnAdapterRightSlide onAdapterRightSlide){
        this.onAdapterRightSlide = onAdapterRightSlide;

        return this;
    }
}
