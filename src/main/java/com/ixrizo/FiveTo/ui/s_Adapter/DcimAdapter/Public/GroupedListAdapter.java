/*
 * Shows media attachments grouped by month: each SortData group gets a header with its month, its
 * year and a select toggle, and each DcimAttach child gets a thumbnail, a video badge, a check
 * mark and optional dimming. All selection state lives on the data objects themselves: the group's
 * selectButton, each child's isSelect and each child's alpha flag. The setter methods change these
 * fields and refresh the list, and the binders read them back when drawing. The query methods walk
 * the same group list in group order, then child order, to collect selected ids, attachments or a
 * position. A tap on a child's select area only reports the tap to the registered
 * OnChildSelectClickListener.
 */
package com.ixrizo.FiveTo.ui.s_Adapter.DcimAdapter.Public;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.ixrizo.FiveTo.R;
import com.ixrizo.FiveTo.net.HttpInfor.Dto.First.Dcim.DcimAttach;
import com.ixrizo.FiveTo.net.HttpInfor.Dto.First.Dcim.SortData;
import com.ixrizo.SkRecycleView.adapter.HelperRecyclerViewHolder;
import com.ixrizo.SkRecycleView.group.GroupedRecyclerViewAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * 数据vide适配器
 *
 */
public class GroupedListAdapter extends GroupedRecyclerViewAdapter<SortData> {



    /**
     * Called from every child's select area without a null check, so it has to be set before
     * children can be tapped.
     */
    private OnChildSelectClickListener onChildSelectClickListener;

    public GroupedListAdapter(Context context) {
        super(context);
    }

    @Override
    public int getGroupCount() {
        return getGroups().size();
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        // Assumes each group's list is non-null; a null list would fail here.
        return getGroup(groupPosition).getList().size();
    }

    @Override
    public boolean hasHeader(int groupPosition) {
        // Every group gets a month/year header, and no group has a footer.
        return true;
    }

    @Override
    public boolean hasFooter(int groupPosition) {
        return false;
    }

    @Override
    public int getHeaderLayout(int viewType) {
        return R.layout.adp_dcim_header;
    }

    @Override
    public int getFooterLayout(int viewType) {
        return R.layout.adp_dcim_footer;
    }

    @Override
    public int getChildLayout(int viewType) {
        return R.layout.adp_dcim_child;
    }


    @Override
    public void onBindHeaderViewHolder(final HelperRecyclerViewHolder holder, final int groupPosition, final SortData item) {


        // The month is shown with a "月" suffix, e.g. month 3 becomes "3月", with the year in its
        // own view.
        holder.setText(R.id.tv_Month, item.getMonth().toString() + "月");
        holder.setText(R.id.tv_Year, item.getYear().toString());

        final TextView selectView = holder.getItemView().findViewById(R.id.tv_Select);
        // A selectButton of -1 hides the toggle, 0 shows "选择" (select), and any other value shows
        // "取消选择" (cancel selection).
        if (item.getSelectButton() == -1) {
            selectView.setVisibility(View.GONE);
        } else {
            selectView.setVisibility(View.VISIBLE);
            if (item.getSelectButton() == 0) {
                selectView.setText("选择");
            } else {
                selectView.setText("取消选择");

            }
        }

    }

    @Override
    public void onBindFooterViewHolder(HelperRecyclerViewHolder holder, final int groupPosition, SortData item) {

    }

