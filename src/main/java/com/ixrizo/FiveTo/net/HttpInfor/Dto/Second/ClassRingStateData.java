package com.ixrizo.FiveTo.net.HttpInfor.Dto.Second;

/**
 * The class-circle list's filter state between requests: whether the next request is a first
 * page, the screen-button filters (type, isDraft, query_time_type) and the time range. Null
 * filters are left out of the request.
 */
public class ClassRingStateData {
    private boolean refresh;
    private Integer type;
    private Integer isDraft;
    private Integer queryTimeType;
    private Long startTime;
    private Long endTime;

    /**
     * Clears the screen-button filters; the time range stays.
     */
    public void clearButton() {
        type = null;
        isDraft = null;
        queryTimeType = null;
    }

    public boolean isRefresh() {
        return refresh;
    }

    public void setRefresh(boolean refresh) {
        this.refresh = refresh;
    }

    public Integer getType() {
        return type;
    }

    public void setType(Integer type) {
        this.type = type;
    }

    public Integer getIsDraft() {
        return isDraft;
    }

    public void setIsDraft(Integer isDraft) {
        this.isDraft = isDraft;
    }

    public Integer getQueryTimeType() {
        return queryTimeType;
    }

    public void setQueryTimeType(Integer queryTimeType) {
        this.queryTimeType = queryTimeType;
    }

    public Long getStartTime() {
        return startTime;
    }

    public void setStartTime(Long startTime) {
        this.startTime = startTime;
    }

    public Long getEndTime() {
        return endTime;
    }

    public void setEndTime(Long endTime) {
        this.endTime = endTime;
    }
}
