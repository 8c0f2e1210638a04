/*
 * Download outcome callback: success passes the file and a Context, failure passes nothing.
 */
package com.ixrizo.FiveTo.widget.photopicker.save;

import android.content.Context;

import java.io.File;

/**
 *
 * 图片下载回调接口
 */

public interface ImageDownLoadCallBack {
    void onDownLoadSuccess(File file, Context mContext);

    void onDownLoadFailed();
}
