/*
 * Receives progress per key as a double percent, and either a completion object or a
 * QiniuException.
 */
package com.ixrizo.FiveTo.net.SevenCow;

public interface QiniuCallback {
    void onProgress(String key, double percent);
    void onComplete(Object object);
    void onFailure(QiniuException exception);
}
