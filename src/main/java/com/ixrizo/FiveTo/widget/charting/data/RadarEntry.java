package com.ixrizo.FiveTo.widget.charting.data;

/**
 * A value on one spoke of a radar chart; the spoke is the entry's place in its data set.
 */
public class RadarEntry extends Entry {

    public RadarEntry(float value) {
        super(0f, value);
    }

    public float getValue() {
        return getY();
    }
}
