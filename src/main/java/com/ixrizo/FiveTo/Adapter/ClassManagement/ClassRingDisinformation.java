/*
 * Shows read-status groups: each ReadStatusStuListAdapter is one group with a header title and a
 * list of students, and each student appears as a row with head image and name. The base class
 * flattens the groups into rows and calls back with group and child positions. Every group here
 * gets a header and none gets a footer. Student rows reuse the praise row layout, so they look
 * like praise entries.
 */
package com.ixrizo.FiveTo.Adapter.ClassManagement;

import android.content.Context;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.ixrizo.SkRecycleView.adapter.HelperRecyclerViewHolder;
import com.ixrizo.SkRecycleView.group.GroupedRecyclerViewAdapter;
import com.ixrizo.FiveTo.R;
import com.ixrizo.FiveTo.net.HttpInfor.Dto.Second.ReadStatusStuListAdapter;
import com.ixrizo.FiveTo.ui.ability.view.CircleImageView;

import java.util.List;

public class ClassRingDisinformation extends GroupedRecyclerViewAdapter<ReadStatusStuListAdapter> {

    private List<ReadStatusStuListAdapter> list;


    public ClassRingDisinformation(Context context) {
        super(context);
    }

    public ClassRingDisinformation(Context context, List<ReadStatusStuListAdapter> groups) {
        super(context, groups);
    }

    @Override
    public int getGroupCount() {
        return getGroups().size();
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        // The child count comes from the group's own student list; for example, a group with 3
        // students gives 3 child rows after its header.
        return getGroup(groupPosition).getReadStatusStuLists().size();
    }

    @Override
    public boolean hasHeader(int groupPosition) {
        return true;
    }

    @Override
    public boolean hasFooter(int groupPosition) {
        return false;
    }

    @Override
    public int getHeaderLayout(int viewType) {
        return R.layout.classring_details_item_general_infor_header;
    }

    @Override
    public int getFooterLayout(int viewType) {
        // Returns 0 as the footer layout, while hasFooter reports no footer for any group.
        return 0;
    }

    @Override
    public int getChildLayout(int viewType) {
        return R.layout.classring_details_item_general_praise;
    }

    @Override
    public void onBindHeaderViewHolder(HelperRecyclerViewHolder helper, int groupPosition, ReadStatusStuListAdapter item) {
         TextView mTv_Title  = (TextView) helper.getView(R.id.tv_Title);
         mTv_Title.setText(item.getHeader());
    }

    @Override
    public void onBindFooterViewHolder(HelperRecyclerViewHolder helper, int groupPosition, ReadStatusStuListAdapter item) {

    }

    @Override
    public void onBindChildViewHolder(HelperRecyclerViewHolder helper, int groupPosition, int childPosition, ReadStatusStuListAdapter item) {
        CircleImageView iv_head = (CircleImageView) helper.getItemView().findViewById(R.id.iv_head);

        // Each child row reads its student from the group's list at childPosition, and the head
        // image is loaded only when a URL is present.
        if ( item.getReadStatusStuLists().get(childPosition).getHeadImgUrl() != null) {
            Glide.with(helper.getItemView().getContext()).load(item.getReadStatusStuLists().get(childPosition).getHeadImgUrl()).into(iv_head);
        }

        if(item.getReadStatusStuLists().get(childPosition).getRealName() != null){
            helper.setText(R.id.tv_name,  item.getReadStatusStuLists().get(childPosition).getRealName());
        }else {
            helper.setText(R.id.tv_name,"");
        }
    }
}
