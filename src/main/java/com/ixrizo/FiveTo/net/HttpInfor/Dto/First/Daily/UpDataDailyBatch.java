/*
 * Request body for changing attendance records in batch. It carries a record id, a type and a
 * status, plus optional dining fields, each nullable and settable one at a time.
 */
package com.ixrizo.FiveTo.net.HttpInfor.Dto.First.Daily;

//请求   - 批量修改考勤记录信息
public class UpDataDailyBatch {

    /**
     * The field name is dailyID while the constructor parameter is dailyId, so the assignment
     * needs no this prefix.
     */
    private Integer dailyID;
    private Integer type;
    private Integer status;
    private Integer diningType;
    private Integer diningNumber;

    public UpDataDailyBatch() {
    }

    /**
     * Sets only id, type and status; diningType and diningNumber stay null until set separately.
     */
    public UpDataDailyBatch(Integer dailyId, Integer type, Integer status) {
        dailyID = dailyId;
        this.type = type;
        this.status = status;


    }


    public Integer getDailyID() {
        return dailyID;
    }

    public void setDailyID(Integer dailyID) {
        this.dailyID = dailyID;
    }

    public Integer getType() {
        return type;
    }

    public void setType(Integer type) {
        this.type = type;
    }

    public Integer getStatus() {
        return status;
    }

    public void setStatus(Integer status) {
        this.status = status;
    }

    public Integer getDiningType() {
        return diningType;
    }

    public void setDiningType(Integer diningType) {
        this.diningType = diningType;
    }

    public Integer getDiningNumber() {
        return diningNumber;
    }

    public void setDiningNumber(Integer diningNumber) {
        this.diningNumber = diningNumber;
    }
}
