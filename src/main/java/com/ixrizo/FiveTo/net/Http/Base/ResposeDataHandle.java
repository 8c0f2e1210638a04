/*
 * Carries the callback together with either a Class or a reflect Type, and callbacks copy these to
 * decide how to parse the body. Each constructor leaves the fields it does not take at null.
 */
package com.ixrizo.FiveTo.net.Http.Base;

import com.ixrizo.FiveTo.net.Http.CallBack.ResponseCallback;

import java.lang.reflect.Type;

public class ResposeDataHandle {

    public ResponseCallback mListener = null;
    public Class<?> mClass = null;
    public Type mType;

    public ResposeDataHandle(ResponseCallback listener) {
        this.mListener = listener;
    }

    public ResposeDataHandle(ResponseCallback listener, Class<?> clazz) {
        this.mListener = listener;
        this.mClass = clazz;
    }

    public ResposeDataHandle(ResponseCallback listener, Type type) {
        this.mListener = listener;
        this.mType = type;
    }
}
