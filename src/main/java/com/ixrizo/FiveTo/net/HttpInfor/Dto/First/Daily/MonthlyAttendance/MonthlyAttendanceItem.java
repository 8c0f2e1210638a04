/*
 * Carries one per-day attendance record: an integer ID, a Long time value, an absence type code
 * and reason, and a nested MonthlyAttendanceAbsence object. Each is exposed through a getter and
 * setter with no validation.
 */
package com.ixrizo.FiveTo.net.HttpInfor.Dto.First.Daily.MonthlyAttendance;

public class MonthlyAttendanceItem {
    private Integer userDailyID;
    private Long zeroTime;
    private Integer absenceType;
    private String absenceReason;

    public Integer getUserDailyID() {
        return userDailyID;
    }

    public void setUserDailyID(Integer userDailyID) {
        this.userDailyID = userDailyID;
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

    public String getAbsenceReason() {
        return absenceReason;
    }

    public void setAbsenceReason(String absenceReason) {
        this.absenceReason = absenceReason;
    }

    public MonthlyAttendanceAbsence getAbsence() {
        return absence;
    }

    public void setAbsence(MonthlyAttendanceAbsence absence) {
        this.absence = absence;
    }

    /**
     * Declared below its accessors, which has no effect in Java. It stays null until setAbsence is
     * called, so getAbsence can return null.
     */
    private MonthlyAttendanceAbsence absence;

}
