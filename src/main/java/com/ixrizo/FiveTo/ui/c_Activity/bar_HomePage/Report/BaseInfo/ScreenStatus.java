/*
 * Keeps the report screen's query state: a first-load flag that starts true, and the chosen
 * ScreenType, NONE until set. getReportType turns that choice into the query value: null for NONE
 * and SHARE, otherwise the type's number as text, so MONTHLY yields "4".
 */
package com.ixrizo.FiveTo.ui.c_Activity.bar_HomePage.Report.BaseInfo;

/**
 * 当前屏幕状态
 * 1、通过刷选类型，判断当前查询哪个报告
 */
public class ScreenStatus {

    /**
     * 第1次自动查询
     */
    private boolean firstLoad = true;

    /**
     * 默认空
     */
    private ScreenType screenType = ScreenType.NONE;

    public boolean isFirstLoad() {
        return firstLoad;
    }

    public void setFirstLoad(boolean firstLoad) {
        this.firstLoad = firstLoad;
    }

    /**
     * Must not be null, because getReportType calls getType on it.
     */
    public void setScreenType(ScreenType screenType) {
        this.screenType = screenType;
    }

    public ScreenType getScreenType() {
        return screenType;
    }


    /**
     * 返回当前查询报告类型，涵盖了转换
     */
    public String getReportType() {
        /**
         * 空值直接返回
         */
        if (screenType.getType() == ScreenType.NONE.getType()) return null;

        /**
         * 共享类型，不纳入查询
         */
        if (screenType.getType() == ScreenType.SHARE.getType()) return null;

        /**
         * 其他就是正常的情况
         */
        return String.valueOf(screenType.getType());
    }
}
