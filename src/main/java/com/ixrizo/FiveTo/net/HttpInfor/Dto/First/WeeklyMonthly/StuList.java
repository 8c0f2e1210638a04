package com.ixrizo.FiveTo.net.HttpInfor.Dto.First.WeeklyMonthly;

/**
 * One child of a weekly or monthly report as the report list gives it: the avatar and whether
 * the report is shown for that child (1 = shown).
 */
public class StuList {
    private String headImgUrl;
    private Integer isDisplay;

    public String getHeadImgUrl() {
        return headImgUrl;
    }

    public void setHeadImgUrl(String headImgUrl) {
        this.headImgUrl = headImgUrl;
    }

    public Integer getIsDisplay() {
        return isDisplay;
    }

    public void setIsDisplay(Integer isDisplay) {
        this.isDisplay = isDisplay;
    }
}
