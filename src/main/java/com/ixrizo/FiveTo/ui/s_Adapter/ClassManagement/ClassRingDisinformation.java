/*
 * Grouped RecyclerView adapter that lists students under headed groups, where each
 * ReadStatusStuListAdapter supplies a header text and its own student list. Every group has a
 * header and no footer. Child rows reuse the praise row layout and show an avatar and a name.
 * Group and child counts come straight from the base adapter's groups and from each group's list.
 */
package com.ixrizo.FiveTo.ui.s_Adapter.ClassManagement;

import android.content.Context;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.evlavan.skbaselibrary.util.Resources;
import com.evlavan.skbaselibrary.weight.view.CircleImageView;
import com.ixrizo.FiveTo.R;
import com.ixrizo.FiveTo.net.HttpInfor.Dto.Second.ReadStatusStuList;
import com.ixrizo.FiveTo.net.HttpInfor.Dto.Second.ReadStatusStuListAdapter;
import com.ixrizo.SkRecycleView.adapter.HelperRecyclerViewHolder;
import com.ixrizo.SkRecycleView.group.GroupedRecyclerViewAdapter;

import java.util.List;

public class ClassRingDisinformation extends GroupedRecyclerViewAdapter<ReadStatusStuListAdapter> {
    private List<ReadStatusStuListAdapter> list;

    public ClassRingDisinformation(Context context) {
        super(context);
    }

    public ClassRingDisinformation(Context context, List<ReadStatusStuListAdapter> list) {
        super(context, list);

    }

    @Override
    public int getGroupCount() {
        return getGroups().size();
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        // Requires getReadStatusStuLists to be non-null for every group; e.g. a group with 4
        // students yields 4 child rows below its header.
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
        // Returns 0 because no group has a footer.
        return 0;
    }

    @Override
    public int getChildLayout(int viewType) {

        return R.layout.classring_details_item_general_praise;
    }

    @Override
    public void onBindHeaderViewHolder(HelperRecyclerViewHolder holder, int groupPosition, ReadStatusStuListAdapter item) {
        // The header text is the group's getHeader value.
        TextView view = holder.getView(R.id.tv_Title);
        view.setText(item.getHeader());
    }

    @Override
    public void onBindFooterViewHolder(HelperRecyclerViewHolder holder, int groupPosition, ReadStatusStuListAdapter item) {

    }

    @Override
    public void onBindChildViewHolder(HelperRecyclerViewHolder viewHolder, int groupPosition, int childPosition, ReadStatusStuListAdapter item) {
        CircleImageView avatar = viewHolder.getItemView().findViewById(R.id.iv_head);
        // Picks the child by childPosition from the group's own list. An empty or null URL falls
        // back to the default avatar for that student's sex.
        ReadStatusStuList readStatusStuList = item.getReadStatusStuLists().get(childPosition);
        if (readStatusStuList.getHeadImgUrl() != null && !readStatusStuList.getHeadImgUrl().isEmpty())
            Glide.with(viewHolder.getItemView().getContext()).load(item.getReadStatusStuLists().get(childPosition).getHeadImgUrl()).into(avatar);
        else
            Glide.with(viewHolder.getItemView().getContext()).load(Resources.getHeaderImg(viewHolder.getItemView().getContext(), readStatusStuList.getSex())).into(avatar);
        // A missing name is cleared to an empty string so a recycled row does not keep an earlier
        // name.
        if (readStatusStuList.getRealName() != null)
            viewHolder.setText(R.id.tv_name, item.getReadStatusStuLists().get(childPosition).getRealName());
        else
            viewHolder.setText(R.id.tv_name, "");
    }
}
