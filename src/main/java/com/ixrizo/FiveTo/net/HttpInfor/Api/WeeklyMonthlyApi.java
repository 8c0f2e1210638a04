/*
 * Lists, reads, adds and deletes reports under /nursery/monthly/v2 and handles their read status
 * and comments, all by posting through RequestMode. Each method fixes only the path and result
 * class. The list uses WeeklyMonthlyD, one item WeeklyMonthlyDetalis, the read list ReadStatusData
 * and the comment list the shared Comment class. The viewing roles named in the list Javadoc are
 * not told apart in this code; requestParams is sent as it comes.
 */
package com.ixrizo.FiveTo.net.HttpInfor.Api;

import com.ixrizo.FiveTo.net.Http.Base.RequestMode;
import com.ixrizo.FiveTo.net.Http.Base.RequestParams;
import com.ixrizo.FiveTo.net.Http.CallBack.ResponseCallback;
import com.ixrizo.FiveTo.net.HttpInfor.Dto.Ability.Record.Comment;
import com.ixrizo.FiveTo.net.HttpInfor.Dto.First.WeeklyMonthly.ReadStatusData;
import com.ixrizo.FiveTo.net.HttpInfor.Dto.First.WeeklyMonthly.WeeklyMonthlyD;
import com.ixrizo.FiveTo.net.HttpInfor.Dto.First.WeeklyMonthly.WeeklyMonthlyDetalis;

public class WeeklyMonthlyApi {
    /**
     * 周报列表
     * 1、 老师查看园区列表和园长或园区管理查看园区列表
     * 2、 老师查看自己所在园和园区列表
     * 3、 园区管理查看
     * 4、 园长查看
     * 5、 家长查看
     * @param requestParams
     * @param responseCallback
     */
    public static void list(RequestParams requestParams, ResponseCallback responseCallback){
        RequestMode.postRequest("/nursery/monthly/v2/list",requestParams,responseCallback, WeeklyMonthlyD.class);
    }

    public static void info(RequestParams requestParams, ResponseCallback responseCallback){
        // The detail bean differs from the list bean, so list entries and full info arrive as two
        // different classes.
        RequestMode.postRequest("/nursery/monthly/v2/info",requestParams,responseCallback, WeeklyMonthlyDetalis.class);
    }

    public static void add(RequestParams requestParams, ResponseCallback responseCallback){
        RequestMode.postRequest("/nursery/monthly/v2/add",requestParams,responseCallback, null);
    }

    public static void del(RequestParams requestParams, ResponseCallback responseCallback){
        // add and del give no result type and return nothing, so responseCallback is the caller's
        // only hook on the result.
        RequestMode.postRequest("/nursery/monthly/v2/del",requestParams,responseCallback, null);
    }

    /**
     * 查看周报阅读列表数据接口
     * @param requestParams
     * @param responseCallback
     */
    public static void readStatus(RequestParams requestParams, ResponseCallback responseCallback){
        // Read status has its own bean, ReadStatusData, separate from the report beans above.
        RequestMode.postRequest("/nursery/monthly/v2/readStatus",requestParams,responseCallback, ReadStatusData.class);
    }

    /**
     * 添加评论
     * @param requestParams
     * @param responseCallback
     */
    public static void addComments(RequestParams requestParams, ResponseCallback responseCallback){
        RequestMode.postRequest("/nursery/monthly/v2/addComments",requestParams,responseCallback, null);
    }

    /**
     * 获取评论列表
     * @param requestParams
     * @param responseCallback
     */
    public static void getComments(RequestParams requestParams, ResponseCallback responseCallback){
        RequestMode.postRequest("/nursery/monthly/v2/getComments",requestParams,responseCallback, Comment.class);
    }

    /**
     * 删除评论
     * @param requestParams
     * @param responseCallback
     */
    public static void delComments(RequestParams requestParams, ResponseCallback responseCallback){
        // The delete path is delComments, plural, unlike the delComment paths in ReportApi and
        // SecondApi, so the paths must not be swapped when copying a call.
        RequestMode.postRequest("/nursery/monthly/v2/delComments",requestParams,responseCallback, null);
    }
}
