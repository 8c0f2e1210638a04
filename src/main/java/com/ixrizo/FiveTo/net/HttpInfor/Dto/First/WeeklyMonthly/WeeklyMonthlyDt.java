/*
 * Holds one row of the report list with plain getters and setters and no logic. stuList carries
 * each child's avatar and display flag for that row.
 */
package com.ixrizo.FiveTo.net.HttpInfor.Dto.First.WeeklyMonthly;

import com.ixrizo.FiveTo.net.HttpInfor.Dto.Info.AddUserInfo;
import java.util.List;

/**
 * One weekly or monthly report in the list: isDraft 1 = draft, else sent; addTime in milliseconds.
 */
public class WeeklyMonthlyDt {
    private Integer batchMonthlyID;
    private String title;
    /**
     * Boxed, so it may be null. A test such as isDraft == 1 unboxes it and throws
     * NullPointerException when it is null; Integer.valueOf(1).equals(isDraft) does not.
     */
    private Integer isDraft;
    private Long addTime;
    private AddUserInfo addUserInfo;
    /**
     * setStuList keeps the caller's list by reference, so later changes to that list show here.
     */
    private List<StuList> stuList;

    public Integer getBatchMonthlyID() {
        return batchMonthlyID;
    }

    public void setBatchMonthlyID(Integer batchMonthlyID) {
        this.batchMonthlyID = batchMonthlyID;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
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

    public AddUserInfo getAddUserInfo() {
        return addUserInfo;
    }

    public void setAddUserInfo(AddUserInfo addUserInfo) {
        this.addUserInfo = addUserInfo;
    }

    public List<StuList> getStuList() {
        return stuList;
    }

    public void setStuList(List<StuList> stuList) {
        this.stuList = stuList;
    }
}
