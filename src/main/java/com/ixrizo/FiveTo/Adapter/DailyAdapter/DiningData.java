/*
 * Holds one student's row for the dining screen: the StudentInfo whose real name is displayed, a
 * dailyID, and a list of DiningInfo. DiningAdapter reads positions 0 to 4 of that list as the five
 * meal toggles.
 */
package com.ixrizo.FiveTo.Adapter.DailyAdapter;

import com.ixrizo.FiveTo.net.HttpInfor.Dto.Info.DiningInfo;
import com.ixrizo.FiveTo.net.HttpInfor.Dto.Info.StudentInfo;

import java.util.List;

public class DiningData {
    private Integer dailyID;
    private StudentInfo studentInfo;
    private List<DiningInfo> diningList;

    public DiningData() {
    }

    /**
     * dailyID stays null with this constructor until setDailyID is called.
     */
    public DiningData(StudentInfo studentInfo, List<DiningInfo> diningList) {
        this.studentInfo = studentInfo;
        this.diningList = diningList;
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

    public List<DiningInfo> getDiningList() {
        return diningList;
    }

    public void setDiningList(List<DiningInfo> diningList) {
        this.diningList = diningList;
    }
}
