/*
 * Adds and reads version upgrade information by posting to /nursery/version through RequestMode:
 * add sends params with no result type, and info parses the answer into UpdataData.
 */
package com.ixrizo.FiveTo.net.HttpInfor.Api;

import com.ixrizo.FiveTo.net.Http.Base.RequestMode;
import com.ixrizo.FiveTo.net.Http.Base.RequestParams;
import com.ixrizo.FiveTo.net.Http.CallBack.ResponseCallback;
import com.ixrizo.FiveTo.net.HttpInfor.Dto.Updata.UpdataData;

public class UpdataApi {
    /**
     * 添加系统升级信息
     * @param requestParams
     * @param responseCallback
     */
    public static void add(RequestParams requestParams, ResponseCallback responseCallback){
        RequestMode.postRequest("/nursery/version/add",requestParams,responseCallback, null);
    }

    /**
     * 获取系统升级信息
     * @param requestParams
     * @param responseCallback
     */
    public static void info(RequestParams requestParams, ResponseCallback responseCallback){
        // Posts the caller's params unchanged, so whatever the version query needs must already be
        // in requestParams.
        RequestMode.postRequest("/nursery/version/info",requestParams,responseCallback, UpdataData.class);
    }
}
