/*
 * Collects one report's details: ids, name, school year, term, three timestamps, and the student
 * and teacher it refers to, each held in a nested object. Getters and setters only store and
 * return values, so nothing here checks that startTime comes before endTime or that ids are
 * positive.
 */
package com.ixrizo.FiveTo.net.HttpInfor.Dto.Ability.Dto.Report;

import com.ixrizo.staticpage.Data.Info.StudentInfo;
import com.ixrizo.FiveTo.net.HttpInfor.Dto.Info.TeacherInfo;

/**
 * ReportInfo and TermInfo are used without an import, so they must be declared in this same
 * package.
 */
public class SubReportList {
    private ReportInfo reportInfo;
    /**
     * reportID is a primitive int and reads as 0 when absent, while the other numeric fields are
     * boxed and stay null; callers must null-check isCreatedPdf, schoolYearID and the Long times
     * before unboxing.
     */
    private int reportID;
    private String reportName;
    private Integer isCreatedPdf;
    private Integer schoolYearID;
    private String schoolYear;
    private TermInfo termInfo;
    private Long addTime;
    private Long startTime;
    private Long endTime;
    private StudentInfo studentInfo;
    private TeacherInfo addTeacherInfo;

    public ReportInfo getReportInfo() {
        return reportInfo;
    }

    public void setReportInfo(ReportInfo reportInfo) {
        this.reportInfo = reportInfo;
    }

    public int getReportID() {
        return reportID;
    }

    public void setReportID(int reportID) {
        this.reportID = reportID;
    }

    public String getReportName() {
        return reportName;
    }

    public void setReportName(String reportName) {
        this.reportName = reportName;
    }

    public Integer getIsCreatedPdf() {
        return isCreatedPdf;
    }

    public void setIsCreatedPdf(Integer isCreatedPdf) {
        this.isCreatedPdf = isCreatedPdf;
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

    public Long getAddTime() {
        return addTime;
    }

    public void setAddTime(Long addTime) {
        this.addTime = addTime;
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
}
