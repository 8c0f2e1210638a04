/*
 * Holds overall statistics with the same quantity, times, average, maximum, minimum and per-class
 * and per-student SunItemData lists as DiningListInfo. It adds a list of DiningListInfo entries,
 * each carrying its own statistics plus a type and an unrecorded count. Fields are reached only
 * through unchecked getter/setter pairs.
 */
package com.ixrizo.FiveTo.net.HttpInfor.Dto.First.Daily.Analysis;

import java.util.List;

public class SumData {

    private Float totalQuantity;
    private Integer totalTimes;
    /**
     * Set as given, like the other summary numbers; no value here is recomputed from the nested
     * list.
     */
    private Float average;
    private Float maximum;
    private Float minimum;
    private List<SunItemData> classDailyList;
    private List<SunItemData> studentDailyList;
    /**
     * Nested per-entry statistics; these are not summed into the fields above by this class.
     */
    private List<DiningListInfo> list;

    public List<DiningListInfo> getList() {
        return list;
    }

    public void setList(List<DiningListInfo> list) {
        this.list = list;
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
