/*
 * Callback for picture and video upload results, failures, and progress updates.
 */
package com.ixrizo.FiveTo.net.SevenCowUtil.QNCallBack;

public interface OnQNCallBack {
    void Picture(String msg);
    void Video(String msg, String path);
    void Failure(String msg);
    void PicProgress(int finishedCount);
    void VideoProgress(String uploadType, double percent);
}
