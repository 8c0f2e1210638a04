/*
 * Holds two float occlusion scores, one for the left side of the face and one for the right. Each
 * is read and written through a plain accessor and reads 0.0 until set.
 */
package com.ixrizo.FiveTo.net.HttpInfor.Dto.Face.Detect;

public class Face_occlusion {
    /**
     * The two sides are separate fields, and nothing relates one to the other.
     */
    private float face_left_occlusion;
    private float face_right_occlusion;

    public float getFace_left_occlusion() {
        return face_left_occlusion;
    }

    public void setFace_left_occlusion(float face_left_occlusion) {
        this.face_left_occlusion = face_left_occlusion;
    }

    public float getFace_right_occlusion() {
        return face_right_occlusion;
    }

    public void setFace_right_occlusion(float face_right_occlusion) {
        this.face_right_occlusion = face_right_occlusion;
    }
}
