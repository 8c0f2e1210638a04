package com.ixrizo.FiveTo.net.HttpInfor.Dto.First.ClassManagement;

/**
 * One class-log type and how many entries of it the class has (an element of the classlog/sum
 * reply). logType is one of ClassManagementEnum's indexes (3 is the class circle).
 */
public class SumData {
    private Integer logType;
    private Integer logSum;

    public Integer getLogType() {
        return logType;
    }

    public void setLogType(Integer logType) {
        this.logType = logType;
    }

    public Integer getLogSum() {
        return logSum;
    }

    public void setLogSum(Integer logSum) {
        this.logSum = logSum;
    }
}
