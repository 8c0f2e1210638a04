package com.ixrizo.FiveTo.net.HttpInfor.Dto.Face.Detect;

/**
 * How fit a face is for comparing: a value above the threshold is good enough.
 */
public class Facequality {
    private float value;
    private float threshold;

    public float getValue() {
        return value;
    }

    public float getThreshold() {
        return threshold;
    }
}
