/*
 * Static wrappers for the teaching-plan (course type) endpoints. getList expects a
 * TeachingPlanData reply and getDetail a TeachingPlanD reply. Both only hand params and callback
 * to RequestMode.postRequest, with nothing built or checked here.
 */
package com.ixrizo.FiveTo.net.HttpInfor.Api;

import com.ixrizo.FiveTo.net.Http.Base.RequestMode;
import com.ixrizo.FiveTo.net.Http.Base.RequestParams;
import com.ixrizo.FiveTo.net.Http.CallBack.ResponseCallback;
import com.ixrizo.FiveTo.net.HttpInfor.Dto.First.TeachingPlan.TeachingPlanD;
import com.ixrizo.FiveTo.net.HttpInfor.Dto.First.TeachingPlan.TeachingPlanData;

//教学计划
public class CourseTypeApi {
    public static void getList(RequestParams params, ResponseCallback callback) {
        RequestMode.postRequest("/nursery/courseType/list", params, callback, TeachingPlanData.class);
    }

    public static void getDetail(RequestParams params, ResponseCallback callback) {
        RequestMode.postRequest("/nursery/courseType/info", params, callback, TeachingPlanD.class);
    }
}
