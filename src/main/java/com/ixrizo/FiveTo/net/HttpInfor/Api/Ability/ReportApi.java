/*
 * Wraps the report, class report, comment and praise endpoints in static methods that post through
 * RequestMode. Student reports use /nursery/report/v2 and class reports use /nursery/classReport.
 * List and detail calls of both kinds still share the result classes ReportListBean and
 * ReportDetailBean. The comment and praise calls post to /nursery/post/v2, the record prefix in
 * AbilityApi and RecordApi, and SecondApi and WeeklyMonthlyApi have matching calls on their own
 * paths. No state is kept between calls.
 */
package com.ixrizo.FiveTo.net.HttpInfor.Api.Ability;

import com.google.gson.reflect.TypeToken;
import com.ixrizo.FiveTo.net.Http.Base.RequestMode;
import com.ixrizo.FiveTo.net.Http.Base.RequestParams;
import com.ixrizo.FiveTo.net.Http.CallBack.ResponseCallback;
import com.ixrizo.FiveTo.net.HttpInfor.Dto.Ability.BaseInfo.AbilityTwoInfo;
import com.ixrizo.FiveTo.net.HttpInfor.Dto.Ability.Record.Comment;
import com.ixrizo.FiveTo.net.HttpInfor.Dto.Second.PraiseList;
import com.ixrizo.FiveTo.net.HttpInfor.Dto.Ability.Report.ReportListBean;
import com.ixrizo.FiveTo.net.HttpInfor.Dto.Ability.ReportChooseAbilityBean;
import com.ixrizo.FiveTo.net.HttpInfor.Dto.Ability.ReportDetails.ReportDetailBean;
import com.ixrizo.FiveTo.net.HttpInfor.Dto.Ability.ReportTermsBean;
import com.ixrizo.FiveTo.net.HttpInfor.Dto.Ability.ReportTypesBean;
import com.ixrizo.FiveTo.net.HttpInfor.Dto.Ability.SchoolYearBean;

import java.util.List;

public class ReportApi {

    public static void getStudentReportList(RequestParams requestParams, ResponseCallback responseCallback) {
        // Student and class report lists both parse into ReportListBean, so code that reads one
        // list reads the other the same way.
        RequestMode.postRequest("/nursery/report/v2/getList", requestParams, responseCallback, ReportListBean.class);
    }

    public static void getClassReportList(RequestParams requestParams, ResponseCallback responseCallback) {
        RequestMode.postRequest("/nursery/classReport/getList", requestParams, responseCallback, ReportListBean.class);
    }

    public static void getDetail(RequestParams requestParams, ResponseCallback responseCallback) {
        // Student and class report details share ReportDetailBean; only the path prefix tells them
        // apart.
        RequestMode.postRequest("/nursery/report/v2/getDetail", requestParams, responseCallback, ReportDetailBean.class);
    }

    public static void getClassReportDetail(RequestParams requestParams, ResponseCallback responseCallback) {
        RequestMode.postRequest("/nursery/classReport/getDetail", requestParams, responseCallback, ReportDetailBean.class);
    }

    public static void getSchoolYear(RequestParams requestParams, ResponseCallback responseCallback) {
        // Only the list-shaped answers in this class go through postRequestSubject with a
        // TypeToken; getTerms and getTypes ask for single beans even though they name plural
        // things.
        RequestMode.postRequestSubject("/nursery/report/v2/getSchoolYear", requestParams, responseCallback, new TypeToken<List<SchoolYearBean>>() {
        }.getType());
    }

    public static void getTerms(RequestParams requestParams, ResponseCallback responseCallback) {
        RequestMode.postRequest("/nursery/report/v2/getTerms", requestParams, responseCallback, ReportTermsBean.class);
    }

    public static void getTypes(RequestParams requestParams, ResponseCallback responseCallback) {
        RequestMode.postRequest("/nursery/report/v2/getTypes", requestParams, responseCallback, ReportTypesBean.class);
    }

