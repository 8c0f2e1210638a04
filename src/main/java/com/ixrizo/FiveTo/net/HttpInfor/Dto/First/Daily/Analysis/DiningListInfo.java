/*
 * Holds one set of dining statistics: a total quantity, a count of times, the average, maximum and
 * minimum, per-class and per-student lists of SunItemData entries, an integer type and a count of
 * unrecorded times. Every field is private and reached only through a getter/setter pair with no
 * checks, so each wrapper-typed field stays null until set. SumData carries a list of these next
 * to its own copy of the same summary fields.
 */
package com.ixrizo.FiveTo.net.HttpInfor.Dto.First.Daily.Analysis;

import java.util.List;

/**
 * 进餐 实体
 */
public class DiningListInfo {


    private Float totalQuantity;
    private Integer totalTimes;
    /**
     * Stored as given, not derived here: for a total of 30 over 6 times the class never computes 5
     * itself, so average, maximum and minimum must be set alongside the totals.
     */
    private Float average;
    private Float maximum;
    private Float minimum;
    /**
     * Both daily lists hold SunItemData, the same element type SumData uses, and may be null when
     * never set.
     */
    private List<SunItemData> classDailyList;
    private List<SunItemData> studentDailyList;

    /**
     * Integer code with no values defined in this class; it is passed through unchanged.
     */
    private Integer type;

    /**
     * Kept apart from totalTimes; nothing here ties the two counts together.
     */
    private Integer unRecordTimes;


    public Integer getType() {
        return type;
    }

    public void setType(Integer type) {
        this.type = type;
    }

    public Integer getUnRecordTimes() {
        return unRecordTimes;
    }

    public void setUnRecordTimes(Integer unRecordTimes) {
        this.unRecordTimes = unRecordTimes;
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

    public Float getAverage() {
        return average;
    }

    public void setAverage(Float average) {
        this.average = average;
    }

    public Float getMaximum() {
        return maximum;
    }

    public void setMaximum(Float maximum) {
        this.maximum = maximum;
    }

    public Float getMinimum() {
        return minimum;
    }

    public void setMinimum(Float minimum) {
        this.minimum = minimum;
    }

    public List<SunItemData> getClassDailyList() {
        return classDailyList;
    }

    public void setClassDailyList(List<SunItemData> classDailyList) {
        this.classDailyList = classDailyList;
    }

    public List<SunItemData> getStudentDailyList() {
        return studentDailyList;
    }

    public void setStudentDailyList(List<SunItemData> studentDailyList) {
        this.studentDailyList = studentDailyList;
    }
}
