/*
 * Holds one count result: a zeroTime Long, an absence type, a list of StudentInfo and an item
 * type, each through an unchecked getter/setter pair.
 */
package com.ixrizo.FiveTo.net.HttpInfor.Dto.First.Daily.Count;

import com.ixrizo.staticpage.Data.Info.StudentInfo;

import java.util.List;

public class CountData {

    private Long zeroTime;
    private Integer absenceType;
    /**
     * May be null until set; no copy is made of the list passed to the setter.
     */
    private List<StudentInfo> studentList;
    /**
     * Primitive int, so it reads 0 rather than null until set, unlike the Integer absenceType.
     */
    private int itemType;

    public int getItemType() {
        return itemType;
    }

    public void setItemType(int itemType) {
        this.itemType = itemType;
    }

    public Long getZeroTime() {
        return zeroTime;
    }

    public void setZeroTime(Long zeroTime) {
        this.zeroTime = zeroTime;
    }

    public Integer getAbsenceType() {
        return absenceType;
    }

    public void setAbsenceType(Integer absenceType) {
        this.absenceType = absenceType;
    }

    public List<StudentInfo> getStudentList() {
        return studentList;
    }

    public void setStudentList(List<StudentInfo> studentList) {
        this.studentList = studentList;
    }
}
