/*
 * Callback with start, success-with-file and error-with-throwable notifications.
 */
package com.ixrizo.skphotopicker.CompressUtil;

import java.io.File;

public interface OnCompressListener {

    void onStart();

    void onSuccess(File file);

    void onError(Throwable e);
}
