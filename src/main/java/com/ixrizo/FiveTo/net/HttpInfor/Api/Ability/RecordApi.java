/*
 * Lists ability records and updates a record's status by posting to /nursery/post/v2 endpoints
 * through RequestMode, the same prefix AbilityApi uses for adding, reading and deleting records.
 */
package com.ixrizo.FiveTo.net.HttpInfor.Api.Ability;

import com.ixrizo.FiveTo.net.Http.Base.RequestMode;
import com.ixrizo.FiveTo.net.Http.Base.RequestParams;
import com.ixrizo.FiveTo.net.Http.CallBack.ResponseCallback;
import com.ixrizo.FiveTo.net.HttpInfor.Dto.Ability.Record.RecordBean;

public class RecordApi {
    /**
     * 获取能力记录列表
     * @param requestParams
     * @param responseCallback
     */
    public static void getRecordList(RequestParams requestParams, ResponseCallback responseCallback){
        // RecordBean is the only result type in this class; updateStatus passes null.
        RequestMode.postRequest("/nursery/post/v2/getList",requestParams,responseCallback,RecordBean.class);
    }

    /**
     * 更新二级记录状态
     * @param requestParams
     * @param responseCallback
     */
    public static void updateStatus(RequestParams requestParams, ResponseCallback responseCallback){
        RequestMode.postRequest("/nursery/post/v2/updateStatus",requestParams,responseCallback,null);
    }
}
