package com.ixrizo.FiveTo.net.HttpInfor.Dto.Face.SetUserId;

/**
 * The reply to setting a user id on a face: the face's token.
 */
public class SetUserID {
    private String face_token;

    public String getFace_token() {
        return face_token;
    }
}
