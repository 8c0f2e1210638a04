/*
 * Covers the class circle endpoints under /nursery/classcircle/v2, posting through RequestMode.
 * They list and read posts, add, delete and check them, and add, remove and list praise and
 * comments. Each method fixes only the path and result type, and the class holds no state. Its
 * praise and comment calls match those in ReportApi, with the same PraiseList and Comment classes
 * but a different path prefix. Calling the same-named method on the wrong class therefore sends
 * the request to the other feature.
 */
package com.ixrizo.FiveTo.net.HttpInfor.Api;

import com.ixrizo.FiveTo.net.Http.Base.RequestMode;
import com.ixrizo.FiveTo.net.Http.Base.RequestParams;
import com.ixrizo.FiveTo.net.Http.CallBack.ResponseCallback;
import com.ixrizo.FiveTo.net.HttpInfor.Dto.Ability.Record.Comment;
import com.ixrizo.FiveTo.net.HttpInfor.Dto.Second.ClassRing;
import com.ixrizo.FiveTo.net.HttpInfor.Dto.Second.ClassRingDetilsD;
import com.ixrizo.FiveTo.net.HttpInfor.Dto.Second.PraiseList;

public class SecondApi {
    /**
     * 班级圈列表
     * @param requestParams
     * @param responseCallback
     */
    public static void getList(RequestParams requestParams, ResponseCallback responseCallback){
        // The list answer parses into ClassRing and a single post into ClassRingDetilsD, two
        // separate beans.
        RequestMode.postRequest("/nursery/classcircle/v2/getList",requestParams,responseCallback, ClassRing.class);
    }

    public static void getDetail(RequestParams requestParams, ResponseCallback responseCallback){
        RequestMode.postRequest("/nursery/classcircle/v2/getDetail",requestParams,responseCallback, ClassRingDetilsD.class);
    }

    public static void add(RequestParams requestParams, ResponseCallback responseCallback){
        RequestMode.postRequest("/nursery/classcircle/v2/add",requestParams,responseCallback, null);
    }

    public static void del(RequestParams requestParams, ResponseCallback responseCallback){
        RequestMode.postRequest("/nursery/classcircle/v2/del",requestParams,responseCallback, null);
    }

    public static void check(RequestParams requestParams, ResponseCallback responseCallback){
        // check passes null like add and del; the only input beyond the path is requestParams.
        RequestMode.postRequest("/nursery/classcircle/v2/check",requestParams,responseCallback, null);
    }

    public static void addPraise(RequestParams requestParams, ResponseCallback responseCallback){
        RequestMode.postRequest("/nursery/classcircle/v2/addPraise",requestParams,responseCallback, null);
    }

    public static void delPraise(RequestParams requestParams, ResponseCallback responseCallback){
        RequestMode.postRequest("/nursery/classcircle/v2/delPraise",requestParams,responseCallback, null);
    }

    public static void getPraise(RequestParams requestParams, ResponseCallback responseCallback){
        // PraiseList is the same class ReportApi.getPraise asks for on /nursery/post/v2.
        RequestMode.postRequest("/nursery/classcircle/v2/getPraise",requestParams,responseCallback, PraiseList.class);
    }

    public static void getComments(RequestParams requestParams, ResponseCallback responseCallback){
        RequestMode.postRequest("/nursery/classcircle/v2/getComments",requestParams,responseCallback, Comment.class);
    }

    public static void addComments(RequestParams requestParams, ResponseCallback responseCallback){
        // Unlike delComment here and the add comment calls in ReportApi and WeeklyMonthlyApi, this
        // asks for a Comment result.
        RequestMode.postRequest("/nursery/classcircle/v2/addComments",requestParams,responseCallback, Comment.class);
    }

    public static void delComment(RequestParams requestParams, ResponseCallback responseCallback){
        RequestMode.postRequest("/nursery/classcircle/v2/delComment",requestParams,responseCallback, null);
    }
}
