/*
 * Carries an update to one student's daily record. The daily id and student id are given at
 * construction, followed by optional type, absence, sleep and bowels codes, sign-in and sign-out
 * times, a comment and four string payloads. Values are only stored and returned; none are
 * validated or converted.
 */
package com.ixrizo.FiveTo.net.HttpInfor.Dto.First.Daily;

public class UpDataStudentDaily {
    private Integer dailyID;
    private String studentID;
    private Integer dailyType;
    /**
     * The optional codes stay null unless a setter is called, so an unset code can be told apart
     * from 0.
     */
    private Integer absenceType;
    private Integer isSleep;
    private Integer isBowels;
    /**
     * The times are boxed Long values, null until set, and nothing checks how they relate to each
     * other.
     */
    private Long signInTime;
    private Long signOutTime;
    private String comment;
    /**
     * The four *Json fields are plain Strings. This class neither builds nor parses their
     * contents, so callers must pass text that is already in the form the receiver expects.
     */
    private String diningJson;
    private String lavatoryJson;
    private String temperatureJson;
    private String updateJson;

    /**
     * This is the only constructor, so both ids must be supplied. studentID is a String here
     * rather than an Integer like dailyID, so a caller holding a numeric student id must convert
     * it first.
     */
    public UpDataStudentDaily(Integer dailyID,String studentID){
        this.dailyID=dailyID;
        this.studentID=studentID;
    }

    public Integer getDailyID() {
        return dailyID;
    }

    public void setDailyID(Integer dailyID) {
        this.dailyID = dailyID;
    }

    public String getStudentID() {
        return studentID;
    }

    public void setStudentID(String studentID) {
        this.studentID = studentID;
    }

    public Integer getDailyType() {
        return dailyType;
    }

    public void setDailyType(Integer dailyType) {
        this.dailyType = dailyType;
    }

    public Integer getAbsenceType() {
        return absenceType;
    }

    public void setAbsenceType(Integer absenceType) {
        this.absenceType = absenceType;
    }

    public Integer getIsSleep() {
        return isSleep;
    }

    public void setIsSleep(Integer isSleep) {
        this.isSleep = isSleep;
    }

    public Integer getIsBowels() {
        return isBowels;
    }

    public void setIsBowels(Integer isBowels) {
        this.isBowels = isBowels;
    }

    public Long getSignInTime() {
        return signInTime;
    }

    public void setSignInTime(Long signInTime) {
        this.signInTime = signInTime;
    }

    public Long getSignOutTime() {
        return signOutTime;
    }

    public void setSignOutTime(Long signOutTime) {
        this.signOutTime = signOutTime;
    }

    public String getComment() {
        return comment;
    }

    public void setComment(String comment) {
        this.comment = comment;
    }

    public String getDiningJson() {
        return diningJson;
    }

    public void setDiningJson(String diningJson) {
        this.diningJson = diningJson;
    }

    public String getLavatoryJson() {
        return lavatoryJson;
    }

    public void setLavatoryJson(String lavatoryJson) {
        this.lavatoryJson = lavatoryJson;
    }

    public String getTemperatureJson() {
        return temperatureJson;
    }

    public void setTemperatureJson(String temperatureJson) {
        this.temperatureJson = temperatureJson;
    }

    public String getUpdateJson() {
        return updateJson;
    }

    public void setUpdateJson(String updateJson) {
        this.updateJson = updateJson;
    }
}
