package com.ixrizo.FiveTo.net.HttpInfor.Dto.First.Daily.MonthlyAttendance;

/**
 * The absence details of one day of MonthlyAttendanceItem: its type and reason.
 */
public class MonthlyAttendanceAbsence {
    private Integer absenceType;
    private String absenceReason;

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
}
