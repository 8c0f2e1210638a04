/*
 * Leaf record shared by AbilityThreeInfo and AbilityFiveInfo through their levelList fields. It
 * bundles a level id and label with counts, a post reference, a Long addTime and a status. All
 * fields are boxed, so each may be null when absent. The class is Serializable so it can travel
 * inside its Serializable parents.
 */
package com.ixrizo.FiveTo.net.HttpInfor.Dto.Ability.BaseInfo;

import java.io.Serializable;

public class AbilityLevel implements Serializable {
    private Integer abilityLevelID;
    private String abilityLevel;
    private Integer levelSum;
    /**
     * expectedTotal and actualTotal are stored separately, and no code here compares them or
     * derives one from the other.
     */
    private Integer expectedTotal;
    private Integer actualTotal;
    private Integer postID;
    /**
     * Long rather than Integer, so values beyond the int range are kept without overflow.
     */
    private Long addTime;
    private String postTile;
    private Integer status;
    /**
     * Holds a classThreeID matching the field of that name in AbilityThreeInfo, so a level entry
     * carries that id even when read on its own.
     */
    private Integer classThreeID;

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

    public Integer getLevelSum() {
        return levelSum;
    }

    public void setLevelSum(Integer levelSum) {
        this.levelSum = levelSum;
    }

    public Integer getExpectedTotal() {
        return expectedTotal;
    }

    public void setExpectedTotal(Integer expectedTotal) {
        this.expectedTotal = expectedTotal;
    }

    public Integer getActualTotal() {
        return actualTotal;
    }

    public void setActualTotal(Integer actualTotal) {
        this.actualTotal = actualTotal;
    }

    public Integer getPostID() {
        return postID;
    }

    public void setPostID(Integer postID) {
        this.postID = postID;
    }

    public Long getAddTime() {
        return addTime;
    }

    public void setAddTime(Long addTime) {
        this.addTime = addTime;
    }

    public String getPostTile() {
        return postTile;
    }

    public void setPostTile(String postTile) {
        this.postTile = postTile;
    }

    public Integer getStatus() {
        return status;
    }

    public void setStatus(Integer status) {
        this.status = status;
    }

    public Integer getClassThreeID() {
        return classThreeID;
    }

    public void setClassThreeID(Integer classThreeID) {
        this.classThreeID = classThreeID;
    }
}
