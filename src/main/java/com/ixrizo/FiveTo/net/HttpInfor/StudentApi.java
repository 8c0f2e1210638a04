/*
 * Single wrapper that posts the caller's params to the v2 student list path, the same path
 * ClassManagementApi.getList uses. It reads the reply into StudentList from the Ability Dto
 * package instead of StuList.
 */
package com.ixrizo.FiveTo.net.HttpInfor;

import com.ixrizo.FiveTo.net.Http.Base.RequestMode;
import com.ixrizo.FiveTo.net.Http.Base.RequestParams;
import com.ixrizo.FiveTo.net.Http.CallBack.ResponseCallback;
import com.ixrizo.FiveTo.net.HttpInfor.Dto.Ability.StudentList;

public class StudentApi {
    public static void getStudentList(RequestParams params, ResponseCallback callback) {
        RequestMode.postRequest("/nursery/student/v2/getList", params, callback, StudentList.class);
    }
}
