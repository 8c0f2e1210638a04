/*
 * Holds one student's nap row: the daily ID, the student info, the student's own daily ID, the
 * usable, signed-in and signed-out flags, and a single SleepInfo record. NapAdapter reads
 * studentInfo, isSingIn and sleepList to draw the row, and dailyID through getDailyID. The boolean
 * flags default to false, so a row built with either constructor counts as not signed in until
 * setSingIn(true) is called.
 */
package com.ixrizo.FiveTo.ui.s_Adapter.DailyAdapter;

import com.ixrizo.staticpage.Data.Info.SleepInfo;
import com.ixrizo.staticpage.Data.Info.StudentInfo;

/**
 *  Describe: 午睡的数据实体
 */
public class NapData {

    private Integer dailyID;

    private StudentInfo studentInfo;

    private Integer studentDailyID;

    private boolean usable;

    /**
     * In NapAdapter, a false value greys the name and resets both buttons to the default look,
     * whatever the sleep status is.
     */
    private boolean isSingIn;

    private boolean isSingOut;

    private SleepInfo sleepList;   //单条记录

    public NapData() {
    }

    /**
     * Only studentInfo is set, so the IDs and sleepList stay null and the flags stay false.
     */
    public NapData(StudentInfo studentInfo) {
        this.studentInfo = studentInfo;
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

    public Integer getStudentDailyID() {
        return studentDailyID;
    }

    public void setStudentDailyID(Integer studentDailyID) {
        this.studentDailyID = studentDailyID;
    }

    public boolean isUsable() {
        return usable;
    }

    public void setUsable(boolean usable) {
        this.usable = usable;
    }

    public boolean isSingIn() {
        return isSingIn;
    }

    public void setSingIn(boolean singIn) {
        isSingIn = singIn;
    }

    public boolean isSingOut() {
        return isSingOut;
    }

    public void setSingOut(boolean singOut) {
        isSingOut = singOut;
    }

    public SleepInfo getSleepList() {
        return sleepList;
    }

    public void setSleepList(SleepInfo sleepList) {
        this.sleepList = sleepList;
    }

}
