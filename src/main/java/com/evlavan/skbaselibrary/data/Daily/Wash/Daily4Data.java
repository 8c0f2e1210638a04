package com.evlavan.skbaselibrary.data.Daily.Wash;

import com.evlavan.skbaselibrary.data.Daily.WashUpType;

import java.util.List;

/**
 * A container for one daily wash sheet: a daily ID, a plan ID, the list of wash-up types, the
 * planned batch times and one ContentData row per student. Unlike the row types it holds, it is
 * not Parcelable. Each getter returns the stored list itself, so a caller that edits that list
 * changes this object. BatchTimeList and the LavatoryList entries inside each row both carry
 * lavatoryBatchNumber and lavatoryTime.
 */
public class Daily4Data {

    /**
     * dailyID : 1
     * washUpTypes : [{"lavatoryID":1,"lavatoryName":"脸","lavatoryEnglishName":"face"}]
     * lavatoryPlanID : 1
     * batchTimeList : [{"lavatoryBatchNumber":1,"lavatoryTime":"9:30","isPlan":1}]
     * contentData : [{"studentInfo":{"studentID":1,"name":"老大","space":1,"usable":1},"studentDailyID":1,"usable":1,"lavatoryList":[{"lavatoryID":1,"lavatoryBatchNumber":1,"lavatoryTime":"14:30","lavatoryType":2,"isPlan":1,"addTime":1566383052}]}]
     */

    private Integer dailyID;
    private Integer lavatoryPlanID;
    private List<WashUpType> washUpTypes;//厕所类型

    private List<BatchTimeList> batchTimeList;//厕所计划次数和时间

    private List<ContentData> contentData;//学生

    public Integer getDailyID() {
        return dailyID;
    }

    public void setDailyID(Integer dailyID) {
        this.dailyID = dailyID;
    }

    public List<WashUpType> getWashUpTypes() {
        return washUpTypes;
    }

    public void setWashUpTypes(List<WashUpType> washUpTypes) {
        this.washUpTypes = washUpTypes;
    }

    public Integer getLavatoryPlanID() {
        return lavatoryPlanID;
    }

    public void setLavatoryPlanID(Integer lavatoryPlanID) {
        this.lavatoryPlanID = lavatoryPlanID;
    }

    public List<BatchTimeList> getBatchTimeList() {
        return batchTimeList;
    }

    public void setBatchTimeList(List<BatchTimeList> batchTimeList) {
        this.batchTimeList = batchTimeList;
    }

    public List<ContentData> getContentData() {
        return contentData;
    }

    public void setContentData(List<ContentData> contentData) {
        this.contentData = contentData;
    }
}
