package com.ixrizo.FiveTo.net.HttpInfor.Dto.First.WeeklyMonthly;

/**
 * One record offered when a weekly report picks a record: only its title is shown.
 */
public class WeeklyMonthlySelectWeeklyRecordDt {
    private String title;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
