/*
 * Third level of the category tree, found in AbilityTwoInfo's threeList. It has two child lists:
 * levelList of AbilityLevel entries directly under it, and fourList of AbilityFourInfo, whose
 * children hold their own AbilityLevel lists. Ancestor ids sit beside its own. Serializable lets
 * the whole subtree be written out together.
 */
package com.ixrizo.FiveTo.net.HttpInfor.Dto.Ability.BaseInfo;

import java.io.Serializable;
import java.util.List;

public class AbilityThreeInfo implements Serializable {
    private Integer classOneID;
    private Integer classTwoID;
    private Integer classThreeID;
    private String classThreeName;
    private String classThreeEnglishName;
    private Integer levelSum;
    private Integer parkID;
    /**
     * type and parkID are stored as boxed values, and nothing here checks their range.
     */
    private Integer type;
    private List<AbilityLevel> levelList;
    /**
     * Serializing this object writes both child lists, so their list instances and elements must
     * be serializable; AbilityLevel and AbilityFourInfo are.
     */
    private List<AbilityFourInfo> fourList;
    /**
     * A single level id kept beside levelList; nothing here ties it to an entry in that list.
     */
    private Integer abilityLevelID;

    /**
     * value and completionDegree are independent fields. completionDegree is a boxed Float, so it
     * may be null, and it is not computed here from the level totals.
     */
    private Integer value;
    private Float completionDegree;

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

    public String getClassThreeName() {
        return classThreeName;
    }

    public void setClassThreeName(String classThreeName) {
        this.classThreeName = classThreeName;
    }

    public String getClassThreeEnglishName() {
        return classThreeEnglishName;
    }

    public void setClassThreeEnglishName(String classThreeEnglishName) {
        this.classThreeEnglishName = classThreeEnglishName;
    }

    public Integer getLevelSum() {
        return levelSum;
    }

    public void setLevelSum(Integer levelSum) {
        this.levelSum = levelSum;
    }

    public Integer getType() {
        return type;
    }

    public void setType(Integer type) {
        this.type = type;
    }

    public Integer getParkID() {
        return parkID;
    }

    public void setParkID(Integer parkID) {
        this.parkID = parkID;
    }

    public List<AbilityLevel> getLevelList() {
        return levelList;
    }

    public void setLevelList(List<AbilityLevel> levelList) {
        this.levelList = levelList;
    }

    public List<AbilityFourInfo> getFourList() {
        return fourList;
    }

    public void setFourList(List<AbilityFourInfo> fourList) {
        this.fourList = fourList;
    }

    public Integer getAbilityLevelID() {
        return abilityLevelID;
    }

    public void setAbilityLevelID(Integer abilityLevelID) {
        this.abilityLevelID = abilityLevelID;
    }

    public Integer getValue() {
        return value;
    }

    public void setValue(Integer value) {
        this.value = value;
    }

    public Float getCompletionDegree() {
        return completionDegree;
    }

    public void setCompletionDegree(Float completionDegree) {
        this.completionDegree = completionDegree;
    }
}
