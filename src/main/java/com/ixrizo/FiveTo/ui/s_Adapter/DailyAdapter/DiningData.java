/*
 * Holds one student's row for the meal adapter. It carries the student, the daily record id, and
 * the list of meal entries that DiningAdapter reads by index 0 to 4. Two flags complete the row,
 * and isSingIn sets the colour of the name.
 */
package com.ixrizo.FiveTo.ui.s_Adapter.DailyAdapter;

import com.evlavan.skbaselibrary.data.Info.DiningInfo;
import com.ixrizo.staticpage.Data.Info.StudentInfo;

import java.util.List;

public class DiningData {
    private Integer dailyID;
    private StudentInfo studentInfo;
    private List<DiningInfo> diningList;
    private boolean usable;
    /**
     * False by default, which draws the name in white2.
     */
    private boolean isSingIn;

    public DiningData() {
    }

    /**
     * Leaves dailyID null and both flags false, so callers must set them separately.
     */
    public DiningData(StudentInfo student, List<DiningInfo> diningList) {
        this.studentInfo = student;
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
}
