package com.ixrizo.skcalendarview.bean;

/**
 * A mark on a day of the CalendarView: the day (year, month, day) and its colour.
 */
public class DataType {
    public enum TYPE {
        GREEN_COLOR, RED_COLOR
    }

    private TYPE type;
    private int[] day;

    public TYPE getType() {
        return type;
    }

    public void setType(TYPE type) {
        this.type = type;
    }

    public int[] getDay() {
        return day;
    }

    public void setDay(int[] day) {
        this.day = day;
    }
}
