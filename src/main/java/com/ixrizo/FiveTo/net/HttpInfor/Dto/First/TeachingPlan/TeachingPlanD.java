package com.ixrizo.FiveTo.net.HttpInfor.Dto.First.TeachingPlan;

import com.ixrizo.FiveTo.net.HttpInfor.Dto.Info.AbilityInfo;
import java.util.List;

/**
 * One teaching plan in full (the lessonStore and lessonPark getDetail reply): title, keywords, the
 * abilities it trains and its content, an HTML text.
 */
public class TeachingPlanD {
    private String title;
    private String keyword;
    private List<AbilityInfo> abilityOneList;
    private String content;

    public String getTitle() {
        return title;
    }

    public String getKeyword() {
        return keyword;
    }

    public List<AbilityInfo> getAbilityOneList() {
        return abilityOneList;
    }

    public void setAbilityOneList(List<AbilityInfo> abilityOneList) {
        this.abilityOneList = abilityOneList;
    }

    public String getContent() {
        return content;
    }
}
