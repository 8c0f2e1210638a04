/*
 * Holds float eye-state values: a per-eye status for each eye, plus separate scores for occlusion,
 * dark glasses and each mix of no glasses or normal glasses with eyes open or closed. Every field
 * is a primitive float that reads 0.0 until set, and it is exposed through a plain getter and
 * setter.
 */
package com.ixrizo.FiveTo.net.HttpInfor.Dto.Face.Detect;

public class Eyestatus {
    private float left_eye_status;          //左眼睛状态
    private float right_eye_status;         //右眼睛状态

    /**
     * The six scores below are independent fields. Nothing here requires them to sum to any total
     * or to agree with the per-eye status values above.
     */
    private float occlusion;
    private float no_glass_eye_open;
    private float normal_glass_eye_close;
    private float normal_glass_eye_open;
    private float dark_glasses;
    private float no_glass_eye_close;

    public float getLeft_eye_status() {
        return left_eye_status;
    }

    public void setLeft_eye_status(float left_eye_status) {
        this.left_eye_status = left_eye_status;
    }

    public float getRight_eye_status() {
        return right_eye_status;
    }

    public void setRight_eye_status(float right_eye_status) {
        this.right_eye_status = right_eye_status;
    }

    public float getOcclusion() {
        return occlusion;
    }

    public void setOcclusion(float occlusion) {
        this.occlusion = occlusion;
    }

    public float getNo_glass_eye_open() {
        return no_glass_eye_open;
    }

    public void setNo_glass_eye_open(float no_glass_eye_open) {
        this.no_glass_eye_open = no_glass_eye_open;
    }

    public float getNormal_glass_eye_close() {
        return normal_glass_eye_close;
    }

    public void setNormal_glass_eye_close(float normal_glass_eye_close) {
        this.normal_glass_eye_close = normal_glass_eye_close;
    }

    public float getNormal_glass_eye_open() {
        return normal_glass_eye_open;
    }

    public void setNormal_glass_eye_open(float normal_glass_eye_open) {
        this.normal_glass_eye_open = normal_glass_eye_open;
    }

    public float getDark_glasses() {
        return dark_glasses;
    }

    public void setDark_glasses(float dark_glasses) {
        this.dark_glasses = dark_glasses;
    }

    public float getNo_glass_eye_close() {
        return no_glass_eye_close;
    }

    public void setNo_glass_eye_close(float no_glass_eye_close) {
        this.no_glass_eye_close = no_glass_eye_close;
    }
}
