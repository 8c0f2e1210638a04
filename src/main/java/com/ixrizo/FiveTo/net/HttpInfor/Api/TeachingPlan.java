/*
 * Posts teaching plan requests through RequestMode to two plan stores: the hot list under
 * /nursery/lessonStore and park plans under /nursery/lessonPark. Both detail calls parse into
 * TeachingPlanD, while the two lists use different beans, TeachingPlanListBean and
 * TeachingPlanData. Only the park store has add and delete calls here, and no state is kept
 * between calls.
 */
package com.ixrizo.FiveTo.net.HttpInfor.Api;

import com.ixrizo.FiveTo.net.Http.Base.RequestMode;
import com.ixrizo.FiveTo.net.Http.Base.RequestParams;
import com.ixrizo.FiveTo.net.Http.CallBack.ResponseCallback;
import com.ixrizo.FiveTo.net.HttpInfor.Dto.First.TeachingPlan.TeachingPlanD;
import com.ixrizo.FiveTo.net.HttpInfor.Dto.First.TeachingPlan.TeachingPlanData;
import com.ixrizo.FiveTo.net.HttpInfor.Dto.TeachingPlan.TeachingPlanListBean;

public class TeachingPlan {

    /**
     * 热门教案列表
     * >老师端：全部教案或者创建的教案
     * <br>
     * 园长端：全部教案  园区管理员：园区全部教案 or个人创建的教案
     *
     * @param requestParams
     * @param responseCallback
     */
    public static void getHotList(RequestParams requestParams, ResponseCallback responseCallback) {
        // TeachingPlanListBean sits in the Dto.TeachingPlan package, not Dto.First.TeachingPlan
        // like the other two beans.
        RequestMode.postRequest("/nursery/lessonStore/getList", requestParams, responseCallback, TeachingPlanListBean.class);
    }

    /**
     * 教案详情（共用）
     *
     * @param requestParams
     * @param responseCallback
     */
    public static void getHotDetail(RequestParams requestParams, ResponseCallback responseCallback) {
        // Same result class as getDetail below, so one bean's fields hold a plan from either
        // store.
        RequestMode.postRequest("/nursery/lessonStore/getDetail", requestParams, responseCallback, TeachingPlanD.class);
    }

    /**
     * 园区教案列表（共用）
     *
     * @param requestParams
     * @param responseCallback
     */
    public static void getList(RequestParams requestParams, ResponseCallback responseCallback) {
        // The park list parses into TeachingPlanData, a different class from the hot list's
        // TeachingPlanListBean.
        RequestMode.postRequest("/nursery/lessonPark/getList", requestParams, responseCallback, TeachingPlanData.class);
    }

    /**
     * 获取教案详情（共同）
     *
     * @param requestParams
     * @param responseCallback
     */
    public static void getDetail(RequestParams requestParams, ResponseCallback responseCallback) {
        RequestMode.postRequest("/nursery/lessonPark/getDetail", requestParams, responseCallback, TeachingPlanD.class);
    }

    /**
     * 删除教案（共同）
     *
     * @param requestParams
     * @param responseCallback
     */
    public static void del(RequestParams requestParams, ResponseCallback responseCallback) {
        // del and add pass null as result type; their outcome reaches the caller only through
        // responseCallback.
        RequestMode.postRequest("/nursery/lessonPark/del", requestParams, responseCallback, null);
    }

    /**
     * 添加教案（共同）
     *
     * @param requestParams
     * @param responseCallback
     */
    public static void add(RequestParams requestParams, ResponseCallback responseCallback) {
        RequestMode.postRequest("/nursery/lessonPark/add", requestParams, responseCallback, null);
    }
}
