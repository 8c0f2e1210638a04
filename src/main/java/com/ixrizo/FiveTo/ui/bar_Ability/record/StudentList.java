/*
 * One student linked to a record: names, avatar URL, numeric ID and a sex code. The record adapter
 * reads only headImgUrl, turning the list into the row's stacked avatars, of which at most five
 * are drawn.
 */
package com.ixrizo.FiveTo.ui.bar_Ability.record;

public class StudentList {

    private String realName;
    private String englishName;
    /**
     * May be null; the adapter then shows the icon_head fallback image.
     */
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
