/*
 * Lists the fixed meal-intake choices, from all eaten down to none in 5% steps, each pairing a
 * fraction from 1.0 to 0.0 with the label shown to the user.
 */
package com.ixrizo.SkDialog.DailyDialog;

/**
 * 功能 吃饭进食量
 **/
public enum DiningValueType {
    ALL(100 / 100f, "全吃"),
    CUSTOM95(95 / 100f, "95%"),
    CUSTOM90(90 / 100f, "90%"),
    CUSTOM85(85 / 100f, "85%"),
    CUSTOM80(80 / 100f, "80%"),
    AHALF(75 / 100f, "一大半"),
    CUSTOM70(70 / 100f, "70%"),
    CUSTOM65(65 / 100f, "65%"),
    CUSTOM60(60 / 100f, "60%"),
    CUSTOM55(55 / 100f, "55%"),
    HALF(50 / 100f, "大约一半"),
    CUSTOM45(45 / 100f, "45%"),
    CUSTOM40(40 / 100f, "40%"),
    CUSTOM35(35 / 100f, "35%"),
    CUSTOM30(30 / 100f, "30%"),
    AHALFANDAHALF(25 / 100f, "一小半"),
    CUSTOM20(20 / 100f, "20%"),
    CUSTOM15(15 / 100f, "15%"),
    CUSTOM10(10 / 100f, "10%"),
    CUSTOM5(5 / 100f, "5%"),
    NO(0 / 100f, "未吃");

    /**
     * Fraction eaten, e.g. 75 / 100f gives 0.75 for AHALF; the float divisor keeps the division
     * from truncating to 0.
     */
    private float type;
    private String name;

    public float getType() {
        return type;
    }

    /**
     * Setters change the one shared constant, so every user of it sees the new value.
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

    DiningValueType(float type, String name) {
        this.type = type;
        this.name = name;
    }
}
