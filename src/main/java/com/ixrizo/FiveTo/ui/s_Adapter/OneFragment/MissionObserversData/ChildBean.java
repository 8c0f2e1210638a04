/*
 * Plain mutable holder for one child row: a primitive overdue flag plus nullable ids, index, type,
 * status and two strings, each reached through a getter and setter that assigns with no checks.
 * The Integer fields start as null until set, while the overdue flag starts as false, so callers
 * that unbox the Integers must check for null first.
 */
package com.ixrizo.FiveTo.ui.s_Adapter.OneFragment.MissionObserversData;

public class ChildBean {
    //是否过期
    private boolean isOverdue;
    /**
     * Wrapper Integer rather than int, so an unset value stays null instead of 0.
     */
    private Integer subTaskID;
    private String subTaskName;
    /**
     * Capitalised field name, which lets setStatus assign it without "this." because the parameter
     * is lower-case.
     */
    private Integer Status;
    private Integer subTaskIndex;
    private Integer lessonID;
    private Integer subTaskType;
    private Integer abilityOneID;
    private Integer postID;
    private String addName;

    /**
     * Returns false for any bean whose overdue flag was never set.
     */
    public boolean isOverdue() {
        return isOverdue;
    }

    public void setOverdue(boolean overdue) {
        isOverdue = overdue;
    }

    public Integer getSubTaskID() {
        return subTaskID;
    }

    public void setSubTaskID(Integer subTaskID) {
        this.subTaskID = subTaskID;
    }

    public String getSubTaskName() {
        return subTaskName;
    }

    public void setSubTaskName(String subTaskName) {
        this.subTaskName = subTaskName;
    }

    public Integer getStatus() {
        return Status;
    }

    public void setStatus(Integer status) {
        Status = status;
    }

    public Integer getSubTaskIndex() {
        return subTaskIndex;
    }

    public void setSubTaskIndex(Integer subTaskIndex) {
        this.subTaskIndex = subTaskIndex;
    }

    public Integer getLessonID() {
        return lessonID;
    }

    public void setLessonID(Integer lessonID) {
        this.lessonID = lessonID;
    }

    public Integer getSubTaskType() {
        return subTaskType;
    }

    public void setSubTaskType(Integer subTaskType) {
        this.subTaskType = subTaskType;
    }

    public Integer getAbilityOneID() {
        return abilityOneID;
    }

    public void setAbilityOneID(Integer abilityOneID) {
        this.abilityOneID = abilityOneID;
    }

    public Integer getPostID() {
        return postID;
    }

    public void setPostID(Integer postID) {
        this.postID = postID;
    }

    public String getAddName() {
        return addName;
    }

    public void setAddName(String addName) {
        this.addName = addName;
    }
}
