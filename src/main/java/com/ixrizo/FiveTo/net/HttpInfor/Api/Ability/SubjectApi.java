/*
 * Requests the subject list by handing RequestMode.postRequestSubject a fixed path, the caller's
 * params and callback, and a Type for List<SubjectBean>.
 */
package com.ixrizo.FiveTo.net.HttpInfor.Api.Ability;

import com.google.gson.reflect.TypeToken;
import com.ixrizo.FiveTo.net.Http.Base.RequestMode;
import com.ixrizo.FiveTo.net.Http.Base.RequestParams;
import com.ixrizo.FiveTo.net.Http.CallBack.ResponseCallback;
import com.ixrizo.FiveTo.net.HttpInfor.Dto.Ability.SubjectBean;

import java.util.List;

public class SubjectApi {

    //获取科目
    public static void getSubjectList(RequestParams params, ResponseCallback responseCallback) {

        // The empty anonymous subclass {} is needed because TypeToken reads its generic argument
        // from the superclass, which keeps List<SubjectBean> intact after erasure.
        RequestMode.postRequestSubject("/nursery/post/getSubjectList", params,
                responseCallback, new TypeToken<List<SubjectBean>>() {
                }.getType());

    }


}
