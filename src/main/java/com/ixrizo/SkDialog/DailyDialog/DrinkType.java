/*
 * Names the two actions of the drink dialog, each with the title text shown for it.
 */
package com.ixrizo.SkDialog.DailyDialog;

/**
 * 功能 饮水弹窗的操作：新增或编辑一条记录
 **/
public enum DrinkType {
    ADD("添加记录"),
    COMPILE("编辑记录");

    private final String name;

    DrinkType(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }
}
