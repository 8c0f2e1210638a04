/*
 * Groups DcimAttach items under a year and month, together with an addTime value and a
 * selectButton state. Every field is boxed or a list and starts null. Callers fill the fields
 * through the three-argument constructor or the setters.
 */
package com.ixrizo.FiveTo.net.HttpInfor.Dto.First.Dcim;

import java.util.List;

public class SortData {
    private Integer year;
    private Integer month;
    private Long addTime;
    private Integer selectButton;

    public Long getAddTime() {
        return addTime;
    }

    public void setAddTime(Long addTime) {
        this.addTime = addTime;
    }

    public Integer getSelectButton() {
        return selectButton;
    }

    public void setSelectButton(Integer selectButton) {
        this.selectButton = selectButton;
    }

    public SortData() {

    }

    public Integer getMonth() {
        return month;
    }

    /**
     * Leaves selectButton and list null. Set them before unboxing selectButton or iterating over
     * list.
     */
    public SortData(Integer year, Integer month,Long addTime) {
        this.year = year;
        this.month = month;
        this.addTime = addTime;
    }

    public Integer getYear() {
        return year;
    }

    public void setYear(Integer year) {
        this.year = year;
    }

    public void setMonth(Integer month) {
        this.month = month;
    }

    private List<DcimAttach> list;

    public List<DcimAttach> getList() {
        return list;
    }

    public void setList(List<DcimAttach> list) {
        this.list = list;
    }
}
