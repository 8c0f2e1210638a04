/*
 * Holds the fields of a teaching plan to be sent for saving. Each field is set and read through
 * plain accessors with no checks or defaults, so a field left unset stays null.
 */
package com.ixrizo.FiveTo.net.HttpInfor.Dto.First.TeachingPlan;

/**
 * A teaching plan as AddTeachingPlan sends it to lessonPark/add: lessonID only when editing,
 * abilityOneIDs the ability ids it trains, isDraft 1 for a draft.
 */
public class TeachingPlanAdd {
    /**
     * Boxed Integer, so it can be null. Comparing it with an int unboxes it and throws
     * NullPointerException while it is null.
     */
    private Integer lessonID;
    private String title;
    private String content;
    private String keyword;
    private String imgUrls;
    /**
     * setAbilityOneIDs keeps the caller's array itself, not a copy, so changing that array
     * afterwards also changes what this object carries.
     */
    private Integer[] abilityOneIDs;
    private Integer isDraft;

    public Integer getLessonID() {
        return lessonID;
    }

    public void setLessonID(Integer lessonID) {
        this.lessonID = lessonID;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getKeyword() {
        return keyword;
    }

    public void setKeyword(String keyword) {
        this.keyword = keyword;
    }

    public String getImgUrls() {
        return imgUrls;
    }

    public Integer[] getAbilityOneIDs() {
        return abilityOneIDs;
    }

    public void setAbilityOneIDs(Integer[] abilityOneIDs) {
        this.abilityOneIDs = abilityOneIDs;
    }

    public Integer getIsDraft() {
        return isDraft;
    }

    public void setIsDraft(Integer isDraft) {
        this.isDraft = isDraft;
    }
}
