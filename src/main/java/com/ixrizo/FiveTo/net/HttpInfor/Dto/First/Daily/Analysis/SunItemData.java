/*
 * Holds one item of a daily statistic: total quantity, times, an average and a zeroTime Long, each
 * reached through an unchecked getter/setter pair.
 */
package com.ixrizo.FiveTo.net.HttpInfor.Dto.First.Daily.Analysis;

public class SunItemData {


    private Float totalQuantity;
    private Integer totalTimes;
    private Float totalAverage;
    /**
     * Long stored as given; no unit or conversion is applied here.
     */
    private Long zeroTime;

    public Long getZeroTime() {
        return zeroTime;
    }

    public void setZeroTime(Long zeroTime) {
        this.zeroTime = zeroTime;
    }

    public Float getTotalQuantity() {
        return totalQuantity;
    }

    public void setTotalQuantity(Float totalQuantity) {
        this.totalQuantity = totalQuantity;
    }

    public Integer getTotalTimes() {
        return totalTimes;
    }

    public void setTotalTimes(Integer totalTimes) {
        this.totalTimes = totalTimes;
    }

    public Float getTotalAverage() {
        return totalAverage;
    }

    public void setTotalAverage(Float totalAverage) {
        this.totalAverage = totalAverage;
    }
}
