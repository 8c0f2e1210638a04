package com.ixrizo.FiveTo.net.HttpInfor.Dto.Ability.Report;

import java.util.List;

/**
 * One page of reports, student or class (ReportApi.getStudentReportList, getClassReportList).
 */
public class ReportListBean {
    private List<SubReportList> list;

    public List<SubReportList> getList() {
        return list;
    }

    public void setList(List<SubReportList> list) {
        this.list = list;
    }
}