    @Override
    public void onBindChildViewHolder(HelperRecyclerViewHolder holder, final int groupPosition, final int childPosition, final SortData item) {
        final RelativeLayout rl_Select = holder.getItemView().findViewById(R.id.rl_select);
        // The click listener is set again on every bind, so the captured group and child positions
        // always match the current binding.
        rl_Select.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //点击选择事件
                onChildSelectClickListener.onChildClick(groupPosition, childPosition, item);
            }
        });

        // The check mark appears only when the group's selectButton is non-null and non-zero (so
        // -1 still shows it). It uses the round checked drawable when the child's isSelect is
        // non-zero and the gray one otherwise.
        final ImageView selectedView = holder.getItemView().findViewById(R.id.v_selected);
        //判断selectButton的状态
        if (item.getSelectButton() != null && item.getSelectButton() != 0) {
            //除了不可选择的情况
            selectedView.setVisibility(View.VISIBLE);
            //判断ischild的状态
            if (item.getList().get(childPosition).getIsSelect() != null && item.getList().get(childPosition).getIsSelect() != 0) {
                selectedView.setBackgroundResource(R.drawable.vector_checked_round);
            } else {
                selectedView.setBackgroundResource(R.drawable.vector_checked_gray);
            }
        } else {
            //所有Item不可选的隐藏
            selectedView.setVisibility(View.GONE);
        }


        final ImageView photo = holder.getItemView().findViewById(R.id.iv_photo);
        //角标
        final ImageView videoIcon = holder.getItemView().findViewById(R.id.tv_videoIcon);
        // Shared options: center-crop, a placeholder while loading, and a broken-image drawable on
        // error.
        RequestOptions options = new RequestOptions();
        options.centerCrop()
                .placeholder(R.mipmap.icon_image_defult)
                .error(R.drawable.__picker_ic_broken_image_black_48dp);
        // attachType 1 loads pathUrl without the video badge, and any other non-null type shows
        // the badge and loads videoCover. A null type makes neither call, so the view keeps
        // whatever it last showed.
        if (item.getList().get(childPosition).getAttachType() != null) {
            if (item.getList().get(childPosition).getAttachType() == 1) {
                videoIcon.setVisibility(View.GONE);
                // thumbnail(0.5f) has Glide show a half-resolution version first while the full
                // image loads.
                Glide.with(mContext)
                        .load(item.getList().get(childPosition).getPathUrl())
                        .apply(options)
                        .thumbnail(0.5f)
                        .into(photo);
            } else {
                videoIcon.setVisibility(View.VISIBLE);
                Glide.with(mContext)
                        .load(item.getList().get(childPosition).getVideoCover())
                        .apply(options)
                        .thumbnail(0.5f)
                        .into(photo);
            }
        }

        photo.setScaleType(ImageView.ScaleType.CENTER);
        // The alpha flag set by setUnSelectPhoto dims the photo to 30% opacity; otherwise it is
        // drawn fully opaque.
        if (item.getList().get(childPosition).isAlpha()) {
            photo.setAlpha(0.3f);
        } else {
            photo.setAlpha(1.0f);
        }
    }


    //单独提出add功能 -> 防止再请求数据时滑动到最底部
    public void addList(List<SortData> list) {
        // Groups are appended only when the list is non-empty, but the refresh happens either way.
        if (list != null && list.size() != 0)
            addGroups(list);
        super.changeDataSet();
    }

    //设置数据用于不同日期选择
    public void setList(List<SortData> list) {
        // A null or empty list clears the adapter through setGroups(null) instead of keeping the
        // old groups.
        if (list != null && list.size() != 0)
            setGroups(list);
        else
            setGroups(null);
        super.changeDataSet();
    }


    //返回数据
    public List<SortData> getList() {
        // Returns null, not an empty list, when there are no groups.
        List<SortData> groups = super.getGroups();

        if (groups == null || groups.size() == 0)
            return null;
        else
            return groups;
    }

    //设置当前组别选中按钮的状态
    public void setHeaderSelect(int groupPosition, Integer state) {
        // groupPosition is not range-checked. The state uses the header codes: -1 hidden, 0
        // "select", anything else "cancel selection".
        List<SortData> groups = super.getGroups();

        if (groups != null && groups.size() != 0)
            groups.get(groupPosition).setSelectButton(state);

        super.changeDataSet();
    }

    public Integer getHeaderSelect(int groupPosition) {
        List<SortData> groups = super.getGroups();

        if (groups == null || groups.size() == 0)
            return null;
        else
            return groups.get(groupPosition).getSelectButton();
    }

    //设置当前child是否选中
    public void setChildSelect(int groupPosition, int childPosition, boolean sta) {
        // The flag is stored as 1 for selected and 0 for not selected, which the batch queries
        // below compare against.
        List<SortData> groups = super.getGroups();

        if (groups != null && groups.size() != 0)
            if (sta) {
                groups.get(groupPosition).getList().get(childPosition).setIsSelect(1);
            } else {
                groups.get(groupPosition).getList().get(childPosition).setIsSelect(0);
            }
        super.changeDataSet();
    }

    /**
     * mode 0 clears dimming everywhere. Mode 1 dims attachType 1 items and undims the rest, and
     * mode 2 does the same for attachType 2. Any other mode dims every item whose isSelect is not
     * 1 and leaves selected items' flags as they were.
     */
    public void setUnSelectPhoto(int mode) {
        List<SortData> groups = super.getGroups();
        for (int i = 0; i < groups.size(); i++) {
            SortData sortData = groups.get(i);
            for (int j = 0; j < sortData.getList().size(); j++) {
                DcimAttach attach = sortData.getList().get(j);
                if (mode == 0) {
                    attach.setAlpha(false);
                } else if (mode == 1) {//图片
                    if (attach.getAttachType() == 1) {
                        attach.setAlpha(true);//半透明
                    } else {
                        attach.setAlpha(false);
                    }
                } else if (mode == 2) {
                    if (attach.getAttachType() == 2) {
                        attach.setAlpha(true);//半透明
                    } else {
                        attach.setAlpha(false);
                    }
                } else {
                    if (attach.getIsSelect() != null && attach.getIsSelect() == 1) {
                        continue;
                    } else {
                        attach.setAlpha(true);//半透明
                    }
                }
            }
        }

        notifyDataSetChanged();
    }

    //设置child进入剪切状态
    public void setChildCut(int groupPosition, int childPosition) {
        //只保留指定的child为选中状态
        List<SortData> groups = super.getGroups();

        //遍历
        for (int i = 0; i < groups.size(); i++) {
            for (int j = 0; j < groups.get(i).getList().size(); j++) {
                //判断
                if (groupPosition == i && childPosition == j) {
                    groups.get(i).getList().get(j).setIsSelect(1);
                } else {
                    groups.get(i).getList().get(j).setIsSelect(0);
                }
            }
        }
    }

    //获得当前child是否被选中
    public Integer getChildSelect(int groupPosition, int childPosition) {
        List<SortData> groups = super.getGroups();
        if (groups == null || groups.size() == 0)
            return null;
        else {
            // Returns the raw isSelect value, which may be null.
            return groups.get(groupPosition).getList().get(childPosition).getIsSelect();
        }
    }

    public DcimAttach getChild(int groupPosition, int childPosition) {
        List<SortData> groups = super.getGroups();

        if (groups == null || groups.size() == 0)
            return null;
        else {
            return groups.get(groupPosition).getList().get(childPosition);
        }

    }

    public Integer getChildSelectType(int groupPosition, int childPosition) {
        List<SortData> groups = super.getGroups();
        if (groups == null || groups.size() == 0)
            return null;
        else {
            return groups.get(groupPosition).getList().get(childPosition).getAttachType();
        }
    }

    //设置全部child的选择状态
    public void setChildSelectAll(Integer state) {
        // Writes the same state into every child of every group; the state may be null.
        List<SortData> groups = super.getGroups();

        if (groups != null && groups.size() != 0)
            //遍历
            for (int i = 0; i < groups.size(); i++) {
                for (int j = 0; j < groups.get(i).getList().size(); j++) {
                    groups.get(i).getList().get(j).setIsSelect(state);
                }
            }
        super.changeDataSet();
    }

    //获取批量删除状态下子Item被选中的
    public String getBatchChild() {
        // Joins the selected ids with commas inside brackets and without quotes, e.g. ids a, b and
        // c give "[a,b,c]". When nothing is selected it returns null.
        List<String> selectedAttachIds = getBatchChildPhotoId();
        //处理成String

        String batchChild = "";
        if (selectedAttachIds.size() != 0) {
            for (int i = 0; i < selectedAttachIds.size(); i++) {
                if (i == selectedAttachIds.size() - 1)
                    batchChild = batchChild + selectedAttachIds.get(i);
                else
                    batchChild = batchChild + selectedAttachIds.get(i) + ",";
            }

        }

        if (batchChild.isEmpty()) {
            return null;
        } else {
            return "[" + batchChild + "]";
        }
    }

    //获取批量删除状态下子Item被选中的图片
    public ArrayList<String> getBatchChildPhotoId() {
        List<SortData> groups = super.getGroups();
        ArrayList<String> attachIds = new ArrayList<>();
        for (int i = 0; i < groups.size(); i++) {
            for (int j = 0; j < groups.get(i).getList().size(); j++) {
                //判断
                if (groups.get(i).getList().get(j).getIsSelect() != null && groups.get(i).getList().get(j).getIsSelect() == 1) {
                    attachIds.add(groups.get(i).getList().get(j).getAttachID());
                }
            }
        }
        return attachIds;
    }

    //获取PickOn状态中被选定的数据
    public ArrayList<DcimAttach> getPickOnData() {
        List<SortData> groups = super.getGroups();
        ArrayList<DcimAttach> onData = new ArrayList<>();
        for (int i = 0; i < groups.size(); i++) {
            SortData sortData = groups.get(i);

            for (int j = 0; j < sortData.getList().size(); j++) {
                DcimAttach dcimAttach = sortData.getList().get(j);
                //判断
                if (dcimAttach.getIsSelect() != null && dcimAttach.getIsSelect() == 1) {
                    // Collects the attachment objects themselves, not their ids, in
                    // group-then-child order.
                    onData.add(dcimAttach);
                }
            }
        }
        return onData;
    }


    //获取当前被选中的图片的所在
    public int[] getBatchChildUrlPosition() {
        List<SortData> groups = super.getGroups();

        //默认-1 ; -1
        int[] position = new int[]{-1, -1};
        for (int i = 0; i < groups.size(); i++) {
            for (int j = 0; j < groups.get(i).getList().size(); j++) {
                // Later matches overwrite earlier ones, so the result is the last selected child
                // in scan order, or {-1,-1} when none is selected. E.g. selections at (0,2) and
                // (1,0) give {1,0}.
                if (groups.get(i).getList().get(j).getIsSelect() != null && groups.get(i).getList().get(j).getIsSelect() == 1) {
                    position[0] = i;
                    position[1] = j;
                }
            }
        }
        return position;
    }

    public OnChildSelectClickListener getOnChildSelectClickListener() {
        return onChildSelectClickListener;
    }

    public void setOnChildSelectClickListener(OnChildSelectClickListener onChildSelectClickListener) {
        this.onChildSelectClickListener = onChildSelectClickListener;
    }

    /**
     * The callback receives the whole group rather than the tapped child, so the listener looks up
     * the child by childPosition.
     */
    public interface OnChildSelectClickListener {
        public void onChildClick(int groupPosition, int childPosition, SortData sortData);
    }
}
