/*
 * Gathers the inputs for adding a report: school year, term, type, student and a start/end time
 * range as primitives, plus ability data carried both as a JSON string and as a ReportAbilityInfo
 * list, a comment, image URLs in one string and attachments. Plain setters and getters move values
 * in and out with no checks, and toString prints only the six numeric fields.
 */
package com.ixrizo.FiveTo.net.HttpInfor.Dto.Ability.Report;

import com.ixrizo.FiveTo.net.HttpInfor.Dto.Info.AttachInfo;

import java.io.Serializable;
import java.util.List;

/**
 * No serialVersionUID is declared, so Java serialization derives one from the class's shape;
 * adding, removing or retyping a field changes it, and instances serialized before the change then
 * fail to deserialize.
 */
public class ReportAddInfoData implements Serializable{

    /**
     * Primitive int and long fields default to 0 when never set, so an unset ID cannot be told
     * apart from an explicit 0.
     */
    private int schoolYearID;
    private int termID;
    private int reportType;
    private int studentID;
    private long startTime;
    private long endTime;

    /**
     * abilityJson and abilityList are independent fields; setting one does not update the other,
     * so a caller must fill whichever one the consumer reads.
     */
    private String abilityJson;

    private String comment;
    private String imgUrlArr;

    private List<AttachInfo> attachList;
    private List<ReportAbilityInfo> abilityList;

    public int getSchoolYearID() {
        return schoolYearID;
    }

    public void setSchoolYearID(int schoolYearID) {
        this.schoolYearID = schoolYearID;
    }

    public int getTermID() {
        return termID;
    }

    public void setTermID(int termID) {
        this.termID = termID;
    }

    public int getReportType() {
        return reportType;
    }

    public void setReportType(int reportType) {
        this.reportType = reportType;
    }

    public int getStudentID() {
        return studentID;
    }

    public void setStudentID(int studentID) {
        this.studentID = studentID;
    }

    public long getStartTime() {
        return startTime;
    }

    public void setStartTime(long startTime) {
        this.startTime = startTime;
    }

    public long getEndTime() {
        return endTime;
    }

    public void setEndTime(long endTime) {
        this.endTime = endTime;
    }


    /**
     * Leaves out abilityJson, comment, imgUrlArr and both lists, so log output shows no ability or
     * attachment content; a field added to the class appears here only if it is added by hand.
     */
    @Override
    public String toString() {
        return "ReportAddInfoData{" +
                "schoolYearID=" + schoolYearID +
                ", termID=" + termID +
                ", reportType=" + reportType +
                ", studentID=" + studentID +
                ", startTime=" + startTime +
                ", endTime=" + endTime +
                '}';
    }

    public String getAbilityJson() {
        return abilityJson;
    }

    public void setAbilityJson(String abilityJson) {
        this.abilityJson = abilityJson;
    }

    public String getComment() {
        return comment;
    }

    public void setComment(String comment) {
        this.comment = comment;
    }

    public String getImgUrlArr() {
        return imgUrlArr;
    }

    public void setImgUrlArr(String imgUrlArr) {
        this.imgUrlArr = imgUrlArr;
    }

    public List<AttachInfo> getAttachList() {
        return attachList;
    }

    public void setAttachList(List<AttachInfo> attachList) {
        this.attachList = attachList;
    }

    public List<ReportAbilityInfo> getAbilityList() {
        return abilityList;
    }

    public void setAbilityList(List<ReportAbilityInfo> abilityList) {
        this.abilityList = abilityList;
    }
}
