/*
 * Holds the fields of one item in a list of posts for a sub-task. These are the sub-task's ID,
 * name, type, position and status, plus the linked lesson ID and its nested lesson info, a post
 * ID, a draft flag and the adding user's info. It is a plain getter/setter holder with no
 * Parcelable support and no logic, so every field starts null until something sets it.
 */
package com.ixrizo.FiveTo.net.HttpInfor.Dto.First.MissionObserves.List;

import com.ixrizo.FiveTo.net.HttpInfor.Dto.First.MissionObserves.MissionObservesPostLessonInfo;
import com.ixrizo.FiveTo.net.HttpInfor.Dto.Info.PeopleInfo;

public class MissionObservesPostListItem {

    /**
     * Every numeric field is a boxed Integer, so an unset value stays null. Callers that unbox
     * one, for example comparing getIsDraft() with an int, must check for null first or they hit a
     * NullPointerException.
     */
    private Integer subTaskID;
    private String subTaskName;
    private Integer subTaskType;
    private Integer subTaskIndex;
    private Integer lessonID;
    private Integer abilityOneID;
    private Integer subTaskStatus;
    /**
     * Nested objects are held by reference. The getters return the same instances, so changes made
     * through them show up in this item.
     */
    private MissionObservesPostLessonInfo lessonInfo;
    private Integer postID;
    private Integer isDraft;
    private PeopleInfo addUserInfo;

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

    public Integer getSubTaskType() {
        return subTaskType;
    }

    public void setSubTaskType(Integer subTaskType) {
        this.subTaskType = subTaskType;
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

    public Integer getAbilityOneID() {
        return abilityOneID;
    }

    public void setAbilityOneID(Integer abilityOneID) {
        this.abilityOneID = abilityOneID;
    }

    public Integer getSubTaskStatus() {
        return subTaskStatus;
    }

    public void setSubTaskStatus(Integer subTaskStatus) {
        this.subTaskStatus = subTaskStatus;
    }

    public MissionObservesPostLessonInfo getLessonInfo() {
        return lessonInfo;
    }

    public void setLessonInfo(MissionObservesPostLessonInfo lessonInfo) {
        this.lessonInfo = lessonInfo;
    }

    public Integer getPostID() {
        return postID;
    }

    public void setPostID(Integer postID) {
        this.postID = postID;
    }

    public Integer getIsDraft() {
        return isDraft;
    }

    public void setIsDraft(Integer isDraft) {
        this.isDraft = isDraft;
    }

    public PeopleInfo getAddUserInfo() {
        return addUserInfo;
    }

    public void setAddUserInfo(PeopleInfo addUserInfo) {
        this.addUserInfo = addUserInfo;
    }
}
