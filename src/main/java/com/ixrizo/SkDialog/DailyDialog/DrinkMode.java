/*
 * Pairs each drink kind with its numeric code and its display label.
 */
package com.ixrizo.SkDialog.DailyDialog;

/**
 * 功能 饮水类型：喝水为 1，喝奶为 2（与 DrinkInfo.drinkType 的取值相同）
 **/
public enum DrinkMode {
    WATER(1, "喝水"),
    MILK(2, "喝奶");

    /**
     * The code: 1 for water, 2 for milk.
     */
    private final int type;
    private final String name;

    DrinkMode(int type, String name) {
        this.type = type;
        this.name = name;
    }

    public int getType() {
        return type;
    }

    public String getName() {
        return name;
    }
}
