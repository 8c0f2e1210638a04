/*
 * Holds one fifth-level item: its id, name, optional level code, a selection flag and the students
 * attached to it. RcvItemAdapter reads the name, level code and student list to draw one row, and
 * this class stores each value exactly as given, with no copying or checks.
 */
package com.ixrizo.skcustom.MissionObserves.Bean;

import java.util.List;

public class FiveData {
    private Integer classFiveID;
    private String classFiveName;
    private String currentLevel;
    /**
     * The accessors are isSelect and setSelect, so bean tools see this property as "select".
     */
    private  boolean isSelect;
    /**
     * May be null or empty; RcvItemAdapter hides the student strip in both cases.
     */
    private List<StudentBean> studentBeanList;

    public boolean isSelect() {
        return isSelect;
    }

    public void setSelect(boolean select) {
        isSelect = select;
    }

    public String getCurrentLevel() {
        return currentLevel;
    }

    public void setCurrentLevel(String currentLevel) {
        this.currentLevel = currentLevel;
    }

    public String getClassFiveName() {
        return classFiveName;
    }

    public void setClassFiveName(String classFiveName) {
        this.classFiveName = classFiveName;
    }

    public List<StudentBean> getStudentBeanList() {
        return studentBeanList;
    }

    public void setStudentBeanList(List<StudentBean> studentBeanList) {
        this.studentBeanList = studentBeanList;
    }

    public Integer getClassFiveID() {
        return classFiveID;
    }

    public void setClassFiveID(Integer classFiveID) {
        this.classFiveID = classFiveID;
    }
}
