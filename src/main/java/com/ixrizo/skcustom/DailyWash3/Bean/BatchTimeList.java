/*
 * Plain data holder for one batch entry: an int batch number, a time string and an int plan flag,
 * each read and written through a getter and setter with no checks or conversion.
 */
package com.ixrizo.skcustom.DailyWash3.Bean;

public class BatchTimeList {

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
