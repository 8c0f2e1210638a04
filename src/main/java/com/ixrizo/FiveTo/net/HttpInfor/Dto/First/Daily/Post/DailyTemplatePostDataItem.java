package com.ixrizo.FiveTo.net.HttpInfor.Dto.First.Daily.Post;

/**
 * One batch entry of a student's washing template as it is posted: batch number, time and
 * whether it is planned, each kept as a String.
 */
public class DailyTemplatePostDataItem {
    private String number;
    private String time;
    private String isPlan;

    public String getNumber() {
        return number;
    }

    public void setNumber(String number) {
        this.number = number;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public String getIsPlan() {
        return isPlan;
    }

    public void setIsPlan(String isPlan) {
        this.isPlan = isPlan;
    }
}
