/*
 * Adds a success callback to the inherited failure callback. The result arrives as an untyped
 * Object that the receiver must cast.
 */
package com.ixrizo.FiveTo.net.Http.CallBack;

/**
 * 网络请求回调接口
 */
public interface ResponseCallback extends ResponseFailureCallback {
    public abstract void onSuccess(Object responseObj);
}
