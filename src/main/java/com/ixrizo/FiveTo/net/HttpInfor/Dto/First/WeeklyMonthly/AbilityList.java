/*
 * Holds one ability assessment entry as a plain bean: five numeric class IDs, a name and an
 * English name for class one, and a status, each with a getter and setter that do no validation
 * and set no defaults. Every field is a boxed type, so a value that was never set reads back as
 * null rather than zero, and callers must check for null before unboxing.
 */
package com.ixrizo.FiveTo.net.HttpInfor.Dto.First.WeeklyMonthly;

public class AbilityList {
    //能力评估
    private Integer classOneID;
    private Integer classTwoID;
    private String classOneName;
    /**
     * Kept next to classOneName as a separate string; neither name is derived from the other or
     * from any ID.
     */
    private String classOneEnglishName;
    private Integer classThreeID;
    private Integer classFourID;
    private Integer classFiveID;
    private Integer status;

    public Integer getClassOneID() {
        return classOneID;
    }

    public void setClassOneID(Integer classOneID) {
        this.classOneID = classOneID;
    }

    public Integer getClassTwoID() {
        return classTwoID;
    }

    public void setClassTwoID(Integer classTwoID) {
        this.classTwoID = classTwoID;
    }

    public String getClassOneName() {
        return classOneName;
    }

    public void setClassOneName(String classOneName) {
        this.classOneName = classOneName;
    }

    public String getClassOneEnglishName() {
        return classOneEnglishName;
    }

    public void setClassOneEnglishName(String classOneEnglishName) {
        this.classOneEnglishName = classOneEnglishName;
    }

    public Integer getClassThreeID() {
        return classThreeID;
    }

    public void setClassThreeID(Integer classThreeID) {
        this.classThreeID = classThreeID;
    }

    public Integer getClassFourID() {
        return classFourID;
    }

    public void setClassFourID(Integer classFourID) {
        this.classFourID = classFourID;
    }

    public Integer getClassFiveID() {
        return classFiveID;
    }

    public void setClassFiveID(Integer classFiveID) {
        this.classFiveID = classFiveID;
    }

    public Integer getStatus() {
        return status;
    }

    public void setStatus(Integer status) {
        this.status = status;
    }
}
