package com.ixrizo.skcustom.DailyWash3.Bean;

import java.util.List;

/**
 * One student's row of the washing template: the student and one entry per batch, at the same
 * index as Daily3Data's batch list.
 */
public class ContentData {

    private Integer studentID;
    private String realName;
    private List<ContentItemData> batchTimeList;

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

    public List<ContentItemData> getBatchTimeList() {
        return batchTimeList;
    }

    public void setBatchTimeList(List<ContentItemData> batchTimeList) {
        this.batchTimeList = batchTimeList;
    }
}
