package com.ixrizo.FiveTo.net.HttpInfor.Dto.Face.Detect;

import java.util.List;

/**
 * The face-recognition service's detect reply: the faces found in the image.
 */
public class FaceSearchData {
    private List<FacesArrays> faces;

    public List<FacesArrays> getFaces() {
        return faces;
    }
}
