/*
 * Static wrappers for the banner, class post count, class log, and student registration message
 * endpoints. Each forwards the caller's params and callback to RequestMode.postRequest with a
 * fixed path. Only getMsg passes null as the response class; the others name the Dto to build.
 */
package com.ixrizo.FiveTo.net.HttpInfor.Api;

import com.ixrizo.FiveTo.net.Http.Base.RequestMode;
import com.ixrizo.FiveTo.net.Http.Base.RequestParams;
import com.ixrizo.FiveTo.net.Http.CallBack.ResponseCallback;
import com.ixrizo.FiveTo.net.HttpInfor.Dto.First.ClassLog.ClassLogD;
import com.ixrizo.FiveTo.net.HttpInfor.Dto.First.ClassManagement.SumData;
import com.ixrizo.FiveTo.net.HttpInfor.Dto.First.Count.ConutD;
import com.ixrizo.FiveTo.net.HttpInfor.Dto.First.mBanner.BannerD;

public class FirstApi {
    public static void getList(RequestParams params, ResponseCallback callback) {
        RequestMode.postRequest("/nursery/banner/getList", params, callback, BannerD.class);
    }

    //获取班级的消息条数
    public static void getPostListForClass(RequestParams params, ResponseCallback callback) {
        RequestMode.postRequest("/nursery/post/v2/getClassSum", params, callback, ConutD.class);
    }

    public static void sum(RequestParams params, ResponseCallback callback) {
        // Same path and SumData type as ClassManagementApi.sum.
        RequestMode.postRequest("/nursery/classlog/sum", params, callback, SumData.class);
    }

    public static void getLogList(RequestParams params, ResponseCallback callback) {
        RequestMode.postRequest("/nursery/classlog/list", params, callback, ClassLogD.class);
    }

    public static void getMsg(RequestParams params, ResponseCallback callback) {
        RequestMode.postRequest("/nursery/studentregister/getMsg", params, callback, null);
    }

}
