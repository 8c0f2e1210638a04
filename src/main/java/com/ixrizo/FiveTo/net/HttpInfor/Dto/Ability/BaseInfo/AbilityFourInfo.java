/*
 * Fourth level of the category tree, held in AbilityThreeInfo's fourList and holding
 * AbilityFiveInfo children in fiveList. It carries its three ancestor ids next to its own id and
 * names. It is Serializable, so it can be written out together with its children.
 */
package com.ixrizo.FiveTo.net.HttpInfor.Dto.Ability.BaseInfo;

import java.io.Serializable;
import java.util.List;

public class AbilityFourInfo implements Serializable {
    private Integer classOneID;
    private Integer classTwoID;
    private Integer classThreeID;
    private Integer classFourID;
    private String classFourName;
    private String classFourEnglishName;
    /**
     * A boxed count stored as set; nothing here derives it from fiveList.
     */
    private Integer levelSum;
    /**
     * Serializing this object serializes every AbilityFiveInfo in the list, and through them their
     * AbilityLevel lists, so all of those types must stay Serializable.
     */
    private List<AbilityFiveInfo> fiveList;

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

    public String getClassFourName() {
        return classFourName;
    }

    public void setClassFourName(String classFourName) {
        this.classFourName = classFourName;
    }

    public String getClassFourEnglishName() {
        return classFourEnglishName;
    }

    public void setClassFourEnglishName(String classFourEnglishName) {
        this.classFourEnglishName = classFourEnglishName;
    }

    public Integer getLevelSum() {
        return levelSum;
    }

    public void setLevelSum(Integer levelSum) {
        this.levelSum = levelSum;
    }

    public List<AbilityFiveInfo> getFiveList() {
        return fiveList;
    }

    public void setFiveList(List<AbilityFiveInfo> fiveList) {
        this.fiveList = fiveList;
    }
}
