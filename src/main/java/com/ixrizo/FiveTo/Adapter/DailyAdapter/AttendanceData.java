/*
 * Holds one student's attendance record for a day: the record id, the student, the sign-in and
 * sign-out flags and times, and an absence type code. AttendanceAdapter reads and writes isSignIn
 * and isSignOut as 0 or 1 and absenceType as 0 to 4, and unboxes all three while binding, so they
 * must be set before display. The six-argument constructor does not take dailyID, so it stays null
 * until setDailyID is called.
 */
package com.ixrizo.FiveTo.Adapter.DailyAdapter;

import com.ixrizo.FiveTo.net.HttpInfor.Dto.Info.StudentInfo;

public class AttendanceData {
    private Integer dailyID;
    private StudentInfo studentInfo;
    private Integer isSignIn;
    private Integer isSignOut;
    private Integer signInTime;
    private Integer signOutTime;
    private Integer absenceType;

    public AttendanceData() {
    }

    public AttendanceData(StudentInfo studentInfo, Integer isSignIn, Integer isSignOut, Integer signInTime, Integer signOutTime, Integer absenceType) {
        this.studentInfo = studentInfo;
        this.isSignIn = isSignIn;
        this.isSignOut = isSignOut;
        this.signInTime = signInTime;
        this.signOutTime = signOutTime;
        this.absenceType = absenceType;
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

    public Integer getSignInTime() {
        return signInTime;
    }

    public void setSignInTime(Integer signInTime) {
        this.signInTime = signInTime;
    }

    public Integer getSignOutTime() {
        return signOutTime;
    }

    public void setSignOutTime(Integer signOutTime) {
        this.signOutTime = signOutTime;
    }

    public Integer getAbsenceType() {
        return absenceType;
    }

    public void setAbsenceType(Integer absenceType) {
        this.absenceType = absenceType;
    }
}
