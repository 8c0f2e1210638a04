/*
 * Plain data holder with seven private fields, each with a getter and setter. Nothing is validated
 * or derived, so every value comes back exactly as it was set.
 */
package com.ixrizo.FiveTo.net.HttpInfor.Dto.First.Daily.WashUp;

public class LavatoryList {
    /**
     * All fields use boxed types, so any field never set reads as null rather than 0. Unboxing a
     * getter such as getIsPlan into an int needs a null check first.
     */
    private Integer lavatoryID;
    private Integer lavatoryBatchNumber;
    private String lavatoryTime;
    private String lavatoryName;
    private Integer lavatoryType;
    private Integer isPlan;
    private Long addTime;

    public Integer getLavatoryID() {
        return lavatoryID;
    }

    public void setLavatoryID(Integer lavatoryID) {
        this.lavatoryID = lavatoryID;
    }

    public Integer getLavatoryBatchNumber() {
        return lavatoryBatchNumber;
    }

    public void setLavatoryBatchNumber(Integer lavatoryBatchNumber) {
        this.lavatoryBatchNumber = lavatoryBatchNumber;
    }

    public String getLavatoryTime() {
        return lavatoryTime;
    }

    public void setLavatoryTime(String lavatoryTime) {
        this.lavatoryTime = lavatoryTime;
    }

    public Integer getLavatoryType() {
        return lavatoryType;
    }

    public void setLavatoryType(Integer lavatoryType) {
        this.lavatoryType = lavatoryType;
    }

    public Integer getIsPlan() {
        return isPlan;
    }

    public void setIsPlan(Integer isPlan) {
        this.isPlan = isPlan;
    }

    public Long getAddTime() {
        return addTime;
    }

    public void setAddTime(Long addTime) {
        this.addTime = addTime;
    }

    public String getLavatoryName() {
        return lavatoryName;
    }

    public void setLavatoryName(String lavatoryName) {
        this.lavatoryName = lavatoryName;
    }
}
