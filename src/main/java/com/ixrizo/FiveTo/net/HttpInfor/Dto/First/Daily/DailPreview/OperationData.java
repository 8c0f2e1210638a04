/*
 * Records one operation on a daily detail entry: the student name, the detail id, an int daily
 * type, the operating user as AddUserInfo and the operation time. Each value is reached through an
 * unchecked getter/setter pair.
 */
package com.ixrizo.FiveTo.net.HttpInfor.Dto.First.Daily.DailPreview;

import com.ixrizo.FiveTo.net.HttpInfor.Dto.Info.AddUserInfo;

public class OperationData {

    /**
     * Field starts with a capital letter, but the accessors are getStuName and setStuName, so
     * accessor-based access sees a property named stuName.
     */
    private String StuName;
    private Integer dailyDetailId;
    /**
     * Primitive int, so it reads 0 until set, unlike the Integer dailyDetailId that reads null.
     */
    private int dailyType;
    private AddUserInfo operationUserInfo;
    /**
     * Long stored as given; no unit or conversion is applied here.
     */
    private Long operationTime;

    public String getStuName() {
        return StuName;
    }

    public void setStuName(String stuName) {
        StuName = stuName;
    }

    public AddUserInfo getOperationUserInfo() {
        return operationUserInfo;
    }

    public void setOperationUserInfo(AddUserInfo operationUserInfo) {
        this.operationUserInfo = operationUserInfo;
    }

    public int getDailyType() {
        return dailyType;
    }

    public void setDailyType(int dailyType) {
        this.dailyType = dailyType;
    }

    public Long getOperationTime() {
        return operationTime;
    }

    public void setOperationTime(Long operationTime) {
        this.operationTime = operationTime;
    }

    public Integer getDailyDetailId() {
        return dailyDetailId;
    }

    public void setDailyDetailId(Integer dailyDetailId) {
        this.dailyDetailId = dailyDetailId;
    }
}
