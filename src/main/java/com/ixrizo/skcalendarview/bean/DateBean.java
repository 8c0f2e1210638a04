package com.ixrizo.skcalendarview.bean;

/**
 * A day cell: its solar date (year, month, day) and type (0 last month, 1 this month, 2 next month).
 */
public class DateBean {
    private final int[] solar;
    private final int type;

    public DateBean(int[] solar, int type) {
        this.solar = solar;
        this.type = type;
    }

    public int[] getSolar() {
        return solar;
    }

    public int getType() {
        return type;
    }
}
