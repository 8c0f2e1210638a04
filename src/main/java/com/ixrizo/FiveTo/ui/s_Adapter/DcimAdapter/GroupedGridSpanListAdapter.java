/*
 * A grouped list adapter whose public methods mostly forward to the same-named or matching methods
 * of GroupedListAdapter. The only logic added here is a small amount of input filtering. addList
 * drops null or empty lists. setChildSelect turns its int into a boolean, so only 1 means
 * selected. setChildSelectAll passes on only 0 or 1. No group ever reports a footer.
 */
package com.ixrizo.FiveTo.ui.s_Adapter.DcimAdapter;

import android.content.Context;

import com.ixrizo.FiveTo.net.HttpInfor.Dto.First.Dcim.DcimAttach;
import com.ixrizo.FiveTo.net.HttpInfor.Dto.First.Dcim.SortData;
import com.ixrizo.FiveTo.ui.s_Adapter.DcimAdapter.Public.GroupedListAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * 分组列表，父类为单一布局，子类为GridView
 */
public class GroupedGridSpanListAdapter extends GroupedListAdapter {

    public GroupedGridSpanListAdapter(Context context) {
        super(context);
    }
    @Override
    public boolean hasFooter(int groupPosition) {
        return false;
    }
    public void addList(List<SortData> list) {
        // An empty or null list leaves the current data untouched instead of reaching the base
        // class.
        if (list == null || list.size() == 0) {
            return;
        }
        super.addList(list);
    }
    public void setList(List<SortData> list) {
        super.setList(list);
    }
    public List<SortData> getList() {
        return super.getList();
    }
    public void setHeaderSelect(int groupPosition,Integer select) {
        super.setHeaderSelect(groupPosition, select);
    }
    public Integer getHeaderSelect(int groupPosition) {
        // Both branches return the same value, so a null from the base class comes back as null.
        Integer select = super.getHeaderSelect(groupPosition);
        if(select != null){
             return select;
        }
        else {
            return null;
        }
    }
    public void setChildSelect(int groupPosition,int childPosition,int select){
        // For example, select 1 passes true, while 0, 2 or -1 all pass false.
        super.setChildSelect(groupPosition, childPosition, select == 1);
    }
    public void setChildCut(int groupPosition,int childPosition){
        super.setChildCut(groupPosition, childPosition);
    }
    public void setChildSelectAll(Integer select){
        // Any other value, such as 2, is ignored and the selection is left as it was.
        if(select ==0||select ==1) {
            super.setChildSelectAll(select);
        }
    }
    public Integer getChildSelect(int groupPosition,int childPosition) {
        Integer select = super.getChildSelect(groupPosition, childPosition);
        if(select != null){
            return select;
        }
        else {
            return null;
        }
    }
    public Integer getChildSelectType(int groupPosition,int childPosition) {
        return super.getChildSelectType(groupPosition, childPosition);
    }

    public String getBatchChildId(){
     // Forwards to getBatchChild, whose name differs from this method's.
     return   super.getBatchChild();
    }
    /**
     * Delegates to getPickOnData in the base class.
     */
    public ArrayList<DcimAttach> getBatchChildNum() {
        return super.getPickOnData();
    }

    /**
     * Passes the base class result through unchanged.
     */
    public int[] getBatchChildUrlPosition() {
        return super.getBatchChildUrlPosition();
    }


    public void setUnSelectButton(boolean isVisible){
        super.setUnSelectButton(isVisible);
    }
    public void setUnSelectPhoto(int num){
        super.setUnSelectPhoto(num);
    }

    public void setOnChildSelectClickListener(OnChildSelectClickListener OnChildSelectClickListener) {
        super.setOnChildSelectClickListener(OnChildSelectClickListener);
    }
}
