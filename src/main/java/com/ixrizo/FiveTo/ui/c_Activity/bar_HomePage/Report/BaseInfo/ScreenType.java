/*
 * Lists the report kinds a screen can filter by, each with a fixed int code from -1 to 4 that
 * ScreenStatus compares and sends as the report type.
 */
package com.ixrizo.FiveTo.ui.c_Activity.bar_HomePage.Report.BaseInfo;

/**
 * 报告的类型
 */
public enum ScreenType {
    /**
     * 空，异常报告类型
     */
    NONE(-1),
    /**
     * 事实共享型
     */
    SHARE(0),
    /**
     * 期末报告
     */
    TERM(1),
    TEAR(2),
    /**
     * 终期报告
     */
    TERMINAL(3),
    /**
     * 月报告
     */
    MONTHLY(4);

    private int Type;

    private ScreenType(int Type) {
        this.Type = Type;
    }

    public int getType() {
        return Type;
    }
}
