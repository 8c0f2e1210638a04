package com.ixrizo.ScreeningButton.Bean;

import java.util.List;

/**
 * The state of a screening: its filter groups and its time range (null when not set).
 */
public class ScreenBean {
    private List<FiltrateBean> filtrateBean;
    private Long startTime;
    private Long endTime;

    public List<FiltrateBean> getFiltrateBean() {
        return filtrateBean;
    }

    public void setFiltrateBean(List<FiltrateBean> filtrateBean) {
        this.filtrateBean = filtrateBean;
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
