/*
 * Holds one top-level category: its id, two names, a sum and a list of ThreeList entries. Each
 * ThreeList entry in turn lists LevelList entries, giving a two-step tree from this object down to
 * the level counts.
 */
package com.ixrizo.FiveTo.net.HttpInfor.Dto.Ability.Analysis;

import java.util.List;

public class RadarData {
    private Integer classOneID;
    private String classOneName;
    private String classOneEnglishName;
    private Integer classOneSum;
    /**
     * Null until set, so callers walking the tree need to handle a missing list.
     */
    private List<ThreeList> threeList;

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

    public String getClassOneEnglishName() {
        return classOneEnglishName;
    }

    public void setClassOneEnglishName(String classOneEnglishName) {
        this.classOneEnglishName = classOneEnglishName;
    }

    public Integer getClassOneSum() {
        return classOneSum;
    }

    public void setClassOneSum(Integer classOneSum) {
        this.classOneSum = classOneSum;
    }

    public List<ThreeList> getThreeList() {
        return threeList;
    }

    public void setThreeList(List<ThreeList> threeList) {
        this.threeList = threeList;
    }
}
