package com.ixrizo.FiveTo.ui.c_Activity.bar_Ability.adapter;

/**
 * One cell of a month grid. type: 0 a plain day, 1 a blank before the first day, 3 the chosen
 * start, 5 a day inside the chosen range, 6 the range's last day, 7 its first day. date is the day
 * of the month, 77 for today.
 */
public class DateEntity {
    private int type;
    private int date;
    private int parentPos;
    private String desc;

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public int getDate() {
        return date;
    }

    public void setDate(int date) {
        this.date = date;
    }

    public int getParentPos() {
        return parentPos;
    }

    public void setParentPos(int parentPos) {
        this.parentPos = parentPos;
    }

    public String getDesc() {
        return desc;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }
}
