package com.ixrizo.FiveTo.net.HttpInfor.Dto.First.Count;

/**
 * Entry counts of the teacher's class (today, week, month, year, all), as the class-sum calls
 * return them.
 */
public class ConutD {
    private Integer todaySum;
    private Integer weekSum;
    private Integer monthSum;
    private Integer yearSum;
    private Integer allSum;

    public Integer getTodaySum() {
        return todaySum;
    }

    public Integer getWeekSum() {
        return weekSum;
    }

    public Integer getMonthSum() {
        return monthSum;
    }

    public Integer getYearSum() {
        return yearSum;
    }

    public Integer getAllSum() {
        return allSum;
    }
}
