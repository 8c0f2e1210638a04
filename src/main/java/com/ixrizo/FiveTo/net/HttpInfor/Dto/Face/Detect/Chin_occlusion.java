/*
 * Wraps a single float score, chin_occ, with a getter and setter; it reads 0.0 until set.
 */
package com.ixrizo.FiveTo.net.HttpInfor.Dto.Face.Detect;

public class Chin_occlusion {
    private float chin_occ;

    public float getChin_occ() {
        return chin_occ;
    }

    public void setChin_occ(float chin_occ) {
        this.chin_occ = chin_occ;
    }
}
