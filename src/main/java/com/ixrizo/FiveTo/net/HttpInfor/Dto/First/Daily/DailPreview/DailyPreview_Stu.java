package com.ixrizo.FiveTo.net.HttpInfor.Dto.First.Daily.DailPreview;

import java.util.List;

/**
 * One student's day as infoForStudent answers it: the day's records and the log of who changed
 * them.
 */
public class DailyPreview_Stu {
    private DailyDetail dailyDetail;
    private List<OperationData> operationList;

    public DailyDetail getDailyDetail() {
        return dailyDetail;
    }

    public void setDailyDetail(DailyDetail dailyDetail) {
        this.dailyDetail = dailyDetail;
    }

    public List<OperationData> getOperationList() {
        return operationList;
    }

    public void setOperationList(List<OperationData> operationList) {
        this.operationList = operationList;
    }
}
