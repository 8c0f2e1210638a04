/*
 * Plain holder for one school year: a numeric ID, a year label, start and end values kept as
 * Strings, and an int serial, with getters and setters only.
 */
package com.ixrizo.FiveTo.net.HttpInfor.Dto.Ability;

public class SchoolYearBean {

    private int schoolYearID;
    private String schoolYear;
    /**
     * Start and end are stored as Strings, so ordering or date comparisons need parsing first; the
     * class itself does no conversion.
     */
    private String yearStart;
    private String yearEnd;
    private int serial;

    public int getSchoolYearID() {
        return schoolYearID;
    }

    public void setSchoolYearID(int schoolYearID) {
        this.schoolYearID = schoolYearID;
    }

    public String getSchoolYear() {
        return schoolYear;
    }

    public void setSchoolYear(String schoolYear) {
        this.schoolYear = schoolYear;
    }

    public String getYearEnd() {
        return yearEnd;
    }

    public void setYearEnd(String yearEnd) {
        this.yearEnd = yearEnd;
    }

    public int getSerial() {
        return serial;
    }

    public void setSerial(int serial) {
        this.serial = serial;
    }

    public String getYearStart() {
        return yearStart;
    }

    public void setYearStart(String yearStart) {
        this.yearStart = yearStart;
    }
}
