/*
 * Plain data holder for a student ID, a daily ID, an Integer usable value and a list of
 * ContentDataItem entries; every field stays null until its setter runs.
 */
package com.ixrizo.skcustom.DilayWash.Bean;

import java.util.List;

public class ContentData {
    private Integer studentID;
    private Integer studentDailyID;
    private Integer usable;

    private List<ContentDataItem> list;

    public Integer getStudentID() {
        return studentID;
    }

    public void setStudentID(Integer studentID) {
        this.studentID = studentID;
    }

    public Integer getStudentDailyID() {
        return studentDailyID;
    }

    public void setStudentDailyID(Integer studentDailyID) {
        this.studentDailyID = studentDailyID;
    }

    public Integer getUsable() {
        return usable;
    }

    public void setUsable(Integer usable) {
        this.usable = usable;
    }

    /**
     * Returns the held list itself, so changes a caller makes to it show here too.
     */
    public List<ContentDataItem> getList() {
        return list;
    }

    public void setList(List<ContentDataItem> list) {
        this.list = list;
    }
}
