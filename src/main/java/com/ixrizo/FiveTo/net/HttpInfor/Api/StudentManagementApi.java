/*
 * Fetches the student list with one POST to /nursery/student/v2/getList through RequestMode and
 * asks for a StudentListDto answer.
 */
package com.ixrizo.FiveTo.net.HttpInfor.Api;

import com.ixrizo.FiveTo.net.Http.Base.RequestMode;
import com.ixrizo.FiveTo.net.Http.Base.RequestParams;
import com.ixrizo.FiveTo.net.Http.CallBack.ResponseCallback;
import com.ixrizo.FiveTo.net.HttpInfor.Dto.First.Managment.StudentListDto;

public class StudentManagementApi {
    /**
     * 学生模块（班级：园区内班级、老师：所有学生、园长园区管理员：园区内所有学生）
     * @param requestParams
     * @param responseCallback
     */
    public static void getList(RequestParams requestParams, ResponseCallback responseCallback){
        // Nothing here chooses between class, teacher or whole-park students; requestParams is
        // sent as given.
        RequestMode.postRequest("/nursery/student/v2/getList",requestParams,responseCallback, StudentListDto.class);
    }
}
