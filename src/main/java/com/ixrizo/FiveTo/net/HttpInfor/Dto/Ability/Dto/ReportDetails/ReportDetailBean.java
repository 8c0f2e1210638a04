/*
 * Holds the fields of a report-detail response as a plain data bean with no logic of its own. Each
 * field is a nullable reference with a matching getter and setter, and values pass through
 * unchanged with no validation or defaults. The nested TermInfo and StudentInfo types come from
 * this same package, while TeacherInfo comes from the shared Info package. The two list fields are
 * typed as Object, so their shape is set only by whatever fills them.
 */
package com.ixrizo.FiveTo.net.HttpInfor.Dto.Ability.Dto.ReportDetails;

import com.ixrizo.FiveTo.net.HttpInfor.Dto.Info.TeacherInfo;

//返回 -  报表详情
public class ReportDetailBean {

    /**
     * The numeric fields use wrapper types rather than primitives, so a value that was never set
     * stays null instead of reading as 0, and getters return that null as-is.
     */
    private Integer reportID;
    private Integer reportType;
    private String reportName;
    private Integer schoolYearID;
    private String schoolYear;
    /**
     * termInfo and reportInfo share the TermInfo type, so either setter accepts the same kind of
     * object; setters keep the reference passed in, and later changes to that object show through
     * here.
     */
    private TermInfo termInfo;
    private TermInfo reportInfo;
    /**
     * startTime and endTime are stored independently; nothing in this class relates one to the
     * other or checks their order.
     */
    private Long startTime;
    private Long endTime;
    private String postIds;
    private String comment;
    private StudentInfo studentInfo;
    private TeacherInfo addTeacherInfo;
    /**
     * Typed as Object, so any value set is kept unchanged; readers must test its runtime type
     * before casting, and a cast to the wrong type fails at run time.
     */
    private Object attachList;
    private Object abilityList;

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

    public Object getAttachList() {
        return attachList;
    }

    public void setAttachList(Object attachList) {
        this.attachList = attachList;
    }

    public Object getAbilityList() {
        return abilityList;
    }

    public void setAbilityList(Object abilityList) {
        this.abilityList = abilityList;
    }
}
