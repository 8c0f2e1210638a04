/*
 * Groups the text fields of a lesson entry (activity, target, experience, resource and an
 * abilityJson string) with a structured MissionObservesPostAbilityList held in abilityList. Every
 * field starts null and is read and written through a plain getter and setter.
 */
package com.ixrizo.FiveTo.net.HttpInfor.Dto.First.MissionObserves;

public class MissionObservesPostLessonInfo {
    private String activity;
    /**
     * abilityJson and abilityList are set independently, and no code here converts one into the
     * other. A caller that sets only one leaves the other null, and keeping them consistent is the
     * caller's job.
     */
    private String abilityJson;
    private String target;
    private String experience;
    private String resource;
    private MissionObservesPostAbilityList abilityList;

    public String getActivity() {
        return activity;
    }

    public void setActivity(String activity) {
        this.activity = activity;
    }

    public String getAbilityJson() {
        return abilityJson;
    }

    public void setAbilityJson(String abilityJson) {
        this.abilityJson = abilityJson;
    }

    public String getTarget() {
        return target;
    }

    public void setTarget(String target) {
        this.target = target;
    }

    public String getExperience() {
        return experience;
    }

    public void setExperience(String experience) {
        this.experience = experience;
    }

    public String getResource() {
        return resource;
    }

    public void setResource(String resource) {
        this.resource = resource;
    }

    public MissionObservesPostAbilityList getAbilityList() {
        return abilityList;
    }

    public void setAbilityList(MissionObservesPostAbilityList abilityList) {
        this.abilityList = abilityList;
    }
}
