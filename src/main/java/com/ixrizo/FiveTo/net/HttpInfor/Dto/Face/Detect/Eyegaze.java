/*
 * Holds seven float gaze values: one each for the left and right eye, a position given as x and y
 * coordinates, and a vector with x, y and z components. Each field has a plain getter and setter
 * with no checks, and every value reads 0.0 until it is set.
 */
package com.ixrizo.FiveTo.net.HttpInfor.Dto.Face.Detect;

public class Eyegaze {
    private float left_eye_gaze;
    private float right_eye_gaze;

    /**
     * The position has only x and y, while the vector below adds z. The two groups are stored
     * independently, and nothing keeps them consistent with each other or with the per-eye values.
     */
    private float position_x_coordinate;
    private float position_y_coordinate;
    /**
     * These are three components of one vector, but each setter changes only one of them, so a
     * caller replacing the vector must set all three.
     */
    private float vector_x_component;
    private float vector_y_component;
    private float vector_z_component;

    public float getLeft_eye_gaze() {
        return left_eye_gaze;
    }

    public void setLeft_eye_gaze(float left_eye_gaze) {
        this.left_eye_gaze = left_eye_gaze;
    }

    public float getRight_eye_gaze() {
        return right_eye_gaze;
    }

    public void setRight_eye_gaze(float right_eye_gaze) {
        this.right_eye_gaze = right_eye_gaze;
    }

    public float getPosition_x_coordinate() {
        return position_x_coordinate;
    }

    public void setPosition_x_coordinate(float position_x_coordinate) {
        this.position_x_coordinate = position_x_coordinate;
    }

    public float getPosition_y_coordinate() {
        return position_y_coordinate;
    }

    public void setPosition_y_coordinate(float position_y_coordinate) {
        this.position_y_coordinate = position_y_coordinate;
    }

    public float getVector_x_component() {
        return vector_x_component;
    }

    public void setVector_x_component(float vector_x_component) {
        this.vector_x_component = vector_x_component;
    }

    public float getVector_y_component() {
        return vector_y_component;
    }

    public void setVector_y_component(float vector_y_component) {
        this.vector_y_component = vector_y_component;
    }

    public float getVector_z_component() {
        return vector_z_component;
    }

    public void setVector_z_component(float vector_z_component) {
        this.vector_z_component = vector_z_component;
    }
}
