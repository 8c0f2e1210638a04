/*
 * Wraps a single float score, nose_occ, with a getter and setter; it reads 0.0 until set.
 */
package com.ixrizo.FiveTo.net.HttpInfor.Dto.Face.Detect;

public class Nose_occlusion {
    private float nose_occ;

    public float getNose_occ() {
        return nose_occ;
    }

    public void setNose_occ(float nose_occ) {
        this.nose_occ = nose_occ;
    }
}
