/*
 * Mutable holder for one group header (id, title, end time as a Long, completion degree as a
 * Float) and the list of ChildBean rows beneath it. Beans can be filled either field by field
 * through setters or mostly at once through the four-argument constructor.
 */
package com.ixrizo.FiveTo.ui.s_Adapter.OneFragment.MissionObserversData;

import java.util.ArrayList;

public class GroupBean {
    private Integer taskID;
    private String headerTitle;
    private Long headerEndTime;
    private Float completionDegree;
    private ArrayList<ChildBean> children;

    public GroupBean() {
    }

    /**
     * Sets every field except taskID, which stays null until setTaskID is called; the children
     * list is kept by reference, not copied.
     */
    public GroupBean(String title, Long missionDeadlineIn, Float completionDegree, ArrayList<ChildBean> children) {
        this.headerTitle = title;
        this.headerEndTime = missionDeadlineIn;
        this.completionDegree = completionDegree;
        this.children = children;
    }

    public Integer getTaskID() {
        return taskID;
    }

    public void setTaskID(Integer taskID) {
        this.taskID = taskID;
    }

    public String getHeaderTitle() {
        return headerTitle;
    }

    public void setHeaderTitle(String headerTitle) {
        this.headerTitle = headerTitle;
    }

    public Long getHeaderEndTime() {
        return headerEndTime;
    }

    public void setHeaderEndTime(Long headerEndTime) {
        this.headerEndTime = headerEndTime;
    }

    public Float getCompletionDegree() {
        return completionDegree;
    }

    public void setCompletionDegree(Float completionDegree) {
        this.completionDegree = completionDegree;
    }

    /**
     * Hands back the stored list itself, so changes made through it show up in this bean.
     */
    public ArrayList<ChildBean> getChildren() {
        return children;
    }

    public void setChildren(ArrayList<ChildBean> children) {
        this.children = children;
    }
}
