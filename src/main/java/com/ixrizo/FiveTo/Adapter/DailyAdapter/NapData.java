/*
 * Holds one student's nap row: the StudentInfo shown by name, a dailyID, and isSleep. NapAdapter
 * treats an isSleep of 0 as NoSleep, any other non-null value as IsSleep, and null as no styling.
 */
package com.ixrizo.FiveTo.Adapter.DailyAdapter;

import com.ixrizo.FiveTo.net.HttpInfor.Dto.Info.StudentInfo;

/**
 * 午睡
 */
public class NapData {
    private Integer dailyID;
    private StudentInfo studentInfo;
    private Integer isSleep;

    public NapData() {
    }

    /**
     * dailyID stays null with this constructor until setDailyID is called.
     */
    public NapData(StudentInfo studentInfo, Integer isSleep) {
        this.studentInfo = studentInfo;
        this.isSleep = isSleep;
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


    public Integer getIsSleep() {
        return isSleep;
    }

    public void setIsSleep(Integer isSleep) {
        this.isSleep = isSleep;
    }

}
