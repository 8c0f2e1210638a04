/*
 * Adapter that binds each SubReportList to a report_student row: the student's avatar and real
 * name, the report name, the formatted add time, a report type label whose background follows the
 * type id, and a shared-or-not label. Avatars load through Glide, either from the student's URL or
 * from a default image chosen by sex. A tap on ll_more calls the listener set by setOnSure with
 * the bound position.
 */
package com.ixrizo.FiveTo.ui.c_Activity.bar_Ability.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.ixrizo.staticpage.Data.Info.StudentInfo;
import com.evlavan.skbaselibrary.util.Resources;
import com.evlavan.skbaselibrary.util.Time;
import com.evlavan.skbaselibrary.weight.view.CircleImageView;
import com.ixrizo.FiveTo.R;
import com.ixrizo.FiveTo.net.HttpInfor.Dto.Ability.Report.SubReportList;
import com.ixrizo.SkRecycleView.adapter.HelperRecyclerViewAdapter;
import com.ixrizo.SkRecycleView.adapter.HelperRecyclerViewHolder;

public class ReportStudentAdapter extends HelperRecyclerViewAdapter<SubReportList> {

    private Context mContext;
    public ReportStudentAdapter(Context context){
        super(context,R.layout.report_student);
        this.mContext = context;
    }

    @Override
    protected void HelperBindData(HelperRecyclerViewHolder viewHolder, int position, SubReportList bean) {

        // Nothing is bound for a null bean, so a reused row keeps all its prior content and its
        // old click handler.
        if (bean != null){
            CircleImageView iv_head = viewHolder.itemView.findViewById(R.id.iv_head);
            TextView tv_name = viewHolder.itemView.findViewById(R.id.tv_name);
            TextView tv_content = viewHolder.itemView.findViewById(R.id.tv_content);
            TextView tv_time = viewHolder.itemView.findViewById(R.id.tv_time);
            TextView tv_type = viewHolder.itemView.findViewById(R.id.tv_type);
            LinearLayout ll_more = viewHolder.itemView.findViewById(R.id.ll_more);
            // 已分享 家长可以看见
            TextView tv_share = viewHolder.itemView.findViewById(R.id.tv_share);
            // Without student info, neither the avatar nor the name is touched.
            if (bean.getStudentInfo() != null){
                StudentInfo info = bean.getStudentInfo();
                // Without a head image URL, a default picture is chosen from the student's sex. If
                // sex is also null, the view is cleared.
                if (info.getHeadImgUrl() == null || TextUtils.isEmpty(info.getHeadImgUrl())){
                    if (info.getSex() != null) {
                        Glide.with(mContext).load(Resources.getHeaderImg(viewHolder.itemView.getContext(), info.getSex())).into(iv_head);
                    } else {
                        // Clearing cancels any pending load into this reused view and drops its
                        // old image.
                        Glide.with(mContext).clear(iv_head);
                    }
                } else {
                    Glide.with(mContext).load(info.getHeadImgUrl()).into(iv_head);
                }
                // The name is set only when it is non-null, so a null name keeps the previous
                // row's text.
                if (info != null && info.getRealName() != null){
                    tv_name.setText(info.getRealName());
                }
            }
            if (bean.getReportName() != null){
                tv_content.setText(bean.getReportName());
            }

            if (bean.getAddTime() != null){
                tv_time.setText(Time.convertDay2String(bean.getAddTime()));
            }
            if (bean.getReportInfo() != null && bean.getReportInfo().getName() != null){
                tv_type.setText(bean.getReportInfo().getName());
            }
            // Same id-to-drawable mapping as the class list: 1, 2 and 3 each pick a drawable, and
            // any other id keeps the current background.
            if(bean.getReportInfo() != null && bean.getReportInfo().getId() != null){
               if(bean.getReportInfo().getId() == 1){
                   tv_type.setBackgroundResource(R.drawable.shade_report_term_left);
               }else if (bean.getReportInfo().getId() == 2 ){
                   tv_type.setBackgroundResource(R.drawable.shade_report_schoolyear_left);
               }else if(bean.getReportInfo().getId() == 3){
                   tv_type.setBackgroundResource(R.drawable.shade_report_terminal_left);
               }
            }
            // Only status 1 counts as shared; null or any other value shows the not-shared text.
            // Because both branches write, this label never carries over from a reused row.
            if (bean.getShareParentsStatus() != null && bean.getShareParentsStatus() == 1){
                tv_share.setText("已分享");
            } else {
                tv_share.setText("未分享");
            }
            ll_more.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Checked at click time, so setOnSure may run after the rows are bound.
                    if (onAdapterRightSlide != null){
                        onAdapterRightSlide.OnSure(position);
                    }
                }
            });
        }
    }

    private OnAdapterRightSlide onAdapterRightSlide ;
    /**
     * Returns this so that construction and listener setup can be chained.
     */
    public ReportStudentAdapter setOnSure(OnAdapterRightSlide onAdapterRightSlide){
        this.onAdapterRightSlide = onAdapterRightSlide;

        return this;
    }
}
