/*
 * Shows students grouped by attendance status in a grouped RecyclerView: each CountData is one
 * group, with a header naming its status and one child per student showing an avatar and a name. A
 * group with no students gets a footer instead of children, since hasFooter is true exactly when
 * getChildrenCount returns 0. Child counts treat a null student list as empty, and every group has
 * a header.
 */
package com.ixrizo.FiveTo.ui.s_Adapter.DailyAdapter;

import android.content.Context;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.ixrizo.staticpage.Data.Info.StudentInfo;
import com.ixrizo.FiveTo.R;
import com.ixrizo.FiveTo.net.HttpInfor.Dto.First.Daily.Count.CountData;
import com.ixrizo.SkRecycleView.adapter.HelperRecyclerViewHolder;
import com.ixrizo.SkRecycleView.group.GroupedRecyclerViewAdapter;

import java.util.List;

public class CountAdapter extends GroupedRecyclerViewAdapter<CountData> {
    private List<CountData> list;

    public CountAdapter(Context context) {
        super(context);
    }

    public CountAdapter(Context context, List<CountData> list) {
        super(context, list);
        this.list=list;
    }

    @Override
    public int getGroupCount() {
        return getGroups().size();
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        // A null student list counts as zero children, which in turn makes hasFooter return true
        // for that group.
        List<StudentInfo> list=getGroup(groupPosition).getStudentList();
        if (list==null){
            return 0;
        }else {
            return getGroup(groupPosition).getStudentList().size();
        }
    }

    @Override
    public boolean hasHeader(int groupPosition) {
        return true;
    }

    @Override
    public boolean hasFooter(int groupPosition) {
        if(getChildrenCount(groupPosition)==0){
            System.out.println("有组尾");
            return true;
        }else {
            System.out.println("没有组尾");
            return false;
        }
    }

    @Override
    public void onBindHeaderViewHolder(HelperRecyclerViewHolder holder, int groupPosition, CountData item) {
       TextView TitleName = holder.getItemView().findViewById(R.id.tv_Title);

        // Status codes 0 to 4 map to attendance, sick leave, personal leave, absence and not
        // operated; any other code sets no title text.
        if (item.getAbsenceType()==0){
            TitleName.setText("出勤");
        }else if(item.getAbsenceType()==1){
            TitleName.setText("病假");
        }else if(item.getAbsenceType()==2){
            TitleName.setText("事假");
        }else if(item.getAbsenceType()==3){
            TitleName.setText("缺勤");
        }else if(item.getAbsenceType()==4){
            TitleName.setText("未操作");
        }
    }

    @Override
    public void onBindChildViewHolder(HelperRecyclerViewHolder holder, int groupPosition, int childPosition, CountData item) {
        if (item!=null){
            if (item.getStudentList()!=null){
                ImageView image=holder.getItemView().findViewById(R.id.mChildImg);
                image.setScaleType(ImageView.ScaleType.CENTER);
                RequestOptions options = new RequestOptions();
                options.centerCrop()
                        .placeholder(R.drawable.__picker_ic_photo_black_48dp)
                        .error(R.drawable.__picker_ic_broken_image_black_48dp);
                // A null or empty head image URL falls back to the bundled default head. Either
                // way the options center-crop the image and show the placeholder while loading and
                // the broken-image drawable on failure, and thumbnail(0.1f) first loads a copy at
                // a tenth of the size.
                if (item.getStudentList().get(childPosition).getHeadImgUrl()!=null&&!item.getStudentList().get(childPosition).getHeadImgUrl().isEmpty()){
                    Glide.with(mContext)
                            .load(item.getStudentList().get(childPosition).getHeadImgUrl())
                            .apply(options)
                            .thumbnail(0.1f)
                            .into(image);
                }else {
                    Glide.with(mContext)
                            .load(R.mipmap.head_default)
                            .apply(options)
                            .thumbnail(0.1f)
                            .into(image);
                }
                holder.setText(R.id.tv_name, item.getStudentList().get(childPosition).getRealName());

            }else {
                TextView mName=holder.getItemView().findViewById(R.id.tv_name);
                mName.setText("暂无");
            }
        }
    }

    @Override
    public void onBindFooterViewHolder(HelperRecyclerViewHolder holder, int groupPosition, CountData item) {

    }

    @Override
    public int getChildViewType(int groupPosition, int childPosition) {
        if (getChildrenCount(groupPosition) == 0){
            System.out.println("没有子布局");
        }
        // Only logs for empty groups; the view type returned is still the one from the superclass.
        return super.getChildViewType(groupPosition, childPosition);
    }

    @Override
    public int getFooterLayout(int viewType) {
        // Each layout method returns one fixed layout whatever the viewType.
        return R.layout.adp_dcim_footer;
    }

    @Override
    public int getChildLayout(int viewType) {
        return R.layout.daily_count_child;
    }

    @Override
    public int getHeaderLayout(int viewType) {
        return R.layout.daily_count_header;
    }

}
