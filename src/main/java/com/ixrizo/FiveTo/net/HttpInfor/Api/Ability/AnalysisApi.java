/*
 * Posts analysis and summary requests for class and student charts through RequestMode, each
 * method fixing only the endpoint path and the result type. Two result shapes recur: RadarData for
 * the class and student charts, and AnalysisClassDetailBean, read as a list in one call and as a
 * single object in another. No state is kept between calls.
 */
package com.ixrizo.FiveTo.net.HttpInfor.Api.Ability;

import com.google.gson.reflect.TypeToken;
import com.ixrizo.FiveTo.net.Http.Base.RequestMode;
import com.ixrizo.FiveTo.net.Http.Base.RequestParams;
import com.ixrizo.FiveTo.net.Http.CallBack.ResponseCallback;
import com.ixrizo.FiveTo.net.HttpInfor.Dto.Ability.Analysis.AnalysisClassDetailBean;
import com.ixrizo.FiveTo.net.HttpInfor.Dto.Ability.Analysis.AnalysisStuBean;
import com.ixrizo.FiveTo.net.HttpInfor.Dto.Ability.Analysis.RadarData;

import java.util.List;

public class AnalysisApi {
    /**
     * 表格型分析
     * @param requestParams
     * @param responseCallback
     */
    public static void analysisForClassDetail(RequestParams requestParams, ResponseCallback responseCallback){
        // AnalysisClassDetailBean comes back as a list here, through a TypeToken that keeps the
        // element type past erasure, while classDetailSum below asks for the same bean as one
        // object.
        RequestMode.postRequestSubject("/nursery/analysis/analysisForClassDetail",requestParams,responseCallback,
                new TypeToken<List<AnalysisClassDetailBean>>(){}.getType());
    }

    /**
     * 个人统计
     * @param requestParams
     * @param responseCallback
     */
    public static void analysisForStudent(RequestParams requestParams, ResponseCallback responseCallback){
        RequestMode.postRequest("/nursery/analysis/analysisForStudent",requestParams,responseCallback,AnalysisStuBean.class);
    }

    /**
     * 班级分析图表
     * @param requestParams
     * @param responseCallback
     */
    public static void classSum(RequestParams requestParams, ResponseCallback responseCallback){
        // classSum and studentSum share RadarData as result type, so code that reads one answer's
        // fields reads the other's the same way.
        RequestMode.postRequest("/nursery/summary/v2/classSum",requestParams,responseCallback,RadarData.class);
    }

    /**
     * 班级子项能力详情
     * @param requestParams
     * @param responseCallback
     */
    public static void classDetailSum(RequestParams requestParams, ResponseCallback responseCallback){
        // Same bean as analysisForClassDetail, but requested as a single object and on the
        // /nursery/summary/v2 path.
        RequestMode.postRequest("/nursery/summary/v2/classDetailSum",requestParams,responseCallback,AnalysisClassDetailBean.class);
    }

    /**
     * 个人分析图表
     * @param requestParams
     * @param responseCallback
     */
    public static void studentSum(RequestParams requestParams, ResponseCallback responseCallback){
        RequestMode.postRequest("/nursery/summary/v2/studentSum",requestParams,responseCallback,RadarData.class);
    }
}
