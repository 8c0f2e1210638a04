package com.ixrizo.FiveTo.net.SevenCowUtil.QNCallBack;

import com.ixrizo.FiveTo.net.SevenCow.QiniuException;
import com.ixrizo.FiveTo.net.SevenCowUtil.QNData.QNData;

import java.util.List;

public interface QNFourthCallBack {
    void succeed(List<QNData> qnDataList, int zjindex);
    /**
     * Failure hands over the QiniuException itself rather than a message string.
     */
    void failure(QiniuException message);
    void PicProgress(int percent);
    void VideoProgress(String message, double value);
}
