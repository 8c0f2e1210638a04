package com.ixrizo.skphotopicker.TakePhoto.callback;

/**
 * The end of a recording: the file it was written to, or an error code.
 */
public interface BaseCallBack {
    void onSuccess(String filePath);

    void onFailure(int errCode);
}
