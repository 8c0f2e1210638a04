/*
 * Requests the student list by handing the endpoint path, the caller's params and callback, and
 * StudentList.class to RequestMode.postRequest.
 */
package com.ixrizo.FiveTo.net.HttpInfor.Api.Ability;

import com.ixrizo.FiveTo.net.Http.RequestMode;
import com.ixrizo.FiveTo.net.Http.Base.RequestParams;
import com.ixrizo.FiveTo.net.Http.ResponseCallback;
import com.ixrizo.FiveTo.net.HttpInfor.Dto.Ability.StudentList;

public class StudentApi {
    public static void getStudentList(RequestParams params, ResponseCallback callback) {
        RequestMode.postRequest("/nursery/student/v2/getList", params, callback, StudentList.class);
    }
}
