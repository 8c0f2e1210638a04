/*
 * Middle node of the tree under RadarData: an id and two names, plus a list of LevelList entries
 * from this package.
 */
package com.ixrizo.FiveTo.net.HttpInfor.Dto.Ability.Analysis;

import java.util.List;

public class ThreeList {
    private Integer classThreeID;
    private String classThreeName;
    private String classThreeEnglishName;
    /**
     * Refers to the top-level LevelList class, not the nested one in AnalysisClassDetailBean,
     * since no nested type of that name exists here.
     */
    private List<LevelList> levelList;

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

    public List<LevelList> getLevelList() {
        return levelList;
    }

    public void setLevelList(List<LevelList> levelList) {
        this.levelList = levelList;
    }
}
