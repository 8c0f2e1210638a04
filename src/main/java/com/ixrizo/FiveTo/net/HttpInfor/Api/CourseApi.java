/*
 * Static wrappers for the course-outline endpoints. Both the list call and the detail call post
 * the caller's params through RequestMode.postRequest. The detail reply is read into the nested
 * CourseListBean.CourseInfo type rather than a top-level class.
 */
package com.ixrizo.FiveTo.net.HttpInfor.Api;

import com.ixrizo.FiveTo.net.Http.Base.RequestMode;
import com.ixrizo.FiveTo.net.Http.Base.RequestParams;
import com.ixrizo.FiveTo.net.Http.CallBack.ResponseCallback;
import com.ixrizo.FiveTo.net.HttpInfor.Dto.TeachingPlan.CourseListBean;

//教学大纲
public class CourseApi {
    public static void getList(RequestParams params, ResponseCallback callback) {
        RequestMode.postRequest("/nursery/course/list", params, callback, CourseListBean.class);
    }
    public static void getDetail(RequestParams params, ResponseCallback callback) {
        RequestMode.postRequest("/nursery/course/info", params, callback, CourseListBean.CourseInfo.class);
    }
}
