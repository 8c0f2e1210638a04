/*
 * Wraps the class-management endpoints of the server as static methods. Each one passes the
 * caller's RequestParams and ResponseCallback unchanged to RequestMode.postRequest, along with a
 * fixed path and a response class. Nothing is built or checked here: the caller fills the params
 * and handles the outcome in the callback. No state is kept, so the calls can be made in any
 * order.
 */
package com.ixrizo.FiveTo.net.HttpInfor.Api;

import com.ixrizo.FiveTo.net.Http.Base.RequestMode;
import com.ixrizo.FiveTo.net.Http.Base.RequestParams;
import com.ixrizo.FiveTo.net.Http.CallBack.ResponseCallback;
import com.ixrizo.FiveTo.net.HttpInfor.Dto.First.ClassManagement.CountInfo;
import com.ixrizo.FiveTo.net.HttpInfor.Dto.First.ClassManagement.InviteCode;
import com.ixrizo.FiveTo.net.HttpInfor.Dto.First.ClassManagement.RegisterData;
import com.ixrizo.FiveTo.net.HttpInfor.Dto.First.ClassManagement.StuDetails;
import com.ixrizo.FiveTo.net.HttpInfor.Dto.First.ClassManagement.StuList;
import com.ixrizo.FiveTo.net.HttpInfor.Dto.First.ClassManagement.SumData;
import com.ixrizo.FiveTo.net.HttpInfor.Dto.First.Daily.Daily_getDetail;

public class ClassManagementApi {
    public static void getList(RequestParams params, ResponseCallback callback) {
        // Posts to the v2 student list path with StuList as the response type.
        // StudentApi.getStudentList posts to this same path but names StudentList.
        RequestMode.postRequest("/nursery/student/v2/getList", params, callback, StuList.class);
    }

    public static void getDetail(RequestParams params, ResponseCallback callback) {
        RequestMode.postRequest("/nursery/student/v2/getDetail", params, callback, StuDetails.class);
    }

    public static void add(RequestParams params, ResponseCallback callback) {
        RequestMode.postRequest("/nursery/student/v2/add", params, callback, Daily_getDetail.class);
    }

    public static void sum(RequestParams params, ResponseCallback callback) {
        // Uses the same path and SumData type as FirstApi.sum, so either wrapper reaches the same
        // endpoint.
        RequestMode.postRequest("/nursery/classlog/sum",params,callback,SumData.class);
    }

    public static void info(RequestParams params, ResponseCallback callback) {
        RequestMode.postRequest("/nursery/class/info", params, callback, CountInfo.class);
    }

    public static void inviteCode(RequestParams params, ResponseCallback callback) {
        RequestMode.postRequest("/nursery/class/inviteCode", params, callback, InviteCode.class);
    }

    public static void list(RequestParams params, ResponseCallback callback){
        // Reads student registrations from the studentregister prefix. The confirm call below
        // shares that prefix, but the two share no state in this class.
        RequestMode.postRequest("/nursery/studentregister/list", params, callback, RegisterData.class);
    }

    public static void confirm(RequestParams params, ResponseCallback callback){
        // Passes null as the response class, as del does below. What the callback then receives is
        // left to RequestMode.
        RequestMode.postRequest("/nursery/studentregister/confirm", params, callback, null);
    }

    public static void del(RequestParams params, ResponseCallback callback){
        RequestMode.postRequest("/nursery/student/v2/del", params, callback, null);
    }

}
