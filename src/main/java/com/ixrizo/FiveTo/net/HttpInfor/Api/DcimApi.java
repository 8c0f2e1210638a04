/*
 * Static wrappers for the class photo endpoints. list reads the reply into DcimData, while
 * delBatch and add pass null as the response class and leave the reply handling to RequestMode.
 */
package com.ixrizo.FiveTo.net.HttpInfor.Api;

import com.ixrizo.FiveTo.net.Http.Base.RequestMode;
import com.ixrizo.FiveTo.net.Http.Base.RequestParams;
import com.ixrizo.FiveTo.net.Http.CallBack.ResponseCallback;
import com.ixrizo.FiveTo.net.HttpInfor.Dto.First.Dcim.DcimData;

public class DcimApi {
    public static void list(RequestParams params, ResponseCallback callback) {
        RequestMode.postRequest("/nursery/classPhoto/list", params, callback, DcimData.class);
    }

    public static void delBatch(RequestParams params, ResponseCallback callback) {
        RequestMode.postRequest("/nursery/classPhoto/delBatch", params, callback, null);
    }

    public static void add(RequestParams params, ResponseCallback callback) {
        RequestMode.postRequest("/nursery/classPhoto/add", params, callback, null);
    }
}
