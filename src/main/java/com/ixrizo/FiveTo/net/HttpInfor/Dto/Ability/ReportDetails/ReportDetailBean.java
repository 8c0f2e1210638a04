/*
 * Holds the full details of one report: identifiers, type, name, school year and term, time range,
 * comment, post IDs, the student and adding teacher, attachments and the ability tree as
 * ReportAbilityInfo entries. It overlaps ReportAddInfoData in type, school year, time range,
 * comment, attachments and abilities. Here, though, every scalar is boxed, so any field can be
 * absent as null, and the ability data exists only as a list with no JSON string form. The
 * accessors hold no logic.
 */
package com.ixrizo.FiveTo.net.HttpInfor.Dto.Ability.ReportDetails;

import com.ixrizo.FiveTo.net.HttpInfor.Dto.Ability.Report.ReportAbilityInfo;
import com.ixrizo.FiveTo.net.HttpInfor.Dto.Ability.Report.TermInfo;
import com.ixrizo.FiveTo.net.HttpInfor.Dto.Info.AttachInfo;
import com.ixrizo.FiveTo.net.HttpInfor.Dto.Info.TeacherInfo;

import java.util.List;

/**
 * TermInfo is the same type that SubReportList uses; StudentInfo, not imported, is the one in this
 * ReportDetails package (a numeric studentID), not SubReportList's.
 */
public class ReportDetailBean {

    /**
     * Every number field here is boxed, so assigning one to an int or long without a null check
     * throws NullPointerException when the source left it out.
     */
    private Integer reportID;
    private Integer reportType;
    private String  reportName;
    private Integer schoolYearID;
    private String schoolYear;
    private TermInfo termInfo;
    /**
     * Declared as TermInfo, the same type as termInfo, so whatever fills it gets TermInfo's
     * fields; SubReportList's field of the same name is a ReportInfo instead.
     */
    private TermInfo reportInfo;
    private Long startTime;
    private Long endTime;
    /**
     * Kept as a single String, not a list; nothing in this class splits or parses it.
     */
    private String postIds;
    private String comment;
    private StudentInfo studentInfo;
    private TeacherInfo addTeacherInfo;
    /**
     * Both lists are kept by reference: getters hand back the same object that was set, and a list
     * that was never set is null rather than empty, so iterate only after a null check.
     */
    private List<AttachInfo> attachList;
    private List<ReportAbilityInfo> abilityList;

    public Integer getReportID() {
        return reportID;
    }

    public void setReportID(Integer reportID) {
        this.reportID = reportID;
    }

    public Integer getReportType() {
        return reportType;
    }

    public void setReportType(Integer reportType) {
        this.reportType = reportType;
    }

    public String getReportName() {
        return reportName;
    }

    public void setReportName(String reportName) {
        this.reportName = reportName;
    }

    public Integer getSchoolYearID() {
        return schoolYearID;
    }

    public void setSchoolYearID(Integer schoolYearID) {
        this.schoolYearID = schoolYearID;
    }

    public String getSchoolYear() {
        return schoolYear;
    }

    public void setSchoolYear(String schoolYear) {
        this.schoolYear = schoolYear;
    }

    public TermInfo getTermInfo() {
        return termInfo;
    }

    public void setTermInfo(TermInfo termInfo) {
        this.termInfo = termInfo;
    }

    public TermInfo getReportInfo() {
        return reportInfo;
    }

    public void setReportInfo(TermInfo reportInfo) {
        this.reportInfo = reportInfo;
    }

    public Long getStartTime() {
        return startTime;
    }

    public void setStartTime(Long startTime) {
        this.startTime = startTime;
    }

    public Long getEndTime() {
        return endTime;
    }

    public void setEndTime(Long endTime) {
        this.endTime = endTime;
    }

    public String getPostIds() {
        return postIds;
    }

    public void setPostIds(String postIds) {
        this.postIds = postIds;
    }

    public String getComment() {
        return comment;
    }

    public void setComment(String comment) {
        this.comment = comment;
    }

    public StudentInfo getStudentInfo() {
        return studentInfo;
    }

    public void setStudentInfo(StudentInfo studentInfo) {
        this.studentInfo = studentInfo;
    }

    public TeacherInfo getAddTeacherInfo() {
        return addTeacherInfo;
    }

    public void setAddTeacherInfo(TeacherInfo addTeacherInfo) {
        this.addTeacherInfo = addTeacherInfo;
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
