package com.ixrizo.FiveTo.net.HttpInfor.Dto.Face.Detect;

/**
 * The attributes of a detected face that the app asks for: the face quality.
 */
public class Attributes {
    private Facequality facequality;

    public Facequality getFacequality() {
        return facequality;
    }
}
