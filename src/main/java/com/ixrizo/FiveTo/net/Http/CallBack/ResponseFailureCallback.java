/*
 * Delivers a failure as one OkHttpException, which carries the error code and its message.
 */
package com.ixrizo.FiveTo.net.Http.CallBack;

/**
 * 网络请求失败回调
 */
public interface ResponseFailureCallback {
    public abstract void onFailure( OkHttpException error);
}
