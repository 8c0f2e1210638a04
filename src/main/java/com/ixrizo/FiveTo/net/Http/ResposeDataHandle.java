/*
 * Pairs a ResponseCallback with the Class or Type that describes the expected reply. The
 * constructor used decides whether mClass, mType or neither is set, and whichever is not set stays
 * null.
 */
package com.ixrizo.FiveTo.net.Http;

import java.lang.reflect.Type;

public class ResposeDataHandle {
    public ResponseCallback mListener = null;
    public Class<?> mClass = null;
    public Type mType;

    public ResposeDataHandle(ResponseCallback listener) {
        mListener = listener;
    }

    public ResposeDataHandle(ResponseCallback listener, Class<?> cls) {
        mListener = listener;
        mClass = cls;
    }

    public ResposeDataHandle(ResponseCallback listener, Type type)
    {
        mListener = listener;
        mType = type;
    }
}
