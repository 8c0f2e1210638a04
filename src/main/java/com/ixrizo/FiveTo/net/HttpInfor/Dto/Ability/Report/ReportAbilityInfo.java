/*
 * Holds one top-level ability group for a report: its ID, two names and a display flag, with the
 * AbilityThreeInfo entries nested under it. ReportAddInfoData and ReportDetailBean each keep a
 * list of these in their abilityList field.
 */
package com.ixrizo.FiveTo.net.HttpInfor.Dto.Ability.Report;

import com.ixrizo.FiveTo.net.HttpInfor.Dto.Ability.BaseInfo.AbilityThreeInfo;

import java.io.Serializable;
import java.util.List;

public class ReportAbilityInfo implements Serializable{

    private String classOneEnglishName;
    private Integer classOneID;
    private String classOneName;

    /**
     * The list reference is stored and returned as given, so a caller that changes the list after
     * setting or getting it changes this object's contents too.
     */
    private List<AbilityThreeInfo> threeList;
    /**
     * Boxed Integer, so it stays null when unset rather than 0; reading it through auto-unboxing
     * needs a null check first.
     */
    private Integer isDisPlay;
    public Integer getIsDisPlay() {
        return isDisPlay;
    }

    public void setIsDisPlay(Integer isDisPlay) {
        this.isDisPlay = isDisPlay;
    }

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

    public List<AbilityThreeInfo> getThreeList() {
        return threeList;
    }

    public void setThreeList(List<AbilityThreeInfo> threeList) {
        this.threeList = threeList;
    }

}
