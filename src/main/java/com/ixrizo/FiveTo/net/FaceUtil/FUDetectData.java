package com.ixrizo.FiveTo.net.FaceUtil;

import com.ixrizo.FiveTo.net.HttpInfor.Dto.Face.Detect.FacesArrays;

/**
 * A face that passed FUtil's quality filter: index is the position of its photo in the picked list,
 * faceSearchData the detected face whose token is then searched.
 */
public class FUDetectData {
    private int index;
    private FacesArrays faceSearchData;

    public FUDetectData(int index) {
        this.index = index;
    }

    public int getIndex() {
        return index;
    }

    public FacesArrays getFaceSearchData() {
        return faceSearchData;
    }

    public void setFaceSearchData(FacesArrays faceSearchData) {
        this.faceSearchData = faceSearchData;
    }
}
