package com.ixrizo.FiveTo.net.HttpInfor.Dto.Face.Detect;

/**
 * One face of a detect reply: its token, valid in the searches and face sets of the service, and the
 * attributes asked for (return_attributes=facequality).
 */
public class FacesArrays {
    private String face_token;
    private Attributes attributes;

    public String getFace_token() {
        return face_token;
    }

    public Attributes getAttributes() {
        return attributes;
    }
}
