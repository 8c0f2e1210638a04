package com.ixrizo.FiveTo.net.SevenCowUtil.QNCallBack;

import com.ixrizo.FiveTo.net.SevenCowUtil.QNData.QNAllCallBackData;
import com.ixrizo.FiveTo.net.SevenCowUtil.QNData.QNCallBackData;
import com.ixrizo.FiveTo.net.SevenCowUtil.QNData.QNVideoCallBackData;

import java.util.List;

/**
 * Batch listener: pictures, videos and mixed sets each get their own success callback with a
 * result list.
 */
public interface QNCallBack {
    void PicSucceed(List<QNCallBackData> qnCallBackDataList);
    void VidSucceed(List<QNVideoCallBackData> qnVideoCallBackDataList);
    void AllSucceed(List<QNAllCallBackData> allCallBackDataList);
    void failure(String message);
    /**
     * Picture progress is the count of finished uploads; video progress pairs the x:type value
     * with a percent.
     */
    void PicProgress(int finishedCount);
    void VideoProgress(String uploadType, double percent);
}
