/*
 * Root of the category tree: an id, two names and a twoList of AbilityTwoInfo entries, each of
 * which holds AbilityThreeInfo children in turn. Unlike the lower levels, it does not implement
 * Serializable.
 */
package com.ixrizo.FiveTo.net.HttpInfor.Dto.Ability.BaseInfo;

import java.util.List;

public class AbilityOneInfo {
    private Integer classOneID;
    private String classOneName;
    private String classOneEnglishName;

    /**
     * Null until set; nothing here creates an empty list by default.
     */
    private List<AbilityTwoInfo> twoList;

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

    public List<AbilityTwoInfo> getTwoList() {
        return twoList;
    }

    public void setTwoList(List<AbilityTwoInfo> twoList) {
        this.twoList = twoList;
    }
}
