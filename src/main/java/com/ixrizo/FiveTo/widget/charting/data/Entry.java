package com.ixrizo.FiveTo.widget.charting.data;

/**
 * One value of a chart at a position x.
 */
public class Entry {

    private float x;
    private float y;

    public Entry(float x, float y) {
        this.x = x;
        this.y = y;
    }

    public float getX() {
        return x;
    }

    public float getY() {
        return y;
    }
}
