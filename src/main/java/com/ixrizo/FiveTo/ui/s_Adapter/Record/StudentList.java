package com.ixrizo.FiveTo.ui.s_Adapter.Record;

/**
 * Primitive int fields read 0 when never set, so a 0 studentID or sex cannot be told apart from a
 * missing value.
 */
public class StudentList {
    private String realName;
    private String englishName;
    private String headImgUrl;
    private int studentID;
    private int sex;

    public String getRealName() {
        return realName;
    }

    public void setRealName(String realName) {
        this.realName = realName;
    }

    public String getEnglishName() {
        return englishName;
    }

    public void setEnglishName(String englishName) {
        this.englishName = englishName;
    }

    public String getHeadImgUrl() {
        return headImgUrl;
    }

    public void setHeadImgUrl(String headImgUrl) {
        this.headImgUrl = headImgUrl;
    }

    public int getStudentID() {
        return studentID;
    }

    public void setStudentID(int studentID) {
        this.studentID = studentID;
    }

    public int getSex() {
        return sex;
    }

    public void setSex(int sex) {
        this.sex = sex;
    }
}
