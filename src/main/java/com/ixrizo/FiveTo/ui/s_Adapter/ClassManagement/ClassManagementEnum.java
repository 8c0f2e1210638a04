/*
 * Lists seven class-management categories, each with an index from 1 to 7, a Chinese display name
 * and a colour string in #rrggbb form.
 */
package com.ixrizo.FiveTo.ui.s_Adapter.ClassManagement;

public enum ClassManagementEnum
{
    RECORD(1, "评价记录" , "#fac858"),

    REPORT(2, "评估报告" , "#ee6666"),

    CLASSRING(3, "班级圈" , "#73c0de"),

    DAILY(4, "日报" , "#3ca272"),

    WEEKLY(5, "周报" , "#fc8452"),

    MONTHLY(6, "月报" , "#9a60b4"),

    OBSERVES(7, "观察任务" , "#5470c6");

    private int index;
    private String typeName;
    private String color;

    ClassManagementEnum(int index, String typeName, String color) {
        this.index = index;
        this.typeName = typeName;
        this.color = color;
    }

    public int getIndex() {
        return index;
    }

    public String getTypeName() {
        return typeName;
    }

    /**
     * Returns the string as written, such as "#fac858", for the caller to parse.
     */
    public String getColor() {
        return color;
    }
}
