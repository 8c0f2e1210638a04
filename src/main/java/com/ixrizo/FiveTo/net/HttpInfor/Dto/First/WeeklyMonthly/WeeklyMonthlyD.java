package com.ixrizo.FiveTo.net.HttpInfor.Dto.First.WeeklyMonthly;

import java.util.List;

/**
 * One page of weekly or monthly reports (/nursery/monthly/v2/list).
 */
public class WeeklyMonthlyD {
    private List<WeeklyMonthlyDt> list;

    public List<WeeklyMonthlyDt> getList() {
        return list;
    }

    public void setList(List<WeeklyMonthlyDt> list) {
        this.list = list;
    }
}
