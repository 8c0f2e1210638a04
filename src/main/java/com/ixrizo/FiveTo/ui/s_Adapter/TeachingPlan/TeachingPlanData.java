package com.ixrizo.FiveTo.ui.s_Adapter.TeachingPlan;

import com.ixrizo.FiveTo.net.HttpInfor.Dto.Info.AbilityInfo;
import com.ixrizo.FiveTo.net.HttpInfor.Dto.Info.AddUserInfo;

import java.util.List;

/**
 * One lesson plan of the plan lists: title, author, time added and the abilities it trains.
 * name is filled on the client from the author's real name.
 */
public class TeachingPlanData {
    private Integer lessonID;
    private Integer type;
    private String title;
    private String name;
    private Long addTime;
    private AddUserInfo addUserInfo;
    private List<AbilityInfo> abilityOneList;

    public Integer getLessonID() {
        return lessonID;
    }

    public Integer getType() {
        return type;
    }

    public String getTitle() {
        return title;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public Long getAddTime() {
        return addTime;
    }

    public AddUserInfo getAddUserInfo() {
        return addUserInfo;
    }

    public List<AbilityInfo> getAbilityOneList() {
        return abilityOneList;
    }
}
