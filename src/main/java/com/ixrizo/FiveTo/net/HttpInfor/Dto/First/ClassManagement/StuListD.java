package com.ixrizo.FiveTo.net.HttpInfor.Dto.First.ClassManagement;

/**
 * One student of the class list (an element of StuList): lastPostTime is the time of the last record
 * posted for the student, in seconds; lastDays the days since then, sent when isShowLastDays is 1.
 */
public class StuListD {
    private Integer studentID;
    private String realName;
    private String headImgUrl;
    private Integer sex;
    private Long lastPostTime;
    private Integer lastDays;

    public Integer getStudentID() {
        return studentID;
    }

    public String getRealName() {
        return realName;
    }

    public String getHeadImgUrl() {
        return headImgUrl;
    }

    public Integer getSex() {
        return sex;
    }

    public Long getLastPostTime() {
        return lastPostTime;
    }

    public Integer getLastDays() {
        return lastDays;
    }
}
