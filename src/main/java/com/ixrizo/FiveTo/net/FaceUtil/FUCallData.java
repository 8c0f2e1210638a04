/*
 * Holds one photo's result: its index in the list given to FUtil.detect and the user ids that its
 * matched faces were found under.
 */
package com.ixrizo.FiveTo.net.FaceUtil;

import java.util.List;

public class FUCallData {
    private List<Integer> stuId;
    private int photoIndex;

    public FUCallData(int photoIndex) {
        this.photoIndex = photoIndex;
    }

    public int getPhotoIndex() {
        return photoIndex;
    }

    public void setPhotoIndex(int photoIndex) {
        this.photoIndex = photoIndex;
    }

    public List<Integer> getStuId() {
        return stuId;
    }

    public void setStuId(List<Integer> stuId) {
        this.stuId = stuId;
    }
}
