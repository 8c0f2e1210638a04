/*
 * Callback for an upload batch: success brings items with an int upload type, failure a
 * QiniuException, plus picture-count and video-percent progress.
 */
package com.ixrizo.FiveTo.net.SevenCowUtil.QNCallBack;

import com.ixrizo.FiveTo.net.SevenCow.QiniuException;
import com.ixrizo.FiveTo.net.SevenCowUtil.QNData.QNData;

import java.util.List;

public interface QNFourthCallBack {
    void succeed(List<QNData> qnDataList, int uploadType);
    void failure(QiniuException exception);
    void PicProgress(int finishedCount);
    void VideoProgress(String uploadType, double percent);
}
