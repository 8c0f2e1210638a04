/*
 * Holds a batch number and time string pair. WashUp keeps a list of these in batchTimeList. Both
 * fields stay null until they are set.
 */
package com.ixrizo.FiveTo.net.HttpInfor.Dto.First.Daily.WashUp;

public class WashTemplate {
    private Integer lavatoryBatchNumber;
    private String lavatoryTime;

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
}