    public static void getStudentAbilityList(RequestParams requestParams, ResponseCallback responseCallback) {
        // getStudentAbilityList and getStudentAbilityListEx post to the same path and differ only
        // in the list element type, ReportChooseAbilityBean versus AbilityTwoInfo.
        RequestMode.postRequestSubject("/nursery/ability/v2/studentAbilityList", requestParams, responseCallback, new TypeToken<List<ReportChooseAbilityBean>>() {
        }.getType());
    }

    public static void getStudentAbilityListEx(RequestParams requestParams, ResponseCallback responseCallback) {
        // This AbilityTwoInfo is the BaseInfo class, not the AbilityParse class of the same name
        // used by AbilityApi, so the two are not interchangeable.
        RequestMode.postRequestSubject("/nursery/ability/v2/studentAbilityList", requestParams, responseCallback, new TypeToken<List<AbilityTwoInfo>>() {
        }.getType());
    }

    public static void uploadReport(RequestParams requestParams, ResponseCallback responseCallback) {
        // uploadReport and deleteReport carry no result type, and nothing is returned, so
        // responseCallback is the caller's only hook on how they went.
        RequestMode.postRequest("/nursery/report/v2/add", requestParams, responseCallback, null);
    }

    public static void deleteReport(RequestParams requestParams, ResponseCallback responseCallback) {
        RequestMode.postRequest("/nursery/report/v2/del", requestParams, responseCallback, null);
    }

    /**
     * 删除班级报告
     *
     * @param requestParams
     * @param responseCallback
     */
    public static void deleteClassReport(RequestParams requestParams, ResponseCallback responseCallback) {
        // Class reports have their own delete path; deleteReport above posts only to the
        // /nursery/report/v2 path.
        RequestMode.postRequest("/nursery/classReport/del", requestParams, responseCallback, null);
    }

    /**
     * 发送报告
     *
     * @param requestParams
     * @param responseCallback
     */
    public static void sendReport(RequestParams requestParams, ResponseCallback responseCallback) {
        // In this class there is a send call only under /nursery/report/v2.
        RequestMode.postRequest("/nursery/report/v2/send", requestParams, responseCallback, null);
    }

    /**
     * 添加评论
     *
     * @param requestParams
     * @param responseCallback
     */
    public static void addComments(RequestParams requestParams, ResponseCallback responseCallback) {
        // Passes null as the result type, whereas SecondApi.addComments passes Comment on its own
        // path.
        RequestMode.postRequest("/nursery/post/v2/addComments", requestParams, responseCallback, null);
    }

    /**
     * 删除评论
     *
     * @param requestParams
     * @param responseCallback
     */
    public static void delComment(RequestParams requestParams, ResponseCallback responseCallback) {
        RequestMode.postRequest("/nursery/post/v2/delComment", requestParams, responseCallback, null);
    }

    /**
     * 获取评论列表
     *
     * @param requestParams
     * @param responseCallback
     */
    public static void getComments(RequestParams requestParams, ResponseCallback responseCallback) {
        // Comment is also the result class of the comment lists in SecondApi and WeeklyMonthlyApi.
        RequestMode.postRequest("/nursery/post/v2/getComments", requestParams, responseCallback, Comment.class);
    }

    /**
     * 添加点赞
     *
     * @param requestParams
     * @param responseCallback
     */
    public static void addPraise(RequestParams requestParams, ResponseCallback responseCallback) {
        // addPraise and delPraise pass null; only getPraise names a result class.
        RequestMode.postRequest("/nursery/post/v2/addPraise", requestParams, responseCallback, null);
    }

    /**
     * 删除点赞
     *
     * @param requestParams
     * @param responseCallback
     */
    public static void delPraise(RequestParams requestParams, ResponseCallback responseCallback) {
        RequestMode.postRequest("/nursery/post/v2/delPraise", requestParams, responseCallback, null);
    }

    /**
     * 查看点赞列表
     *
     * @param requestParams
     * @param responseCallback
     */
    public static void getPraise(RequestParams requestParams, ResponseCallback responseCallback) {
        // PraiseList here is the Second class that SecondApi.getPraise uses too.
        RequestMode.postRequest("/nursery/post/v2/getPraise", requestParams, responseCallback, PraiseList.class);
    }
}
