/*
 * Posts summary requests through RequestMode for teacher push counts, class and park post counts,
 * and daily temperature, drinking and dining tallies. Each method differs only in path and result
 * class. ConutD is used for the teacher count, StuList for the class and park counts, and SumData
 * for all three daily tallies.
 */
package com.ixrizo.FiveTo.net.HttpInfor.Api;

import com.ixrizo.FiveTo.net.Http.Base.RequestMode;
import com.ixrizo.FiveTo.net.Http.Base.RequestParams;
import com.ixrizo.FiveTo.net.Http.CallBack.ResponseCallback;
import com.ixrizo.FiveTo.net.HttpInfor.Dto.First.ClassManagement.StuList;
import com.ixrizo.FiveTo.net.HttpInfor.Dto.First.Count.ConutD;
import com.ixrizo.FiveTo.net.HttpInfor.Dto.First.Daily.Analysis.SumData;

public class StatisticsApi {
    /**
     * 进入统计页面-推送统计（老师）
     * @param requestParams
     * @param responseCallback
     */
    public static void getPostSumForTeacher(RequestParams requestParams, ResponseCallback responseCallback){
        RequestMode.postRequest("/nursery/summary/getPostSumForTeacher",requestParams,responseCallback, ConutD.class);
    }

    /**
     * 教师端、家长端-班级全部记录推送统计
     * @param requestParams
     * @param responseCallback
     */
    public static void getPostSum(RequestParams requestParams, ResponseCallback responseCallback){
        // getPostSum and getParkPostSum share StuList; class versus park scope comes from the path
        // alone.
        RequestMode.postRequest("/nursery/summary/getPostSum",requestParams,responseCallback, StuList.class);
    }

    /**
     * 教师端、家长端-幼儿园全部记录推送统计
     * @param requestParams
     * @param responseCallback
     */
    public static void getParkPostSum(RequestParams requestParams, ResponseCallback responseCallback){
        RequestMode.postRequest("/nursery/summary/getParkPostSum",requestParams,responseCallback, StuList.class);
    }

    /**
     * 日体温晨检异常统计
     * @param requestParams
     * @param responseCallback
     */
    public static void temperatureSum(RequestParams requestParams, ResponseCallback responseCallback){
        // The three daily tallies post under /nursery/daily/v2 rather than /nursery/summary, yet
        // all parse into the one SumData class.
        RequestMode.postRequest("/nursery/daily/v2/temperatureSum",requestParams,responseCallback, SumData.class);
    }

    /**
     * 饮水记录统计
     * @param requestParams
     * @param responseCallback
     */
    public static void drinkSum(RequestParams requestParams, ResponseCallback responseCallback){
        RequestMode.postRequest("/nursery/daily/v2/drinkSum",requestParams,responseCallback, SumData.class);
    }

    /**
     * 用餐记录统计
     * @param requestParams
     * @param responseCallback
     */
    public static void diningSum(RequestParams requestParams, ResponseCallback responseCallback){
        RequestMode.postRequest("/nursery/daily/v2/diningSum",requestParams,responseCallback, SumData.class);
    }
}
