/*
 * Mutable holder that is either built empty and filled through its setters or given both URLs at
 * once; neither constructor checks its arguments, so either field may stay null.
 */
package com.ixrizo.FiveTo.net.SevenCowUtil.QNData;

/**
 * An uploaded video: its URL and its cover's URL.
 */
public class QNVideoCallBackData {
    private String path;
    private String cover;

    public QNVideoCallBackData() {
    }

    public QNVideoCallBackData(String path, String cover) {
        this.path = path;
        this.cover = cover;
    }

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public String getCover() {
        return cover;
    }

    public void setCover(String cover) {
        this.cover = cover;
    }
}
