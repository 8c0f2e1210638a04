/*
 * Shows photos grouped by month in a grouped RecyclerView, with each SortData as one header and
 * its photos as the children. A select flag on each group switches its header text and makes a
 * tick show on its photos, and each photo's own flag marks it chosen. Setters change these flags
 * in the held list and then call changeDataSet to redraw. getBatchChild walks all groups to
 * collect the attach IDs flagged 1. Group and child positions passed to the setters and getters
 * must index into the list field they share.
 */
package com.ixrizo.FiveTo.Adapter.DcimAdapter.Public;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.ixrizo.SkRecycleView.adapter.HelperRecyclerViewHolder;
import com.ixrizo.SkRecycleView.group.GroupedRecyclerViewAdapter;
import com.ixrizo.FiveTo.R;
import com.ixrizo.FiveTo.net.HttpInfor.Dto.First.Dcim.DcimAttach;
import com.ixrizo.FiveTo.net.HttpInfor.Dto.First.Dcim.SortData;

import java.util.ArrayList;
import java.util.List;

public class GroupedListAdapter extends GroupedRecyclerViewAdapter<SortData> {

    /**
     * The context-only constructor keeps the adapter's own groups here, the ones shown; the
     * two-argument constructor keeps the caller's list.
     */
    private List<SortData> list;

    public GroupedListAdapter(Context context) {
        super(context);
        this.list = getGroups();
    }

    public GroupedListAdapter(Context context, List<SortData> list) {
        super(context, list);
        this.list = list;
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
        // The count comes from the group's inner photo list, so each header is followed by one
        // child row per photo.
        return getGroup(groupPosition).getList().size();
    }

