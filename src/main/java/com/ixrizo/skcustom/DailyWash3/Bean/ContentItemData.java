package com.ixrizo.skcustom.DailyWash3.Bean;

/**
 * One cell of a student's washing row: the batch number, its time, and whether it is planned
 * (isPlan 1) or not (0).
 */
public class ContentItemData {

    private int number;
    private String time;
    private int isPlan;

    public int getNumber() {
        return number;
    }

    public void setNumber(int number) {
        this.number = number;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public int getIsPlan() {
        return isPlan;
    }

    public void setIsPlan(int isPlan) {
        this.isPlan = isPlan;
    }
}
