/*
 * Holds one student's row for a push list: an ID and name, plus three status flags for attendance,
 * dining and nap. Each flag is a boxed Integer that can be null, separate from any number value.
 */
package com.ixrizo.FiveTo.ui.s_Adapter.DailyAdapter;

/**
 * One row of PushAdapter: a student and whether the day's attendance, dining and nap are
 * recorded (1) or not.
 */
public class PushData {
    private String studentID;
    private String realName;
    /**
     * These are boxed Integers, so comparing one with an int or unboxing it throws
     * NullPointerException when it is null. Check for null first.
     */
    private Integer attendance;
    /**
     * Spelled dinging, and the getter and setter use the same spelling.
     */
    private Integer dinging;
    private Integer sleep;

    public String getStudentID() {
        return studentID;
    }

    public void setStudentID(String studentID) {
        this.studentID = studentID;
    }

    public String getRealName() {
        return realName;
    }

    public void setRealName(String realName) {
        this.realName = realName;
    }

    public Integer getAttendance() {
        return attendance;
    }

    public void setAttendance(Integer attendance) {
        this.attendance = attendance;
    }

    public Integer getDinging() {
        return dinging;
    }

    public void setDinging(Integer dinging) {
        this.dinging = dinging;
    }

    public Integer getSleep() {
        return sleep;
    }

    public void setSleep(Integer sleep) {
        this.sleep = sleep;
    }
}
