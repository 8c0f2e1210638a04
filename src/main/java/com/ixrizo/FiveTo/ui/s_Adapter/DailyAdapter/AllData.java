/*
 * Holds three lists for one daily view: attendance, dining and nap records. Each list is stored by
 * reference through its setter, so callers must check for null before reading it.
 */
package com.ixrizo.FiveTo.ui.s_Adapter.DailyAdapter;

import java.util.List;

public class AllData {
    private List<AttendanceData>attendanceDataList;
    private List<DiningData>diningDataList;
    private List<NapData>napDataList;
    /**
     * The no-argument constructor leaves all three lists null.
     */
    public AllData(){
    }

    public List<AttendanceData> getAttendanceDataList() {
        return attendanceDataList;
    }

    public void setAttendanceDataList(List<AttendanceData> attendanceDataList) {
        this.attendanceDataList = attendanceDataList;
    }

    public List<DiningData> getDiningDataList() {
        return diningDataList;
    }

    public void setDiningDataList(List<DiningData> diningDataList) {
        this.diningDataList = diningDataList;
    }

    public List<NapData> getNapDataList() {
        return napDataList;
    }

    public void setNapDataList(List<NapData> napDataList) {
        this.napDataList = napDataList;
    }
}
