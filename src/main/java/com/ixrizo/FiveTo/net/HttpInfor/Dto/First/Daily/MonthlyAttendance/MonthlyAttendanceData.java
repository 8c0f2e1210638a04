/*
 * Holds one month's attendance summary: day counts, an attendance time, a total, and a list of
 * MonthlyAttendanceItem entries, all read and written through plain getters and setters. Nothing
 * here computes or checks these values, so the counts, the total and the list size agree only if
 * the code that fills the object makes them agree.
 */
package com.ixrizo.FiveTo.net.HttpInfor.Dto.First.Daily.MonthlyAttendance;

import java.util.List;

public class MonthlyAttendanceData {
    /**
     * These are boxed types, so an unset count stays null instead of 0, and code that unboxes a
     * getter's result must check for null first.
     */
    private Integer absenceDays;
    private Integer attendanceDays;
    private Float attendanceTime;
    private Integer total;
    private List<MonthlyAttendanceItem> list ;

    public Integer getAbsenceDays() {
        return absenceDays;
    }

    public void setAbsenceDays(Integer absenceDays) {
        this.absenceDays = absenceDays;
    }

    public Integer getAttendanceDays() {
        return attendanceDays;
    }

    public void setAttendanceDays(Integer attendanceDays) {
        this.attendanceDays = attendanceDays;
    }

    public Float getAttendanceTime() {
        return attendanceTime;
    }

    public void setAttendanceTime(Float attendanceTime) {
        this.attendanceTime = attendanceTime;
    }

    public Integer getTotal() {
        return total;
    }

    public void setTotal(Integer total) {
        this.total = total;
    }

    public List<MonthlyAttendanceItem> getList() {
        return list;
    }

    public void setList(List<MonthlyAttendanceItem> list) {
        this.list = list;
    }
}