    /**
     * 绑定组Header
     *
     * @param holder
     * @param groupPosition
     * @param group
     */
    @Override
    public void onBindHeaderViewHolder(HelperRecyclerViewHolder holder, int groupPosition, SortData group) {

        // The month gets the 月 suffix, so month 3 shows as 3月.
        holder.setText(R.id.tv_Month, group.getMonth().toString() + "月");
        holder.setText(R.id.tv_Year, group.getYear().toString());
        TextView tv_Select = (TextView) holder.getItemView().findViewById(R.id.tv_Select);
        // A null or 0 flag means selection is off and the header offers 选择; any other value offers
        // 取消选择.
        if (group.getSelectButton() == null || group.getSelectButton() == 0) {
            tv_Select.setText("选择");
        } else {
            tv_Select.setText("取消选择");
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
    public void onBindFooterViewHolder(HelperRecyclerViewHolder holder, int groupPosition, SortData group) {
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
    public void onBindChildViewHolder(HelperRecyclerViewHolder holder, int groupPosition, int childPosition, SortData child) {

        ImageView iv_Select = (ImageView) holder.getItemView().findViewById(R.id.v_selected);
        // The child argument is read as the group's SortData: its select flag decides whether the
        // tick shows, and the photo is taken from its list at childPosition.
        if (child.getSelectButton() == null || child.getSelectButton() == 0) {
            iv_Select.setVisibility(View.GONE);
        } else {
            iv_Select.setVisibility(View.VISIBLE);
            // Null or 0 shows the tick unselected; any other value, such as 1, shows it selected.
            if (child.getList().get(childPosition).getIsSelect() == null || child.getList().get(childPosition).getIsSelect() == 0) {
                iv_Select.setSelected(false);
            } else {
                iv_Select.setSelected(true);
            }
        }

        ImageView imagePhoto = (ImageView) holder.getItemView().findViewById(R.id.iv_photo);
        imagePhoto.setScaleType(ImageView.ScaleType.CENTER);
        // Glide shows the placeholder while loading and the broken-image drawable on failure, and
        // it first draws a thumbnail at a tenth of full size.
        RequestOptions options = new RequestOptions().centerCrop()
                .placeholder(R.drawable.__picker_ic_photo_black_48dp)
                .error(R.drawable.__picker_ic_broken_image_black_48dp);
        Glide.with(mContext).load(child.getList().get(childPosition).getPathUrl())
                .apply(options)
                .thumbnail(0.1f)
                .into(imagePhoto);
    }

    /**
     * 指定组标头布局
     *
     * @param groupPosition
     * @return
     */
    @Override
    public int getHeaderLayout(int groupPosition) {
        return R.layout.adp_dcim_header;
    }

    /**
     * 指定组子布局
     *
     * @param groupPosition
     * @return
     */
    @Override
    public int getChildLayout(int groupPosition) {
        return R.layout.adp_dcim_child;
    }

    /**
     * 指定组尾布局（Footer布局请自己设置背景色 防止重复利用的尾部颜色的重复性）
     *
     * @param groupPosition
     * @return
     */
    @Override
    public int getFooterLayout(int groupPosition) {
        return R.layout.adp_dcim_footer;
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
        return true;
    }

    /**
     * Copies before clearing, so a call that passes the held list itself does not empty its own
     * source before addAll. A null or empty argument keeps the old groups but still redraws.
     */
    public void setList(List<SortData> list) {
        if (list != null && list.size() != 0) {
            List<SortData> copy = new ArrayList<>(list);
            this.list.clear();
            this.list.addAll(copy);
        }
        changeDataSet();
    }

    public List<SortData> getList() {
        if (list == null || list.size() == 0) {
            return null;
        }
        return list;
    }

    /**
     * groupPosition must fall within the held list or get throws IndexOutOfBoundsException; the
     * redraw runs even when the list is empty.
     */
    public void setHeaderSelect(int groupPosition, Integer num) {

        if (list == null || list.size() == 0) {
        } else {
            list.get(groupPosition).setSelectButton(num);
        }
        changeDataSet();
    }

    public Integer getHeaderSelect(int groupPosition) {
        if (list == null || list.size() == 0) {
            return null;
        } else {
            return list.get(groupPosition).getSelectButton();
        }
    }

    /**
     * area is the photo index within the group's inner list, and flag is stored as that photo's
     * select value.
     */
    public void setChildSelect(int groupPosition, int area, int flag) {
        if (list == null || list.size() == 0) {
        } else {
            list.get(groupPosition).getList().get(area).setIsSelect(flag);
        }
        changeDataSet();
    }

    public Integer getChildSelect(int groupPosition, int area) {
        if (list == null || list.size() == 0) {
            return null;
        } else {
            return list.get(groupPosition).getList().get(area).getIsSelect();
        }
    }


    /**
     * Writes the same flag into every photo of every group, so 1 marks all and 0 clears all.
     */
    public void setChildSelectAll(Integer num) {
        if (list == null || list.size() == 0) {
        } else {
            for (int i = 0; i < list.size(); i++) {
                for (int j = 0; j < list.get(i).getList().size(); j++) {
                    list.get(i).getList().get(j).setIsSelect(num);
                }
            }
        }
        changeDataSet();
    }

    /**
     * Collects attach IDs whose flag is exactly 1, in group order and then photo order, so a flag
     * of 2 shows a tick but is not collected. With IDs a and b the result is [a,b]; with none it
     * is null.
     */
    public String getBatchChild() {
        List<String> list1 = new ArrayList<>();
        for (int i = 0; i < list.size(); i++) {
            for (int j = 0; j < list.get(i).getList().size(); j++) {
                if (list.get(i).getList().get(j).getIsSelect() != null && list.get(i).getList().get(j).getIsSelect() == 1) {
                    list1.add(list.get(i).getList().get(j).getAttachID());
                }
            }
        }
        String text = "";
        if (list1.size() == 0) {
        } else {
            for (int i = 0; i < list1.size(); i++) {
                if (i == list1.size() - 1) {
                    text += list1.get(i);
                } else {
                    text += list1.get(i) + ",";
                }
            }
        }
        if (text.isEmpty()) {
            return null;
        } else {
            return "[" + text + "]";
        }
    }
}
