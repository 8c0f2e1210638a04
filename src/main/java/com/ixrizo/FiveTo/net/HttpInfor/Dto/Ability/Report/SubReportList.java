/*
 * Describes one entry in a list of reports: the report's ID, name, PDF flag, school year, term,
 * creation time and time range, along with the class, student and adding teacher it belongs to and
 * a parent-sharing status. Every field except reportID is an object type and starts as null;
 * accessors store and return values unchanged.
 */
package com.ixrizo.FiveTo.net.HttpInfor.Dto.Ability.Report;

import com.ixrizo.staticpage.Data.Info.StudentInfo;
import com.ixrizo.FiveTo.net.HttpInfor.Dto.Info.ClassInfo;
import com.ixrizo.FiveTo.net.HttpInfor.Dto.Info.TeacherInfo;

/**
 * Unlike ReportAddInfoData, this class is not Serializable. ReportInfo and TermInfo come from this
 * package because they are not imported, while StudentInfo comes from
 * com.evlavan.skbaselibrary.data.Info rather than Dto.Info.
 */
public class SubReportList {
    private ClassInfo classInfo;
    private Integer shareParentsStatus;

    /**
     * Typed ReportInfo here, whereas ReportDetailBean declares its reportInfo as TermInfo, so code
     * that reads this field cannot be shared between the two beans.
     */
    private ReportInfo reportInfo;
    /**
     * The only primitive field: it reads 0 when unset, while the boxed IDs such as schoolYearID
     * read null.
     */
    private int reportID;
    private String reportName;
    /**
     * Integer rather than boolean, so its meaning comes from the numeric values callers compare
     * against, and it may also be null.
     */
    private Integer isCreatedPdf;
    private Integer schoolYearID;
    private String schoolYear;
    private TermInfo termInfo;
    /**
     * addTime, startTime and endTime are boxed Longs; unboxing any of them before it is set throws
     * NullPointerException.
     */
    private Long addTime;
    private Long startTime;
    private Long endTime;
    /**
     * This is the imported StudentInfo, not the one in the ReportDetails package that
     * ReportDetailBean uses, so the student fields of the two beans hold different types.
     */
    private StudentInfo studentInfo;
    private TeacherInfo addTeacherInfo;

    public ClassInfo getClassInfo() {
        return classInfo;
    }

    public void setClassInfo(ClassInfo classInfo) {
        this.classInfo = classInfo;
    }

    public Integer getShareParentsStatus() {
        return shareParentsStatus;
    }

    public void setShareParentsStatus(Integer shareParentsStatus) {
        this.shareParentsStatus = shareParentsStatus;
    }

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
