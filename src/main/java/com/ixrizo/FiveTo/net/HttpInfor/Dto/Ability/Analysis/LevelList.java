/*
 * Plain holder for one level entry: an id, a level string and a count. Each is boxed, so any of
 * them can be null. ThreeList groups these entries in its levelList.
 */
package com.ixrizo.FiveTo.net.HttpInfor.Dto.Ability.Analysis;

public class LevelList {
    private Integer abilityLevelID;
    private String abilityLevel;
    private Integer levelSum;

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
}
