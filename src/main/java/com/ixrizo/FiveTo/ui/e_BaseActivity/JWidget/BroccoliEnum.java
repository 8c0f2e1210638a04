package com.ixrizo.FiveTo.ui.e_BaseActivity.JWidget;

/**
 * Placeholder styles of the loading skeleton: One a plain rectangle, Two a rounded bar that grows
 * and shrinks in width, Three a rounded block that scales about its centre, Four an oval.
 */
public enum BroccoliEnum {
    One(1), Two(2), Three(3), Four(4);

    private final int type;

    BroccoliEnum(int type) {
        this.type = type;
    }

    public int getType() {
        return type;
    }
}
