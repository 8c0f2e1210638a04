/*
 * Groups a plan ID, park and class IDs, a list of WashUpList entries, a list of WashTemplate batch
 * times and a batch count into one object. Every field is a boxed or list type that starts null
 * and is passed straight through its getter and setter.
 */
package com.ixrizo.FiveTo.net.HttpInfor.Dto.First.Daily.WashUp;

import java.util.List;

public class WashUp {
    private Integer lavatoryPlanID;
    private Integer parkID;
    private Integer parkClassID;
    private List<WashUpList> lavatoryPlanList;
    private List<WashTemplate> batchTimeList;
    /**
     * This value is stored on its own and is not derived from batchTimeList, so its value and the
     * list size can differ unless the caller keeps them equal.
     */
    private Integer batchSum;

    public Integer getLavatoryPlanID() {
        return lavatoryPlanID;
    }

    public void setLavatoryPlanID(Integer lavatoryPlanID) {
        this.lavatoryPlanID = lavatoryPlanID;
    }

    public Integer getParkID() {
        return parkID;
    }

    public void setParkID(Integer parkID) {
        this.parkID = parkID;
    }

    public Integer getParkClassID() {
        return parkClassID;
    }

    public void setParkClassID(Integer parkClassID) {
        this.parkClassID = parkClassID;
    }

    public List<WashUpList> getLavatoryPlanList() {
        return lavatoryPlanList;
    }

    public void setLavatoryPlanList(List<WashUpList> lavatoryPlanList) {
        this.lavatoryPlanList = lavatoryPlanList;
    }

    public List<WashTemplate> getBatchTimeList() {
        return batchTimeList;
    }

    public void setBatchTimeList(List<WashTemplate> batchTimeList) {
        this.batchTimeList = batchTimeList;
    }

    public Integer getBatchSum() {
        return batchSum;
    }

    public void setBatchSum(Integer batchSum) {
        this.batchSum = batchSum;
    }
}
