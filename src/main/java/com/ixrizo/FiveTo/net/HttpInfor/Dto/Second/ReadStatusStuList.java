/*
 * Plain bean of five fields for one child's row, set and read only through getters and setters
 * with no checks; ReadStatusStuListAdapter holds lists of it under a header.
 */
package com.ixrizo.FiveTo.net.HttpInfor.Dto.Second;

/**
 * One child a class-circle post is for, and whether the post has been read for it (isRead 1).
 */
public class ReadStatusStuList {
    private Integer studentID;
    private String realName;
    private String headImgUrl;
    private Integer sex;
    /**
     * Boxed and null until set, so unboxing it for a comparison like getIsRead() == 1 throws on
     * null; check for null or use equals.
     */
    private Integer isRead;

    public Integer getStudentID() {
        return studentID;
    }

    public void setStudentID(Integer studentID) {
        this.studentID = studentID;
    }

    public String getRealName() {
        return realName;
    }

    public void setRealName(String realName) {
        this.realName = realName;
    }

    public String getHeadImgUrl() {
        return headImgUrl;
    }

    public void setHeadImgUrl(String headImgUrl) {
        this.headImgUrl = headImgUrl;
    }

    public Integer getSex() {
        return sex;
    }

    public void setSex(Integer sex) {
        this.sex = sex;
    }

    public Integer getIsRead() {
        return isRead;
    }

    public void setIsRead(Integer isRead) {
        this.isRead = isRead;
    }
}
