package com.ixrizo.FiveTo.util;

import com.google.gson.Gson;
import com.evlavan.skbaselibrary.util.Time;
import com.ixrizo.FiveTo.net.HttpInfor.Dto.Ability.ReportDetails.WebData;

/**
 * Builds the JSON strings handed to the report web page.
 */
public class JsBridgeUtil {

    /**
     * 获取报告详情参数
     * @param sessionID
     *     用户sessionID
     * @param report_id
     *     报告ID
     *
     * */
    public static  String getDetails(String sessionID , Integer report_id) {
        // Only the session and the report ID are passed; every other field stays unset.
        return getParamInfo(sessionID, report_id , null , null ,null,null,null,null);
    }


    /**
     * 添加报告参数
     * @param sessionID
     *     用户sessionID
     * @param reportTypeValue
     *     创建的报告类型
     * @param schoolYearValue
     *     创建的学年ID
     * @param termValue
     *     创建的学期ID
     * @param startTime
     *     创建的日期
     * @param endTime
     *     创建的日期
     *
     * */
    public static  String getClassAdd(String sessionID , Integer reportTypeValue,Integer  schoolYearValue, Integer termValue , Long startTime ,Long endTime) {
        // The add form passes no report ID. That is the only difference from the edit form below.
        return getParamInfo(sessionID, null , reportTypeValue , startTime,endTime,schoolYearValue,termValue,null);
    }


    /**
     * 编辑报告参数
     * @param sessionID
     *     用户sessionID
     * @param reportTypeValue
     *     创建的报告类型
     * @param schoolYearValue
     *     创建的学年ID
     * @param termValue
     *     创建的学期ID
     * @param startTime
     *     创建的日期
     * @param endTime
     *     创建的日期
     * @param report_id
     *     报告ID
     *
     * */
    public static  String getClassCompile(String sessionID , Integer report_id,Integer reportTypeValue,Integer  schoolYearValue, Integer termValue , Long startTime ,Long endTime) {
        return getParamInfo(sessionID, report_id , reportTypeValue ,startTime , endTime , schoolYearValue, termValue,null );
    }



    /**
     * 封装传给web 的数据
     * @param sessionID
     *     用户sessionID
     * @param report_id
     *     报告ID
     * @param reportTypeValue
     *     创建的报告类型
     * @param startTime
     *     创建的日期
     * @param endTime
     *     创建的日期
     * @param schoolYearValue
     *     创建的学年ID
     * @param termValue
     *     创建的学期ID
     * @param user_id
     *     学生ID
     * */
    public static String getParamInfo(String sessionID,Integer report_id,Integer reportTypeValue,Long startTime ,Long endTime,Integer  schoolYearValue, Integer termValue , Integer user_id) {
        // Zero counts as absent for report ID, dates, school year and term, so 0 is never sent for
        // them. Report type and user ID are set even when they are 0.
        WebData webData = new WebData();

        if (sessionID != null) {
            webData.setSessionID(sessionID);
        }

        WebData.DataDetail dataDetail = new WebData.DataDetail();

        if(report_id != null && report_id != 0 ) {
            dataDetail.setReport_id(report_id); //报告ID
        }

        if (reportTypeValue != null ) {
            dataDetail.setTypeValue(reportTypeValue); // 报告类型
        }

        // The date range is set only when both ends are present and non-zero. A single date on its
        // own is dropped.
        if (startTime != null && startTime != 0 && endTime != null && endTime != 0) {
            dataDetail.setDateValue(new String[] {
                    Time.convertDay2String2(startTime),
                    Time.convertDay2String2(endTime),
            });   // 日期
        }

        if (schoolYearValue != null && schoolYearValue != 0) {
            dataDetail.setSchoolYearValue(schoolYearValue); // 学年ID
        }

        if (termValue != null && termValue != 0) {
            dataDetail.setTermsValue(termValue); // 学期ID
        }

        if(user_id != null) {
            dataDetail.setUser_id(user_id); // 学生ID
        }


        webData.setDataDetail(dataDetail);

        // Fields left unset keep whatever default WebData gives them in the JSON.
        return new Gson().toJson(webData);

    }

}
