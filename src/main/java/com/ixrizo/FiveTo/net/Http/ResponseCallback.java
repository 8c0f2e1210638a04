/*
 * Reply callback: onSuccess gets the reply object, and onFailure gets an OkHttpException whose
 * code and message callers branch on.
 */
package com.ixrizo.FiveTo.net.Http;

import com.ixrizo.FiveTo.net.Http.CallBack.OkHttpException;

public interface ResponseCallback extends com.ixrizo.FiveTo.net.Http.CallBack.ResponseCallback {
    void onSuccess(Object obj);

    void onFailure(OkHttpException e);
}
