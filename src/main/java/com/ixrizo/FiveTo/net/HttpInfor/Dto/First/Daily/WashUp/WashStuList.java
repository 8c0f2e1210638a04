/*
 * Holds one batch entry: a batch number, a time string and an isPlan flag value, each with a plain
 * getter and setter.
 */
package com.ixrizo.FiveTo.net.HttpInfor.Dto.First.Daily.WashUp;

public class WashStuList {
    /**
     * This is a primitive int, unlike isPlan and the batch number in WashTemplate, so an unset
     * value reads as 0 rather than null.
     */
    private int lavatoryBatchNumber;
    private String lavatoryTime;
    private Integer isPlan;

    public int getLavatoryBatchNumber() {
        return lavatoryBatchNumber;
    }

    public void setLavatoryBatchNumber(int lavatoryBatchNumber) {
        this.lavatoryBatchNumber = lavatoryBatchNumber;
    }

    public String getLavatoryTime() {
        return lavatoryTime;
    }

    public void setLavatoryTime(String lavatoryTime) {
        this.lavatoryTime = lavatoryTime;
    }

    public Integer getIsPlan() {
        return isPlan;
    }

    public void setIsPlan(Integer isPlan) {
        this.isPlan = isPlan;
    }
}
