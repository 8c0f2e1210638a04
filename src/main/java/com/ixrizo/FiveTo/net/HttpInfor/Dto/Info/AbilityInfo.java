/*
 * Holds one ability entry as an ID, a display name and an English name, all nullable and changed
 * only through plain getters and setters.
 */
package com.ixrizo.FiveTo.net.HttpInfor.Dto.Info;

public class AbilityInfo {
     private Integer abilityOneID;
    private String abilityOneName;
    private String abilityOneEnglishName;

    /**
     * Leaves the English name null; only a later call to setAbilityOneEnglishName fills it.
     */
    public AbilityInfo(Integer abilityOneID, String abilityOneName) {
        this.abilityOneID = abilityOneID;
        this.abilityOneName = abilityOneName;
    }

    public Integer getAbilityOneID() {
        return abilityOneID;
    }

    public void setAbilityOneID(Integer abilityOneID) {
        this.abilityOneID = abilityOneID;
    }

    public String getAbilityOneName() {
        return abilityOneName;
    }

    public void setAbilityOneName(String abilityOneName) {
        this.abilityOneName = abilityOneName;
    }

    public String getAbilityOneEnglishName() {
        return abilityOneEnglishName;
    }

    public void setAbilityOneEnglishName(String abilityOneEnglishName) {
        this.abilityOneEnglishName = abilityOneEnglishName;
    }
}
