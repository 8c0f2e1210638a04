package com.ixrizo.FiveTo.ui.s_Adapter.DailyAdapter;

import com.ixrizo.staticpage.Data.Info.StudentInfo;

import java.util.List;

/**
 * Holds one student's row for TempAdapter: the student info behind the name and IDs, the isEarly
 * flag that gates the picker and sets the name color, the daily record ID, and the list of
 * readings.
 */
public class TempAdapterData {
    private StudentInfo studentInfo;
    private boolean isEarly;
    private Integer dailyId;
    /**
     * This list is handed directly to TempItemAdapter, so changes made to it show up in that row's
     * cells.
     */
    private List<TempAdapterItemData> tempItemDataList;

    public StudentInfo getStudentInfo() {
        return studentInfo;
    }

    public void setStudentInfo(StudentInfo studentInfo) {
        this.studentInfo = studentInfo;
    }

    public Integer getDailyId() {
        return dailyId;
    }

    public void setDailyId(Integer dailyId) {
        this.dailyId = dailyId;
    }

    public List<TempAdapterItemData> getTempItemDataList() {
        return tempItemDataList;
    }

    public boolean isEarly() {
        return isEarly;
    }

    public void setEarly(boolean early) {
        isEarly = early;
    }

    public void setTempItemDataList(List<TempAdapterItemData> tempItemDataList) {
        this.tempItemDataList = tempItemDataList;
    }
}
