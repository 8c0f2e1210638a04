/*
 * Static wrappers that post to the server's ability, summary, report and record endpoints through
 * RequestMode, one method per endpoint. Every method passes its RequestParams and ResponseCallback
 * on unchanged and adds only an endpoint path and a result type. That result type is a Class, a
 * Gson Type for list answers, or null. The class keeps no state, so the calls can be made in any
 * order. Every method returns void, so responseCallback is the caller's only hook on any answer.
 */
package com.ixrizo.FiveTo.net.HttpInfor.Api.Ability;

import com.google.gson.reflect.TypeToken;
import com.ixrizo.staticpage.Data.ObserveCase.CaseData;
import com.ixrizo.FiveTo.net.Http.Base.RequestMode;
import com.ixrizo.FiveTo.net.Http.Base.RequestParams;
import com.ixrizo.FiveTo.net.Http.CallBack.ResponseCallback;
import com.ixrizo.FiveTo.net.HttpInfor.Dto.Ability.AbilityLearningListBean;
import com.ixrizo.FiveTo.net.HttpInfor.Dto.Ability.AbilityParse.AbilityTwoInfo;
import com.ixrizo.FiveTo.net.HttpInfor.Dto.Ability.Record.AbilityListBean;
import com.ixrizo.FiveTo.net.HttpInfor.Dto.Ability.Record.AbilityRecordDetailBean;
import com.ixrizo.FiveTo.net.HttpInfor.Dto.Ability.Record.RecordList;

import java.util.List;

public class AbilityApi {
    /**
     * 获取发现页的能力子项
     * @param requestParams
     * @param responseCallback
     */
    public static void getAbilityRegionList(RequestParams requestParams, ResponseCallback responseCallback){
        // No result type is given here (null), so this call ties its answer to no bean class; the
        // same holds for every call below that passes null.
        RequestMode.postRequest("/nursery/ability/getAbilityRegionList",requestParams,responseCallback,null);
    }

    /**
     * 获取发现页的能力子项 最新(包含area)
     * @param requestParams
     * @param responseCallback
     */
    public static void getAbilityListNew(RequestParams requestParams, ResponseCallback responseCallback){
        // The answer is a list, so this uses postRequestSubject with a Gson TypeToken:
        // List<AbilityListBean>.class cannot be written in Java, and the anonymous TypeToken
        // subclass keeps the element type that erasure would drop.
        RequestMode.postRequestSubject("/nursery/ability/getAbilityListNew",requestParams,responseCallback,
                new TypeToken<List<AbilityListBean>>(){}.getType());
    }

    /**
     * 获取发现页的个性子项
     * @param requestParams
     * @param responseCallback
     */
    public static void getPersonalityList(RequestParams requestParams, ResponseCallback responseCallback){
        RequestMode.postRequest("/nursery/ability/getPersonalityList",requestParams,responseCallback,null);
    }

    /**
     * 园区老师-班级能力子项推送统计
     * @param requestParams
     * @param responseCallback
     */
    public static void getclassAbilitySummary(RequestParams requestParams, ResponseCallback responseCallback){
        // This and classAbilitySummaryList live under /nursery/summary rather than
        // /nursery/ability, though they sit in this class.
        RequestMode.postRequest("/nursery/summary/classAbilitySummary",requestParams,responseCallback,null);
    }

    /**
     * 园区老师-班级能力子项推送统计列表
     * @param requestParams
     * @param responseCallback
     */
    public static void classAbilitySummaryList(RequestParams requestParams, ResponseCallback responseCallback){
        RequestMode.postRequest("/nursery/summary/classAbilitySummaryList",requestParams,responseCallback,null);
    }

    /**
     * 获取阶段报告范围
     * @param requestParams
     * @param responseCallback
     */
    public static void getReportList(RequestParams requestParams, ResponseCallback responseCallback){
        RequestMode.postRequest("/nursery/report/getReportList",requestParams,responseCallback,null);
    }

    /**
     * 添加能力记录
     * @param requestParams
     * @param responseCallback
     */
    public static void addRecord(RequestParams requestParams, ResponseCallback responseCallback){
        // Shares the /nursery/post/v2 prefix with getDetail, getDetail1 and deleteRecord here and
        // with the calls in RecordApi.
        RequestMode.postRequest("/nursery/post/v2/add",requestParams,responseCallback,null);
    }

    /**
     * 获取今日二评提醒
     * @param requestParams
     * @param responseCallback
     */
    public static void abilityTip(RequestParams requestParams, ResponseCallback responseCallback){
        // The result class CaseData comes from the com.ixrizo.staticpage package, not from the Dto
        // packages the other calls use.
        RequestMode.postRequest("/nursery/ability/v2/abilityTip",requestParams,responseCallback, CaseData.class);
    }

    /**
     * 获取能力记录详情
     * @param requestParams
     * @param responseCallback
     */
    public static void getDetail(RequestParams requestParams, ResponseCallback responseCallback){
        RequestMode.postRequest("/nursery/post/v2/getDetail",requestParams,responseCallback, AbilityRecordDetailBean.class);
    }
    /**
     * Posts to the same path as getDetail but asks for RecordList instead of
     * AbilityRecordDetailBean; the server is hit the same way, so pick the one whose bean the
     * callback reads.
     */
    public static void getDetail1(RequestParams requestParams, ResponseCallback responseCallback){
        RequestMode.postRequest("/nursery/post/v2/getDetail",requestParams,responseCallback, RecordList.class);
    }

    /**
     * 获取疑似能力推荐
     * @param requestParams
     * @param responseCallback
     */
    public static void getInfoForStuIds(RequestParams requestParams, ResponseCallback responseCallback){
        RequestMode.postRequest("/nursery/ability/v2/infoForStuIds",requestParams,responseCallback,null);
    }

    /**
     * 删除能力记录
     * @param requestParams
     * @param responseCallback
     */
    public static void deleteRecord(RequestParams requestParams, ResponseCallback responseCallback){
        RequestMode.postRequest("/nursery/post/v2/del",requestParams,responseCallback,null);
    }

    /**
     * getLearning2 and getLearning post to one path and differ only in the result class,
     * AbilityLearningListBean here versus AbilityTwoInfo.
     */
    public static void getLearning2(RequestParams requestParams, ResponseCallback responseCallback){
        RequestMode.postRequest("/nursery/ability/v2/getLearning",requestParams,responseCallback, AbilityLearningListBean.class);
    }

    /**
     * AbilityTwoInfo here is the AbilityParse class, not the BaseInfo class of the same name that
     * ReportApi imports.
     */
    public static void getLearning(RequestParams requestParams, ResponseCallback responseCallback){
        RequestMode.postRequest("/nursery/ability/v2/getLearning",requestParams,responseCallback, AbilityTwoInfo.class);
    }

    /**
     * Uses the same AbilityParse AbilityTwoInfo result type as getLearning, while posting to
     * getAbilityList.
     */
    public static void getAbilityList(RequestParams requestParams, ResponseCallback responseCallback){
        RequestMode.postRequest("/nursery/ability/v2/getAbilityList",requestParams,responseCallback, AbilityTwoInfo.class);
    }
}
