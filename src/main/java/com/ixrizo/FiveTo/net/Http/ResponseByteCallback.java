/*
 * Download callback used by getLoadImg and postLoadImg: a File on success, a message text on
 * failure.
 */
package com.ixrizo.FiveTo.net.Http;

import java.io.File;

public interface ResponseByteCallback extends com.ixrizo.FiveTo.net.Http.CallBack.ResponseByteCallback {

    void onSuccess(File response);

    void onFailure(String message);

}
