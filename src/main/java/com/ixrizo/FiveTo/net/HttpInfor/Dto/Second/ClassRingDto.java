/*
 * Holds one row of the class-circle list with plain getters and setters and no logic. Every field
 * is stored and returned as is, with no validation, copying or derived values. It shares its post
 * fields with ClassRingDetilsD, but its children are StudentInfo from the staticpage package and
 * it has no read-status list.
 */
package com.ixrizo.FiveTo.net.HttpInfor.Dto.Second;

import com.ixrizo.staticpage.Data.Info.StudentInfo;
import com.ixrizo.FiveTo.net.HttpInfor.Dto.Info.AttachInfo;
import com.ixrizo.FiveTo.net.HttpInfor.Dto.Info.CommentInfo;
import com.ixrizo.FiveTo.net.HttpInfor.Dto.Info.TeacherInfo;

import java.util.List;

/**
 * One post of the class-circle list: classCircleType 1 is an activity post and 2 a notice;
 * isDraft and hasPraise are 1 or 0.
 */
public class ClassRingDto {
    private Integer classCircleID;
    /**
     * Stored as given. Nothing here checks it against the two type values, so a reader has to
     * handle other values and null itself.
     */
    private Integer classCircleType;
    private String title;
    private String content;
    private Integer isDraft;
    /**
     * Boxed Long, so it can be null. Passing it where a long is expected unboxes it and throws
     * NullPointerException when it is null.
     */
    private Long addTime;
    /**
     * commentNum and praiseNum are set on their own and need not match the sizes of commentList
     * and praiseList.
     */
    private Integer commentNum;
    private Integer praiseNum;
    private Integer hasPraise;
    private TeacherInfo teacherInfo;
    /**
     * Holds StudentInfo, not the StudentBean used by the detail reply, so moving children from a
     * detail into a row needs a conversion.
     */
    private List<StudentInfo> studentInfoList;
    private List<AttachInfo> attachList;
    private List<PraiseList> praiseList;
    /**
     * The setters keep the caller's lists by reference, so later edits to those lists show through
     * the getters.
     */
    private List<CommentInfo> commentList;

    public Integer getClassCircleID() {
        return classCircleID;
    }

    public void setClassCircleID(Integer classCircleID) {
        this.classCircleID = classCircleID;
    }

    public Integer getClassCircleType() {
        return classCircleType;
    }

    public void setClassCircleType(Integer classCircleType) {
        this.classCircleType = classCircleType;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public Integer getIsDraft() {
        return isDraft;
    }

    public void setIsDraft(Integer isDraft) {
        this.isDraft = isDraft;
    }

    public Long getAddTime() {
        return addTime;
    }

    public void setAddTime(Long addTime) {
        this.addTime = addTime;
    }

    public Integer getCommentNum() {
        return commentNum;
    }

    public void setCommentNum(Integer commentNum) {
        this.commentNum = commentNum;
    }

    public Integer getPraiseNum() {
        return praiseNum;
    }

    public void setPraiseNum(Integer praiseNum) {
        this.praiseNum = praiseNum;
    }

    public Integer getHasPraise() {
        return hasPraise;
    }

    public void setHasPraise(Integer hasPraise) {
        this.hasPraise = hasPraise;
    }

    public TeacherInfo getTeacherInfo() {
        return teacherInfo;
    }

    public void setTeacherInfo(TeacherInfo teacherInfo) {
        this.teacherInfo = teacherInfo;
    }

    public List<StudentInfo> getStudentInfoList() {
        return studentInfoList;
    }

    public void setStudentInfoList(List<StudentInfo> studentInfoList) {
        this.studentInfoList = studentInfoList;
    }

    public List<AttachInfo> getAttachList() {
        return attachList;
    }

    public void setAttachList(List<AttachInfo> attachList) {
        this.attachList = attachList;
    }

    public List<PraiseList> getPraiseList() {
        return praiseList;
    }

    public void setPraiseList(List<PraiseList> praiseList) {
        this.praiseList = praiseList;
    }

    public List<CommentInfo> getCommentList() {
        return commentList;
    }

    public void setCommentList(List<CommentInfo> commentList) {
        this.commentList = commentList;
    }
}
