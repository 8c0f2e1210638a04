/*
 * A plain holder for one planned batch slot: its batch number, time string and plan flag. Unlike
 * in LavatoryList, the numbers are primitive ints, so an unset number reads 0 rather than null.
 */
package com.evlavan.skbaselibrary.data.Daily.Wash;

public class BatchTimeList {
    /**
     * lavatoryBatchNumber : 1
     * lavatoryTime : 9:30
     * isPlan : 1
     */

    private int lavatoryBatchNumber;
    private String lavatoryTime;
    private int isPlan;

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

    public int getIsPlan() {
        return isPlan;
    }

    public void setIsPlan(int isPlan) {
        this.isPlan = isPlan;
    }
}
