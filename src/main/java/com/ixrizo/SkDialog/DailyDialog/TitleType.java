/*
 * Lists the snack-intake choices, from all eaten down to none in mostly 10% steps, each pairing a
 * fraction with its display label.
 */
package com.ixrizo.SkDialog.DailyDialog;

/**
 * 功能 中途点心类型
 **/
public enum TitleType {
    ALL(100 / 100f, "全吃"),
    CUSTOM90(90 / 100f, "90%"),
    CUSTOM80(80 / 100f, "80%"),
    AHALF(75 / 100f, "大约一大半"),
    CUSTOM70(70 / 100f, "70%"),
    CUSTOM60(60 / 100f, "60%"),
    HALF(50 / 100f, "大约一半"),
    CUSTOM40(40 / 100f, "40%"),
    CUSTOM30(30 / 100f, "30%"),
    AHALFANDAHALF(25 / 100f, "大约一小半"),
    CUSTOM20(20 / 100f, "20%"),
    CUSTOM10(10 / 100f, "10%"),
    NO(0 / 100f, "未进食"),
    /**
     * NULL carries -1.0 and a prompt label for "no amount chosen yet", outside the 0.0 to 1.0
     * range of real amounts.
     */
    NULL(-100 / 100f, "请选择进食量");

    private float type;
    private String name;

    public float getType() {
        return type;
    }

    /**
     * Changes the shared constant for every user of it.
     */
    public void setType(float type) {
        this.type = type;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    TitleType(float type, String name) {
        this.type = type;
        this.name = name;
    }
}
