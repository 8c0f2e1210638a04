/*
 * Deepest node of the category tree, which runs from AbilityOneInfo through AbilityTwoInfo,
 * AbilityThreeInfo and AbilityFourInfo down to this class. Instances sit in AbilityFourInfo's
 * fiveList. Each one repeats the ids of all four ancestor levels alongside its own, so an entry
 * can be traced to its parents without walking back up the tree. It implements Serializable, and
 * that reaches its AbilityLevel list too.
 */
package com.ixrizo.FiveTo.net.HttpInfor.Dto.Ability.BaseInfo;

import java.io.Serializable;
import java.util.List;

public class AbilityFiveInfo implements Serializable {
    private Integer classOneID;
    private Integer classTwoID;
    private Integer classThreeID;
    private Integer classFourID;
    /**
     * Stored as a boxed Integer, not a boolean, so it holds whatever int value is set, or null.
     */
    private Integer isParents;
    private Integer classFiveID;
    private String classFiveName;
    private String classFiveEnglishName;
    /**
     * levelSum and levelLastNum are independent boxed values, and no code here relates them to the
     * size of levelList.
     */
    private Integer levelSum;
    private Integer levelLastNum;
    /**
     * Java serialization of this object also writes this list, so the list instance and every
     * AbilityLevel in it must be serializable; AbilityLevel is.
     */
    private List<AbilityLevel> levelList;
    /**
     * abilityLevelID, abilityLevel and levelContent sit beside levelList as single-entry fields,
     * and nothing here keeps them consistent with the list's contents.
     */
    private Integer abilityLevelID;
    private String abilityLevel;
    private String levelContent;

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

    public Integer getIsParents() {
        return isParents;
    }

    public void setIsParents(Integer isParents) {
        this.isParents = isParents;
    }

    public Integer getClassFiveID() {
        return classFiveID;
    }

    public void setClassFiveID(Integer classFiveID) {
        this.classFiveID = classFiveID;
    }

    public String getClassFiveName() {
        return classFiveName;
    }

    public void setClassFiveName(String classFiveName) {
        this.classFiveName = classFiveName;
    }

    public String getClassFiveEnglishName() {
        return classFiveEnglishName;
    }

    public void setClassFiveEnglishName(String classFiveEnglishName) {
        this.classFiveEnglishName = classFiveEnglishName;
    }

    public Integer getLevelSum() {
        return levelSum;
    }

    public void setLevelSum(Integer levelSum) {
        this.levelSum = levelSum;
    }

    public Integer getLevelLastNum() {
        return levelLastNum;
    }

    public void setLevelLastNum(Integer levelLastNum) {
        this.levelLastNum = levelLastNum;
    }

    public List<AbilityLevel> getLevelList() {
        return levelList;
    }

    public void setLevelList(List<AbilityLevel> levelList) {
        this.levelList = levelList;
    }

    public Integer getAbilityLevelID() {
        return abilityLevelID;
    }

    public void setAbilityLevelID(Integer abilityLevelID) {
        this.abilityLevelID = abilityLevelID;
    }

    public String getAbilityLevel() {
        return abilityLevel;
    }

    public void setAbilityLevel(String abilityLevel) {
        this.abilityLevel = abilityLevel;
    }

    public String getLevelContent() {
        return levelContent;
    }

    public void setLevelContent(String levelContent) {
        this.levelContent = levelContent;
    }
}
