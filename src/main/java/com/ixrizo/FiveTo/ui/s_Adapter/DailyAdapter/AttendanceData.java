/*
 * Mutable record for one student's attendance on a day: sign-in and sign-out flags, their times,
 * an absence type and a daily ID, plus fallback times used when no sign time is stored.
 * AttendanceAdapter reads and changes these fields by position and redraws the row from them.
 */
package com.ixrizo.FiveTo.ui.s_Adapter.DailyAdapter;

import com.ixrizo.staticpage.Data.Info.StudentInfo;

public class AttendanceData {

/**
 * isThatDay, zeroTime and overTime are primitives that default to 0; AttendanceAdapter returns
 * zeroTime or overTime in place of a missing sign time only when isThatDay is nonzero.
 */
private int isThatDay;
private long zeroTime;
private long overTime;
    private Integer dailyID;
    private StudentInfo studentInfo;
    /**
     * The boxed fields may be null; the adapter draws the buttons only when isSignIn, isSignOut
     * and absenceType are all non-null, and treats a null or 0 time as no time.
     */
    private Integer isSignIn;
    private Integer isSignOut;
    private Long signInTime;
    private Long signOutTime;
    private Integer absenceType;

    public AttendanceData() {

    }

    /**
     * Leaves dailyID null and the three primitive fields at 0.
     */
    public AttendanceData(StudentInfo studentInfo, Integer isSignIn, Integer isSignOut, Long signInTime, Long signOutTime, Integer absenceType) {
        this.studentInfo = studentInfo;
        this.isSignIn = isSignIn;
        this.isSignOut = isSignOut;
        this.signInTime = signInTime;
        this.signOutTime = signOutTime;
        this.absenceType = absenceType;
    }

    public int getIsThatDay() {
        return isThatDay;
    }

    public void setIsThatDay(int isThatDay) {
        this.isThatDay = isThatDay;
    }

    public long getZeroTime() {
        return zeroTime;
    }

    public void setZeroTime(long zeroTime) {
        this.zeroTime = zeroTime;
    }

    public long getOverTime() {
        return overTime;
    }

    public void setOverTime(long overTime) {
        this.overTime = overTime;
    }

    public Integer getDailyID() {
        return dailyID;
    }

    public void setDailyID(Integer dailyID) {
        this.dailyID = dailyID;
    }

    public StudentInfo getStudentInfo() {
        return studentInfo;
    }

    public void setStudentInfo(StudentInfo studentInfo) {
        this.studentInfo = studentInfo;
    }

    public Integer getIsSignIn() {
        return isSignIn;
    }

    public void setIsSignIn(Integer isSignIn) {
        this.isSignIn = isSignIn;
    }

    public Integer getIsSignOut() {
        return isSignOut;
    }

    public void setIsSignOut(Integer isSignOut) {
        this.isSignOut = isSignOut;
    }

    public void setSignInTime(Long signInTime) {
        this.signInTime = signInTime;
    }

    public Long getSignInTime() {
        return signInTime;
    }

    public Long getSignOutTime() {
        return signOutTime;
    }

    public void setSignOutTime(Long signOutTime) {
        this.signOutTime = signOutTime;
    }

    public Integer getAbsenceType() {
        return absenceType;
    }

    public void setAbsenceType(Integer absenceType) {
        this.absenceType = absenceType;
    }

}
