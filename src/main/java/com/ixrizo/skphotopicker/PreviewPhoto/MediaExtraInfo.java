package com.ixrizo.skphotopicker.PreviewPhoto;

/**
 * Size and length read from a video or audio file.
 */
public class MediaExtraInfo {
    private int width;
    private int height;
    private long duration;

    public void setWidth(int width) {
        this.width = width;
    }

    public void setHeight(int height) {
        this.height = height;
    }

    public void setDuration(long duration) {
        this.duration = duration;
    }
}
