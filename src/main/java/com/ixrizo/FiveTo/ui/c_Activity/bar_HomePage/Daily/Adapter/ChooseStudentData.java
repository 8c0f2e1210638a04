/*
 * A plain data holder for one selectable student: avatar URL, a 0 or 1 selection flag and the
 * student ID. Every field is a nullable reference type with no default, so callers must handle
 * null.
 */
package com.ixrizo.FiveTo.ui.c_Activity.bar_HomePage.Daily.Adapter;

public class ChooseStudentData {
    //头像
    private String stuUrl;
    //是否选择0为未选择,1为已选择
    private Integer choice;
    //学生ID
    private Integer student;

    public String getStuUrl() {
        return stuUrl;
    }

    public void setStuUrl(String stuUrl) {
        this.stuUrl = stuUrl;
    }

    public Integer getChoice() {
        return choice;
    }

    public void setChoice(Integer choice) {
        this.choice = choice;
    }

    public Integer getStudent() {
        return student;
    }

    public void setStudent(Integer student) {
        this.student = student;
    }
}
