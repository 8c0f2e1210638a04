package com.ixrizo.FiveTo.net.HttpInfor.Dto.Ability.ReportDetails;

/**
 * The child a report detail is about: its id as a number (the report form and the web page take it
 * as one) and its name.
 */
public class StudentInfo {
    private Integer studentID;
    private String realName;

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
}
