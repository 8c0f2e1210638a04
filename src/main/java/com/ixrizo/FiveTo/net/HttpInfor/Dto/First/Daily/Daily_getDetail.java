/*
 * Holds the detail of one class's daily record: its id, class id, two time values, attachments,
 * per-student daily results, a lavatory flag, a list of batch times and a batch count. The only
 * constructor sets just the daily id and the student list. Every other field starts null and is
 * filled in through its setter, with no checks or derived values.
 */
package com.ixrizo.FiveTo.net.HttpInfor.Dto.First.Daily;

import com.ixrizo.FiveTo.net.HttpInfor.Dto.First.Daily.WashUp.WashStuList;
import com.ixrizo.FiveTo.net.HttpInfor.Dto.Info.AttachInfo;

import java.util.List;

/**
 * 获取详细的Dto
 */
public class Daily_getDetail {
    private Integer dailyID;
    private Integer parkClassID;
    private Long zeroTime;
    /**
     * Unlike zeroTime, which is a Long, addTime is an Integer, so it can hold only values within
     * int range.
     */
    private Integer addTime;
    private List<AttachInfo> attachList;
    private List<StuDailyList> stuDailyList;
    private Integer isLavatory;
    /**
     * The batch times are held as WashStuList items. This list is a separate field from the
     * per-student lists.
     */
    private List<WashStuList> batchTimeList;
    /**
     * batchSum is stored on its own; nothing here keeps it equal to the size of batchTimeList.
     */
    private Integer batchSum;

    /**
     * With no no-argument constructor, callers must supply an id and a student list up front,
     * though either may be null. The list reference is kept as given, so later changes the caller
     * makes to it also show here.
     */
    public  Daily_getDetail(Integer dailyID, List<StuDailyList> stuDailyList){
        this.dailyID=dailyID;
        this.stuDailyList=stuDailyList;

    }

    public Integer getDailyID() {
        return dailyID;
    }

    public void setDailyID(Integer dailyID) {
        this.dailyID = dailyID;
    }

    public Integer getParkClassID() {
        return parkClassID;
    }

    public void setParkClassID(Integer parkClassID) {
        this.parkClassID = parkClassID;
    }

    public Long getZeroTime() {
        return zeroTime;
    }

    public void setZeroTime(Long zeroTime) {
        this.zeroTime = zeroTime;
    }

    public Integer getAddTime() {
        return addTime;
    }

    public void setAddTime(Integer addTime) {
        this.addTime = addTime;
    }

    public List<AttachInfo> getAttachList() {
        return attachList;
    }

    public void setAttachList(List<AttachInfo> attachList) {
        this.attachList = attachList;
    }

    public List<StuDailyList> getStuDailyList() {
        return stuDailyList;
    }

    public void setStuDailyList(List<StuDailyList> stuDailyList) {
        this.stuDailyList = stuDailyList;
    }

    public Integer getIsLavatory() {
        return isLavatory;
    }

    public void setIsLavatory(Integer isLavatory) {
        this.isLavatory = isLavatory;
    }

    public List<WashStuList> getBatchTimeList() {
        return batchTimeList;
    }

    public void setBatchTimeList(List<WashStuList> batchTimeList) {
        this.batchTimeList = batchTimeList;
    }

    public Integer getBatchSum() {
        return batchSum;
    }

    public void setBatchSum(Integer batchSum) {
        this.batchSum = batchSum;
    }
}
