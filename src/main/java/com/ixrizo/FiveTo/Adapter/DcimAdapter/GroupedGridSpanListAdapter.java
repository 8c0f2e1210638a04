/*
 * Narrows GroupedListAdapter for a grid of photo groups. Footers are turned off, a null or empty
 * list given to setList is ignored, and select-all only accepts 0 or 1. The other overrides hand
 * straight through to the base class, and getBatchChildId exposes its comma-joined ID string.
 */
package com.ixrizo.FiveTo.Adapter.DcimAdapter;

import android.content.Context;

import com.ixrizo.FiveTo.Adapter.DcimAdapter.Public.GroupedListAdapter;
import com.ixrizo.FiveTo.net.HttpInfor.Dto.First.Dcim.SortData;

import java.util.List;

public class GroupedGridSpanListAdapter extends GroupedListAdapter {

    public GroupedGridSpanListAdapter(Context context) {
        super(context);
    }

    public GroupedGridSpanListAdapter(Context context, List<SortData> list){
        super(context,list);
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

    @Override
    public void setList(List<SortData> list) {
        // Returning here skips the base call, so the old groups stay and, unlike in the base,
        // changeDataSet is not called.
        if (list == null || list.size() == 0)
            return;
        super.setList(list);
    }

    @Override
    public List<SortData> getList() {
        List<SortData> list = super.getList();
        if (list == null || list.size() == 0) {
            return null;
        }
        return list;
    }

    @Override
    public void setHeaderSelect(int groupPosition, Integer num) {
        super.setHeaderSelect(groupPosition, num);
    }

    @Override
    public Integer getHeaderSelect(int groupPosition) {
        Integer headerSelect = super.getHeaderSelect(groupPosition);
        if (headerSelect == null) {
            return null;
        }
        return headerSelect;
    }

    @Override
    public void setChildSelect(int groupPosition, int area, int flag) {
        super.setChildSelect(groupPosition, area, flag);
    }

    @Override
    public void setChildSelectAll(Integer num) {
        // Any other value, for example 2, is dropped and nothing is redrawn.
        if (num == 0 || num == 1) {
            super.setChildSelectAll(num);
        }
    }

    @Override
    public Integer getChildSelect(int groupPosition, int area) {
        Integer childSelect = super.getChildSelect(groupPosition, area);
        if (childSelect == null) {
            return null;
        }
        return childSelect;
    }

    /**
     * Gives the bracketed ID list built by getBatchChild, or null when no photo is flagged with 1.
     */
    public String getBatchChildId(){
        return super.getBatchChild();
    }

}
