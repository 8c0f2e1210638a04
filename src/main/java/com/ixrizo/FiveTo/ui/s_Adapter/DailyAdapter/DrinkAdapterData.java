/*
 * Holds one student row for DrinkAdapter: the student whose name is shown, a daily id, the early
 * flag, and the drink records that fill the row's inner list and its count badge.
 */
package com.ixrizo.FiveTo.ui.s_Adapter.DailyAdapter;

import com.ixrizo.staticpage.Data.Info.StudentInfo;

import java.util.List;

public class DrinkAdapterData {

    /**
     * When true, the name is black and taps open the drink dialog; when false, the name is white2
     * and taps report empty values.
     */
    private boolean isEarly;

    private Integer dailyId;

    private StudentInfo studentInfo;

    private List<DrinkAdapterItemData> drinkAdapterItemData;

    public boolean isEarly() {
        return isEarly;
    }

    public void setEarly(boolean early) {
        isEarly = early;
    }

    public Integer getDailyId() {
        return dailyId;
    }

    public void setDailyId(Integer dailyId) {
        this.dailyId = dailyId;
    }

    public StudentInfo getStudentInfo() {
        return studentInfo;
    }

    public void setStudentInfo(StudentInfo studentInfo) {
        this.studentInfo = studentInfo;
    }

    public List<DrinkAdapterItemData> getDrinkAdapterItemData() {
        return drinkAdapterItemData;
    }

    public void setDrinkAdapterItemData(List<DrinkAdapterItemData> drinkAdapterItemData) {
        this.drinkAdapterItemData = drinkAdapterItemData;
    }
}
