/*
 * One attachment of a record: a path URL, a numeric type, an integer add time and a string of
 * student IDs. The record adapter displays only attachments whose type is 1 and whose URL is
 * non-null.
 */
package com.ixrizo.FiveTo.ui.bar_Ability.record;

public class AttachList {

    private String pathUrl;
    private int attachType;
    private int addTime;
    private String studentIds;

    public String getPathUrl() {
        return pathUrl;
    }

    public void setPathUrl(String pathUrl) {
        this.pathUrl = pathUrl;
    }

    public int getAttachType() {
        return attachType;
    }

    public void setAttachType(int attachType) {
        this.attachType = attachType;
    }

    public int getAddTime() {
        return addTime;
    }

    public void setAddTime(int addTime) {
        this.addTime = addTime;
    }

    public String getStudentIds() {
        return studentIds;
    }

    public void setStudentIds(String studentIds) {
        this.studentIds = studentIds;
    }

}
