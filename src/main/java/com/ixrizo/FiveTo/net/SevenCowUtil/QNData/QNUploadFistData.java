/*
 * Pairs a list of photo results with a list of video results in one object. The constructor stores
 * both lists as given, and setters can replace either one later, so the caller and this object
 * share the same list instances.
 */
package com.ixrizo.FiveTo.net.SevenCowUtil.QNData;

import java.util.List;

public class QNUploadFistData {
    private List<QNCallBackData> photoList;
    private List<QNVideoCallBackData> VideoList;

    public QNUploadFistData(List<QNCallBackData> photoList, List<QNVideoCallBackData> videoList) {
        this.photoList = photoList;
        VideoList = videoList;
    }

    public List<QNCallBackData> getPhotoList() {
        return photoList;
    }

    public void setPhotoList(List<QNCallBackData> photoList) {
        this.photoList = photoList;
    }

    public List<QNVideoCallBackData> getVideoList() {
        return VideoList;
    }

    public void setVideoList(List<QNVideoCallBackData> videoList) {
        VideoList = videoList;
    }
}
