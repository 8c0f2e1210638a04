/*
 * Fetches the list of areas with one POST through RequestMode and asks for the answer as
 * List<AreaBean>.
 */
package com.ixrizo.FiveTo.net.HttpInfor.Api.Ability;

import com.google.gson.reflect.TypeToken;
import com.ixrizo.FiveTo.net.Http.Base.RequestMode;
import com.ixrizo.FiveTo.net.Http.Base.RequestParams;
import com.ixrizo.FiveTo.net.Http.CallBack.ResponseCallback;
import com.ixrizo.FiveTo.net.HttpInfor.Dto.Ability.AreaBean;

import java.util.List;

public class AreaApi {
    /**
     * 获取场所列表
     * @param requestParams
     * @param responseCallback
     */
    public static void getAreaList(RequestParams requestParams, ResponseCallback responseCallback){
        // The TypeToken subclass carries the List element type past erasure, so a list of
        // AreaBean, not a bare List, is requested.
        RequestMode.postRequestSubject("/nursery/post/getAreaList",requestParams,responseCallback,
                new TypeToken<List<AreaBean>>(){}.getType());
    }
}
