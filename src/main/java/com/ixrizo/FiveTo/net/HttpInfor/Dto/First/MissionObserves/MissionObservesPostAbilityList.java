/*
 * Holds four ID and name pairs, numbered one through four, each a boxed Integer or String that
 * stays null until its setter runs. The getters and setters pass values straight through. No rule
 * links the levels, so a caller may set a later level while an earlier one stays null.
 * MissionObservesPostLessonInfo holds one instance of this class as its abilityList.
 */
package com.ixrizo.FiveTo.net.HttpInfor.Dto.First.MissionObserves;

public class MissionObservesPostAbilityList {
    /**
     * Each ID is paired with the name field declared right after it. The class keeps no link
     * between the two, so changing one never changes the other.
     */
    private Integer classOneID;
    private String classOneName;
    private Integer classTwoID;
    private String classTwoName;
    private Integer classThreeID;
    private String classThreeName;
    private Integer classFourID;
    private String classFourName;

    public Integer getClassOneID() {
        return classOneID;
    }

    public void setClassOneID(Integer classOneID) {
        this.classOneID = classOneID;
    }

    public String getClassOneName() {
        return classOneName;
    }

    public void setClassOneName(String classOneName) {
        this.classOneName = classOneName;
    }

    public Integer getClassTwoID() {
        return classTwoID;
    }

    public void setClassTwoID(Integer classTwoID) {
        this.classTwoID = classTwoID;
    }

    public String getClassTwoName() {
        return classTwoName;
    }

    public void setClassTwoName(String classTwoName) {
        this.classTwoName = classTwoName;
    }

    public Integer getClassThreeID() {
        return classThreeID;
    }

    public void setClassThreeID(Integer classThreeID) {
        this.classThreeID = classThreeID;
    }

    public String getClassThreeName() {
        return classThreeName;
    }

    public void setClassThreeName(String classThreeName) {
        this.classThreeName = classThreeName;
    }

    public Integer getClassFourID() {
        return classFourID;
    }

    public void setClassFourID(Integer classFourID) {
        this.classFourID = classFourID;
    }

    public String getClassFourName() {
        return classFourName;
    }

    public void setClassFourName(String classFourName) {
        this.classFourName = classFourName;
    }
}
