/*
 * Holds the full reply for one class-circle post with plain getters and setters and no logic. It
 * has the post fields of the list row ClassRingDto. Its children are StudentBean rather than
 * StudentInfo, and it adds readStatusStuList, so the two types cannot be swapped for one another.
 */
package com.ixrizo.FiveTo.net.HttpInfor.Dto.Second;

import com.ixrizo.FiveTo.net.HttpInfor.Dto.Ability.StudentBean;
import com.ixrizo.FiveTo.net.HttpInfor.Dto.Info.AttachInfo;
import com.ixrizo.FiveTo.net.HttpInfor.Dto.Info.CommentInfo;
import com.ixrizo.FiveTo.net.HttpInfor.Dto.Info.TeacherInfo;

import java.util.List;

/**
 * One class-circle post in full, as SecondApi.getDetail returns it: the post, the children it is
 * about, its likes and comments, and which children's parents have read it.
 */
public class ClassRingDetilsD {
    private Integer classCircleID;
    private Integer classCircleType;
    private String title;
    private String content;
    /**
     * Boxed, as are the counts and flags below, so each can be null. Testing it with == 1 unboxes
     * it and throws NullPointerException when it is null.
     */
    private Integer isDraft;
    private Long addTime;
    /**
     * Set independently of commentList and praiseList. Nothing here keeps commentNum equal to the
     * size of commentList, or praiseNum equal to the size of praiseList.
     */
    private Integer commentNum;
    private Integer praiseNum;
    /**
     * Setting hasPraise does not update praiseNum or praiseList. Those change only through their
     * own setters.
     */
    private Integer hasPraise;
    private TeacherInfo teacherInfo;
    private List<StudentBean> studentInfoList;
    private List<AttachInfo> attachList;
    private List<PraiseList> praiseList;
    private List<CommentInfo> commentList;
    /**
     * Only this detail type carries readStatusStuList; a ClassRingDto row has no read status.
     */
    private List<ReadStatusStuList> readStatusStuList;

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

    public List<StudentBean> getStudentInfoList() {
        return studentInfoList;
    }

    public void setStudentInfoList(List<StudentBean> studentInfoList) {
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

    public List<ReadStatusStuList> getReadStatusStuList() {
        return readStatusStuList;
    }

    public void setReadStatusStuList(List<ReadStatusStuList> readStatusStuList) {
        this.readStatusStuList = readStatusStuList;
    }
}
