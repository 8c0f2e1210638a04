package com.ixrizo.FiveTo.net.HttpInfor.Dto.Face.Delete;

/**
 * One face of a search reply: its token, the user id set on it, and how likely it is the searched face.
 */
public class Results {
    private String face_token;
    private String user_id;
    private float confidence;

    public String getFace_token() {
        return face_token;
    }

    public String getUser_id() {
        return user_id;
    }

    public float getConfidence() {
        return confidence;
    }
}
