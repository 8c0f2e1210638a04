/*
 * Requests a token from the server's /nursery/Qiniu/getQiniuToken endpoint with one POST through
 * RequestMode.
 */
package com.ixrizo.FiveTo.net.HttpInfor.Api;

import com.ixrizo.FiveTo.net.Http.Base.RequestMode;
import com.ixrizo.FiveTo.net.Http.Base.RequestParams;
import com.ixrizo.FiveTo.net.Http.CallBack.ResponseCallback;

/**
 * 七牛云的model层
 */
public class SevenCowApi {
    /**
     * 获取七牛云的token
     * @param requestParams
     * @param responseCallback
     */
    public static void getQiniuToken(RequestParams requestParams, ResponseCallback responseCallback){
        // No result type is passed, so the token answer gets no bean shape here and reaches the
        // caller only through responseCallback.
        RequestMode.postRequest("/nursery/Qiniu/getQiniuToken",requestParams,responseCallback,null);
    }
}
