/*
 * Lists help topics as a grouped list: each Mine_Help group gets a header with its title, and each
 * of its entries is shown as a numbered section with the entry's help title. Groups never have
 * footers, and children are counted from each group's list, with a null list counting as empty.
 */
package com.ixrizo.FiveTo.ui.s_Adapter.Helppage;

import android.content.Context;

import com.qmuiteam.qmui.recyclerView.QMUISwipeAction;
import com.ixrizo.FiveTo.R;
import com.ixrizo.FiveTo.net.HttpInfor.Dto.Mine.Mine_Help;
import com.ixrizo.FiveTo.net.HttpInfor.Dto.Mine.Mine_Help_Detail;
import com.ixrizo.SkRecycleView.adapter.HelperRecyclerViewHolder;
import com.ixrizo.SkRecycleView.group.GroupedRecyclerViewAdapter;

import java.util.List;

public class HelpPageAdapter extends GroupedRecyclerViewAdapter<Mine_Help> {

    private Context mContext;
    public QMUISwipeAction mDeleteAction, mWriteReviewAction;

    /**
     * This constructor hands the initial groups to the base adapter, while the other stores the
     * context in mContext.
     */
    public HelpPageAdapter(Context pContext, List<Mine_Help> pGroups) {
        super(pContext, pGroups);
    }
    public HelpPageAdapter(Context context) {
        super(context);
        mContext = context;
    }

    @Override
    public int getGroupCount() {
        return getGroups().size();
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        // A null list counts as zero children instead of failing.
        return getGroup(groupPosition).getList() == null ? 0 : getGroup(groupPosition).getList().size();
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
        return R.layout.helppage_header;
    }

    @Override
    public int getFooterLayout(int viewType) {
        return 0;
    }

    @Override
    public int getChildLayout(int viewType) {
        return R.layout.helppage_child;
    }


    @Override
    public void onBindHeaderViewHolder(final HelperRecyclerViewHolder holder, final int groupPosition, final Mine_Help item) {
        // The title is set only for a non-null item with a non-empty title; otherwise the header
        // keeps whatever text it already had.
        if (item != null && !item.getTitle().isEmpty()) {
            holder.setText(R.id.tv_Title, item.getTitle());
        }
    }

    @Override
    public void onBindFooterViewHolder(HelperRecyclerViewHolder holder, final int groupPosition, Mine_Help item) {
    }

    @Override
    public void onBindChildViewHolder(HelperRecyclerViewHolder holder, final int groupPosition, final int childPosition, final Mine_Help item) {
        if(item==null)
            return;
        System.out.println("适配器"+item);
        // The section label counts from 1, e.g. childPosition 0 becomes "第1节" (section 1).
        holder.setText(R.id.tv_Title, "第"+(childPosition+1)+"节");
        holder.setText(R.id.tv_Title1, item.getList().get(childPosition).getHelpTitle());

    }
}
