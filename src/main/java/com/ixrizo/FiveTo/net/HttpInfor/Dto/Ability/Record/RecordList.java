/*
 * Holds one entry of the observation record list. It carries ids linking the entry to its post
 * type, task, subtask, lesson and current ability, plus the title and time, author, attachments,
 * tagged children, region names, likes and comments. It is a plain bean with no Parcel support,
 * filled through its setters and read through its getters. Each getter returns the stored
 * reference itself, so changes to a returned list show in the bean.
 */
package com.ixrizo.FiveTo.net.HttpInfor.Dto.Ability.Record;

import com.ixrizo.FiveTo.net.HttpInfor.Dto.Info.AddUserInfo;
import com.ixrizo.FiveTo.net.HttpInfor.Dto.Info.AttachInfo;
import com.ixrizo.FiveTo.net.HttpInfor.Dto.Info.CommentInfo;
import com.ixrizo.FiveTo.net.HttpInfor.Dto.Second.PraiseList;
import java.util.List;

/**
 * One observation record of the list (RecordApi.getRecordList, AbilityApi.getDetail1): its
 * author, status, pictures, tagged children, ability regions, likes and comments.
 */
public class RecordList {
    /**
     * Ids and codes are boxed, so a field that was never set reads null. Unboxing one into an int,
     * as in int id = getPostID(), then throws NullPointerException.
     */
    private Integer postID;
    private Integer postType;
    private Integer taskType;
    private Integer lessonID;
    private Integer taskID;
    private Integer subTaskID;
    private Integer currentAbilityID;
    private String taskName;
    private String title;
    /**
     * Boxed like the ids, so it may be null.
     */
    private Long addTime;
    private Integer buttonStatus;
    private Integer roleType;
    /**
     * Unlike the ids, the three counters are primitive and read 0 when unset, so a count of zero
     * and a missing count look the same.
     */
    private int commentNum;
    private int praiseNum;
    private int hasPraise;
    private AddUserInfo addUserInfo;
    private List<AttachInfo> attachList;
    /**
     * Uses the same Parcelable StudentList as AbilityRecordDetailBean, though this bean does not
     * implement Parcelable itself.
     */
    private List<StudentList> studentList;
    /**
     * Region names as plain strings, without ids.
     */
    private List<String> regionList;
    private List<PraiseList> praiseList;
    /**
     * Named commentInfo here but commentList in AbilityRecordDetailBean, though both hold
     * CommentInfo elements.
     */
    private List<CommentInfo> commentInfo;

    public Integer getPostID() {
        return postID;
    }

    public void setPostID(Integer postID) {
        this.postID = postID;
    }

    public Integer getPostType() {
        return postType;
    }

    public void setPostType(Integer postType) {
        this.postType = postType;
    }

    public Integer getTaskType() {
        return taskType;
    }

    public void setTaskType(Integer taskType) {
        this.taskType = taskType;
    }

    public Integer getLessonID() {
        return lessonID;
    }

    public void setLessonID(Integer lessonID) {
        this.lessonID = lessonID;
    }

    public Integer getTaskID() {
        return taskID;
    }

    public void setTaskID(Integer taskID) {
        this.taskID = taskID;
    }

    public Integer getSubTaskID() {
        return subTaskID;
    }

    public void setSubTaskID(Integer subTaskID) {
        this.subTaskID = subTaskID;
    }

    public Integer getCurrentAbilityID() {
        return currentAbilityID;
    }

    public void setCurrentAbilityID(Integer currentAbilityID) {
        this.currentAbilityID = currentAbilityID;
    }

    public String getTaskName() {
        return taskName;
    }

    public void setTaskName(String taskName) {
        this.taskName = taskName;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public Long getAddTime() {
        return addTime;
    }

    public void setAddTime(Long addTime) {
        this.addTime = addTime;
    }

    public Integer getButtonStatus() {
        return buttonStatus;
    }

    public void setButtonStatus(Integer buttonStatus) {
        this.buttonStatus = buttonStatus;
    }

    public Integer getRoleType() {
        return roleType;
    }

    public void setRoleType(Integer roleType) {
        this.roleType = roleType;
    }

    /**
     * commentNum is stored on its own, not counted from commentInfo, so adding to that list does
     * not change it.
     */
    public int getCommentNum() {
        return commentNum;
    }

    public void setCommentNum(int commentNum) {
        this.commentNum = commentNum;
    }

    public int getPraiseNum() {
        return praiseNum;
    }

    public void setPraiseNum(int praiseNum) {
        this.praiseNum = praiseNum;
    }

    public int getHasPraise() {
        return hasPraise;
    }

    public void setHasPraise(int hasPraise) {
        this.hasPraise = hasPraise;
    }

    public AddUserInfo getAddUserInfo() {
        return addUserInfo;
    }

    public void setAddUserInfo(AddUserInfo addUserInfo) {
        this.addUserInfo = addUserInfo;
    }

    public List<AttachInfo> getAttachList() {
        return attachList;
    }

    public void setAttachList(List<AttachInfo> attachList) {
        this.attachList = attachList;
    }

    public List<StudentList> getStudentList() {
        return studentList;
    }

    public void setStudentList(List<StudentList> studentList) {
        this.studentList = studentList;
    }

    public List<String> getRegionList() {
        return regionList;
    }

    public void setRegionList(List<String> regionList) {
        this.regionList = regionList;
    }

    public List<PraiseList> getPraiseList() {
        return praiseList;
    }

    public void setPraiseList(List<PraiseList> praiseList) {
        this.praiseList = praiseList;
    }

    /**
     * May be null when never set, so check for null before iterating.
     */
    public List<CommentInfo> getCommentInfo() {
        return commentInfo;
    }

    public void setCommentInfo(List<CommentInfo> commentInfo) {
        this.commentInfo = commentInfo;
    }
}
