/*
 * Shows the day's attendance summary as groups, one per CountData, each with a status header and
 * one child per student in that group. A footer appears only when a group has no students. The
 * grouped adapter base asks getGroupCount, getChildrenCount, hasHeader and hasFooter to lay out
 * positions, then calls the bind methods with the group's CountData. Header status codes here are
 * 0 attended, 1 sick leave, 2 personal leave, 3 absent and 4 not yet handled.
 */
package com.ixrizo.FiveTo.Adapter.DailyAdapter;

import android.content.Context;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.ixrizo.SkRecycleView.adapter.HelperRecyclerViewHolder;
import com.ixrizo.SkRecycleView.group.GroupedRecyclerViewAdapter;
import com.ixrizo.FiveTo.R;
import com.ixrizo.FiveTo.net.HttpInfor.Dto.First.Daily.Count.CountData;
import com.ixrizo.FiveTo.net.HttpInfor.Dto.Info.StudentInfo;

import java.util.List;

public class CountAdapter extends GroupedRecyclerViewAdapter<CountData> {
    /**
     * Set only by the two-argument constructor. The overrides read groups through getGroups and
     * getGroup instead.
     */
    private List<CountData> list;

    public CountAdapter(Context context) {
        super(context);
    }

    public CountAdapter(Context context, List<CountData> list) {
        super(context,list);
        this.list = list;
    }

    @Override
    public int getGroupCount() {
        return getGroups().size();
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        // A null student list counts as zero children, which also turns on the footer in
        // hasFooter.
        List<StudentInfo> child = getGroup(groupPosition).getStudentList();
        return child == null ? 0 : child.size();
    }

    @Override
    public boolean hasHeader(int groupPosition) {
        return true;
    }

    /**
     * Prints a debug line and returns true only for an empty group, so the footer stands in for
     * the missing child rows.
     */
    @Override
    public boolean hasFooter(int groupPosition) {
        int count = getChildrenCount(groupPosition);
        if(count == 0){
            System.out.println("有组尾");
            return true;
        }
        System.out.println("没有组尾");
        return false;
    }

    @Override
    public int getHeaderLayout(int viewType) {
        return R.layout.daily_count_header;
    }

    @Override
    public int getFooterLayout(int viewType) {
        return R.layout.adp_dcim_footer;
    }

    @Override
    public int getChildLayout(int viewType) {
        return R.layout.daily_count_child;
    }

    @Override
    public void onBindHeaderViewHolder(HelperRecyclerViewHolder holder, int groupPosition, CountData groupItemData) {
        TextView textView = (TextView) holder.getItemView().findViewById(R.id.tv_Title);
        // Codes outside 0 to 4 leave whatever title a recycled header last showed.
        if(groupItemData.getAbsenceType() == 0){
            textView.setText("出勤");
        } else if(groupItemData.getAbsenceType() == 1){
            textView.setText("病假");
        } else if(groupItemData.getAbsenceType() == 2){
            textView.setText("事假");
        } else if(groupItemData.getAbsenceType() == 3){
            textView.setText("缺勤");
        } else if(groupItemData.getAbsenceType() == 4){
            textView.setText("未操作");
        }
    }

    @Override
    public void onBindFooterViewHolder(HelperRecyclerViewHolder holder, int groupPosition, CountData groupItemData) {
    }

    /**
     * childItemData is the whole group's CountData, so the student is picked from its list by
     * childPosition.
     */
    @Override
    public void onBindChildViewHolder(HelperRecyclerViewHolder holder, int groupPosition, int childPosition, CountData childItemData) {
        if(childItemData!=null){
            if(childItemData.getStudentList()!=null) {
                ImageView imageView = (ImageView) holder.getItemView().findViewById(R.id.mChildImg);
                imageView.setScaleType(ImageView.ScaleType.CENTER);
                // Glide applies centerCrop to the loaded image, separately from the CENTER scale
                // type set on the view. It also shows placeholder and error drawables and a 0.1
                // thumbnail first.
                RequestOptions requestOptions = new RequestOptions()
                        .centerCrop()
                        .placeholder(R.drawable.__picker_ic_photo_black_48dp)
                        .error(R.drawable.__picker_ic_broken_image_black_48dp);
                Glide.with(mContext)
                        .load(childItemData.getStudentList().get(childPosition).getHeadImgUrl())
                        .apply(requestOptions)
                        .thumbnail(0.1f)
                        .into(imageView);
                holder.setText(R.id.tv_name, childItemData.getStudentList().get(childPosition).getRealName());
            } else {
                TextView textView = (TextView) holder.getItemView().findViewById(R.id.tv_name);
                textView.setText("暂无");
            }
        }
    }

    /**
     * Only logs when the group is empty, then returns the base class's child view type.
     */
    @Override
    public int getChildViewType(int groupPosition, int childPosition) {
        int count = getChildrenCount(groupPosition);
        if(count == 0){
            System.out.println("没有子布局");
        }
        return super.getChildViewType(groupPosition, childPosition);
    }
}
