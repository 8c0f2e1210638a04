/*
 * Binds each course entry into an item_teaching_course row of a drag-capable list. The course logo
 * goes into the image view through Glide. The course name, the formatted add time and the adding
 * user's real name go into the text views. The entry is re-read with getData(position) rather than
 * taken from the bound parameter.
 */
package com.ixrizo.FiveTo.ui.s_Adapter.TeachingPlan;

import android.content.Context;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.evlavan.skbaselibrary.util.Resources;
import com.evlavan.skbaselibrary.util.Time;
import com.ixrizo.FiveTo.R;
import com.ixrizo.FiveTo.net.HttpInfor.Dto.TeachingPlan.CourseListBean;
import com.ixrizo.SkRecycleView.adapter.HelperRecyclerViewDragAdapter;
import com.ixrizo.SkRecycleView.adapter.HelperRecyclerViewHolder;

public class CourseAdapter extends HelperRecyclerViewDragAdapter<CourseListBean.CourseInfo> {
    public CourseAdapter(Context mContext) {
        super(mContext, R.layout.item_teaching_course);
    }

    @Override
    protected void HelperBindData(HelperRecyclerViewHolder viewHolder, int position, CourseListBean.CourseInfo courseInfo) {
         CourseListBean.CourseInfo data = getData(position);
         // A null entry returns before any view is looked up or changed.
         if (data==null) return;
         ImageView iv_logo=viewHolder.getItemView().findViewById(R.id.iv_logo);
         TextView tv_content=viewHolder.getItemView().findViewById(R.id.tv_content);
         TextView tv_time=viewHolder.getItemView().findViewById(R.id.tv_time);
         TextView tv_Name=viewHolder.getItemView().findViewById(R.id.tv_Name);

         // 设置头像
         if (data.getCourseLogo()!=null){
             // Only a null logo falls back to the bundled default image; any non-null value, an
             // empty string included, is handed to Glide as is.
             Glide.with(mContext).load(data.getCourseLogo()).into(iv_logo);
         }else {
             Glide.with(mContext).load(R.mipmap.head_default).into(iv_logo);
         }
        tv_content.setText(data.getCourseName());
         tv_time.setText(Time.convertDay2String7(data.getAddTime()));
          // tv_Name shows the adding user's name when present; otherwise the view is cleared.
          if (data.getAddUserInfo()!=null){
              // The real name is passed to Resources.setValue with an empty-string second argument
              // before it is turned into text.
              tv_Name.setText(Resources.setValue(data.getAddUserInfo().getRealName(),"").toString());
          }else {
              tv_Name.setText("");
          }
    }
}
