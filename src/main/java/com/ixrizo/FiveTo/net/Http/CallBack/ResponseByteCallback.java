/*
 * Reports a file transfer's outcome: the resulting File on success, or a plain message on failure.
 */
package com.ixrizo.FiveTo.net.Http.CallBack;

import java.io.File;

/**
 * 文件上传下载
 */
public interface ResponseByteCallback {
    void onSuccess(File file);
    void onFailure(String message);
}
