/*
 * Intake choices pairing a fraction of a full portion with a display label, from whole (1) down to
 * none (0), with NULL at -1 marking no choice yet. The setters alter the shared constant for every
 * user, including the values DailyDialog matches and shows.
 */
package com.ixrizo.SkDialog.ContentList;

public enum TitleType {
    ALL(1f,"全吃"),
    CUSTOM90(0.9f,"90%"),
    CUSTOM80(0.8f,"80%"),
    AHALF(0.75f,"大约一大半"),
    CUSTOM70(0.7f,"70%"),
    CUSTOM60(0.6f,"60%"),
    HALF(0.5f,"大约一半"),
    CUSTOM40(0.4f,"40%"),
    CUSTOM30(0.3f,"30%"),
    AHALFANDAHALF(0.25f,"大约一小半"),
    CUSTOM20(0.2f,"20%"),
    CUSTOM10(0.1f,"10%"),
    NO(0f,"未进食"),
    NULL(-1f,"请选择进食量");

    private float type;
    private String name;

    public float getType() {
        return type;
    }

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
