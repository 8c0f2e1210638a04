/*
 * Pairs one student, by id and name, with that student's WashStuList batch entries. All three
 * fields go through plain accessors with no checks, and lavatoryList stays null until
 * setLavatoryList is called.
 */
package com.ixrizo.FiveTo.net.HttpInfor.Dto.First.Daily.WashUp;

import java.util.List;

/**
 * One student's entry of a class's lavatory plan: the student and the student's batch entries.
 */
public class WashUpList {
    private Integer studentID;
    private String realName;
    private List<WashStuList> lavatoryList;

    public Integer getStudentID() {
        return studentID;
    }

    public void setStudentID(Integer studentID) {
        this.studentID = studentID;
    }

    public String getRealName() {
        return realName;
    }

    public void setRealName(String realName) {
        this.realName = realName;
    }

    public List<WashStuList> getLavatoryList() {
        return lavatoryList;
    }

    public void setLavatoryList(List<WashStuList> lavatoryList) {
        this.lavatoryList = lavatoryList;
    }
}
