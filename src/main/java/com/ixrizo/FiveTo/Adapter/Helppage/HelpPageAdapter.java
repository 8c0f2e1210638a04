/*
 * Lists help topics in a grouped RecyclerView. Each Mine_Help is a group whose header shows its
 * title, and its children are Mine_Help_Detail entries, each row labelled with a section number
 * and a help title. Groups have headers but no footers, and the group count follows the held
 * groups list.
 */
package com.ixrizo.FiveTo.Adapter.Helppage;

import android.content.Context;

import com.ixrizo.SkRecycleView.adapter.HelperRecyclerViewHolder;
import com.ixrizo.SkRecycleView.group.GroupedRecyclerViewAdapter;
import com.ixrizo.FiveTo.R;
import com.ixrizo.FiveTo.net.HttpInfor.Dto.Mine.Mine_Help;
import com.ixrizo.FiveTo.net.HttpInfor.Dto.Mine.Mine_Help_Detail;

import java.util.List;

public class HelpPageAdapter extends GroupedRecyclerViewAdapter<Mine_Help> {

    public HelpPageAdapter(Context context, List<Mine_Help> groups) {
        super(context, groups);
    }

    public HelpPageAdapter(Context context) {
        super(context);
    }

    /**
     * 得到总共的group数量
     *
     * @return
     */
    @Override
    public int getGroupCount() {
        return getGroups().size();
    }

    /**
     * 得到某个组item的总个数
     *
     * @param groupPosition
     * @return
     */
    @Override
    public int getChildrenCount(int groupPosition) {
        // A group with a null list counts as zero children, so only its header is drawn.
        return (getGroup(groupPosition).getList() == null ? 0 : getGroup(groupPosition).getList().size());
    }

    /**
     * 绑定组Header
     *
     * @param holder
     * @param groupPosition
     * @param group
     */
    @Override
    public void onBindHeaderViewHolder(HelperRecyclerViewHolder holder, int groupPosition, Mine_Help group) {

        // A null group or an empty title leaves the title view untouched.
        if (group != null && !group.getTitle().isEmpty()) {
            holder.setText(R.id.tv_Title, group.getTitle());
        }
    }

    /**
     * 绑定组Footer
     *
     * @param holder
     * @param groupPosition
     * @param group
     */
    @Override
    public void onBindFooterViewHolder(HelperRecyclerViewHolder holder, int groupPosition, Mine_Help group) {
    }

    /**
     * 绑定组中Item的数据
     *
     * @param holder
     * @param groupPosition
     * @param childPosition
     * @param child
     */
    @Override
    public void onBindChildViewHolder(HelperRecyclerViewHolder holder, int groupPosition, int childPosition, Mine_Help child) {

        if (child != null) {
            // Sections count from 1, so childPosition 0 shows 第1节.
            holder.setText(R.id.tv_Title, "第" + (childPosition+1) + "节");
            // The child argument is the group itself; its list entry at childPosition is cast to
            // Mine_Help_Detail to read the title.
            holder.setText(R.id.tv_Title1, ((Mine_Help_Detail) child.getList().get(childPosition)).getHelpTitle());
        }
    }

    /**
     * 指定组标头布局
     *
     * @param groupPosition
     * @return
     */
    @Override
    public int getHeaderLayout(int groupPosition) {
        return R.layout.helppage_header;
    }

    /**
     * 指定组子布局
     *
     * @param groupPosition
     * @return
     */
    @Override
    public int getChildLayout(int groupPosition) {
        return R.layout.helppage_child;
    }

    /**
     * 指定组尾布局（Footer布局请自己设置背景色 防止重复利用的尾部颜色的重复性）
     *
     * @param groupPosition
     * @return
     */
    @Override
    public int getFooterLayout(int groupPosition) {
        // No footer layout is given because hasFooter returns false for every group.
        return 0;
    }

    /**
     * 是否包含标头布局
     *
     * @param groupPosition
     * @return
     */
    @Override
    public boolean hasHeader(int groupPosition) {
        return true;
    }

    /**
     * 是否含有footer布局
     *
     * @param groupPosition
     * @return
     */
    @Override
    public boolean hasFooter(int groupPosition) {
        return false;
    }
}
